/*
 * Builds a TestBean1 with three string properties, two with names starting with an underscore, and
 * prints the text JSON.toString produces for it. A map holding the same keys and values is also
 * built.
 */
package com.java.json.test;

import com.java.json.JSON;

import java.util.HashMap;
import java.util.Map;

public class Test {
    public static void main(String[] args) {
    	
    	TestBean1 tb1=new TestBean1();
    	tb1.setAaa("aaaaaaaaaaa");
    	tb1.set_username("usernameusername");
    	tb1.set_password("passwordpassword");
    	
    	Map map=new HashMap();
    	map.put("aaa", "aaaaaaaaaaa");
    	map.put("_username", "usernameusername");
    	map.put("_password", "passwordpassword");
    	
    	System.out.println(JSON.toString(tb1));
    }
}
