/*
 * Prints class-hierarchy checks between TestA and its subclass TestB. In a method that main does
 * not run, it also prints the display names of TestA's bean properties as found by the JavaBeans
 * Introspector.
 */
package com.java.beans.test;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

public class Test {
	public static void test1()
	{
		TestA testa = new TestA();
		TestB testb = new TestB();
		
		// TestB extends TestA, so these four lines print true, true, true, false in that order.
		System.out.println(TestA.class.isAssignableFrom(testa.getClass()));
		System.out.println(TestA.class.isAssignableFrom(testb.getClass()));
		
		System.out.println(TestB.class.isAssignableFrom(testb.getClass()));
		System.out.println(TestB.class.isAssignableFrom(testa.getClass()));
	}
	
	public static void test2() throws Exception
	{
		BeanInfo beanInfo = Introspector.getBeanInfo(TestA.class);
		PropertyDescriptor[] pds = beanInfo.getPropertyDescriptors();
		if(pds == null) pds = new PropertyDescriptor[0];
		for(int i = 0; i < pds.length; i++)
		{
			System.out.println(pds[i].getDisplayName());
		}
	}
	
	public static void main(String[] args) throws Exception
	{
		test1();
	}
}
