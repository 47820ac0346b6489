/*
 * Unchecked base exception that also implements Nestable by walking the standard cause chain, from
 * this exception inward, for its message helpers.
 */
package com.java.commons.exception;

/**
 * <p>
 * 异常基类。不需要声明抛出（RuntimeException），通过异常链实现Nestable。
 * </p>
 */
public class JavaException extends RuntimeException implements Nestable {
	private static final long serialVersionUID = 1L;

	public JavaException() {
		super();
	}

	public JavaException(String message) {
		super(message);
	}

	public JavaException(Throwable cause) {
		super(cause);
	}

	public JavaException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * 异常链中（自身，然后依次为各层cause）第一个有消息的异常，没有时返回null
	 */
	public Throwable getMessageThrowable() {
		for (Throwable t = this; t != null; t = t.getCause()) {
			if (t.getMessage() != null) {
				return t;
			}
		}
		return null;
	}

	/**
	 * 异常链中各层的消息，按顺序连接
	 */
	public String getFullMessage() {
		StringBuffer sb = new StringBuffer();
		// Throwables with a null message are skipped, so a chain with messages "a", null, "b"
		// gives "a; b".
		for (Throwable t = this; t != null; t = t.getCause()) {
			if (t.getMessage() != null) {
				if (sb.length() > 0) {
					sb.append("; ");
				}
				sb.append(t.getMessage());
			}
		}
		return sb.toString();
	}

	/**
	 * 最内层异常的消息
	 */
	public String getOriginalMessage() {
		// getOriginalThrowable never returns null, yet the result here is null when the innermost
		// throwable has no message.
		return getOriginalThrowable().getMessage();
	}

	/**
	 * 最内层的异常，没有cause时为自身
	 */
	public Throwable getOriginalThrowable() {
		Throwable t = this;
		while (t.getCause() != null) {
			t = t.getCause();
		}
		return t;
	}
}
