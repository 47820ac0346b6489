/*
 * Wraps one PropertyDescriptor, caching its getter, setter and type, and calls them reflectively
 * on a given instance. set first converts a value through DataConver when its class is not
 * assignable to the property type and DataConver supports it. Exceptions thrown inside the getter
 * or setter are unwrapped and reported as a BeansException labelled with the bean and property
 * name.
 */
package com.java.beans.support;

import com.java.beans.exception.BeansException;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PropertyInfo {

	private String name;
	private PropertyDescriptor descriptor;
	private Class propertyType;
	private Method readMethod;
	private Method writeMethod;
	private BeanInfo beanInfo;

	public PropertyInfo(BeanInfo beanInfo, PropertyDescriptor descriptor) {
		this.beanInfo = beanInfo;
		this.descriptor = descriptor;
		this.name = descriptor.getName();
		this.readMethod = descriptor.getReadMethod();
		this.writeMethod = descriptor.getWriteMethod();
		this.propertyType = descriptor.getPropertyType();
	}

	public Object get(Object instance) {
		if (this.readMethod == null)
			throw new BeansException(new StringBuffer(" Bean:'").append(this.getBeanInfo().getName())
					.append("-").append(this.getName()).append("' is not found ReadMethod! ")
					.toString());
		try {
			// A null argument array means the getter is called with no arguments.
			return this.readMethod.invoke(instance, null);
		} catch (InvocationTargetException e) {
			throw new BeansException(new StringBuffer(" Bean:'").append(this.getBeanInfo().getName())
					.append("-").append(this.getName()).append("' ").toString(), e.getTargetException());
		} catch (Exception e) {
			throw e instanceof BeansException
					? (BeansException) e
					: new BeansException(new StringBuffer(" Bean:'").append(this.getBeanInfo().getName())
							.append("-").append(this.getName()).append("' ").toString(), e);
		}
	}

	public void set(Object instance, Object value) {
		if (this.writeMethod == null)
			throw new BeansException(new StringBuffer(" Bean:'").append(this.getBeanInfo().getName())
					.append("-").append(this.getName()).append("': is not found ReadMethod! ").toString());
		try {
			if (value != null) {
				Class valueClass = value.getClass();
				// isAssignableFrom does not box: for an int property,
				// int.class.isAssignableFrom(Integer.class) is false, so an Integer value is also
				// passed to DataConver when it supports Integer, as is a String "5".
				if (!this.propertyType.isAssignableFrom(valueClass) && DataConver.isSupportType(valueClass))
					value = DataConver.conver(this.propertyType, value);
			}
			// A null value skips conversion and reaches the setter as is; for a primitive
			// parameter the invocation fails and is wrapped below.
			this.writeMethod.invoke(instance, value);
		} catch (InvocationTargetException e) {
			throw new BeansException(new StringBuffer(" Bean:'").append(this.getBeanInfo().getName())
					.append("-").append(this.getName()).append("' ").toString(), e.getTargetException());
		} catch (Exception e) {
			throw e instanceof BeansException
					? (BeansException) e
					: new BeansException(new StringBuffer(" Bean:'").append(this.getBeanInfo().getName())
							.append("-").append(this.getName()).append("' ").toString(), e);
		}
	}

	public String getName() {
		return this.name;
	}

	public PropertyDescriptor getDescriptor() {
		return this.descriptor;
	}

	public Class getPropertyType() {
		return this.propertyType;
	}

	public BeanInfo getBeanInfo() {
		return this.beanInfo;
	}

}
