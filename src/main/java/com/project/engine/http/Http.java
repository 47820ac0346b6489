/*
 * Contract for an HTTP client. The callback overloads report their outcome through Callback.exec,
 * while the other overloads return a result directly. A Class argument is passed along with the
 * request, and a charset argument is accepted as well.
 */
package com.project.engine.http;

import com.project.engine.http.support.RequestParams;

import org.apache.http.client.HttpClient;

public interface Http {
    public HttpType getHttpType();

    public HttpClient getHttpClient();


    public void request(String path, Callback callback);

    public void request(String path, RequestParams requestParams, Callback callback);

    public void request(String path, RequestParams requestParams, Class<?> clazz, Callback callback);


    public Object request(String path);

    public Object request(String path, RequestParams requestParams);

    public Object request(String path, RequestParams requestParams, Class<?> clazz);

    public Object request(String path, RequestParams requestParams, Class<?> clazz, String charset);


}
