/*
 * Calls RSO.sysCall twice with the same URL and prints each returned object.
 */
package com.project.test;

import com.project.engine.http.RSO;

public class Test {

	public static void main(String[] args) {
		Object obj1 = RSO.sysCall("http://www.site.example");
		System.out.println(obj1);
		obj1 = RSO.sysCall("http://www.site.example");
		System.out.println(obj1);
	}

}
