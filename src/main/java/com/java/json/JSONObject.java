/*
 * JSON object built from a map, a bean through its readable properties, or JSON text; keys become
 * strings with String.valueOf and values pass through JSON.wrap recursively.
 */
package com.java.json;

import java.util.Iterator;
import java.util.Map;

/**
 * <p>json对象。由Map、Java bean或json文本创建，值按JSON.toString的规则转换</p>
 */
public class JSONObject extends org.json.JSONObject {

	public JSONObject(Map map) {
		super();
		Iterator iterator = map.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry e = (Map.Entry) iterator.next();
			// null值不写入
			put(String.valueOf(e.getKey()), JSON.wrap(e.getValue()));
		}
	}

	public JSONObject(Object bean) {
		this(bean instanceof Map ? (Map) bean : JSON.toBeanMap(bean));
	}

	/**
	 * @throws JSONException 文本格式错误
	 */
	public JSONObject(String source) throws JSONException {
		super(JSON.tokener(source));
	}
}
