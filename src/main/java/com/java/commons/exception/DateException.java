/*
 * Exception for date-handling failures; its four constructors only forward message and cause to
 * JavaCommonsException.
 */
package com.java.commons.exception;

/**
 * <p>日期处理异常</p>
 */
public class DateException extends JavaCommonsException {
	private static final long serialVersionUID = 1L;

	public DateException() {
		super();
	}

	public DateException(String message) {
		super(message);
	}

	public DateException(Throwable cause) {
		super(cause);
	}

	public DateException(String message, Throwable cause) {
		super(message, cause);
	}
}
