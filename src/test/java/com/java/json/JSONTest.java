/*
 * Tests JSON conversion between beans, maps, arrays and text in both directions. Unqualified
 * JSONObject, JSONArray and JSONException are this package's classes; org.json ones appear only
 * fully qualified. toString drops null entries, while toObject keeps the null values it reads.
 */
package com.java.json;

import static org.junit.Assert.*;

import com.java.json.test.TestBean;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.Test;

public class JSONTest {

	private static Map newMap() {
		Map map = new HashMap();
		map.put("aaa", "111");
		map.put("bbb", Integer.valueOf(222));
		map.put("ccc", Boolean.FALSE);
		return map;
	}

	private static TestBean newBean() {
		TestBean bean = new TestBean();
		bean.setBeanaaa("11111111111");
		bean.setBeanbbb(Integer.valueOf(2222222));
		bean.setBeanccc(333333333.33333);
		// Whole seconds plus 7 ms: the Date and Time fields are compared by second later, and the
		// extra millis stay inside that second.
		long now = System.currentTimeMillis() / 1000 * 1000 + 7;
		bean.setBeanddd(new Date(now));
		bean.setBeaneee(new Time(now));
		// The nonzero 250 ms lets the exact Timestamp comparison show that its milliseconds
		// survive.
		bean.setBeanfff(new Timestamp(now + 250));
		bean.setMap(newMap());
		return bean;
	}

	private static long seconds(Date date) {
		return date.getTime() / 1000;
	}

	@Test
	public void beanRoundTripsThroughText() {
		TestBean bean = newBean();
		String text = JSON.toString(bean);
		assertEquals(new JSONObject(bean).toString(), text);

		TestBean back = (TestBean) JSON.toObject(text, TestBean.class);
		assertEquals(bean.getBeanaaa(), back.getBeanaaa());
		assertEquals(bean.getBeanbbb(), back.getBeanbbb());
		assertEquals(bean.getBeanccc(), back.getBeanccc(), 0);
		assertEquals(seconds(bean.getBeanddd()), seconds(back.getBeanddd()));
		assertEquals(seconds(bean.getBeaneee()), seconds(back.getBeaneee()));
		assertEquals(bean.getBeanfff().getTime(), back.getBeanfff().getTime());
		// The Time field comes back as java.sql.Time, not a plain Date.
		assertEquals(Time.class, back.getBeaneee().getClass());
		assertEquals(bean.getMap(), back.getMap());

		// An array of beans converted with a bean class yields a List of beans.
		List list = (List) JSON.toObject(new JSONArray(new Object[] { bean, newBean(), newBean() }).toString(),
				TestBean.class);
		assertEquals(3, list.size());
		assertEquals("11111111111", ((TestBean) list.get(2)).getBeanaaa());
	}

	@Test
	public void writesBeansMapsArraysAndScalars() {
		com.java.json.test.TestBean1 tb1 = new com.java.json.test.TestBean1();
		tb1.setAaa("a");
		tb1.set_username("u");
		Map read = (Map) JSON.toObject(JSON.toString(tb1));
		assertEquals("a", read.get("aaa"));
		assertEquals("u", read.get("_username"));
		// TestBean1's _password property does not appear in the output.
		assertFalse(read.containsKey("_password"));

		Map map = newMap();
		map.put("list", new Object[] { new int[] { 1, 2 }, null, "x" });
		map.put("nothing", null);
		// similar ignores key order. The null map value and the null array element are both
		// absent.
		assertEquals(new org.json.JSONObject("{\"aaa\":\"111\",\"bbb\":222,\"ccc\":false,\"list\":[[1,2],\"x\"]}")
				.similar(new org.json.JSONObject(JSON.toString(map))), true);
		// SQL dates are written as yyyy-MM-dd HH:mm:ss text.
		assertEquals("[\"2009-07-01 00:00:00\"]", JSON.toString(new Object[] { new java.sql.Date(
				java.sql.Timestamp.valueOf("2009-07-01 00:00:00").getTime()) }));
		assertEquals("12", JSON.toString(Integer.valueOf(12)));
		assertNull(JSON.toString(null));
	}

	@Test
	public void jsonStringValuesWriteTheirOwnText() {
		Map map = new HashMap();
		map.put("raw", new JSONString() {
			public String toJSONString() {
				return "{\"own\":[1]}";
			}
		});
		// The JSONString's own text is inserted unquoted.
		assertEquals("{\"raw\":{\"own\":[1]}}", JSON.toString(map));
	}

	@Test
	public void toObjectDispatchesOnTheResultType() {
		String object = "{\"a\":1,\"b\":[1.5,null],\"c\":null}";
		String array = "[1,2,2]";

		Map map = (Map) JSON.toObject(object);
		// Without a target type, objects become Maps, whole numbers Integers and decimals Doubles,
		// and a null value keeps its key.
		assertEquals(Integer.valueOf(1), map.get("a"));
		assertEquals(1.5, ((List) map.get("b")).get(0));
		assertNull(((List) map.get("b")).get(1));
		assertTrue(map.containsKey("c") && map.get("c") == null);
		// Text that is not JSON comes back as the same string.
		assertEquals("plain", JSON.toObject("plain"));
		assertEquals(map, JSON.toObject(object, null));

		// Asking for the org.json classes returns this package's JSONObject and JSONArray.
		assertEquals(JSONObject.class, JSON.toObject(object, org.json.JSONObject.class).getClass());
		assertEquals(JSONArray.class, JSON.toObject(array, org.json.JSONArray.class).getClass());
		// Interfaces map to HashMap, ArrayList and HashSet, while concrete types are kept. The set
		// drops the repeated 2.
		assertEquals(HashMap.class, JSON.toObject(object, Map.class).getClass());
		assertEquals(TreeMap.class, JSON.toObject(object, TreeMap.class).getClass());
		assertEquals(ArrayList.class, JSON.toObject(array, List.class).getClass());
		assertEquals(LinkedList.class, JSON.toObject(array, LinkedList.class).getClass());
		Set set = (Set) JSON.toObject(array, Set.class);
		assertEquals(new HashSet(java.util.Arrays.asList(new Object[] { Integer.valueOf(1), Integer.valueOf(2) })), set);
		assertEquals(Integer.valueOf(15), JSON.toObject("15", Integer.class));
		// A primitive target type comes back boxed.
		assertEquals(Boolean.TRUE, JSON.toObject("true", boolean.class));
	}

	@Test
	public void malformedTextFails() {
		try {
			JSON.toObject("{bad", Map.class);
			fail();
		} catch (JavaJsonException e) {
			// The wrapper keeps the parse error as its original throwable, is its own message
			// throwable, and joins toString and message with "; ".
			Throwable original = e.getOriginalThrowable();
			assertTrue(original instanceof JSONException);
			assertSame(e, e.getMessageThrowable());
			assertEquals(original.getMessage(), e.getOriginalMessage());
			assertEquals(original.toString() + "; " + original.getMessage(), e.getFullMessage());
		}
		try {
			// A string for the bean's Integer property fails too.
			JSON.toObject("{\"beanbbb\":\"x\"}", TestBean.class);
			fail();
		} catch (JavaJsonException e) {
		}
		try {
			new JSONObject("{bad");
			fail();
		} catch (JSONException e) {
		}
		try {
			new JSONArray("[1,");
			fail();
		} catch (JSONException e) {
		}
		try {
			new JSONArray("not an array object");
			fail();
		} catch (JSONException e) {
		}
	}
}
