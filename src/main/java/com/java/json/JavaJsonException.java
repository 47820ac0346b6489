/*
 * Exception type for the json package; like its commons counterpart, each of its four constructors
 * forwards message and cause unchanged to JavaException.
 */
package com.java.json;

import com.java.commons.exception.JavaException;

/**
 * <p>json异常类</p>
 */
public class JavaJsonException extends JavaException {

	private static final long serialVersionUID = 1L;
	
	public JavaJsonException() {
		super();
	}

	public JavaJsonException(String message) {
		super(message);
	}

	public JavaJsonException(Throwable cause) {
		super(cause);
	}

	public JavaJsonException(String message, Throwable cause) {
		super(message, cause);
	}
}
