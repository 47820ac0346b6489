/*
 * Sets two properties on a TestA through the Bean handle that BeanManager gives for its class,
 * passing both values as strings, then prints the map that toMap builds from the object.
 */
package com.java.beans.test;

import com.java.beans.Bean;
import com.java.beans.BeanManager;

import java.util.Map;

public class TestBean {
	private static void test1()
	{
		TestA a = new TestA();
		a.setBbb(new Integer(13123));
		
		Bean bean = BeanManager.getBean(TestA.class);
		
		bean.setPropertyValue("aaa", a, "asdfasdf");
		bean.setPropertyValue("bbb", a, "1111111");
		Map map = bean.toMap(a);
		System.out.println(map);
	}
	
	public static void main(String[] args)
	{
		test1();
	}
}
