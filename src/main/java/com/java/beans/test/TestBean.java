package com.java.beans.test;

import com.java.beans.Bean;
import com.java.beans.BeanManager;

import java.util.Map;

public class TestBean {
	static Class testAClass;
	
	private static void test1()
	{
		TestA a = new TestA();
		a.setBbb(new Integer(13123));
		
		// The TestA class is loaded on the first call and cached in testAClass.
		Bean bean = BeanManager.getBean((testAClass == null ? (testAClass = com.java.beans.test.TestBean.findClass("com.java.beans.test.TestA")) : testAClass));
		
		// The values are passed as strings even for bbb, which was set above as an Integer.
		bean.setPropertyValue("aaa", a, "asdfasdf");
		bean.setPropertyValue("bbb", a, "1111111");
		Map map = bean.toMap(a);
		System.out.println(map);
	}
	
	public static void main(String[] args)
	{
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
