/*
 * JUnit tests for the commons DataConver: beans to lists of maps and to a vertical map holding one
 * array per property, back to beans with case-insensitive keys and type conversion, boxing and
 * unboxing primitive arrays, and scalar conversions with their failure types.
 */
package com.java.commons.data;

import static org.junit.Assert.*;

import com.java.commons.exception.DataException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DataConverTest {

	private static TestBean bean(String aaa, int ccc) {
		TestBean bean = new TestBean();
		bean.setAaa(aaa);
		bean.setCcc(Integer.valueOf(ccc));
		bean.setJjj(new BigDecimal("1.5"));
		return bean;
	}

	@Test
	public void beansToMapListAndVerticalMapAndBack() {
		List beans = Arrays.asList(new Object[] { bean("a", 1), bean("b", 2) });
		List maps = DataConver.toMapList(beans);
		assertEquals("a", ((Map) maps.get(0)).get("aaa"));
		assertEquals(Integer.valueOf(2), ((Map) maps.get(1)).get("ccc"));

		Map vertical = DataConver.toVerticalMap(beans);
		assertArrayEquals(new Object[] { "a", "b" }, (Object[]) vertical.get("aaa"));
		// Rebuilding a map list from the vertical map must equal the list built straight from the
		// beans.
		assertEquals(maps, DataConver.toMapList(vertical));

		Map row = new HashMap();
		row.put("AAA", "x");
		row.put("Ccc", "7");
		// A Long 9 must become a BigInteger for kkk, and "yz" a Character holding only 'y'.
		row.put("kkk", Long.valueOf(9));
		row.put("bbb", "yz");
		TestBean back = (TestBean) DataConver.toBeanList(new ArrayList(Arrays.asList(new Object[] { row })),
				TestBean.class).get(0);
		assertEquals("x", back.getAaa());
		assertEquals(Integer.valueOf(7), back.getCcc());
		assertEquals(BigInteger.valueOf(9), back.getKkk());
		assertEquals(Character.valueOf('y'), back.getBbb());

		Map columns = new HashMap();
		columns.put("AAA", new String[] { "p", "q" });
		// Row i takes element i of each column array; a double[] supplies Double values for ggg.
		columns.put("GGG", new double[] { 1.5, 2.5 });
		// The unknown column "nothing" does not fail here, yet the single row below with "nothing"
		// set to "1" must throw DataException.
		columns.put("nothing", new int[] { 0, 0 });
		List list = DataConver.toBeanList(columns, TestBean.class);
		assertEquals("q", ((TestBean) list.get(1)).getAaa());
		assertEquals(Double.valueOf(2.5), ((TestBean) list.get(1)).getGgg());

		row.put("nothing", "1");
		try {
			DataConver.toBeanList(new ArrayList(Arrays.asList(new Object[] { row })), TestBean.class);
			fail();
		} catch (DataException e) {
		}
	}

	@Test
	public void sealsAndUnsealsPrimitiveArrays() {
		// sealArray boxes int[] into Integer[] and unsealArray reverses it; an array already of
		// objects comes back as the same instance.
		Integer[] sealed = (Integer[]) DataConver.sealArray(new int[] { 1, 2 });
		assertArrayEquals(new Integer[] { Integer.valueOf(1), Integer.valueOf(2) }, sealed);
		assertArrayEquals(new int[] { 1, 2 }, (int[]) DataConver.unsealArray(sealed));
		assertArrayEquals(new char[] { 'a' }, DataConver.unsealCharArray(DataConver.sealCharArray(new char[] { 'a' })));
		assertTrue(Arrays.equals(new boolean[] { true }, (boolean[]) DataConver.unsealArray(DataConver
				.sealBooleanArray(new boolean[] { true }))));
		String[] strings = { "s" };
		assertSame(strings, DataConver.sealArray(strings));
	}

	@Test
	public void convertsScalarsAndRejectsBadInput() {
		// 3.9 gives 3 and 2.9 gives 2: the fraction is dropped, not rounded.
		assertEquals(Integer.valueOf(3), DataConver.toInteger(Double.valueOf(3.9)));
		assertEquals(Long.valueOf(12), DataConver.toLong("12"));
		assertEquals(Double.valueOf(0.5), DataConver.toDouble("0.5"));
		assertEquals(Boolean.TRUE, DataConver.toBoolean("TRUE"));
		assertEquals(new BigDecimal("2"), DataConver.toBigDecimal(Long.valueOf(2)));
		assertEquals(BigInteger.valueOf(2), DataConver.toBigInteger(Double.valueOf(2.9)));
		// A 30-digit value is beyond the range of long, so both conversions must avoid primitives;
		// the ".5" is dropped.
		String big = "123456789012345678901234567890";
		assertEquals(new BigDecimal(big), DataConver.toBigDecimal(new BigInteger(big)));
		assertEquals(new BigInteger(big), DataConver.toBigInteger(new BigDecimal(big + ".5")));
		// 12 gives '1', the first character of "12".
		assertEquals(Character.valueOf('1'), DataConver.toCharacter(Integer.valueOf(12)));
		assertNull(DataConver.toShort(null));

		Object[] bad = { new Object(), "x" };
		for (int i = 0; i < bad.length; i++) {
			try {
				// An arbitrary Object fails with DataException, while unparseable text lets
				// NumberFormatException through unwrapped.
				DataConver.toInteger(bad[i]);
				fail();
			} catch (RuntimeException e) {
				assertTrue(i == 0 ? e instanceof DataException : e instanceof NumberFormatException);
			}
		}
		try {
			// Integer 1 is not taken as true; numbers are rejected as booleans.
			DataConver.toBoolean(Integer.valueOf(1));
			fail();
		} catch (DataException e) {
		}
		try {
			DataConver.toFloat(new Object());
			fail();
		} catch (DataException e) {
		}
	}
}
