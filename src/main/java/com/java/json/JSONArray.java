/*
 * JSON array built from a collection, a primitive or object array, or JSON text; each element
 * passes through JSON.wrap, so nested values convert recursively.
 */
package com.java.json;

import java.util.Collection;

import com.java.beans.support.DataConver;

/**
 * <p>json数组。由Object数组、基本类型数组、Collection或json文本创建，元素按JSON.toString的规则转换</p>
 */
public class JSONArray extends org.json.JSONArray {

	/**
	 * @throws JSONException array不是数组或Collection
	 */
	public JSONArray(Object array) throws JSONException {
		super();
		Object[] values;
		if (array instanceof Collection) {
			values = ((Collection) array).toArray();
		} else if (array != null && DataConver.isPrimitive(array.getClass().getComponentType())) {
			values = DataConver.toPrimitiveObjectArray(array);
		} else if (array instanceof Object[]) {
			values = (Object[]) array;
		} else {
			throw new JSONException(" is not Array:'" + array + "'!");
		}
		for (int i = 0; i < values.length; i++) {
			Object value = JSON.wrap(values[i]);
			// null元素不写入
			if (value != null) {
				put(value);
			}
		}
	}

	/**
	 * @throws JSONException 文本格式错误
	 */
	public JSONArray(String source) throws JSONException {
		super(JSON.tokener(source));
	}
}
