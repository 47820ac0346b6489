/*
 * Builds request parameters for AbstractHttp. The factory methods pick a form-encoded
 * implementation for maps, beans, JSON text or key/value arrays, and an upload implementation for
 * a file or a stream. Callers read getHttpEntity for the POST body and getAppendParams for text
 * joined onto the URL. The other abstract methods let callers add, replace and remove values by
 * key.
 */
package com.project.engine.http.support;

import com.java.beans.BeanManager;
import com.java.beans.support.DataConver;
import com.java.beans.support.PropertyInfo;

import java.io.File;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;

public abstract class RequestParams {
	
	
	/**
	 * Passing a null map gives an empty parameter set, since the map constructor ignores null.
	 */
	public static RequestParams getInstance(){
		return new SimpleRequestParams((Map)null);
		
	}
	
	public static RequestParams getInstance(String jsonstring){
		return new SimpleRequestParams(jsonstring);
	}
	
	public static RequestParams getInstance(Object bean){
		return new SimpleRequestParams(bean);
		
	}
	
	public static RequestParams getInstance(Map map){
		return new SimpleRequestParams(map);
		
	}
	
	public static RequestParams getInstance(String[] keys, Object[] values){
		return new SimpleRequestParams(keys,values);
	}
	
	public static RequestParams getInstance(File file){
		return new UploadRequestParams(file);
		
	}
	
	public static RequestParams getInstance(InputStream is, long length){
		return new UploadRequestParams(is,length);
		
	}
	
	public static RequestParams getInstance(File file, String appendParams){
		return new UploadRequestParams(file,appendParams);
		
	}
	
	public static RequestParams getInstance(File file, String contentType, String appendParams){
		return new UploadRequestParams(file,contentType,appendParams);
		
	}
	
	public static RequestParams getInstance(InputStream is, long length,String appendParams){
		return new UploadRequestParams(is,length,appendParams);
		
	}
	

	
	public abstract HttpEntity getHttpEntity();
	
	/**
	 * An empty string means nothing is added to the URL; upload parameters override this to move
	 * their values into the query.
	 */
	public String getAppendParams(){
		return "";
	}
	
	public abstract void addParam(String key,Object value);
	
	public abstract void setParam(String key,Object value);
	
	/**
	 * Replaces rather than appends: each map entry or bean property goes through setParam, so
	 * earlier values under that key are dropped. Null, and objects that are neither maps nor
	 * beans, are ignored.
	 */
	public void setParams(Object params){
		if(params==null){
			return;
		}
		if(params instanceof Map){
			setParams((Map)params);
			return;
		}
		if(!DataConver.isBean(params.getClass())){
			return;
		}
		Iterator iterator = BeanManager.getBean(params.getClass()).getPropertyIterator();
		while(iterator.hasNext()){
			PropertyInfo pro = (PropertyInfo) iterator.next();
			String name = pro.getName();
			Object value = pro.get(params);
			setParam(name,value);
		}
	}
	private void setParams(Map map){
		Iterator iterator = map.entrySet().iterator();
		while(iterator.hasNext()){
			Map.Entry e = (Map.Entry) iterator.next();
			String key = DataConver.toString(e.getKey());
			Object value = e.getValue();
			setParam(key,value);
		}
	}
	
	public abstract void addParams(String[] keys, Object[] values);
	
	public abstract void addParams(Map map);
	
	public abstract void addParams(Object bean);
	
	public abstract void removeParams(String key);
	
	
	public abstract String getStringParams();
}
