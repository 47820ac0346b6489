/*
 * Round-trips values through XMLParser: parseObject turns an object into XML text and parseXML
 * rebuilds it, so each assertion compares a value with its rebuilt copy.
 */
package com.java.commons.data;

import static org.junit.Assert.*;

import com.java.commons.bean.KeyPairs;
import com.java.commons.exception.XMLException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class XMLParserTest {

	@Test
	public void mapOfListsArraysNumbersAndBeansRoundTrips() throws Exception {
		List list = new ArrayList();
		list.add("s");
		// A Long, not an Integer, so the list comparison shows element types are kept.
		list.add(Long.valueOf(5));
		Map map = new HashMap();
		map.put("list", list);
		map.put("ints", new int[] { 1, 2 });
		map.put("chars", new char[] { 'x', 'y' });
		map.put("objects", new Object[] { Byte.valueOf((byte) 1), Boolean.TRUE });
		// BigDecimal.equals also compares scale, so 12.50 must come back with two decimals.
		map.put("decimal", new BigDecimal("12.50"));
		map.put("big", new BigInteger("123456789012345678901234567890"));
		map.put("char", Character.valueOf('c'));
		map.put("pair", new KeyPairs("k", Double.valueOf(1.5), "d"));

		Map back = (Map) XMLParser.parseXML(XMLParser.parseObject(map));
		assertEquals(list, back.get("list"));
		assertArrayEquals(new int[] { 1, 2 }, (int[]) back.get("ints"));
		assertArrayEquals(new char[] { 'x', 'y' }, (char[]) back.get("chars"));
		assertArrayEquals((Object[]) map.get("objects"), (Object[]) back.get("objects"));
		assertEquals(map.get("decimal"), back.get("decimal"));
		assertEquals(map.get("big"), back.get("big"));
		assertEquals(map.get("char"), back.get("char"));
		KeyPairs pair = (KeyPairs) back.get("pair");
		assertEquals("k", pair.getKey());
		assertEquals(Double.valueOf(1.5), pair.getValue());
		assertEquals("d", pair.getDescription());
	}

	@Test(expected = XMLException.class)
	public void rejectsAnotherRoot() throws Exception {
		// A document whose root is not the one parseObject writes fails with XMLException.
		XMLParser.parseXML("<objects type=\"String\" value=\"a\"/>");
	}
}
