/*
 * Unchecked general project exception; the four constructors forward message and cause to
 * RuntimeException and add no fields.
 */
package com.project.framework.exception;

/**
 * <p>项目异常</p>
 */
public class ProjectException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ProjectException() {
		super();
	}

	public ProjectException(String message) {
		super(message);
	}

	public ProjectException(Throwable cause) {
		super(cause);
	}

	public ProjectException(String message, Throwable cause) {
		super(message, cause);
	}
}
