/*
 * Converts Java objects to JSONObject and JSONArray trees and parses JSON text back into HashMap
 * and ArrayList trees. On the way out, toString dispatches on the value's type to the toJsonObject
 * and toJsonArray overloads, which call one another recursively for nested maps, lists, Object
 * arrays and JsonBean beans. On the way in, toObject picks toMap or toList by the first character
 * of the text; each parses the text and then walks the parsed tree into plain collections. All
 * methods are static and keep no state. Failures leave as JsonException, which must be unchecked
 * since no method declares it; an exception that is already a JsonException is rethrown as is
 * rather than wrapped twice.
 */
package org.json;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Json {

	/**
	 * Private so that no instances are made; only the static methods are used.
	 */
	private Json(){
		
	}
	
	/**
	 * <p>toJsonString</p>
	 * @param obj
	 * @return String json字符串
	 */
	public static String toString(Object obj){
		try{
			if (obj == null)
				return null;

			Object returnobj = null;
			// The order of the checks decides types that match more than one branch: a class that
			// is both a Map and a JsonBean is written as a map. Any other type falls through to
			// its own toString, so a String comes back unchanged and unquoted, and the Integer 5
			// gives "5".
			if (obj instanceof Map){
				returnobj = toJsonObject((Map) obj);
			}else if (obj instanceof Object[]){
				returnobj = toJsonArray((Object[]) obj);
			}else if (obj instanceof List){
				returnobj = toJsonArray((List) obj);
			} else if (obj instanceof JsonBean){
				returnobj = toJsonObject((JsonBean) obj);
			} else
				returnobj = obj.toString();

			return returnobj != null ? returnobj.toString() : null;
		}catch(Exception e){
			if(e instanceof JsonException){
				throw ((JsonException)e);
			}
			// Any other exception, checked or not, is wrapped, so callers only ever see
			// JsonException.
			throw new JsonException(e);
		}
	}

	/**
	 * <p>toJsonObject</p>
	 * @param map Map(支持Map,Object[],List,JsonBean)
	 * @return JSONObject
	 */
	public static JSONObject toJsonObject(Map map){
		try{
			if(map==null){
				return null;
			}

			JSONObject jsonobj = new JSONObject();
			Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()){
            	Map.Entry e = (Map.Entry) iterator.next();

				String key = e.getKey().toString();
				Object value = e.getValue();

				// Entries whose value is null are dropped, so a map {a=1, b=null} becomes {"a":1}.
				if (key == null || value == null)
					continue;

				// Boxed primitives are stored as they are; every other leaf, such as a String or a
				// Date, is stored as its toString text, so a Date reads back later as a string,
				// not a Date.
				if (value instanceof Map)
					jsonobj.put(key, toJsonObject((Map)value));
				else if (value instanceof Object[])
					jsonobj.put(key, toJsonArray((Object[])value));
				else if (value instanceof List)
					jsonobj.put(key, toJsonArray((List)value));
				else if (value instanceof JsonBean)
					jsonobj.put(key, toJsonObject((JsonBean)value));
				else if (value instanceof Integer || value instanceof Byte || value instanceof Short
						|| value instanceof Long || value instanceof Double || value instanceof Float
						|| value instanceof Boolean || value instanceof Character)
					jsonobj.put(key, value);
				else
					jsonobj.put(key, value.toString());
			}

			return jsonobj;
		}catch(Exception e){
			if(e instanceof JsonException){
				throw ((JsonException)e);
			}
			throw new JsonException(e);
		}
	}

	/**
	 * <p>toJsonArray</p>
	 * @param list List(支持Map,Object[],List,JsonBean)
	 * @return JSONArray
	 */
	public static JSONArray toJsonArray(List list){
		try{
			if(list == null){
				return null;
			}

			JSONArray jsonarr = new JSONArray();
			for(int i=0;i<list.size();i++){
				Object value = list.get(i);
				// Null elements are skipped rather than stored, so indices shift: the list [a,
				// null, b] yields a two-element array ["a","b"].
				if (value == null)
					continue;
				else if (value instanceof Map)
					jsonarr.put(toJsonObject((Map) value));
				else if (value instanceof Object[])
					jsonarr.put(toJsonArray((Object[])value));
				else if (value instanceof List)
					jsonarr.put(toJsonArray((List)value));
				else if (value instanceof JsonBean)
					jsonarr.put(toJsonObject((JsonBean)value));
				else if (value instanceof Integer || value instanceof Byte || value instanceof Short
						|| value instanceof Long || value instanceof Double || value instanceof Float
						|| value instanceof Boolean || value instanceof Character)
					jsonarr.put(value);
				else
					jsonarr.put(value.toString());
			}

			return jsonarr;
		}catch(Exception e){
			if(e instanceof JsonException){
				throw ((JsonException)e);
			}
			throw new JsonException(e);
		}
	}

	/**
	 * <p>toJsonArray</p>
	 * @param list Object[](支持Map,Object[],List,JsonBean)
	 * @return JSONArray
	 */
	public static JSONArray toJsonArray(Object[] list){
		// Only arrays of reference types reach this overload; a nested primitive array such as
		// int[] is not an Object[] and is written as its toString text by the final branch.
		try{
			if(list == null){
				return null;
			}

			JSONArray jsonarr = new JSONArray();
			for(int i=0;i<list.length;i++){
				Object value = list[i];
				if (value == null)
					continue;
				else if (value instanceof Map)
					jsonarr.put(toJsonObject((Map) value));
				else if (value instanceof Object[])
					jsonarr.put(toJsonArray((Object[])value));
				else if (value instanceof List)
					jsonarr.put(toJsonArray((List)value));
				else if (value instanceof JsonBean)
					jsonarr.put(toJsonObject((JsonBean)value));
				else if (value instanceof Integer || value instanceof Byte || value instanceof Short
						|| value instanceof Long || value instanceof Double || value instanceof Float
						|| value instanceof Boolean || value instanceof Character)
					jsonarr.put(value);
				else
					jsonarr.put(value.toString());
			}

			return jsonarr;
		}catch(Exception e){
			if(e instanceof JsonException){
				throw ((JsonException)e);
			}
			throw new JsonException(e);
		}
	}

	/**
	 * <p>toJsonObject</p>
	 * @param bean JsonBean(支持Map,Object[],List,JsonBean)
	 * @return JSONObject
	 */
	public static JSONObject toJsonObject(JsonBean bean){
		try{
			if(bean==null){
				return null;
			}

			JSONObject jsonobj = new JSONObject();
			// Properties come from JavaBeans introspection, so only values reachable through
			// getter methods are written, not fields that lack a getter.
			BeanInfo beaninfo = Introspector.getBeanInfo(bean.getClass());
			PropertyDescriptor[] pds = beaninfo.getPropertyDescriptors();
			for (int i = 0; i < pds.length; i++){
				String key = pds[i].getName();
				// Skips the property that Object.getClass creates on every bean.
				if("class".equals(key))
					continue;

				Method method = pds[i].getReadMethod();
				// A write-only property, with a setter but no getter, has no read method and is
				// left out.
				if(method==null){
					continue;
				}

				Object value = method.invoke(bean,new Object[0]);

				if (key == null || value == null)
					continue;

				if (value instanceof Map)
					jsonobj.put(key, toJsonObject((Map)value));
				else if (value instanceof Object[])
					jsonobj.put(key, toJsonArray((Object[])value));
				else if (value instanceof List)
					jsonobj.put(key, toJsonArray((List)value));
				else if (value instanceof JsonBean)
					jsonobj.put(key, toJsonObject((JsonBean)value));
				else if (value instanceof Integer || value instanceof Byte || value instanceof Short
						|| value instanceof Long || value instanceof Double || value instanceof Float
						|| value instanceof Boolean || value instanceof Character)
					jsonobj.put(key, value);
				else
					jsonobj.put(key, value.toString());
			}

			return jsonobj;
		}catch(Exception e){
			// A getter that throws arrives wrapped in InvocationTargetException; unwrapping passes
			// the getter's own exception to JsonException instead of the reflection wrapper.
			if(e instanceof InvocationTargetException){
				throw new JsonException(((InvocationTargetException) e).getTargetException());
			}
			if(e instanceof JsonException){
				throw ((JsonException)e);
			}
			throw new JsonException(e);
		}
	}

	/**
	 * 把字符串转化成Map或List
	 * @param jsonstring
	 * @return Object Map或List
	 */
	public static Object toObject(String jsonstring){
		try{
			if(jsonstring==null){
				return null;
			}

			// Text shorter than two characters cannot hold an object or array, so "7" comes back
			// unchanged as a String.
			if(jsonstring.length()<2){
				return jsonstring;
			}

			// Only the first character is checked and no whitespace is trimmed, so " {}" is
			// returned as the raw string, while invalid text starting with '{' goes to toMap and
			// any parse error it raises surfaces as a JsonException.
			char c = jsonstring.charAt(0);
			Object returnobj = null;
			if(c=='{'){
				returnobj = toMap(jsonstring);
			}else if(c=='['){
				returnobj = toList(jsonstring);
			}else{
				returnobj = jsonstring;
			}

			return returnobj;
		}catch(Exception e){
			if(e instanceof JsonException){
				throw ((JsonException)e);
			}
			throw new JsonException(e);
		}
	}
	
	/**
	 * 把字符串转化成Map
	 * @param mapstring json字符串
	 * @return Map
	 */
	public static Map toMap(String mapstring){
		try{
			if(mapstring==null){
				return null;
			}

			// Parsing is left to the JSONObject constructor; the parsed tree is then converted by
			// toMap(JSONObject).
			JSONObject jsonobj = new JSONObject(mapstring);
			return toMap(jsonobj);
		}catch(Exception e){
			if(e instanceof JsonException){
				throw ((JsonException)e);
			}
			throw new JsonException(e);
		}
	}
	
	/**
	 * 把字符串转化成List
	 * @param liststring
	 * @return List
	 */
	public static List toList(String liststring){
		try{
			if(liststring==null){
				return null;
			}

			JSONArray jsonarr = new JSONArray(liststring);
			return toList(jsonarr);
		}catch(Exception e){
			if(e instanceof JsonException){
				throw ((JsonException)e);
			}
			throw new JsonException(e);
		}
	}
	
	/**
	 * <p>toMap</p>
	 * @param jsonobj JSONObject(包含Object,List,Map)
	 * @return Map
	 */
	public static Map toMap(JSONObject jsonobj){
		// Unlike the string overloads there is no null check or exception wrapping here, so
		// jsonobj must be non-null. This first pass copies each key and its raw value; the second
		// pass below converts those values.
		Map map = new HashMap();
		Iterator keys = jsonobj.keys();
		while(keys.hasNext()){
			String key = (String) keys.next();
			map.put(key, jsonobj.opt(key));
		}
		Map returnMap = null;
		if(map != null){
			// The result is a HashMap, so the key order of the JSON text is not kept.
			returnMap = new HashMap();
	        Iterator iterator = map.entrySet().iterator();
	        while (iterator.hasNext()){
	            Map.Entry e = (Map.Entry)iterator.next();
	            String key = e.getKey().toString();
	            Object value = e.getValue();
	            // Nested objects and arrays recurse into Map and List; boxed numbers, booleans and
	            // characters stay as they are, and any other value becomes its toString text.
	            if(value instanceof JSONObject){
	            	returnMap.put(key,toMap((JSONObject)value));
	            }else if(value instanceof JSONArray){
	            	returnMap.put(key,toList((JSONArray)value));
	            }else if (value instanceof Integer || value instanceof Byte || value instanceof Short
						|| value instanceof Long || value instanceof Double || value instanceof Float
						|| value instanceof Boolean || value instanceof Character) {
	            	returnMap.put(key, value);
				} else{
	            	returnMap.put(key, value.toString());
	            }
	        }
		}
		
		return returnMap;
	}
	
	/**
	 * <p>toList</p>
	 * @param jsonarr JSONArray
	 * @return List
	 */
	public static List toList(JSONArray jsonarr){
		// Elements are read by index and added in order, so the list keeps the array's order;
		// jsonarr must be non-null, as in toMap.
		List list = new ArrayList();
		for(int i=0;i<jsonarr.length();i++){
			list.add(jsonarr.opt(i));
		}
		List returnList = null;
		if(list != null){
			returnList = new ArrayList();
			for(int i=0;i<list.size();i++){
				Object value = list.get(i);
				 if(value instanceof JSONObject){
					returnList.add(toMap((JSONObject)value));
				}else if(value instanceof JSONArray){
					returnList.add(toList((JSONArray)value));
				}else if (value instanceof Integer || value instanceof Byte || value instanceof Short
						|| value instanceof Long || value instanceof Double || value instanceof Float
						|| value instanceof Boolean || value instanceof Character) {
					returnList.add(value);
				} else{
					returnList.add(value.toString());
				}
			}
		}
		
		return returnList;
	}

}
