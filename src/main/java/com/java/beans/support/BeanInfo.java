/*
 * Introspects a class once with java.beans.Introspector and keeps one PropertyInfo per property.
 * Entries are keyed by the upper-cased property name, and the "class" property that getClass
 * produces is left out. Every lookup upper-cases its argument, so "userName", "USERNAME" and
 * "username" all find the same entry.
 */
package com.java.beans.support;

import com.java.beans.exception.BeansException;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BeanInfo {

	private String name;
	private Class beanClass;

	private Map propertyStore = new HashMap();

	public BeanInfo(Class beanClass) {
		this.name = beanClass.getCanonicalName();
		this.beanClass = beanClass;

		try {
			PropertyDescriptor[] properties = Introspector.getBeanInfo(beanClass).getPropertyDescriptors();
			if (properties == null || properties.length <= 0)
				return;
			for (int i = 0; i < properties.length; i++) {
				// Two properties that differ only in case map to one key, and the later one in the
				// descriptor array wins.
				String key = properties[i].getName().toUpperCase();
				if (!key.equals("CLASS"))
					this.propertyStore.put(key, new PropertyInfo(this, properties[i]));
			}
		} catch (IntrospectionException e) {
			throw new BeansException(new StringBuffer(" Bean:'").append(this.name).append("' ").toString(), e);
		}
	}

	public Class getBeanClass() {
		return this.beanClass;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * 返回属性成员集合
	 * 
	 * @return
	 */
	public Set keySet() {
		// Returns the upper-cased keys, not the original property names.
		return this.propertyStore.keySet();
	}

	/**
	 * 是否是一个支持Property
	 */
	public boolean containsProperty(String propertyName) {
		return this.propertyStore.containsKey(propertyName.toUpperCase());
	}

	/**
	 * 获取Property
	 */
	public PropertyInfo getProperty(String propertyName) {
		return (PropertyInfo) this.propertyStore.get(propertyName.toUpperCase());
	}

	/**
	 * 获取BeanClass属性Property集合
	 * 
	 * @return
	 */
	public Iterator getPropertyIterator() {
		return this.propertyStore.values().iterator();
	}

}
