/*
 * Prints fixed marker lines from two instance methods and from one method of a non-static inner
 * class.
 */
package com.test.compile;

public class TestCompile {
	
	public class InnerClass{
		
		public void test(){
			System.out.println("InnerClass: aaaaaaaaaaaaaaaaaaa");
		}
		
	}
	
	public void test1(){
		System.out.println("test11111111111111:aaaaaaaaaaaaaaaaaaa");
	}
	
	public void test2(){
		System.out.println("test22222222222222:aaaaaaaaaaaaaaaaaaa");
	}

	
}
