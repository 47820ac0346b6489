/*
 * Exception for XML parsing failures; the four constructors hand message and cause unchanged to
 * JavaCommonsException.
 */
package com.java.commons.exception;

/**
 * <p>XML解析异常</p>
 */
public class XMLException extends JavaCommonsException {
	private static final long serialVersionUID = 1L;

	public XMLException() {
		super();
	}

	public XMLException(String message) {
		super(message);
	}

	public XMLException(Throwable cause) {
		super(cause);
	}

	public XMLException(String message, Throwable cause) {
		super(message, cause);
	}
}
