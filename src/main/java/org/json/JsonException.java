/*
 * Unchecked exception for JSON conversion failures; it adds nothing to RuntimeException beyond
 * forwarding message and cause.
 */
package org.json;

/**
 * <p>json转换异常</p>
 */
public class JsonException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public JsonException() {
		super();
	}

	public JsonException(String message) {
		super(message);
	}

	public JsonException(Throwable cause) {
		super(cause);
	}

	public JsonException(String message, Throwable cause) {
		super(message, cause);
	}
}
