/*
 * Holds eleven properties, aaa through kkk, one for each Java wrapper type plus BigDecimal and
 * BigInteger, each with a matching getter and setter pair. The names follow the JavaBeans get and
 * set pattern, so reflective property access can find them.
 */
package com.java.commons.data;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * 供org.apache.commons.beanutils.PropertyUtils测试所用
 */
public class TestBean {
	public String getAaa() {
		return aaa;
	}
	public void setAaa(String aaa) {
		this.aaa = aaa;
	}
	public Character getBbb() {
		return bbb;
	}
	public void setBbb(Character bbb) {
		this.bbb = bbb;
	}
	public Integer getCcc() {
		return ccc;
	}
	public void setCcc(Integer ccc) {
		this.ccc = ccc;
	}
	public Byte getDdd() {
		return ddd;
	}
	public void setDdd(Byte ddd) {
		this.ddd = ddd;
	}
	public Long getEee() {
		return eee;
	}
	public void setEee(Long eee) {
		this.eee = eee;
	}
	public Short getFff() {
		return fff;
	}
	public void setFff(Short fff) {
		this.fff = fff;
	}
	public Double getGgg() {
		return ggg;
	}
	public void setGgg(Double ggg) {
		this.ggg = ggg;
	}
	public Float getHhh() {
		return hhh;
	}
	public void setHhh(Float hhh) {
		this.hhh = hhh;
	}
	public Boolean getIii() {
		return iii;
	}
	public void setIii(Boolean iii) {
		this.iii = iii;
	}
	public BigDecimal getJjj() {
		return jjj;
	}
	public void setJjj(BigDecimal jjj) {
		this.jjj = jjj;
	}
	public BigInteger getKkk() {
		return kkk;
	}
	public void setKkk(BigInteger kkk) {
		this.kkk = kkk;
	}

	/**
	 * All fields are object types starting at null, so an unset property reads back as null rather
	 * than a primitive zero or false.
	 */
	private String aaa;
	private Character  bbb;
	private Integer  ccc;
	private Byte  ddd;
	private Long  eee;
	private Short  fff;
	private Double  ggg;
	private Float  hhh;
	private Boolean  iii;
	private BigDecimal jjj;
	private BigInteger kkk;
}
