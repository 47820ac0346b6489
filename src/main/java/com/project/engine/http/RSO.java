/*
 * Works like RS, but keeps the Http client in a static field instead of asking HttpFactory on
 * every request. The call methods hand their outcome to a Callback, and the sysCall methods return
 * it. All overloads go through getHttp, so the first request triggers the lookup.
 */
package com.project.engine.http;

import com.project.engine.http.support.RequestParams;

public class RSO {
    /**
     * Looks up the JSON client on first use and reuses it afterwards. HttpFactory hands out a
     * single shared JSON client, so a repeated lookup yields that same object.
     */
    public static Http getHttp() {
        if (http == null) {
            http = HttpFactory.getHttp();
        }
        return http;
    }

    /**
     * Filled in by getHttp; it stays null until the first call or until getHttp is called.
     */
    private static Http http;

    /**
     * Subclasses must implement exec. Nothing in RSO invokes success or failure.
     */
    public static abstract class CallbackAdapter implements Callback {
        public void success(Object result) {

        }

        public void failure(Exception e) {

        }
    }

    private RSO() {

    }

    public static void call(String path, Callback callback) {
        RSO.call(path, null, null, callback);
    }

    public static void call(String path, RequestParams requestParams, Callback callback) {
        RSO.call(path, requestParams, null, callback);
    }

    /**
     * Goes through getHttp rather than the field, so the client exists before it is used.
     */
    public static void call(String path, RequestParams requestParams, Class<?> clazz, Callback callback) {
        getHttp().request(path, requestParams, clazz, callback);
    }


    public static Object sysCall(String path) {
        return RSO.sysCall(path, null, null, null);
    }

    public static Object sysCall(String path, String charset) {
        return RSO.sysCall(path, null, null, charset);
    }

    public static Object sysCall(String path, RequestParams requestParams) {
        return RSO.sysCall(path, requestParams, null, null);
    }

    public static Object sysCall(String path, RequestParams requestParams, String charset) {
        return RSO.sysCall(path, requestParams, null, charset);
    }

    /**
     * All sysCall overloads end here, passing null for any argument left out.
     */
    public static Object sysCall(String path, RequestParams requestParams, Class<?> clazz, String charset) {
        return getHttp().request(path, requestParams, clazz, charset);
    }
}
