/*
 * Marker interface with no methods that makes an implementing type both serializable and
 * cloneable.
 */
package com.java.commons.bean;

import java.io.Serializable;

public interface Bean extends Serializable, Cloneable {
	
}
