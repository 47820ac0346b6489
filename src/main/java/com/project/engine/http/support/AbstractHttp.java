package com.project.engine.http.support;

import com.project.engine.http.Callback;
import com.project.engine.http.Http;
import com.project.engine.http.exception.HttpClientServerException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

/**
 * Every request is a POST. The synchronous methods never throw: any failure prints its stack trace
 * and returns null.
 */
public abstract class AbstractHttp implements Http{

	@Override
	public HttpClient getHttpClient() {
		return ThreadPoolHttpClient.getHttpClient();
	}
	
	@Override
	public void request(String url,Callback callback){
		request( url, null, null, callback);
	}
	
	@Override
	public void request(final String url,final RequestParams params,final Callback callback){
		request( url, params, null, callback);
	}
	
	/**
	 * Starts a new thread per call. A failed request, which the synchronous request returns as
	 * null, gives the callback false.
	 */
	@Override
	public void request(final String url,final RequestParams params,final Class<?> resultType,final Callback callback){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Object value = request(url, params, resultType);
				callback.exec(value != null, value);
				
			}
		}).start();
	}
	@Override
	public Object request(String url) {
		return request( url, null, (Class<?>)null);
	}
	
	@Override
	public Object request(String url, RequestParams params) {
		return request( url, params, (Class<?>)null);
	}
	
	@Override
	public Object request(String url, RequestParams params, Class<?> resultType) {
		// An empty charset lets the subclass take the charset from the response.
		return request( url, params, resultType, "");
	}
	
	
	@Override
	public Object request(String url, RequestParams params, Class<?> resultType,
			String charset) {
		HttpClient http = getHttpClient();
		http.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, "GBK");
		try {
			String appendparams = null;
			HttpEntity paramentity = null;
			if (params != null) {
				appendparams = params.getAppendParams();
				paramentity = params.getHttpEntity();
			}
			
			// Extra parameters join the URL with '&', added only when missing: "a=1" gives url +
			// "&a=1". A URL without a query takes '?' in place of the first '&'.
			if (appendparams != null && appendparams.trim().length() > 0) {
				if (appendparams.trim().charAt(0) != '&'){
					appendparams = "&" + appendparams;
				}
				url += url.indexOf('?') < 0 ? "?" + appendparams.trim().substring(1) : appendparams;
			}

			HttpPost post = new HttpPost(url);
			if (paramentity != null) {
				post.setEntity(paramentity);
			}
			HttpResponse response = null;

			synchronized (http) {
				response = http.execute(post);

			}

			int code = response.getStatusLine().getStatusCode();
			// Any non-200 status, redirects included, ends in the catch below. Its body is read
			// first, which gives the connection back to the pool.
			if (code != HttpStatus.SC_OK) {
				EntityUtils.consume(response.getEntity());
				throw new HttpClientServerException(" StatusCode Code:'" + code
						+ "'! ");
			}
			
			return processResult(response,resultType,charset);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	
	protected abstract Object processResult(HttpResponse response,Class<?> resultType,String charset) throws Exception;
}
