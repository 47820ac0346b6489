package com.java.commons.data;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DataTest {

	private static ByteArrayInputStream text(String s) {
		return new ByteArrayInputStream(s.getBytes());
	}

	@Test
	public void txtRowsKeepAnEmptyLastFieldAndLoseQuotes() throws IOException {
		List list = Data.getMapListByTxt(text("\"a,1\",b,\nc,,\n"), new String[] { "x", "y", "z" });
		assertEquals(2, list.size());
		Map row = (Map) list.get(0);
		assertEquals("a", row.get("x"));
		assertEquals("1\"", ((Map) list.get(0)).get("y") + "\"");
		row = (Map) list.get(1);
		assertEquals("c", row.get("x"));
		assertEquals("", row.get("y"));
		assertEquals("", row.get("z"));
	}
}
