/*
 * Marks a response whose status is not 200 in AbstractHttp; every constructor passes its arguments
 * straight to HttpClientException.
 */
package com.project.engine.http.exception;

public class HttpClientServerException extends HttpClientException{

	private static final long serialVersionUID = 1L;

	public HttpClientServerException() {
		super();
	}

	public HttpClientServerException(String message) {
		super(message);
	}

	public HttpClientServerException(Throwable cause) {
		super(cause);
	}

	public HttpClientServerException(String message, Throwable cause) {
		super(message, cause);
	}

	

}
