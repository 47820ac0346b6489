package org.json;

import java.io.Serializable;

/**
 * json与java转化是的JavaBean
 */
public interface JsonBean extends Cloneable, Serializable {}
