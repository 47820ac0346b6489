/*
 * Wraps a java.util.Date together with a SimpleDateFormat pattern, formatting it on demand and
 * lazily splitting it into calendar fields. Every constructor funnels into the (java.util.Date,
 * String) one. The calendar-field getters share one rule: the first call finds calendar null and
 * runs setDate, which fills all the int fields at once. Static helpers parse and format strings,
 * compute month lengths and weekdays, and walk a range of days in one month, counting or listing
 * those whose weekday is not filtered out. toString writes the quoted date and pattern that
 * valueOf(String) reads back.
 */
package com.java.commons.date;

import com.java.commons.exception.DateException;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Date implements Serializable,Cloneable{
	private static final long serialVersionUID = 1L;
	public static final String FORMAT_PLAIN = "yyyy-MM-dd HH:mm:ss";
	public static final String FORMAT_ENG = "MM/dd/yyyy HH:mm:ss";
	
	public static final String FORMAT_YEAR = "yyyy";
	public static final String FORMAT_MONTH = "MM";
	public static final String FORMAT_DAY = "dd";
	
	public static final String FORMAT_HOUR = "HH";
	public static final String FORMAT_MINUTE = "mm";
	public static final String FORMAT_SECOND = "ss";
	
	/**
	 * The wrapped instant and its pattern are both non-null after construction and are not
	 * reassigned afterwards.
	 */
	private java.util.Date date;
	private String format;
	/**
	 * Stays null until setDate runs, so it doubles as the marker that the int fields below are
	 * filled.
	 */
	private Calendar calendar;
	
	/**
	 * Cached copies of the calendar fields: month is 1 to 12 and week is 0 for Sunday through 6
	 * for Saturday.
	 */
	private int year;
	private int month;
	private int day;
	
	private int hour;
	private int minute;
	private int second;
	private int millisecond;
	private int week;
	
	public Date(){
		this(new java.util.Date(),FORMAT_PLAIN);
	}
	
	public Date(long date){
		this(new java.util.Date(date),FORMAT_PLAIN);
	}
	
	public Date(java.util.Date date){
		this(date,FORMAT_PLAIN);
	}
	
	public Date(String format){
		this(new java.util.Date(),format);
	}
	
	public Date(long date, String format){
		this(new java.util.Date(date),format);
	}

	/**
	 * Each other constructor delegates here, so this is the only place the null checks live.
	 */
	public Date(java.util.Date date, String format){
		if(date == null){
			throw new DateException("Null 'date' argument.");
		}
		if(format == null){
			throw new DateException("Null 'format' argument.");
		}
		this.date = date;
		this.format = format;
	}
	
	/**
	 * Object.clone copies field by field, so the clone shares this instance's java.util.Date and,
	 * once it has been set, the same Calendar.
	 */
	public Object clone() throws CloneNotSupportedException{
		return super.clone();
	}
	
	/**
	 * Uses the default time zone and locale of Calendar.getInstance. Calendar.MONTH counts from 0,
	 * so +1 gives 1 to 12; DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so -1 gives 0 to
	 * 6.
	 */
	private void setDate(){
		this.calendar = Calendar.getInstance();
		calendar.setTime(date);
		this.year = calendar.get(Calendar.YEAR);
		this.month = calendar.get(Calendar.MONTH) + 1;
		this.day = calendar.get(Calendar.DATE);
		this.hour = calendar.get(Calendar.HOUR_OF_DAY);
		this.minute = calendar.get(Calendar.MINUTE);
		this.second = calendar.get(Calendar.SECOND);
		this.millisecond = calendar.get(Calendar.MILLISECOND);
		this.week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
	}
	
	public String getFormatDate(){
		return parseString(date,format);
	}
	
	public java.util.Date getDate() {
		return date;
	}

	public String getFormat() {
		return format;
	}

	/**
	 * Like every derived getter below, this computes the fields only on first use; they are not
	 * recomputed afterwards.
	 */
	public int getYear() {
		if(calendar==null){
			setDate();
		}
		return year;
	}

	public int getMonth() {
		if(calendar==null){
			setDate();
		}
		return month;
	}

	public int getDay() {
		if(calendar==null){
			setDate();
		}
		return day;
	}

	public int getHour() {
		if(calendar==null){
			setDate();
		}
		return hour;
	}

	public int getMinute() {
		if(calendar==null){
			setDate();
		}
		return minute;
	}

	public int getSecond() {
		if(calendar==null){
			setDate();
		}
		return second;
	}

	public int getMillisecond() {
		if(calendar==null){
			setDate();
		}
		return millisecond;
	}
	
	public int getWeek() {
		if(calendar==null){
			setDate();
		}
		return week;
	}
	
	/**
	 * Maps week 0 to 6 to a label. The default null is never reached through setDate, because
	 * DAY_OF_WEEK is always 1 to 7.
	 */
	public String getWeekString(){
		if(calendar==null){
			setDate();
		}
		switch(this.week){
			case 0:
				return "星期日";
			case 1:
				return "星期一";
			case 2:
				return "星期二";
			case 3:
				return "星期三";
			case 4:
				return "星期四";
			case 5:
				return "星期五";
			case 6:
				return "星期六";
			default:
				return null;
		}
	}
	
	/**
	 * Same mapping as getWeekString, with one-character labels.
	 */
	public String getWeekShortString(){
		if(calendar==null){
			setDate();
		}
		switch(this.week){
			case 0:
				return "日";
			case 1:
				return "一";
			case 2:
				return "二";
			case 3:
				return "三";
			case 4:
				return "四";
			case 5:
				return "五";
			case 6:
				return "六";
			default:
				return null;
		}
	}
	
	public String getMondayDate(){
		return getMondayDate(this);
	}
	
	/**
	 * Steps back week-1 days to Monday and returns it as zero-padded yyyy-MM-dd. If that falls
	 * before day 1, it borrows the previous month's length, wrapping January to December of the
	 * prior year. Example: week 3 on day 2 of March 2009 gives frontday 0; adding February's 28
	 * days gives "2009-02-28". For Sunday (week 0) skip is -1, so the result is the following day;
	 * past the month's last day that is day 1 of the next month, January of the next year after
	 * December.
	 */
	public static String getMondayDate(Date date){
		int week = date.getWeek();
		int year = date.getYear();
		int month = date.getMonth();
		int day = date.getDay();
		int skip = week - 1;
		int frontday = day - skip;
		int frontmonth = month;
		int frontyear = year;
		if(frontday <= 0){
			if(month == 1){
				frontmonth = 12;
				frontyear -= 1;
			}else{
				frontmonth = month - 1;
			}
			frontday += getDaysInMonth(frontyear, frontmonth);
		}else if(frontday > getDaysInMonth(year, month)){
			frontday -= getDaysInMonth(year, month);
			frontmonth = month == 12 ? 1 : month + 1;
			frontyear = month == 12 ? year + 1 : year;
		}
		// Builds yyyy-MM-dd by hand, padding a month or day below 10 with a leading zero; the year
		// is written as is.
		String mondaydatestring = new StringBuffer(String.valueOf(frontyear)).append("-").toString();
		if(frontmonth < 10){
			mondaydatestring = new StringBuffer(mondaydatestring).append("0").toString();
		}
		mondaydatestring = new StringBuffer(mondaydatestring).append(frontmonth).append("-").toString();
		if(frontday < 10){
			mondaydatestring = new StringBuffer(mondaydatestring).append("0").toString();
		}
		mondaydatestring = new StringBuffer(mondaydatestring).append(frontday).toString();
		return mondaydatestring;
	}

	/**
	 * Example: midnight on July 1 2009 with the default pattern gives '2009-07-01
	 * 00:00:00','yyyy-MM-dd HH:mm:ss', the shape that valueOf(String) splits on its quotes.
	 */
	public String toString() {
		String strDate = parseString(date,format);
		return new StringBuffer("'").append(strDate).append("','").append(format).append("'").toString();
	}
	
	/**
	 * Uses the cached year and month, so it reports the length of the month this date falls in.
	 */
	public int getDaysInMonth(){
		if(calendar==null){
			setDate();
		}
		return getDaysInMonth(year,month);
	}
	
	public static int getDaysInMonth(int year, int month){
		if (month < 1 || month > 12) {
			throw new DateException(new StringBuffer("is wrong month=").append(month).toString());
		}

		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			return 31;
		case 2:
			// Gregorian leap rule: 2008 and 2000 give 29, while 1900 and 2009 give 28. The range
			// check above makes every month reach a case, so the final -1 is not reached.
			return ((((year % 4) == 0) && ((year % 100) != 0)) || ((year % 400) == 0)) ? 29 : 28;
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		}

		return -1;
	}
	
	/**
	 * Counts from the first of this date's month through its day, inclusive, skipping the weekdays
	 * listed in filterdays (0 Sunday to 6 Saturday).
	 */
	public int getWorkDays(int[] filterdays){
		return getWorkDays(getYear(),getMonth(),1,getDay(),filterdays);
	}
	
	/**
	 * Covers the same range as getWorkDays, returning the kept dates as strings.
	 */
	public String[] getWorkDates(int[] filterdays){
		return getWorkDates(getYear(),getMonth(),1,getDay(),filterdays);
	}
	
	/**
	 * The string is built without zero padding, e.g. "2009-7-1", and SimpleDateFormat reads
	 * one-digit numbers for MM and dd. Its lenient default rolls an out-of-range day forward, so
	 * 2009-2-30 is read as March 2. Returns 0 for Sunday through 6 for Saturday.
	 */
	public static int getWeek(int year, int month, int day){  
        Calendar c = Calendar.getInstance();
        c.setTime(parseDate(new StringBuffer(String.valueOf(year)).append("-").append(month).append("-").append(day).toString(),"yyyy-MM-dd"));
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }  
	
	public static Date valueOf(java.util.Date date){
		return new Date(date);
	}
	
	public static Date valueOf(java.util.Date date,String format){
		return new Date(date,format);
	}
	
	public static Date valueOf(long date){
		return new Date(date);
	}
	
	public static Date valueOf(long date, String format){
		return new Date(date, format);
	}
	
	/**
	 * The same pattern parses the text and is kept for later formatting, so toString reproduces
	 * it.
	 */
	public static Date valueOf(String strDate,String format){
		return new Date(parseDate(strDate,format),format);
	}
	
	/**
	 * Takes the text between the first and second single quote as the date, and the text between
	 * the third and the last as the pattern, matching toString; the pattern may quote text itself.
	 */
	public static Date valueOf(String dateString){
		if(dateString == null){
			throw new DateException("Null 'dateString' argument.");
		}
		StringBuffer sb = new StringBuffer(dateString);
		int[] indexs = new int[4];
		int index = 0;
		for(int i=0;i<sb.length();i++){
			char c = sb.charAt(i);
			if(c == '\''){
				// Slots 0 to 2 take the first three quotes, and slot 3 is overwritten by every
				// later one, so it ends at the last quote; "'a','b'" gives 0, 2, 4 and 6.
				indexs[index < 3 ? index : 3] = i;
				index++;
			}
		}
		// Fewer than four quotes means the two quoted parts cannot be located.
		if(index < 4){
			throw new DateException(new StringBuffer("无效数据:").append(dateString).toString());
		}
		String strDate = sb.substring(indexs[0]+1, indexs[1]);
		String format = sb.substring(indexs[2]+1, indexs[3]);
		return Date.valueOf(strDate,format);
	}
	
	public static String getIntraDate(){
		return getIntraDate(FORMAT_PLAIN);
	}
	
	/**
	 * Formats the current instant without creating a Date instance.
	 */
	public static String getIntraDate(String format){
		return parseString(new java.util.Date(),format);
	}
	
	public static java.util.Date parseDate(String strDate,String format){
		if(strDate == null){
			throw new DateException("Null 'strDate' argument.");
		}
		if(format == null){
			throw new DateException("Null 'format' argument.");
		}
		try{
			// A new SimpleDateFormat is made per call, so no formatter is shared between calls.
			// Parsing is lenient by default, and a ParseException becomes a DateException carrying
			// only its message.
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			return sdf.parse(strDate);
		}catch(ParseException e){
			throw new DateException(e.getMessage());
		}
	}
	
	public static java.util.Date parseDate(String strDate){
		return Date.parseDate(strDate,FORMAT_PLAIN);
	}
	
	public static String parseString(java.util.Date date,String format){
		if(date == null){
			throw new DateException("Null 'date' argument.");
		}
		if(format == null){
			throw new DateException("Null 'format' argument.");
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}
	
	public static String parseString(java.util.Date date){
		return Date.parseString(date,FORMAT_PLAIN);
	}
	
	/**
	 * Validation runs in the order month, startday, endday, filterdays, so the first bad argument
	 * decides the message. endday must lie between startday and the month's last day.
	 */
	public static int getWorkDays(int year, int month, int startday, int endday, int []filterdays){
		if (month < 1 || month > 12) {
			throw new DateException(new StringBuffer("is wrong month=").append(month).append("!").toString());
		}
		int monthdays = getDaysInMonth(year, month);
		if (startday < 1 || startday > monthdays) {
			throw new DateException(new StringBuffer("is wrong startday=").append(startday).append("!").toString());
		}
		if (endday < startday || endday > monthdays) {
			throw new DateException(new StringBuffer("is wrong endday=").append(endday).append("!").toString());
		}
		if(filterdays == null){
			throw new DateException("Null 'filterdays' argument.");
		}
		int totaldays = endday - startday + 1;
		Date date = Date.valueOf(new StringBuffer(String.valueOf(year)).append("-").append(month).append("-").append(startday).toString(),"yyyy-MM-dd");
		int startweek = date.getWeek();
		int week = 0;
		int workdays = 0;
		for(int i=0;i<totaldays;i++){
			// Only startday's weekday is looked up, and each later day's weekday is stepped from
			// it modulo 7, which works because the range stays inside one month. Example from
			// main: July 1 2009 is week 3, so i = 3 lands on 6 (the 4th) and i = 4 on 0 (the 5th).
			// Filtering {6, 0} over 31 days removes 8 days and returns 23.
			week = (startweek + i) % 7;
			boolean flag = true;
			// filterdays values outside 0 to 6 never match, duplicates change nothing, and an
			// empty array keeps every day.
			for(int j=0;j<filterdays.length;j++){
				if(week == filterdays[j]){
					flag = false;
					break;
				}
			}
			if(flag){
				workdays++;
			}
			startday++;
		}
		return workdays;
	}
	
	/**
	 * Walks the days exactly like getWorkDays; startday itself is advanced so that it names the
	 * current day when a string is added.
	 */
	public static String[] getWorkDates(int year, int month, int startday, int endday, int []filterdays){
		if (month < 1 || month > 12) {
			throw new DateException(new StringBuffer("is wrong month=").append(month).append("!").toString());
		}
		int monthdays = getDaysInMonth(year, month);
		if (startday < 1 || startday > monthdays) {
			throw new DateException(new StringBuffer("is wrong startday=").append(startday).append("!").toString());
		}
		if (endday < startday || endday > monthdays) {
			throw new DateException(new StringBuffer("is wrong endday=").append(endday).append("!").toString());
		}
		if(filterdays == null){
			throw new DateException("Null 'filterdays' argument.");
		}
		int totaldays = endday - startday + 1;
		Date date = Date.valueOf(new StringBuffer(String.valueOf(year)).append("-").append(month).append("-").append(startday).toString(),"yyyy-MM-dd");
		int startweek = date.getWeek();
		int week = 0;
		List dates = new ArrayList();
		for(int i=0;i<totaldays;i++){
			week = (startweek + i) % 7;
			boolean flag = true;
			for(int j=0;j<filterdays.length;j++){
				if(week == filterdays[j]){
					flag = false;
					break;
				}
			}
			if(flag){
				// Strings are unpadded, e.g. "2009-7-1".
				dates.add(new StringBuffer(String.valueOf(year)).append("-").append(month).append("-").append(startday).toString());
			}
			startday++;
		}
		String[] arr = new String[dates.size()];
		dates.toArray(arr);
		return arr;
	}
	
	/**
	 * Demo for July 2009 with Saturday and Sunday filtered: prints 23, then the 23 weekday dates
	 * from 2009-7-1 to 2009-7-31.
	 */
	public static void main(String[] args) throws Exception{
		int[] filterdays = new int[]{6, 0};
		int days = getWorkDays(2009,7,1,31,filterdays);
		System.out.println(days);
		int[] filterdays1 = new int[]{6, 0};
		String[] dates = getWorkDates(2009,7,1,31,filterdays1);
		for(int i=0;i<dates.length;i++){
			System.out.println(dates[i]);
		}
	}
}
