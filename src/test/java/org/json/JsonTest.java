/*
 * Checks that Json turns a map of mixed values into text and back, with integers and doubles
 * keeping their types and a bean coming back as a map, and that malformed text raises
 * JsonException.
 */
package org.json;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class JsonTest {

	@Test
	public void mapRoundTripKeepsNumberTypes() {
		// Fully qualified because JUnit's imported Test annotation takes the short name.
		org.json.Test bean = new org.json.Test();
		bean.setStr1("s1");
		List list = new ArrayList();
		list.add("x");
		list.add(Integer.valueOf(3));
		Map map = new HashMap();
		map.put("list", list);
		map.put("bean", bean);
		map.put("int", Integer.valueOf(7));
		map.put("decimal", Double.valueOf(2.5));

		Map back = (Map) Json.toObject(Json.toString(map));
		assertEquals(list, back.get("list"));
		assertEquals(Integer.valueOf(7), back.get("int"));
		assertEquals(Double.valueOf(2.5), back.get("decimal"));
		Map beanMap = new HashMap();
		beanMap.put("str1", "s1");
		// Only str1 was set, so the expected map holds just that key.
		assertEquals(beanMap, back.get("bean"));
		assertEquals(list, Json.toList(Json.toJsonArray(list)));
	}

	@Test(expected = JsonException.class)
	public void malformedTextThrowsJsonException() {
		// The text stops after the colon, with no value and no closing brace.
		Json.toObject("{\"a\":");
	}
}
