/*
 * Holds one set of HTTP parameters and one pooling connection manager, both built once in the
 * static block, and hands out clients that share them. Each getHttpClient call makes a new
 * DefaultHttpClient, so connections are reused through the pool rather than through the client
 * object.
 */
package com.project.engine.http.support;

import org.apache.http.HttpVersion;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class ThreadPoolHttpClient {

	private static HttpParams params ;
	private static PoolingClientConnectionManager pccm;
	
	/**
	 * Prints the hash codes of fifty clients, each built by a separate getHttpClient call.
	 */
	public static void main(String[] args) {
		
		for(int i=0;i<50;i++){
			DefaultHttpClient http1 = getHttpClient();
			System.out.println(http1.hashCode());
		}
	}
	static {
		params = new BasicHttpParams();
		     // 设置http版本
		HttpProtocolParams.setVersion(
				params, HttpVersion.HTTP_1_1); 

		HttpProtocolParams.setUserAgent(params, "HttpComponents/1.1"); // 设置用户代理

		// 设置连接超时时间
		int REQUEST_TIMEOUT = 10000;  //设置请求超时10秒钟
		int SO_TIMEOUT = 10000;       //设置等待数据超时时间10秒钟

		params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, REQUEST_TIMEOUT);
		params.setParameter(CoreConnectionPNames.SO_TIMEOUT, SO_TIMEOUT);
		// 启用 Expect: 100-continue
		HttpProtocolParams.setUseExpectContinue(params, true);

		// Only http on port 80 and https on port 443 are registered, so a URL with any other
		// scheme cannot be executed.
		SchemeRegistry schreg = new SchemeRegistry();
		schreg.register(new Scheme("http",
				80, PlainSocketFactory.getSocketFactory()));
		schreg.register(new Scheme("https",
				443, SSLSocketFactory.getSocketFactory()));

		//获取池化连接管理对象
		pccm = new PoolingClientConnectionManager(schreg);
		pccm.setDefaultMaxPerRoute(200);   //设置最大请求 每个URL 200条
		pccm.setMaxTotal(1000);    //连接池总大小 1000
				
	}


	/**
	 * Callers get a fresh client object on every call, and the static block has already created
	 * the pool it uses.
	 */
	public static DefaultHttpClient getHttpClient() {
		return new DefaultHttpClient(pccm, params);
	}
}
