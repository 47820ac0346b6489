/*
 * Holds a string key with a value and an optional description, all settable, as a serializable
 * bean.
 */
package com.java.commons.bean;

public class KeyPairs implements Bean {
	private static final long serialVersionUID = 1L;
	private String key;
	private Object value;
	private Object description;
	
	public KeyPairs() {
	}
	public KeyPairs(String key, Object value) {
		this.key = key;
		this.value = value;
	}
	public KeyPairs(String key, Object value, Object description) {
		this.key = key;
		this.value = value;
		this.description = description;
	}
	
	/**
	 * Builds a new object holding the same three references instead of calling super.clone.
	 */
	public Object clone() {
		return new KeyPairs(key, value, description);
	}
	
	public String toString() {
		// A String value is shown as it is; any other value, including null, shows the key
		// instead, which may itself be null.
		return value instanceof String ? (String) value : key;
	}
	
	public Object getDescription() {
		return description;
	}
	public void setDescription(Object description) {
		this.description = description;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public Object getValue() {
		return value;
	}
	public void setValue(Object value) {
		this.value = value;
	}
}
