/*
 * JUnit tests for BMProxy over a bean and over map types: case-insensitive access with conversion,
 * entry iteration that writes back, creating a fresh held instance, and rejecting data or types it
 * cannot handle.
 */
package com.java.beans.support;

import static org.junit.Assert.*;

import com.java.beans.exception.BeansException;
import com.java.beans.test.TestA;
import com.java.beans.test.TestB;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.junit.Test;

public class BMProxyTest {

	@Test
	public void beanProxyReadsAndWritesTheHeldInstance() {
		TestA a = new TestA();
		BMProxy proxy = BMProxy.getInstance(a);
		proxy.set("aaa", "x");
		proxy.set("bbb", "5");
		assertEquals("x", a.getAaa());
		// "BBB" finds bbb regardless of case and returns the Integer converted from "5".
		assertEquals(Integer.valueOf(5), proxy.get("BBB"));
		assertTrue(proxy.containsKey("Aaa"));

		Map seen = new HashMap();
		for (Iterator iterator = proxy.entryIterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			seen.put(entry.getKey(), entry.getValue());
			if (entry.getKey().equals("aaa")) {
				// Setting through the entry writes to the held bean itself, as the check on a
				// shows.
				entry.setValue("y");
			}
		}
		assertEquals(Integer.valueOf(5), seen.get("bbb"));
		assertEquals("y", a.getAaa());

		// newInstance replaces the held data with the new object, so getData returns it
		// afterwards.
		TestA created = (TestA) proxy.newInstance();
		assertNotSame(a, created);
		assertSame(created, proxy.getData());
		try {
			// replaceData refuses a TestB even though it extends TestA.
			proxy.replaceData(new TestB());
			fail();
		} catch (BeansException e) {
		}
	}

	@Test
	public void mapProxyCreatesAndFillsMaps() {
		BMProxy proxy = BMProxy.getInstance(Map.class);
		assertEquals(HashMap.class, proxy.newInstance().getClass());
		proxy.set("k", "v");
		assertEquals("v", proxy.get("k"));
		assertEquals(TreeMap.class, BMProxy.getInstance(TreeMap.class).newInstance().getClass());
		try {
			BMProxy.getInstance(SortedMap.class).replaceData("not a map");
			fail();
		} catch (BeansException e) {
		}
		try {
			BMProxy.getInstance(int[].class);
			fail();
		} catch (BeansException e) {
		}
	}
}
