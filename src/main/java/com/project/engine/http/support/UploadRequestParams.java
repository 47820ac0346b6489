/*
 * Sends a file or an input stream as the raw POST body and moves all named parameters into the URL
 * query. Values are stored as strings under each key; getAppendParams hands their joined text to
 * AbstractHttp, which adds it to the URL. The isfile flag, fixed by the constructor, picks a file
 * entity or a stream entity when the body is built.
 */
package com.project.engine.http.support;

import com.java.beans.BeanManager;
import com.java.beans.support.DataConver;
import com.java.beans.support.PropertyInfo;
import com.project.engine.http.exception.HttpClientException;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.InputStreamEntity;

public class UploadRequestParams extends RequestParams{

	private boolean isfile;
	private File file;
	private String contentType;
	private InputStream is;
	private long length;
	
	public UploadRequestParams(File file) {
		// A null append string adds no parameters, and the two-argument constructor sets the
		// content type to binary/octet-stream.
		this(file,null);
		
	}

	/**
	 * No content type is kept for streams; length is passed unchanged to the stream entity.
	 */
	public UploadRequestParams(InputStream is, long length) {
		super();
		this.isfile = false;
		this.is = is;
		this.length = length;
	}
	
	public UploadRequestParams(File file, String appendParams) {
		this(file, "binary/octet-stream",appendParams);
	}
	
	public UploadRequestParams(File file, String contentType,String appendParams) {
		super();
		this.isfile = true;
		this.file = file;
		this.contentType = contentType;
		this.addParams(appendParams);
	
	}
	
	public UploadRequestParams(InputStream is, long length, String appendParams) {
		super();
		this.isfile = false;
		this.is = is;
		this.length = length;
		this.addParams(appendParams);
	}
	
	@Override
	public HttpEntity getHttpEntity() {
		return this.isfile? new FileEntity(file, contentType):new InputStreamEntity(is, length);
	}
	
	
	@Override
	public String getAppendParams(){
		return getStringParams();
	}
	
	/**
	 * Field initializers run before any constructor body, so this map already exists when the
	 * constructors call addParams.
	 */
	private Map paramsstore = new HashMap();
	
	public void addParams(String paramsstring) {
		if(paramsstring==null||paramsstring.trim().length()==0){
			return;
		}
		synchronized(this){
			
			String[] array = paramsstring.split("[&]");
			for(int i=0;i<array.length;i++){
				// Pairs without '=' or with an empty value, such as "a" or "a=", split into fewer
				// than two parts and are skipped; "x=1&x=2" stores two values under x.
				String[] kv = array[i].split("[=]");
				if(kv.length<2){
					continue;
				}
				if(kv[0].trim().length()==0){
					continue;
				}
				List list = (List) paramsstore.get(kv[0]);
				if(list==null){
					list = new ArrayList();
					paramsstore.put(kv[0],list);
				}
				list.add(kv[1]);
				
			}
			
		}
	}

	@Override
	public void addParam(String key, Object value) {
		// A null value adds nothing and creates no key. Arrays and lists add one string per
		// element, so tags with {"a","b"} gives &tags=a&tags=b.
		if(value==null){
			return;
		}
		synchronized(this){
			List list = (List) paramsstore.get(key);
			if(list==null){
				list = new ArrayList();
				paramsstore.put(key,list);
			}
			if(value.getClass().isArray()){
				if(DataConver.isPrimitive(value.getClass())){
					value = DataConver.toPrimitiveObjectArray(value);
				}
				int length = Array.getLength(value);
				for(int i=0;i<length;i++){
					list.add(DataConver.toString(Array.get(value, i)));
				}
			}else if(value instanceof List){
				List l = (List) value;
				for(int i=0;i<l.size();i++){
					list.add(DataConver.toString(l.get(i)));
				}
			}else{
				list.add(DataConver.toString(value));
			}
			
		}
	
	}

	@Override
	public void addParams(String[] keys, Object[] values) {
		
		if(keys.length!=values.length){
			throw new HttpClientException(
					"keys.length("+keys.length+
					")!=values.length("+values.length+")! ");
		}
		for(int i=0;i<keys.length;i++){
			addParam(keys[i],values[i]);
		}
	}

	@Override
	public void addParams(Map map) {
		// The map must not be null; keys that convert to null are skipped.
		Iterator iterator = map.entrySet().iterator();
		while(iterator.hasNext()){
			Map.Entry e = (Map.Entry) iterator.next();
			String key = DataConver.toString(e.getKey());
			if(key==null){
				continue;
			}
			addParam(key,e.getValue());
		}
	}

	@Override
	public void addParams(Object bean) {
		// The bean must not be null, since its class is read first.
		if(!DataConver.isBean(bean.getClass())){
			return;
		}
		Iterator iterator = BeanManager.getBean(bean.getClass()).getPropertyIterator();
		while(iterator.hasNext()){
			PropertyInfo pro = (PropertyInfo) iterator.next();
			addParam(pro.getName(), pro.get(bean));
		}
	}

	@Override
	public void removeParams(String key) {
		synchronized(this){
			paramsstore.remove(key);
			
		}
		
	}

	@Override
	public void setParam(String key, Object value) {
		this.removeParams(key);
		this.addParam(key, value);
	}
	
	
	@Override
	public String getStringParams(){
		StringBuffer sb = new StringBuffer();
		// The store is a HashMap, so keys come out in no fixed order; values stay in insertion
		// order within a key and are not URL-encoded.
		Iterator iterator = paramsstore.entrySet().iterator();
		while(iterator.hasNext()){
			Map.Entry e = (Map.Entry) iterator.next();
			String key = (String) e.getKey();
			List list = (List) e.getValue();
			for(int i=0;i<list.size();i++){
				sb.append("&").append(key).append("=").append(list.get(i));
			}
		}
		return sb.toString();
	}
}
