package com.java.beans;

import com.java.beans.exception.BeansException;
import com.java.beans.support.BeanInfo;
import com.java.beans.support.BeanSupport;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches one Bean per class name. Lookups read the concurrent map without a lock; buildBean and
 * replace both lock the class, so a build cannot put back a bean that replace has just swapped.
 */
public class BeanManager {

	private final static Map BeanStore = new ConcurrentHashMap();

	private BeanManager() {
	}

	public static boolean containsName(Class beanClass) {
		return containsBean(beanClass.getName());
	}

	public static boolean containsBean(String beanName) {
		return BeanStore.containsKey(beanName);
	}

	/**
	 * A null name returns null. An unknown name throws BeansException wrapping the lookup failure.
	 */
	public static Bean getBean(String className) {
		if (className == null)
			return null;
		try {
			return getBean(Class.forName(className));
		} catch (Exception e) {
			throw new BeansException(e);
		}
	}

	/**
	 * 替换一个BeanClass
	 * 
	 * @param newc
	 */
	static void replace(Class newc) {
		String name = newc.getName();
		synchronized (BeanManager.class) {
			BeanStore.remove(name);
			BeanInfo beanInfo = new BeanInfo(newc);
			BeanStore.put(name, new BeanSupport(beanInfo));
		}
	}

	public static Bean getBean(Class c) {
		if (c == null)
			return null;
		String className = c.getName();
		Bean bean = (Bean) BeanStore.get(className);
		if (bean == null)
			bean = buildBean(c);
		return bean;
	}

	/**
	 * Checks the store again so callers that both missed the cache get the same Bean.
	 */
	private static synchronized Bean buildBean(Class c) {
		String className = c.getName();
		Bean bean = (Bean) BeanStore.get(className);
		if (bean != null)
			return bean;
		BeanInfo beanInfo = new BeanInfo(c);
		bean = new BeanSupport(beanInfo);
		BeanStore.put(className, bean);
		return bean;
	}

	/**
	 * 编译源代码并重新加载已注册的Bean
	 * 
	 * @param classroot
	 * @param dependencyJars
	 * @param ns
	 * @param classname
	 * @param code
	 */
	public static void compile(String classroot, String dependencyJars, String ns, String classname, String code) {
		BeanBuilder.compile(classroot, dependencyJars, ns, classname, code);
	}

}
