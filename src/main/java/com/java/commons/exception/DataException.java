/*
 * Exception for data-processing failures; its four constructors pass message and cause on to
 * JavaCommonsException.
 */
package com.java.commons.exception;

/**
 * <p>数据处理异常</p>
 */
public class DataException extends JavaCommonsException {
	private static final long serialVersionUID = 1L;

	public DataException() {
		super();
	}

	public DataException(String message) {
		super(message);
	}

	public DataException(Throwable cause) {
		super(cause);
	}

	public DataException(String message, Throwable cause) {
		super(message, cause);
	}
}
