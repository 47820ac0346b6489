/*
 * Subtype of org.json.JSONException that JSON.tokener returns for syntax errors, with a message
 * and optional cause.
 */
package com.java.json;

/**
 * <p>json格式异常类，JSONObject和JSONArray解析格式错误的文本时抛出</p>
 */
public class JSONException extends org.json.JSONException {

	private static final long serialVersionUID = 1L;

	public JSONException(String message) {
		super(message);
	}

	public JSONException(String message, Throwable cause) {
		super(message, cause);
	}
}
