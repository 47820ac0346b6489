/*
 * Offers one key-based accessor over either a JavaBean instance or a Map. getInstance chooses
 * MapProxy for Map types and BeanProxy for types that DataConver.isBean accepts, and throws
 * otherwise. A proxy works on the object bound by replaceData or created by newInstance; the
 * three-argument set and two-argument get act on an explicitly passed object instead. The iterator
 * and entry classes read and write through the BeanProxy, so they see the bound instance as it is
 * at each call.
 */
package com.java.beans.support;

import com.java.beans.Bean;
import com.java.beans.BeanManager;
import com.java.beans.exception.BeansException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class BMProxy {

	/**
	 * Yields each property's current value from the proxy's bound instance; remove does nothing.
	 */
	public static class BeanValueIterator implements Iterator {
		private Iterator proiter;
		private BeanProxy proxy;

		public BeanValueIterator(Iterator proiter, BeanProxy proxy) {
			this.proiter = proiter;
			this.proxy = proxy;
		}

		public boolean hasNext() {
			return this.proiter.hasNext();
		}

		public Object next() {
			PropertyInfo info = (PropertyInfo) this.proiter.next();
			return this.proxy.get(info.getName());
		}

		public void remove() {

		}
	}

	public static class BeanEntryIterator implements Iterator {
		private Iterator proiter;
		private BeanProxy proxy;

		public BeanEntryIterator(Iterator proiter, BeanProxy proxy) {
			this.proiter = proiter;
			this.proxy = proxy;
		}

		public boolean hasNext() {
			return this.proiter.hasNext();
		}

		public Object next() {
			PropertyInfo info = (PropertyInfo) this.proiter.next();
			return this.proxy.getEntry(info);
		}

		public void remove() {

		}

	}

	/**
	 * Holds no value of its own: getValue reads the property at call time, and setValue writes
	 * through and returns the value passed in.
	 */
	public static class BeanEntry implements Map.Entry {
		private PropertyInfo info;
		private BeanProxy proxy;

		public BeanEntry(PropertyInfo info, BeanProxy proxy) {
			this.info = info;
			this.proxy = proxy;
		}

		public Object getKey() {
			return this.info.getName();
		}

		public Object getValue() {
			return this.proxy.get(this.info.getName());
		}

		public Object setValue(Object value) {
			this.proxy.set(this.info.getName(), value);
			return value;
		}
	}

	public static class BeanProxy extends BMProxy {

		private Bean bean;
		private Object beanInstance;
		/**
		 * Holds one entry per PropertyInfo, created on first request; PropertyInfo defines no
		 * equals or hashCode, so keys match by identity.
		 */
		private Map entryMap;

		public BeanProxy(Bean bean) {
			this.bean = bean;
		}

		BMProxy.BeanEntry getEntry(PropertyInfo info) {
			if (this.entryMap == null)
				createEntryMap();
			if (this.entryMap.containsKey(info))
				return (BMProxy.BeanEntry) this.entryMap.get(info);
			else {
				BMProxy.BeanEntry entry = new BMProxy.BeanEntry(info, this);
				this.entryMap.put(info, entry);
				return entry;
			}
		}

		private synchronized void createEntryMap() {
			if (this.entryMap != null)
				return;
			this.entryMap = new HashMap();
		}

		public void replaceData(Object data) {
			// Requires the exact bean class, so a subclass instance is rejected here even though
			// BeanSupport accepts subclasses. Null data fails on getClass; getInstance(Object)
			// checks for it first.
			if (data.getClass() != this.bean.getBeanClass())
				throw new BeansException(new StringBuffer(" is not typeof BeanType:'")
						.append(this.bean.getBeanClass()).append("' - ValueType:'").append(data.getClass())
						.append("'! ").toString());
			this.beanInstance = data;
		}

		/**
		 * Works on the bound instance, which stays null until replaceData or newInstance; a null
		 * instance makes BeanSupport throw.
		 */
		public void set(String key, Object value) {
			this.bean.setPropertyValue(key, this.beanInstance, value);
		}

		public Object get(String key) {
			return this.bean.getPropertyValue(key, this.beanInstance);
		}

		public void set(String key, Object beanInstance, Object value) {
			this.bean.setPropertyValue(key, beanInstance, value);
		}

		public Object get(String key, Object beanInstance) {
			return this.bean.getPropertyValue(key, beanInstance);
		}

		/**
		 * Keys are the upper-cased property names from BeanInfo, while containsKey matches names
		 * in any case.
		 */
		public Set keySet() {
			return this.bean.keySet();
		}

		public boolean containsKey(String key) {
			return this.bean.containsProperty(key);
		}

		public Iterator valuesIterator() {
			return new BMProxy.BeanValueIterator(this.bean.getPropertyIterator(), this);
		}

		public Iterator entryIterator() {
			return new BMProxy.BeanEntryIterator(this.bean.getPropertyIterator(), this);
		}

		public Object newInstance() {
			return this.beanInstance = this.bean.newInstance();
		}

		public Object getData() {
			return this.beanInstance;
		}

		public Class getProxyClass() {
			return this.bean.getBeanClass();
		}
	}

	/**
	 * Keys are used as given, so lookups are case-sensitive, unlike BeanProxy.
	 */
	public static class MapProxy extends BMProxy {

		private Class type;
		private Map map;

		public MapProxy(Class type) {
			this.type = type;
		}

		public void replaceData(Object data) {
			// Any Map is accepted; its class is not checked against type.
			if (!(data instanceof Map))
				throw new BeansException(new StringBuffer(" is not typeof java.util.Map - ValueType:'")
						.append(data.getClass()).append("'! ").toString());

			this.map = (Map) data;
		}

		public void set(String key, Object value) {
			this.map.put(key, value);
		}

		public Object get(String key) {
			return this.map.get(key);
		}

		public void set(String key, Object beanInstance, Object value) {
			((Map) beanInstance).put(key, value);
		}

		public Object get(String key, Object beanInstance) {
			return ((Map) beanInstance).get(key);
		}

		public Set keySet() {
			return this.map.keySet();
		}

		public Iterator valuesIterator() {
			return this.map.values().iterator();
		}

		public Iterator entryIterator() {
			return this.map.entrySet().iterator();
		}

		public boolean containsKey(String key) {
			return this.map.containsKey(key);
		}

		public Object newInstance() {
			// An interface type such as Map gets a HashMap; a class such as TreeMap is created
			// through its no-argument constructor, and failures are wrapped.
			if (this.type.isInterface())
				return this.map = new HashMap();

			try {
				return this.map = (Map) this.type.newInstance();
			} catch (Exception e) {
				throw new BeansException(e);
			}
		}

		public Object getData() {
			return this.map;
		}

		public Class getProxyClass() {
			return this.type;
		}
	}

	private BMProxy() {
	}

	public abstract void replaceData(Object data);

	public abstract void set(String key, Object value);

	public abstract Object get(String key);

	public abstract void set(String key, Object beanInstance, Object value);

	public abstract Object get(String key, Object beanInstance);

	public abstract Set keySet();

	public abstract Iterator valuesIterator();

	public abstract Iterator entryIterator();

	public abstract boolean containsKey(String key);

	public abstract Object newInstance();

	public abstract Object getData();

	public abstract Class getProxyClass();

	public static BMProxy getInstance(Class type) {
		// The Map test runs first, so a Map class is proxied as a map even if DataConver also
		// counts it as a bean.
		if (Map.class.isAssignableFrom(type))
			return new MapProxy(type);
		if (DataConver.isBean(type))
			return new BeanProxy(BeanManager.getBean(type));
		throw new BeansException(new StringBuffer(" is not Bean:'").append(type).append("'!").toString());
	}

	public static BMProxy getInstance(Object data) {
		if (data == null)
			throw new BeansException(" is NULL data argument! ");
		return getInstance(data, data.getClass());
	}

	/**
	 * type picks the proxy, then data is bound; for a bean type, data must be exactly of that
	 * class.
	 */
	public static BMProxy getInstance(Object data, Class type) {
		BMProxy proxy = getInstance(type);
		proxy.replaceData(data);
		return proxy;
	}

}
