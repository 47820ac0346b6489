/*
 * Exception type for the commons package whose four constructors pass their message and cause
 * unchanged to JavaException.
 */
package com.java.commons.exception;

/**
 * <p>
 * 异常
 * </p>
 */
public class JavaCommonsException extends JavaException {
	private static final long serialVersionUID = 1L;

	public JavaCommonsException() {
		super();
	}

	public JavaCommonsException(String message) {
		super(message);
	}

	public JavaCommonsException(Throwable cause) {
		super(cause);
	}

	public JavaCommonsException(String message, Throwable cause) {
		super(message, cause);
	}
}
