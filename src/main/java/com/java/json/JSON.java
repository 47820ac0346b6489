/*
 * Static conversions between Java values and JSON text built on the org.json types. Output goes
 * through wrap, which decides per value whether it becomes a JSONObject (maps, and beans via
 * toBeanMap), a JSONArray, or a string; the JSONObject and JSONArray subclasses call wrap on each
 * member, so nesting recurses. Input is parsed with tokener so syntax errors surface as this
 * package's JSONException. Any Exception raised inside the public methods leaves them as a
 * JavaJsonException.
 */
package com.java.json;

import com.java.beans.BeanManager;
import com.java.beans.support.DataConver;
import com.java.beans.support.PropertyInfo;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * Java对象与json文本之间的转换。Map和Java bean转换为json对象，数组和Collection转换为json数组，
 * 日期按DataConver.toString的格式转换为字符串。
 * </p>
 */
public class JSON {

	private JSON() {

	}

	/**
	 * <p>toJsonString</p>
	 * @param obj Map、Java bean、数组或Collection，其他值按DataConver.toString返回
	 * @return String json字符串
	 */
	public static String toString(Object obj) {
		try {
			Object value = wrap(obj);
			// Only a map, bean, array or collection yields JSON text; anything else, numbers
			// included, is formatted by DataConver.toString on the original object.
			if (value instanceof org.json.JSONObject || value instanceof org.json.JSONArray) {
				return value.toString();
			}
			return DataConver.toString(obj);
		} catch (Exception e) {
			throw toJavaJsonException(e);
		}
	}

	/**
	 * 把字符串转化成Map或List，其他文本原样返回
	 * @param jsonstring
	 * @return Object Map或List
	 */
	public static Object toObject(String jsonstring) {
		try {
			// Null and empty text come back unchanged; only the first character picks the parse,
			// so " {}" with a leading space is returned as plain text.
			if (jsonstring == null || jsonstring.length() == 0) {
				return jsonstring;
			}
			char c = jsonstring.charAt(0);
			if (c == '{') {
				return new JSONObject(jsonstring).toMap();
			} else if (c == '[') {
				return new JSONArray(jsonstring).toList();
			}
			return jsonstring;
		} catch (Exception e) {
			throw toJavaJsonException(e);
		}
	}

	/**
	 * 把字符串转化成指定类型
	 * @param jsonstring
	 * @param resultType org.json.JSONObject/org.json.JSONArray/java bean/java.util.Map/java.util.List/java.util.Set/基本类型，
	 *            为java bean时数组文本转换为bean的List
	 * @return Object
	 */
	public static Object toObject(String jsonstring, Class resultType) {
		if (resultType == null) {
			return toObject(jsonstring);
		}
		try {
			// Checks run from the most specific target down: JSON types, then maps, collections,
			// scalar types DataConver supports, and beans last.
			if (org.json.JSONObject.class.isAssignableFrom(resultType)) {
				return new JSONObject(jsonstring);
			}
			if (org.json.JSONArray.class.isAssignableFrom(resultType)) {
				return new JSONArray(jsonstring);
			}
			boolean isAbstract = Modifier.isAbstract(resultType.getModifiers());
			if (Map.class.isAssignableFrom(resultType)) {
				// Interfaces and abstract types such as Map get a HashMap; a concrete type such as
				// TreeMap is created with its no-argument constructor.
				Map map = isAbstract ? new HashMap() : (Map) resultType.newInstance();
				map.putAll(new JSONObject(jsonstring).toMap());
				return map;
			}
			if (Collection.class.isAssignableFrom(resultType)) {
				// Abstract Set types get a HashSet and other abstract collections an ArrayList, so
				// List.class yields an ArrayList.
				Collection collection = !isAbstract ? (Collection) resultType.newInstance()
						: Set.class.isAssignableFrom(resultType) ? (Collection) new HashSet() : new ArrayList();
				collection.addAll(new JSONArray(jsonstring).toList());
				return collection;
			}
			if (DataConver.isSupportType(resultType)) {
				return DataConver.conver(resultType, jsonstring);
			}
			if (!DataConver.isBean(resultType)) {
				throw new JavaJsonException(" is not support resultType:'" + resultType.getName() + "'!");
			}
			// For a bean type the text is parsed generically first: an array gives a list with one
			// bean per element, an object gives one bean, and any element that is not a Map fails
			// the cast.
			Object obj = toObject(jsonstring);
			if (obj instanceof Collection) {
				ArrayList list = new ArrayList();
				for (Iterator iterator = ((Collection) obj).iterator(); iterator.hasNext();) {
					list.add(BeanManager.getBean(resultType).instanceOf((Map) iterator.next()));
				}
				return list;
			}
			return BeanManager.getBean(resultType).instanceOf((Map) obj);
		} catch (Exception e) {
			throw toJavaJsonException(e);
		}
	}

	/**
	 * 把值转换为json值：Map和Java bean为JSONObject，数组和Collection为JSONArray，数值、布尔值和JSONString不变，
	 * 其他值为DataConver.toString的字符串，null为null
	 */
	static Object wrap(Object value) {
		// Values org.json can hold as they are pass through, and already-built JSON objects and
		// arrays are not converted a second time.
		if (value == null || value instanceof org.json.JSONString || value instanceof Number
				|| value instanceof Boolean || value instanceof org.json.JSONObject
				|| value instanceof org.json.JSONArray) {
			return value;
		}
		Class c = value.getClass();
		// Maps are tested before the bean check; a bean becomes a JSONObject through its readable
		// properties.
		if (value instanceof Map || DataConver.isBean(c)) {
			return new JSONObject(value);
		}
		if (value instanceof Collection || c.isArray()) {
			return new JSONArray(value);
		}
		return DataConver.toString(value);
	}

	/**
	 * Java bean可读属性的Map
	 */
	static Map toBeanMap(Object bean) {
		Map map = new HashMap();
		// Properties come from the class's Bean metadata; write-only ones are skipped because
		// there is no getter to call.
		Iterator iterator = BeanManager.getBean(bean.getClass()).getPropertyIterator();
		while (iterator.hasNext()) {
			PropertyInfo property = (PropertyInfo) iterator.next();
			if (property.getDescriptor().getReadMethod() != null) {
				map.put(property.getName(), property.get(bean));
			}
		}
		return map;
	}

	/**
	 * 解析错误时抛出com.java.json.JSONException的JSONTokener
	 */
	static org.json.JSONTokener tokener(String source) {
		// Both syntaxError forms are overridden so parse errors come out as
		// com.java.json.JSONException; the toString() appended is the tokener's own description of
		// where parsing stopped.
		return new org.json.JSONTokener(source) {
			public org.json.JSONException syntaxError(String message) {
				return new JSONException(message + toString());
			}

			public org.json.JSONException syntaxError(String message, Throwable causedBy) {
				return new JSONException(message + toString(), causedBy);
			}
		};
	}

	private static JavaJsonException toJavaJsonException(Exception e) {
		// A JavaJsonException passes through as is so its message is not buried under another
		// wrapper; anything else becomes the cause.
		return e instanceof JavaJsonException ? (JavaJsonException) e : new JavaJsonException(e);
	}
}
