/*
 * Implements Bean over one BeanInfo, which supplies all property metadata. Every reflective read
 * or write on a passed instance is preceded by faultInstance; instanceOf skips that check only
 * when it creates the instance itself. toMap writes values under their original property names,
 * while instanceOf matches map keys against properties in any case.
 */
package com.java.beans.support;

import com.java.beans.Bean;
import com.java.beans.exception.BeansException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BeanSupport implements Bean {

	private BeanInfo beanInfo;

	/**
	 * 按BeanInfo创建Bean.
	 * 
	 * @param beanInfo
	 */
	public BeanSupport(BeanInfo beanInfo) {
		this.beanInfo = beanInfo;
	}

	public String getName() {
		return this.getBeanInfo().getName();
	}

	public Class getBeanClass() {
		return this.getBeanInfo().getBeanClass();
	}

	public boolean containsProperty(String propertyName) {
		return this.getBeanInfo().containsProperty(propertyName);
	}

	public Set keySet() {
		return this.beanInfo.keySet();
	}

	/**
	 * Class.newInstance needs an accessible no-argument constructor; any failure, including one
	 * thrown by the constructor, becomes a BeansException.
	 */
	public Object newInstance() {
		try {
			return this.getBeanClass().newInstance();
		} catch (Exception e) {
			throw new BeansException(new StringBuffer(" Bean:'").append(this.getName()).append("' ").toString(), e);
		}
	}

	public BeanInfo getBeanInfo() {
		return this.beanInfo;
	}

	public boolean validateInstance(Object instance) {
		if (instance == null)
			return false;
		if (this.getBeanClass().isAssignableFrom(instance.getClass()))
			return true;
		return false;
	}

	/**
	 * Rejects null and any object that is not an instance of the bean class or one of its
	 * subclasses.
	 */
	private void faultInstance(Object instance) {
		if (instance == null) {

			throw new BeansException(new StringBuffer(" Bean:'").append(this.getName())
					.append("': is 'NULL' BeanInstance!").toString());
		}

		boolean valid = validateInstance(instance);
		if (!valid) {

			throw new BeansException(new StringBuffer(" Bean:'").append(this.getName())
					.append("': is not support BeanClass:'").append(this.getName()).append("' by Instance:'")
					.append(instance.getClass().getCanonicalName()).append("'!").toString());
		}

	}

	public PropertyInfo getProperty(String propertyName) {
		return this.getBeanInfo().getProperty(propertyName);
	}

	public Iterator getPropertyIterator() {
		return this.getBeanInfo().getPropertyIterator();
	}

	/**
	 * An unknown property name throws here, whereas instanceOf silently skips unknown keys.
	 */
	public void setPropertyValue(String propertyName, Object instance, Object value) {
		faultInstance(instance);
		PropertyInfo property = getProperty(propertyName);
		if (property == null)
			throw new BeansException(new StringBuffer(" Bean:'").append(this.getName())
					.append("': is not found Property:'").append(propertyName).append("'!").toString());
		property.set(instance, value);
	}

	public Object getPropertyValue(String propertyName, Object instance) {
		faultInstance(instance);
		PropertyInfo property = getProperty(propertyName);
		if (property == null)
			throw new BeansException(new StringBuffer(" Bean:'").append(this.getName())
					.append("': is not found Property:'").append(propertyName).append("'!").toString());
		return property.get(instance);
	}

	public Map toMap(Object instance) {
		return toMap(instance, null, false);
	}

	public Map toMap(Object instance, Map map) {
		return toMap(instance, map, false);
	}

	/**
	 * Every property is read, so a property without a getter makes the whole call throw. Example:
	 * getName returning "a" and getAge returning null give {name=a, age=null}, or {name=a} when
	 * ignoreNull is true.
	 */
	public Map toMap(Object instance, Map map, boolean ignoreNull) {
		faultInstance(instance);
		if (map == null)
			map = new HashMap();

		for (Iterator iterator = getPropertyIterator(); iterator.hasNext();) {
			PropertyInfo property = (PropertyInfo) iterator.next();
			Object value = property.get(instance);
			if (ignoreNull && value == null)
				continue;
			map.put(property.getName(), value);
		}

		return map;
	}

	public Object instanceOf(Map map) {
		return instanceOf(map, null, false);
	}

	public Object instanceOf(Map map, Object instance) {
		return instanceOf(map, instance, false);
	}

	public Object instanceOf(Map map, Object instance, boolean ignoreNull) {
		// A null map returns null without creating an instance.
		if (map == null)
			return null;

		if (instance == null)
			instance = newInstance();
		else
			faultInstance(instance);

		for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			Object objkey = entry.getKey();
			Object value = entry.getValue();
			// Non-String keys and names with no matching property are skipped: for a bean with
			// only a name property, {"NAME":"a", 1:"x", "zip":2} sets name to "a" and ignores the
			// rest.
			if (objkey instanceof String) {
				// With ignoreNull set, null entries leave the instance's current values untouched.
				if (ignoreNull && value == null)
					continue;
				String key = (String) objkey;
				PropertyInfo property = getProperty(key);
				if (property == null)
					continue;
				property.set(instance, value);
			}
		}
		return instance;
	}

}
