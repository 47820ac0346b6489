/*
 * Collects form fields as name/value pairs and sends them as a UTF-8 URL-encoded body. Every pair
 * is kept twice under one lock: in an ordered list that becomes the body, and in a map from each
 * name to its pairs, so removeParams can drop all values of a name without scanning. The
 * constructors and add methods funnel into addNameValuePair, while setParam removes a name before
 * adding it again.
 */
package com.project.engine.http.support;

import com.java.beans.BeanManager;
import com.java.beans.support.DataConver;
import com.java.beans.support.PropertyInfo;
import com.java.json.JSON;
import com.project.engine.http.exception.HttpClientException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class SimpleRequestParams extends RequestParams{

	
	private final List nameValuePairs = new ArrayList();

	private final Map nameValuePairsMap = new HashMap();
	
	public SimpleRequestParams(){
		super();
	}
	
	/**
	 * JSON that does not parse to a map, such as an array, leaves the parameters empty.
	 */
	public SimpleRequestParams(String jsonstring){
		super();
		Object obj = JSON.toObject(jsonstring);
		if(!(obj instanceof Map)){
			return;
		}
		this.addNameValuePairs((Map)obj);
	}
	
	public SimpleRequestParams(Object bean){
		super();
		addNameValuePairs(bean);
	}
	
	public SimpleRequestParams(Map map){
		super();
		addNameValuePairs(map);
	}
	
	public SimpleRequestParams(String[] keys, Object[] values){
		super();
		addNameValuePairs(keys,values);
	}
	public void addNameValuePair(String key,Object value){
		// Arrays expand to one pair per element under the same key, with primitive arrays boxed
		// first: key "id" with int[]{1,2} gives id=1 and id=2.
		if(value!=null&&value.getClass().isArray()){
			Class ct = value.getClass().getComponentType();
			Object[] array;
			if(DataConver.isPrimitive(ct)){
				array = DataConver.toPrimitiveObjectArray(value);
			}else{
				array = (Object[]) value;
			}
			for(int i=0;i<array.length;i++){
				addNameValuePair(new BasicNameValuePair(key,DataConver.toString(array[i])));
			}
			return;
		}
		addNameValuePair(new BasicNameValuePair(key,DataConver.toString(value)));
	}
	public void addNameValuePairs(String[] keys, Object[] values){
		// The length check runs before any pair is added, so a mismatch leaves the parameters
		// unchanged.
		if(keys.length!=values.length){
			throw new HttpClientException(
					"keys.length("+keys.length+
					")!=values.length("+values.length+")! ");
		}
		for(int i=0;i<keys.length;i++){
			addNameValuePair(keys[i],values[i]);
		}
	}
	public void addNameValuePairs(Map map){
		if(map==null){
			return;
		}
		Iterator iterator = map.entrySet().iterator();
		while(iterator.hasNext()){
			Map.Entry e = (Map.Entry) iterator.next();
			String key = DataConver.toString(e.getKey());
			Object value = e.getValue();
			addNameValuePair(key,value);
		}
	}
	
	public void addNameValuePairs(Object bean){
		if(bean==null){
			return;
		}
		if(bean instanceof Map){
			addNameValuePairs((Map)bean);
			return;
		}
		// Beans are read property by property; values of other types, such as strings or numbers,
		// add nothing.
		if(!DataConver.isBean(bean.getClass())){
			return;
		}
		Iterator iterator = BeanManager.getBean(bean.getClass()).getPropertyIterator();
		while(iterator.hasNext()){
			PropertyInfo pro = (PropertyInfo) iterator.next();
			String key = pro.getName();
			Object value = pro.get(bean);
			addNameValuePair(key,value);
		}
	}
	public void addNameValuePair(NameValuePair param){
		synchronized (this) {
			nameValuePairs.add(param);
			String name = param.getName();
			List list = (List) nameValuePairsMap.get(name);
			if(list==null){
				list = new ArrayList();
				nameValuePairsMap.put(name, list);
			}
			list.add(param);
		}
	}
	public void removeParams(String key){
		synchronized (this) {
			// Each pair in the removed list is also taken out of the ordered list; without that
			// step the name would still be sent in the body.
			List list = (List) nameValuePairsMap.remove(key);
			if(list==null){
				return;
			}
			for(int i=0;i<list.size();i++){
				NameValuePair pair = (NameValuePair) list.get(i);
				nameValuePairs.remove(pair);
			}
			
		}
		
	}
	@Override
	public HttpEntity getHttpEntity() {
		
		
		try {
			// Values are percent-encoded as UTF-8 in the body, unlike getStringParams, which joins
			// them as they are.
			return new UrlEncodedFormEntity(nameValuePairs,HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
			throw new HttpClientException(e);
		}
	}
	
	
	public void addParam(String key,Object value) {
		addNameValuePair(key,value);
	}


	@Override
	public void setParam(String key, Object value) {
		this.removeParams(key);
		this.addParam(key, value);
	}

	
	public void addParams(String[] keys, Object[] values) {
		this.addNameValuePairs(keys, values);
	}

	
	public void addParams(Map map){
		this.addNameValuePairs(map);
		
	}
	
	public void addParams(Object bean){
		this.addNameValuePairs(bean);
		
	}
	
	@Override
	public String getStringParams() {
		// Every pair gets a leading '&' and null values become empty, so a=1 and b=null give
		// "&a=1&b="; values are not URL-encoded.
		StringBuffer sb = new StringBuffer();
		for(int i=0;i<nameValuePairs.size();i++){
			NameValuePair pair = (NameValuePair) nameValuePairs.get(i);
			String value = pair.getValue();
			value = value==null?"":value;
			sb.append("&").append(pair.getName()).append("=").append(value);
		}
		return sb.toString();
	}

}
