/*
 * Unchecked exception thrown when compiling source fails; like BeansException it only forwards
 * message and cause to JavaException.
 */
package com.java.beans.exception;

import com.java.commons.exception.JavaException;

/**
 * <p>编译异常</p>
 */
public class CompileException extends JavaException {
	private static final long serialVersionUID = 1L;

	public CompileException() {
		super();
	}

	public CompileException(String message) {
		super(message);
	}

	public CompileException(Throwable cause) {
		super(cause);
	}

	public CompileException(String message, Throwable cause) {
		super(message, cause);
	}
}
