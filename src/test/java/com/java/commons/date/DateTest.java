/*
 * Exercises Date parsing, formatting and calendar arithmetic. Week days count from 0 for Sunday,
 * as the 2009-03-01 check shows, so WEEKEND holds Saturday and Sunday.
 */
package com.java.commons.date;

import static org.junit.Assert.*;

import com.java.commons.exception.DateException;

import java.util.Arrays;

import org.junit.Test;

public class DateTest {
	private static final int[] WEEKEND = { 6, 0 };

	@Test
	public void parsesFormatsAndFindsTheWeek() {
		Date date = Date.valueOf("2009-03-04 10:20:30", Date.FORMAT_PLAIN);
		// toString quotes both the text and its pattern, which is the form the one-argument
		// valueOf reads back.
		assertEquals("'2009-03-04 10:20:30','yyyy-MM-dd HH:mm:ss'", date.toString());
		assertEquals(date.getDate(), Date.valueOf(date.toString()).getDate());
		assertEquals(3, date.getMonth());
		assertEquals(3, date.getWeek());
		assertEquals("星期三", date.getWeekString());
		assertEquals(0, Date.getWeek(2009, 3, 1));

		Date quoted = Date.valueOf("2009-03-04 at 10", "yyyy-MM-dd 'at' HH");
		assertEquals(quoted.getDate(), Date.valueOf(quoted.toString()).getDate());
	}

	@Test
	public void findsTheMondayOfTheWeek() {
		assertEquals("2009-03-02", Date.valueOf("2009-03-04", "yyyy-MM-dd").getMondayDate());
		assertEquals("2009-03-30", Date.valueOf("2009-04-02", "yyyy-MM-dd").getMondayDate());
		assertEquals("2008-12-29", Date.valueOf("2009-01-01", "yyyy-MM-dd").getMondayDate());
		// Sunday 2017-12-31 maps to the following day, so a week runs Sunday to Saturday and its
		// Monday comes second.
		assertEquals("2018-01-01", Date.valueOf("2017-12-31", "yyyy-MM-dd").getMondayDate());
	}

	@Test
	public void countsDaysAndWorkDays() {
		assertEquals(29, Date.getDaysInMonth(2000, 2));
		assertEquals(28, Date.getDaysInMonth(1900, 2));
		assertEquals(29, Date.getDaysInMonth(2012, 2));
		assertEquals(30, Date.getDaysInMonth(2009, 4));
		// July 2009 has 31 days, 8 of them on weekends, which leaves 23 work days. The dates carry
		// no zero padding.
		assertEquals(23, Date.getWorkDays(2009, 7, 1, 31, WEEKEND));
		String[] dates = Date.getWorkDates(2009, 7, 1, 31, WEEKEND);
		assertEquals(23, dates.length);
		assertEquals(Arrays.asList(new String[] { "2009-7-1", "2009-7-2", "2009-7-3", "2009-7-6" }),
				Arrays.asList(dates).subList(0, 4));
		// Counts from the 1st through the 7th: Wed 1 to Fri 3, then Mon 6 and Tue 7.
		assertEquals(5, Date.valueOf("2009-07-07", "yyyy-MM-dd").getWorkDays(WEEKEND));
	}

	@Test
	public void rejectsBadInput() {
		// Month 13, 29 February 2009, month 0, text without quotes and a slash date. These compile
		// as Runnable lambdas, so DateException is unchecked.
		Runnable[] calls = { () -> Date.getDaysInMonth(2009, 13), () -> Date.getWorkDays(2009, 2, 1, 29, WEEKEND),
				() -> Date.getWorkDates(2009, 0, 1, 1, WEEKEND), () -> Date.valueOf("no quotes"),
				() -> Date.parseDate("2009/07/01") };
		for (int i = 0; i < calls.length; i++) {
			try {
				calls[i].run();
				fail("call " + i);
			} catch (DateException e) {
			}
		}
	}
}
