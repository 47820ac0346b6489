/*
 * Exception type with four constructors, each passing its message, its cause or both unchanged to
 * the JavaException superclass.
 */
package com.java.beans.exception;

import com.java.commons.exception.JavaException;

public class DataConverException extends JavaException {

	private static final long serialVersionUID = 1L;

	public DataConverException() {
		super();
	}

	public DataConverException(String message) {
		super(message);
	}

	public DataConverException(Throwable cause) {
		super(cause);
	}

	public DataConverException(String message, Throwable cause) {
		super(message, cause);
	}

}
