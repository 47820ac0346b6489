/*
 * Bean with one property of each type the JSON tests use: a string, a boxed integer, a primitive
 * double, three date and time kinds and a nested map. The tests fill it through the setters and
 * read it through the getters when serializing.
 */
package com.java.json.test;

import java.util.Date;
import java.util.Map;

public class TestBean {
    private String beanaaa;
    private Integer beanbbb;
    /**
     * A primitive, so it is 0.0 rather than null when unset, unlike every other field.
     */
    private double beanccc;
    private java.util.Date beanddd;
    private java.sql.Time beaneee;
    private java.sql.Timestamp beanfff;
    /**
     * A raw Map; Test1 places string, Integer and Boolean values in it.
     */
    private Map map;

    public String getBeanaaa() {
        return beanaaa;
    }

    public void setBeanaaa(String beanaaa) {
        this.beanaaa = beanaaa;
    }

    public Integer getBeanbbb() {
        return beanbbb;
    }

    public void setBeanbbb(Integer beanbbb) {
        this.beanbbb = beanbbb;
    }

    public double getBeanccc() {
        return beanccc;
    }

    public void setBeanccc(double beanccc) {
        this.beanccc = beanccc;
    }

    public Date getBeanddd() {
        return beanddd;
    }

    public void setBeanddd(Date beanddd) {
        this.beanddd = beanddd;
    }

    public java.sql.Time getBeaneee() {
        return beaneee;
    }

    public void setBeaneee(java.sql.Time beaneee) {
        this.beaneee = beaneee;
    }

    public java.sql.Timestamp getBeanfff() {
        return beanfff;
    }

    public void setBeanfff(java.sql.Timestamp beanfff) {
        this.beanfff = beanfff;
    }

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }
}
