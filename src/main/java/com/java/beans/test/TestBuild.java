/*
 * Builds Java source for one class, compiles it through BeanManager, loads the class by its full
 * name, makes an instance and calls its test1 and test2 methods by reflection. main repeats this
 * four times with a different text each round, so the printed suffix of each round shows which
 * compiled version getBean handed back.
 */
package com.java.beans.test;

import com.java.beans.Bean;
import com.java.beans.BeanManager;

import java.lang.reflect.Method;

public class TestBuild {
	private static String ns = "com.test.compile";
	private static String classname = "TestCompile";
	/**
	 * The content text lands inside Java string literals without escaping, so it must hold no
	 * quote or backslash; the whole class is built on one line, using the package and class name
	 * from the static fields.
	 */
	private static String getCode(String content)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("package ").append(ns).append(";")
			.append("public class ").append(classname).append(" {")
			.append("public static class InnerClass {")
			.append("public void test() {")
			.append(new StringBuffer("System.out.println(\"InnerClass: ").append(content).append("\");").toString())
			.append("}")
			.append("}")
			.append("public void test1(){System.out.println(\"test11111111111111:").append(content).append("\");}")
			.append("public void test2(){System.out.println(\"test22222222222222:").append(content).append("\");}")
			.append("}");
		return sb.toString();
	}

	private static void compile(String version) {
		String classroot = "E:\\project\\java\\java-beans\\bin\\";
		String jars = "E:\\project\\java\\java-beans\\lib\\java-commons-1.0.jar;"
				+ "E:\\project\\java\\java-beans\\lib\\tools.jar;";
		String code = getCode(version);
		BeanManager.compile(classroot, jars, ns, classname, code);
	}

	private static Object createInstance() throws Exception
	{
		String name = new StringBuffer(ns).append(".").append(classname).toString();
		Bean bean = BeanManager.getBean(name);
		Class c = bean.getBeanClass();
		// newInstance needs a public no-argument constructor, which the generated class gets by
		// default since it declares none.
		return c.newInstance();
	}

	private static void call(Object instance) throws Exception
	{
		String name = new StringBuffer(ns).append(".").append(classname).toString();
		Bean bean = BeanManager.getBean(name);
		Class c = bean.getBeanClass();
		// A null parameter list finds a method with no parameters, and invoke with null calls it
		// with no arguments.
		Method m1 = c.getMethod("test1", null);
		Method m2 = c.getMethod("test2", null);
		
		m1.invoke(instance, null);
		m2.invoke(instance, null);
	}
	
	public static void main(String[] args) throws Exception
	{
		String version = "aaaaaaaaaaaaaaaaaaa";
		compile(version);
		Object instance = createInstance();
		call(instance);

		System.out.println("========================================================");
		version = "bbbbbbbbbbbbbbbbbbb";
		compile(version);
		instance = createInstance();
		call(instance);

		System.out.println("========================================================");
		version = "ccccccccccccccccccccc";
		compile(version);
		instance = createInstance();
		call(instance);
		
		System.out.println("========================================================");
		version = "dddddddddddddddddddddd";
		compile(version);
		instance = createInstance();
		call(instance);
	}
}
