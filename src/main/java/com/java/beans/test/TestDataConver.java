/*
 * Exercises DataConver by converting between wrapper and primitive arrays, dates, calendars,
 * strings and timestamps, printing each result. main only runs the timestamp round trip, turning a
 * timestamp into a string and back.
 */
package com.java.beans.test;

import com.java.beans.support.DataConver;

public class TestDataConver {
	
	public static void testToPrimitiveArray()
	{
		Integer[] intArr = new Integer[10];
		for(int i = 0; i < intArr.length; i++)
		{
			intArr[i] = new Integer(i);
		}
		
		// The cast requires toPrimitiveArray to hand back an int array for this Integer array; the
		// printed length is checked against the ten inputs.
		int[] xx = (int[])DataConver.toPrimitiveArray(intArr);
		System.out.println(xx.length);
	}
	
	public static void testToPrimitiveObjectArray()
	{

		int[] intArr = new int[10];
		for(int i = 0; i < intArr.length; i++)
		{
			// The new Integer is unboxed back to int on assignment.
			intArr[i] = new Integer(i);
		}
		
		Integer[] xx = (Integer[])DataConver.toPrimitiveObjectArray(intArr);
		System.out.println(xx.length);
	}
	
    public static void testConver() throws Exception
    {
    	java.util.Date date = new java.util.Date();
        Object obj = DataConver.conver(String.class, date, "yyyy-MM-dd HH:mm:ss.S");
        System.out.println(obj);
        
        
		// The two-second pause makes the calendar's time visibly later than the date printed
		// above.
		Thread.sleep(2000);
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        obj = DataConver.conver(String.class, calendar, "yyyy-MM-dd HH:mm:ss");
        System.out.println(obj);

        obj = DataConver.conver(java.util.Calendar.class, date);
        System.out.println(obj);
        
        // The calendar made from date is formatted with the same pattern as the first line, so the
        // two outputs can be compared.
        obj = DataConver.conver(String.class, obj, "yyyy-MM-dd HH:mm:ss.S");
        System.out.println(obj);
    }
    
    public static void testConver1() throws Exception
    {
        Object obj = DataConver.conver(int.class, "");
        System.out.println(obj);
        System.out.println(obj.getClass());
    }
    
    public static void main(String[] args) throws Exception
    {
    	java.sql.Timestamp ts = new java.sql.Timestamp(System.currentTimeMillis());
    	String tss = DataConver.toString(ts);
        Object obj = DataConver.conver(java.sql.Timestamp.class, tss);
        System.out.println(obj);
    }
}
