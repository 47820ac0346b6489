/*
 * Unchecked exception for bean-handling failures; it adds no state and hands message and cause
 * straight to JavaException, whose methods walk the cause chain.
 */
package com.java.beans.exception;

import com.java.commons.exception.JavaException;

/**
 * <p>Bean处理异常</p>
 */
public class BeansException extends JavaException {
	private static final long serialVersionUID = 1L;

	public BeansException() {
		super();
	}

	public BeansException(String message) {
		super(message);
	}

	public BeansException(Throwable cause) {
		super(cause);
	}

	public BeansException(String message, Throwable cause) {
		super(message, cause);
	}
}
