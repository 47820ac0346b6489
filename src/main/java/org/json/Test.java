/*
 * Builds a sample map holding strings, a three-string list and a Test bean, turns it into JSON
 * text with Json.toString, parses that text back with Json.toObject, and prints both.
 */
package org.json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Test implements JsonBean {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	private String str1;
	
	private String str2;
	
	public void test1() throws Exception{
		Map map = new HashMap();
		List list = new ArrayList();
		Test t = new Test();
		t.str1="mmmmmmmmmm";
		t.str2="nnnnnnnnnnnn";
		list.add("aaaaaaaaaaaaaa");
		list.add("bbbbbbbbbbbbbbbb");
		list.add("cccccccccccccccc");
		
		map.put("aaa", "11111111111");
		map.put("bbb", "22222222222");
		map.put("ccc", "222222222222222");
		map.put("arr", list);
		// The bean is written through its getters as a nested object with str1 and str2, and reads
		// back as a Map, not a Test.
		map.put("bean",t);
		String jsonstring = Json.toString(map);
		Object jsonobj = Json.toObject(jsonstring);
		System.out.println(jsonstring);
		System.out.println(jsonobj);
	}

	public String getStr1() {
		return str1;
	}

	public void setStr1(String str1) {
		this.str1 = str1;
	}

	public String getStr2() {
		return str2;
	}

	public void setStr2(String str2) {
		this.str2 = str2;
	}
	
	public static void main(String[] args) throws Exception{
		Test t = new Test();
		t.test1();
	}
	
}
