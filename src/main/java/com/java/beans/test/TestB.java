/*
 * Empty subclass of TestA, used to test assignability between the two classes.
 */
package com.java.beans.test;

public class TestB extends TestA{

}
