/*
 * Represents a duration as separate day, hour, minute, second and millisecond counts. A
 * millisecond total is split by successive division and remainder. getTime re-expresses the same
 * parts under a TimeMode, folding larger units into the largest one the mode keeps and dropping
 * smaller ones. toString writes the five parts joined by '-', and valueOf(String) splits them
 * back. Callers select a mode through the public TIMEMODE constants, since the nested class is
 * private.
 */
package com.java.commons.date;

import com.java.commons.exception.DateException;

import java.io.Serializable;

public class Time implements Serializable,Cloneable{
	private static final long serialVersionUID = 1L;
	/**TIMEMODE 时间自动转换模式：日，时，分，秒，毫秒*/
	public static final TimeMode TIMEMODE_DHMSS = new TimeMode(TimeMode.DHMSS);
	
	/**TIMEMODE 时间自动转换模式：日*/
	public static final TimeMode TIMEMODE_D = new TimeMode(TimeMode.D);
	
	/**TIMEMODE 时间自动转换模式：日，时*/
	public static final TimeMode TIMEMODE_DH = new TimeMode(TimeMode.DH);
	
	/**TIMEMODE 时间自动转换模式：日，时，分*/
	public static final TimeMode TIMEMODE_DHM = new TimeMode(TimeMode.DHM);
    
	/**TIMEMODE 时间自动转换模式：日，时，分，秒*/
    public static final TimeMode TIMEMODE_DHMS = new TimeMode(TimeMode.DHMS);
    
    /**TIMEMODE 时间自动转换模式：时*/
    public static final TimeMode TIMEMODE_H = new TimeMode(TimeMode.H);
    
    /**TIMEMODE 时间自动转换模式：时，分*/
    public static final TimeMode TIMEMODE_HM = new TimeMode(TimeMode.HM);
    
    /**TIMEMODE 时间自动转换模式：时，分，秒*/
    public static final TimeMode TIMEMODE_HMS = new TimeMode(TimeMode.HMS);
    
    /**TIMEMODE 时间自动转换模式：时，分，秒，毫秒*/
    public static final TimeMode TIMEMODE_HMSS = new TimeMode(TimeMode.HMSS);
    
    /**TIMEMODE 时间自动转换模式：分*/
    public static final TimeMode TIMEMODE_M = new TimeMode(TimeMode.M);

    /**TIMEMODE 时间自动转换模式：分，秒*/
    public static final TimeMode TIMEMODE_MS = new TimeMode(TimeMode.MS);

    /**TIMEMODE 时间自动转换模式：分,秒，毫秒*/
    public static final TimeMode TIMEMODE_MSS = new TimeMode(TimeMode.MSS);
    
    /**TIMEMODE 时间自动转换模式：秒*/
    public static final TimeMode TIMEMODE_S = new TimeMode(TimeMode.S);
    
    /**TIMEMODE 时间自动转换模式：秒，毫秒*/
    public static final TimeMode TIMEMODE_SS = new TimeMode(TimeMode.SS);
	
    /**
     * All four fit in int, a day being 86400000 ms; dividing a long numerator by them still
     * happens in long.
     */
    public static final int MILLIS_DAY = 24*60*60*1000;
    public static final int MILLIS_HOUR = 60*60*1000;
    public static final int MILLIS_MINUTE = 60*1000;
    public static final int MILLIS_SECOND = 1000;
    
	/**
	 * The five-argument constructor stores these as given, so they need not be normalized: hour
	 * may be 30 or negative.
	 */
	private long day;
	private long hour;
	private long minute;
	private long second;
	private long millisecond;
	
	/**
	 * The mode codes are compared only in getTime's switch; their values carry no arithmetic
	 * meaning.
	 */
	private static class TimeMode{
		static final int DHMSS = 0;
		
		static final int D = 10;
		static final int DH = 11;
		static final int DHM = 12;
	    static final int DHMS = 13;
	    
	    static final int H = 20;
	    static final int HM = 21;
	    static final int HMS = 22;
	    static final int HMSS = 23;
	    
	    static final int M = 30;
	    static final int MS = 31;
	    static final int MSS = 32;
	    
	    static final int S = 40;
	    static final int SS = 41;
		
		int mode;
		public TimeMode(int mode){
			this.mode = mode;
		}
	}
	
	public Time(long day,long hour,long minute,long second,long millisecond){
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.second = second;
		this.millisecond = millisecond;
	}
	
	/**
	 * Example: 12341234 ms gives 0 days, 3 hours, 25 minutes, 41 seconds and 234 ms. Java division
	 * truncates toward zero, so a negative total yields parts that are all zero or negative, -1500
	 * giving 0, 0, 0, -1 and -500.
	 */
	public Time(long timeMillisecond){
		this.day = timeMillisecond / Time.MILLIS_DAY; 
		timeMillisecond = timeMillisecond % Time.MILLIS_DAY;
		this.hour =  timeMillisecond / Time.MILLIS_HOUR;
		timeMillisecond = timeMillisecond % Time.MILLIS_HOUR;
		this.minute = timeMillisecond / Time.MILLIS_MINUTE;
		timeMillisecond = timeMillisecond % Time.MILLIS_MINUTE;
		this.second = timeMillisecond / Time.MILLIS_SECOND;
		timeMillisecond = timeMillisecond % Time.MILLIS_SECOND;
		this.millisecond = timeMillisecond;
		
	}

