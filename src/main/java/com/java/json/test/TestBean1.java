package com.java.json.test;

/**
 * A plain bean with the String properties aaa, _username and _password, which Test writes as
 * JSON.
 */
public class TestBean1 {
    private String aaa;
    private String _username;
    private String _password;

    public String getAaa() {
        return aaa;
    }

    public void setAaa(String aaa) {
        this.aaa = aaa;
    }

    public String get_username() {
        return _username;
    }

    public void set_username(String _username) {
        this._username = _username;
    }

    public String get_password() {
        return _password;
    }

    public void set_password(String _password) {
        this._password = _password;
    }
}
