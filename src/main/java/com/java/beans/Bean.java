/*
 * Declares what a bean handle offers for one class: property lookup by name, reflective reads and
 * writes on a given instance, and copying values between an instance and a Map in both directions.
 */
package com.java.beans;

import com.java.beans.support.BeanInfo;
import com.java.beans.support.PropertyInfo;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public interface Bean {
	/** 取得Name */
	String getName();

	/** 取得BeanClass */
	Class getBeanClass();

	/** 是否支持此属性 */
	boolean containsProperty(String propertyName);

	/**
	 * 获取所有支持的属性名称
	 */
	Set keySet();

	/** 是否支持此Instance */
	boolean validateInstance(Object instance);

	/** 按照BeanClass创建新的实例 */
	Object newInstance();

	/** 获取BeanInfo */
	BeanInfo getBeanInfo();

	/** 获取BeanProperty */
	PropertyInfo getProperty(String propertyName);

	/** 获取BeanProperty迭代 */
	Iterator getPropertyIterator();

	/** 设置BeanProperty */
	void setPropertyValue(String propertyName, Object instance, Object value);

	/** 获取BeanProperty */
	Object getPropertyValue(String propertyName, Object instance);

	/**
	 * Copies the instance's property values into a map; the later overloads take the map to fill
	 * and a flag that skips null values.
	 */
	Map toMap(Object instance);

	Map toMap(Object instance, Map toMap);

	Map toMap(Object instance, Map toMap, boolean ignoreNull);

	/** 通过Map创建一个实例Bean实例 */
	Object instanceOf(Map map);

	/** 通过Map转换为此实例 */
	Object instanceOf(Map map, Object instance);

	/** 通过Map转换为此实例 */
	Object instanceOf(Map map, Object instance, boolean ignoreNull);
}