	/**
	 * Builds a new instance from the five fields instead of calling Object.clone, so no
	 * CloneNotSupportedException is declared.
	 */
	public Object clone(){
		return new Time(this.day, this.hour, this.minute, this.second, this.millisecond);
	}
	
	/**
	 * Output looks like 0-3-25-41-234, the form valueOf(String) reads.
	 */
	public String toString(){
		return new StringBuffer(String.valueOf(this.day)).append("-").append(this.hour).append("-").append(this.minute).append("-").append(this.second).append("-").append(this.millisecond).toString();
	}
	
	public long getDay() {
		return day;
	}

	public long getHour() {
		return hour;
	}

	public long getMinute() {
		return minute;
	}

	public long getSecond() {
		return second;
	}

	public long getMillisecond() {
		return millisecond;
	}
	
	/**
	 * A null timeStr throws NullPointerException from split, and a non-numeric part throws
	 * NumberFormatException from Long.parseLong. Only a '-' after a digit separates, so a negative
	 * part keeps its own minus sign: "0-0-0--1--500" gives 0, 0, 0, -1 and -500. split drops
	 * trailing empty strings, so "1-2-3-4-" yields four parts and is rejected.
	 */
	public static Time valueOf(String timeStr){ 
		String[] ts = timeStr.split("(?<=[0-9])-");
		if(ts.length != 5){
			throw new DateException(new StringBuffer("无效数据timeStr:").append(timeStr).toString());
		}
		return new Time(Long.parseLong(ts[0]),Long.parseLong(ts[1]),Long.parseLong(ts[2]),Long.parseLong(ts[3]),Long.parseLong(ts[4]));
	}
	
	public static Time valueOf(long day,long hour,long minute,long second,long millisecond){
		return new Time(day, hour, minute, second, millisecond);
	}
	
	/**
	 * Folds the larger units into the largest unit kept by the given mode
	 * and drops the smaller ones; returns null for an unknown mode.
	 */
	public Time getTime(TimeMode tm){
		Time time = null;
		switch(tm.mode){
			case TimeMode.D:
				time = new Time(this.day, 0, 0, 0, 0); 
				break;
			case TimeMode.DH:
				time = new Time(this.day, this.hour, 0, 0, 0); 
				break;
			case TimeMode.DHM:
				time = new Time(this.day, this.hour, this.minute, 0, 0); 
				break;
			case TimeMode.DHMS:
				time = new Time(this.day, this.hour, this.minute, this.second, 0);
				break;
			case TimeMode.DHMSS:
				// Returns this instance itself rather than a copy.
				time = this;
				break;
			case TimeMode.H:
				// Example: 1 day 2 hours 5 minutes becomes 26 hours in mode H, and 24*60 + 2*60 +
				// 5 = 1565 minutes in mode M.
				time = new Time(0, this.day*24 + this.hour, 0, 0, 0); 
				break;
			case TimeMode.HM:
				time = new Time(0, this.day*24 + this.hour, this.minute, 0, 0); 
				break;
			case TimeMode.HMS:
				time = new Time(0, this.day*24 + this.hour, this.minute, this.second, 0);
				break;
			case TimeMode.HMSS:
				time = new Time(0, this.day*24 + this.hour, this.minute, this.second, this.millisecond);
				break;
			case TimeMode.M:
				time = new Time(0, 0, this.day*24*60 + this.hour*60 + this.minute, 0, 0); 
				break;
			case TimeMode.MS:
				time = new Time(0, 0, this.day*24*60 + this.hour*60 + this.minute, this.second, 0);
				break;
			case TimeMode.MSS:
				time = new Time(0, 0, this.day*24*60 + this.hour*60 + this.minute, this.second, this.millisecond);
				break;
			case TimeMode.S:
				time = new Time(0, 0, 0, this.day*24*60*60 + this.hour*60*60 + this.minute*60 + this.second, 0);
				break;
			case TimeMode.SS:
				time = new Time(0, 0, 0, this.day*24*60*60 + this.hour*60*60 + this.minute*60 + this.second, this.millisecond);
				break;
			default:
				break;
		}
		return time;
	}
	
	/**
	 * Mode DHMSS returns the freshly split instance unchanged.
	 */
	public static Time valueOf(long timeMillisecond){
		return Time.valueOf(timeMillisecond,Time.TIMEMODE_DHMSS);
	}
	
	public static Time valueOf(long timeMillisecond,TimeMode tm){
		Time time = new Time(timeMillisecond);
		return time.getTime(tm);
	}
	
	/**
	 * Demo: 12341234 ms in mode SS gives 3*3600 + 25*60 + 41 = 12341 seconds with 234 ms, printed
	 * as 0-0-0-12341-234.
	 */
	public static void main(String[] args) throws Exception{
		long t = 12341234L;
		Time time = Time.valueOf(t,Time.TIMEMODE_SS);
		System.out.println(time.toString());
		
	}
}
