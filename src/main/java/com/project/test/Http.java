package com.project.test;

import com.java.json.JSON;
import com.project.engine.http.Callback;
import com.project.engine.http.exception.HttpClientServerException;
import com.project.engine.http.support.RequestParams;
import com.project.framework.util.CommonUtils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

public class Http {

	private HttpClient client = null;

	/**
	 * Http
	 * @param client HttpClient
	 */
	public Http(HttpClient client){
		this.client = client;
	}

	/**
	 * request Http
	 * @param url
	 * @param callback
	 */
	public void request(final String url,final Callback callback){
		this.request(url,null,callback);
	}

	/**
	 * request Http
	 * @param url
	 * @param params
	 * @param callback
	 */
	public void request(final String url, final RequestParams params,final Callback callback){
		this.request(url,params,null,callback);
	}

	/**
	 * request Http(异步)
	 * @param url
	 * @param params 参数
	 * @param resultType 返回值的格式类型(org.json.JSONObject/org.json.JSONArray/java/java.util.Map/java.util.List/java.util.Set/基本类型)
	 */
	public void request(final String url, final RequestParams params,final Class<?> resultType,final Callback callback){
		// Each call starts a new thread. A failed request, returned as null, gives the callback
		// false; the callback must be non-null.
		new Thread(new Runnable(){
			@Override
            public void run() {
				Object value = request(url,params,resultType);
				callback.exec(value!=null,value);
			}

		}).start();
	}

	/**
	 * request Http
	 * @param url
	 * @return Object Http
	 */
	public Object request(String url){
		return this.request(url,(RequestParams)null);
	}

	/**
	 * request Http
	 * @param url
	 * @param params 参数
	 * @return Object Http
	 */
	public Object request(String url, RequestParams params){
		return this.request(url,params, (Class<?>)null);
	}

	/**
	 * request Http
	 * @param url
	 * @param params 参数
	 * @param resultType 返回值的格式类型(org.json.JSONObject/org.json.JSONArray/java/java.util.Map/java.util.List/java.util.Set/基本类型)
	 * @return Object Http
	 */
	public Object request(String url,RequestParams params, Class<?> resultType){
		// An empty charset means the response body is decoded with the charset named by the
		// response Content-Type.
		return this.request(url,params, resultType, "");
	}
	
	/**
	 * request Http
	 * @param url
	 * @param params 参数
	 * @param resultType 返回值的格式类型(org.json.JSONObject/org.json.JSONArray/java/java.util.Map/java.util.List/java.util.Set/基本类型)
	 * @param charset
	 * @return Object Http
	 */
	public Object request(String url,RequestParams params, Class<?> resultType, String charset){
		// This changes the shared client on every call and always sets GBK. The charset argument
		// only affects how the response is decoded.
		this.client.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, "GBK");
		try{
			String appendparams = null;
			HttpEntity paramentity = null;
			if(params!=null){
				appendparams = params.getAppendParams();
				paramentity = params.getHttpEntity();
			}

			if(appendparams!=null && appendparams.trim().length()>0){
				if(appendparams.trim().charAt(0)!='&'){
					appendparams="&"+appendparams;
				}
				// A URL without a query takes '?' in place of the first '&'.
				url+=url.indexOf('?')<0?"?"+appendparams.trim().substring(1):appendparams;
			}
			
			HttpPost post = new HttpPost(url);
			if(paramentity != null){
				post.setEntity(paramentity);
			}

			HttpResponse response = null;
			// Requests through the same client run one at a time, even from the async threads.
			synchronized(this.client){
				response = this.client.execute(post);
			}
			
			int code = response.getStatusLine().getStatusCode();
			if(code==HttpStatus.SC_OK){
				return processResult(response, resultType,charset);
			}else{
				// A non-200 status ends up in the catch below, so the caller sees null, the same
				// as for any other failure. Its body is read first to give the connection back.
				EntityUtils.consume(response.getEntity());
				throw new HttpClientServerException(" StatusCode Code:'"+code+"'! ");
			}
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * 处理结果(子类覆盖)
	 * @param response HttpResponse
	 * @param resultType 返回值的格式类型(org.json.JSONObject/org.json.JSONArray/java/java.util.Map/java.util.List/java.util.Set/基本类型)
	 * @param charset characer set
	 * @return Object 结果
	 */
	protected Object processResult(HttpResponse response, Class<?> resultType, String charset) throws Exception {
		HttpEntity entity = response.getEntity();
		charset = CommonUtils.isEmpty(charset)?EntityUtils.getContentCharSet(entity):charset;
		String result = EntityUtils.toString(entity, charset);
		result = result==null?"":result;
		// With no resultType the caller gets the raw body string, "" if it is empty.
		return resultType!=null?JSON.toObject(result,resultType):result;
	}


}
