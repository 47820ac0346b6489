package com.java.beans.test;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

/**
 * Keeps lazily loaded Class objects in static fields, so each name is looked up once and reused by
 * later calls.
 */
public class Test {
	static Class testAClass;
	static Class testBClass;
	public static void test1()
	{
		TestA testa = new TestA();
		TestB testb = new TestB();
		
		Class c;
		System.out.println((testAClass == null ? (testAClass = c = com.java.beans.test.Test.findClass("com.java.beans.test.TestA"))
			: (c = testAClass))
			.isAssignableFrom(testa.getClass()));
		// Prints true, since TestB extends TestA.
		System.out.println((testAClass == null ? (testAClass = c = com.java.beans.test.Test.findClass("com.java.beans.test.TestA"))
			: (c = testAClass))
			.isAssignableFrom(testb.getClass()));
		
		System.out.println((testBClass == null ? (testBClass = c = com.java.beans.test.Test.findClass("com.java.beans.test.TestB"))
			: (c = testBClass))
			.isAssignableFrom(testb.getClass()));
		// Prints false, because a plain TestA instance is not a TestB.
		System.out.println((testBClass == null ? (testBClass = c = com.java.beans.test.Test.findClass("com.java.beans.test.TestB"))
			: (c = testBClass))
			.isAssignableFrom(testa.getClass()));
	}
	
	public static void test2() throws Exception
	{
		Class c = testAClass == null ? (testAClass = findClass("com.java.beans.test.TestA"))
				: testAClass;
		
		BeanInfo beanInfo = Introspector.getBeanInfo(c);
		PropertyDescriptor[] pds = beanInfo.getPropertyDescriptors();
		// Swaps a null result for an empty array, so the loop runs zero times.
		if(pds == null) pds = new PropertyDescriptor[0];
		for(int i = 0; i < pds.length; i++)
		{
			System.out.println(pds[i].getDisplayName());
		}
	}
	
	public static void main(String[] args) throws Exception
	{
		// Only test1 runs here.
		test1();
	}

	// Loads a class by name; a missing class is rethrown as NoClassDefFoundError.
	static Class findClass(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
}
