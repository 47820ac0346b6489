/*
 * Exercises the JSON library by building sample maps, TestBean objects and arrays, serializing
 * them with JSONObject, JSONArray or JSON.toString, and parsing the text back with JSON.toObject
 * or the parsing constructors. Every test method prints its output, and several also return the
 * JSON text so that later methods can parse it again. The date and time values come from the
 * current clock, so the output differs from run to run.
 */
package com.java.json.test;

import com.java.json.JSON;
import com.java.json.JSONArray;
import com.java.json.JSONException;
import com.java.json.JSONObject;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Test1 {
    /**
     * Three entries of different value types (String, Integer, Boolean), so one map shows how each
     * type is written.
     */
    private static Map newMap() {
        Map map = new HashMap();
        map.put("aaa", "111");
        map.put("bbb", new Integer(222));
        map.put("ccc", Boolean.FALSE);
        return map;
    }

    /**
     * Sets every field except map, so map stays null unless a caller sets it, as testbeanmap does.
     */
    private static TestBean newBean() {
        TestBean bean = new TestBean();
        bean.setBeanaaa("11111111111");
        bean.setBeanbbb(new Integer(2222222));
        bean.setBeanccc(333333333.33333);
        bean.setBeanddd(new Date());
        bean.setBeaneee(new java.sql.Time(System.currentTimeMillis()));
        bean.setBeanfff(new Timestamp(System.currentTimeMillis()));
        return bean;
    }

    /**
     * Builds the JSONObject from the map's entries, prints its text and returns the same text.
     */
    public static String testmap() {
        JSONObject j = new JSONObject(newMap());
        System.out.println(j.toString());
        return j.toString();
    }

    public static String testbean() {
        JSONObject j = new JSONObject(newBean());
        System.out.println(j.toString());
        return j.toString();
    }

    /**
     * Three strings should give a three-element JSON array of strings.
     */
    public static String testarray() throws JSONException {
        String[] array = new String[]{"111", "222", "333"};
        JSONArray j = new JSONArray(array);
        System.out.println(j.toString());
        return j.toString();
    }

    /**
     * The bean sits under the key "bean", so the output nests a bean object inside a map object.
     */
    public static String testmapbean() {
        Map map = newMap();
        map.put("bean", newBean());
        JSONObject j = new JSONObject(map);
        System.out.println(j.toString());
        return j.toString();
    }

    /**
     * The reverse of testmapbean: the map becomes the bean's map property.
     */
    public static String testbeanmap() {
        TestBean bean = newBean();
        bean.setMap(newMap());
        JSONObject j = new JSONObject(bean);
        System.out.println(j.toString());
        return j.toString();
    }

    /**
     * The array is passed as a plain Object, so the JSONArray constructor gets it without its
     * array type.
     */
    public static String testbeanarray() throws JSONException {
        Object array = new Object[]{newBean(), newBean(), newBean()};
        JSONArray j = new JSONArray(array);
        System.out.println(j.toString());
        return j.toString();
    }

    public static String testmaparray() throws JSONException {
        Object array = new Object[]{newMap(), newMap(), newMap()};
        JSONArray j = new JSONArray(array);
        System.out.println(j.toString());
        return j.toString();
    }

    /**
     * Round trip: testbean prints and returns the bean's JSON, which is parsed back so the value
     * stored for beanddd can be printed.
     */
    public static void toobject() throws JSONException {
        String s = testbean();
        JSONObject o = new JSONObject(s);
        System.out.println(o.get("beanddd"));
    }

    /**
     * Parses the text of three serialized maps and prints the runtime class of the result.
     */
    public static void toarray() throws JSONException {
        String s = testmaparray();
        JSONArray o = new JSONArray(s);
        System.out.println(o.getClass());
    }

    /**
     * Serializes the same nested shapes as testbeanmap and testmapbean, this time through the
     * static JSON.toString.
     */
    public static void testtostring() throws JSONException {
        TestBean bean = newBean();
        bean.setMap(newMap());
        String s = JSON.toString(bean);
        System.out.println(s);

        Map map = newMap();
        map.put("bean", newBean());
        s = JSON.toString(map);
        System.out.println(s);
    }

    /**
     * obj1 and obj2 are parsed with no target type, while obj3 asks JSON.toObject to rebuild a
     * TestBean from the same text as obj1.
     */
    public static void testtoobject() {
        TestBean bean = newBean();
        bean.setMap(newMap());
        String s1 = JSON.toString(bean);

        Map map = newMap();
        map.put("bean", newBean());
        String s2 = JSON.toString(map);
        System.out.println(s1);
        System.out.println(s2);

        Object obj1 = JSON.toObject(s1);
        Object obj2 = JSON.toObject(s2);

        Object obj3 = JSON.toObject(s1, TestBean.class);

        System.out.println(obj1);
        System.out.println(obj2);
        System.out.println(obj3);
    }

    /**
     * One element of each value type, from String through Timestamp, to show how each is written
     * and read back.
     */
    public static void testtoarray() {
        Object[] array = new Object[]{"111", new Integer(222), new Double(333.3333), new Date(),
                new java.sql.Time(System.currentTimeMillis()), new Timestamp(System.currentTimeMillis())};
        String s = JSON.toString(array);
        System.out.println(s);

        Object obj = JSON.toObject(s);
        System.out.println(obj);
    }

    /**
     * Asks for TestBean.class although the text is an array of three beans.
     */
    public static void testtobeanarray() throws JSONException {
        Object array = new Object[]{newBean(), newBean(), newBean()};
        JSONArray j = new JSONArray(array);
        System.out.println(j.toString());
        String s = j.toString();

        Object obj = JSON.toObject(s, TestBean.class);
        System.out.println(obj);
    }

    public static void testtomaparray() throws JSONException {
        Object array = new Object[]{newMap(), newMap(), newMap()};
        JSONArray j = new JSONArray(array);
        System.out.println(j.toString());
        Object obj = JSON.toObject(j.toString());
        System.out.println(obj);
    }

    /**
     * Only testtomaparray runs; the other tests are called by editing this line.
     */
    public static void main(String[] args) throws Exception {
        testtomaparray();
    }
}
