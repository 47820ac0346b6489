/*
 * Static shortcuts for making requests. The call methods report their outcome through a Callback,
 * while the sysCall methods return the result to the caller. The shorter overloads fill missing
 * arguments with null, and each call asks HttpFactory for the default JSON client.
 */
package com.project.engine.http;

import com.project.engine.http.support.RequestParams;

public class RS {
    /**
     * Subclasses still have to implement exec. The empty success and failure hooks are not called
     * by anything in RS.
     */
    public static abstract class CallbackAdapter implements Callback {
        public void success(Object result) {

        }

        public void failure(Exception e) {

        }
    }

    private RS() {

    }

    public static void call(String path, Callback callback) {
        RS.call(path, null, null, callback);
    }

    public static void call(String path, RequestParams requestParams, Callback callback) {
        RS.call(path, requestParams, null, callback);
    }

    public static void call(String path, RequestParams requestParams, Class<?> clazz, Callback callback) {
        // The JSON client is fetched on every call; HttpFactory returns the same shared instance
        // each time.
        HttpFactory.getHttp().request(path, requestParams, clazz, callback);
    }


    public static Object sysCall(String path) {
        return RS.sysCall(path, null, null, null);
    }

    public static Object sysCall(String path, String charset) {
        return RS.sysCall(path, null, null, charset);
    }

    public static Object sysCall(String path, RequestParams requestParams) {
        return RS.sysCall(path, requestParams, null, null);
    }

    public static Object sysCall(String path, RequestParams requestParams, String charset) {
        return RS.sysCall(path, requestParams, null, charset);
    }

    /**
     * Every sysCall overload ends here, with null standing for any missing params, class or
     * charset.
     */
    public static Object sysCall(String path, RequestParams requestParams, Class<?> clazz, String charset) {
        return HttpFactory.getHttp().request(path, requestParams, clazz, charset);
    }
}
