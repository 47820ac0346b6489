/*
 * Static helper holder; only length is checked, so whitespace such as " " is not empty.
 */
package com.project.framework.util;

/**
 * <p>通用工具类</p>
 */
public class CommonUtils {
	private CommonUtils() {
	}

	/**
	 * 字符串为null或""时返回true
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
