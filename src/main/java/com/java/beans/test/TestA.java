package com.java.beans.test;

/**
 * A plain bean with a String property aaa and an Integer property bbb. TestB extends it, and
 * TestBean sets bbb through BeanManager from a string.
 */
public class TestA {
	private String aaa;
	private Integer bbb;

	public String getAaa() {
		return aaa;
	}

	public void setAaa(String aaa) {
		this.aaa = aaa;
	}

	public Integer getBbb() {
		return bbb;
	}

	public void setBbb(Integer bbb) {
		this.bbb = bbb;
	}
}
