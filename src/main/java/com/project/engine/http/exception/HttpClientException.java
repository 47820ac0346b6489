/*
 * Exception for HTTP client failures, a narrower kind of HttpException; its four constructors
 * forward message and cause unchanged and add no state.
 */
package com.project.engine.http.exception;

/**
 * <p>http客户端异常</p>
 */
public class HttpClientException extends HttpException {
	private static final long serialVersionUID = 1L;

	public HttpClientException() {
		super();
	}

	public HttpClientException(String message) {
		super(message);
	}

	public HttpClientException(Throwable cause) {
		super(cause);
	}

	public HttpClientException(String message, Throwable cause) {
		super(message, cause);
	}
}
