/*
 * Unchecked base exception for HTTP failures; its constructors only pass message and cause through
 * to RuntimeException.
 */
package com.project.engine.http.exception;

/**
 * <p>http异常</p>
 */
public class HttpException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public HttpException() {
		super();
	}

	public HttpException(String message) {
		super(message);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}

	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}
