/*
 * JUnit tests for the beans DataConver: scalar conversion with truncation, empty text giving null,
 * date formatting and parsing with patterns inferred from the text, and conversion between
 * primitive, wrapper and string arrays.
 */
package com.java.beans.support;

import static org.junit.Assert.*;

import com.java.beans.exception.DataConverException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DataConverTest {

	/**
	 * Timestamp.valueOf reads the JDBC escape form, so dates with milliseconds can be written in
	 * local time.
	 */
	private static Date date(String text) {
		return new Date(Timestamp.valueOf(text).getTime());
	}

	@Test
	public void conversBetweenNumbersDatesCalendarsAndStrings() {
		assertEquals(Integer.valueOf(12), DataConver.conver(Integer.class, Double.valueOf(12.7)));
		assertEquals(Long.valueOf(3), DataConver.conver(long.class, "3.99"));
		// 9007199254740993 is 2^53 + 1, which a double cannot hold, so the value must come back
		// exact without passing through double.
		assertEquals(Long.valueOf(9007199254740993L), DataConver.conver(Long.class, "9007199254740993"));
		assertEquals(BigInteger.valueOf(12), DataConver.conver(BigInteger.class, Double.valueOf(12.7)));
		assertEquals(new BigDecimal("1.5"), DataConver.conver(BigDecimal.class, "1.5"));
		assertEquals(Boolean.TRUE, DataConver.conver(Boolean.class, "T"));
		// Empty text converts to null even for primitive int.
		assertNull(DataConver.conver(int.class, ""));

		Date date = date("2009-07-01 10:20:30.005");
		assertEquals("2009-07-01 10:20:30", DataConver.toString(date));
		// ".5" here means 5 milliseconds, not half a second; parsing it back on the next line
		// gives the original 005 ms.
		assertEquals("2009-07-01 10:20:30.5", DataConver.toString(new Timestamp(date.getTime())));
		assertEquals(date, DataConver.conver(Date.class, "2009-07-01 10:20:30.5"));
		Calendar calendar = (Calendar) DataConver.conver(Calendar.class, date);
		assertEquals(date, calendar.getTime());
		// A Calendar is accepted as source and the result is the requested java.sql.Time subtype.
		assertEquals(java.sql.Time.class, DataConver.conver(java.sql.Time.class, calendar).getClass());
		assertEquals("2009-07-01", DataConver.toString(calendar, "yyyy-MM-dd"));
		assertEquals(date, DataConver.parseString(Date.class, "2009-07-01 10:20:30.005", "yyyy-MM-dd HH:mm:ss.SSS"));
	}

	@Test
	public void convertsArrays() {
		// "1.9" becomes 1, so fractional text is truncated in arrays too; an Object[] holding
		// strings is rejected below, unlike a String[].
		assertArrayEquals(new int[] { 1, 2 }, (int[]) DataConver.converArray(int.class, new String[] { "1.9", "2" }));
		assertArrayEquals(new String[] { "1", "2" }, (Object[]) DataConver.converArray(String[].class, new long[] { 1, 2 }));
		assertArrayEquals(new double[] { 1.5 }, (double[]) DataConver.toPrimitiveArray(new Double[] { Double.valueOf(1.5) }), 0);
		assertArrayEquals(new Object[] { Character.valueOf('a') }, DataConver.toPrimitiveObjectArray(new char[] { 'a' }));
		try {
			DataConver.converArray(int.class, new Object[] { "1" });
			fail();
		} catch (DataConverException e) {
		}
	}

	@Test
	public void picksTheDatePatternFromTheText() {
		// The pattern follows the shape of the text: a colon marks time, dashes a date, a dot a
		// fraction, and "5 10" is read as day and hour.
		assertEquals("HH:mm", DataConver.parseDataFormat("10:30"));
		assertEquals("yyyy-MM", DataConver.parseDataFormat("2009-07"));
		assertEquals("MM-dd HH:mm", DataConver.parseDataFormat("07-01 10:30"));
		assertEquals("yyyy-MM-dd HH:mm:ss.S", DataConver.parseDataFormat("2009-07-01 10:20:30.5"));
		assertEquals("dd HH", DataConver.parseDataFormat("5 10"));
		// Blank text parses to null, while text that fits no pattern throws DataConverException.
		assertNull(DataConver.parseDateString(" ", null));
		try {
			DataConver.parseDateString("2009-07-xx", null);
			fail();
		} catch (DataConverException e) {
		}
	}
}
