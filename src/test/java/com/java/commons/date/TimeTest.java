/*
 * Checks how Time splits a millisecond count into days-hours-minutes-seconds-millis and how each
 * mode truncates or folds those parts.
 */
package com.java.commons.date;

import static org.junit.Assert.*;

import com.java.commons.exception.DateException;

import org.junit.Test;

public class TimeTest {

	@Test
	public void splitsMillisecondsIntoParts() {
		// 12341234 ms is 3 h (10800000), then 25 min (1500000), then 41 s and 234 ms.
		Time time = Time.valueOf(12341234L);
		assertEquals("0-3-25-41-234", time.toString());
		assertEquals(time.toString(), Time.valueOf(time.toString()).toString());
		assertEquals("1-0-0-0-0", new Time(Time.MILLIS_DAY + 1000L).getTime(Time.TIMEMODE_D).toString());
		assertEquals("0-3-0-0-0", Time.valueOf(12341234L, Time.TIMEMODE_H).toString());
		assertEquals("0-0-205-41-234", Time.valueOf(12341234L, Time.TIMEMODE_MSS).toString());
		assertEquals("0-0-0-12341-234", Time.valueOf(12341234L, Time.TIMEMODE_SS).toString());
		// In hours-minutes mode 1 day and 3 hours fold into 27 hours, and the 5 s and 9 ms are
		// dropped.
		assertEquals("0-27-1-0-0", new Time(1, 3, 1, 5, 9).getTime(Time.TIMEMODE_HM).toString());
		assertEquals("0-0-0--1--500", Time.valueOf(new Time(-1500).toString()).toString());
	}

	@Test(expected = DateException.class)
	public void rejectsTextWithoutFiveParts() {
		Time.valueOf("1-2-3-4");
	}
}
