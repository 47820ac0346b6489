/*
 * Declares six getters that a nesting exception exposes: its cause, its several message forms and
 * its original throwable.
 */
package com.java.commons.exception;

/**
 * <p>异常包装接口</p>
 */
public interface Nestable {
	public Throwable getCause();
	public String getMessage();
	public Throwable getMessageThrowable();
	public String getFullMessage();
	public String getOriginalMessage();
	public Throwable getOriginalThrowable();
}
