/*
 * Hands out the shared Http instance for a given HttpType and creates it lazily.
 */
package com.project.engine.http;

import com.project.engine.http.exception.HttpException;
import com.project.engine.http.support.HttpJSON;

public class HttpFactory {
    /**
     * Volatile, so a thread that skips the synchronized block still sees a fully built instance.
     */
    private static volatile HttpJSON httpJSON;


    private HttpFactory() {

    }

    public static Http getHttp() {
        return HttpFactory.getHttp(HttpType.TYPE_JSON);
    }

    public static Http getHttp(HttpType type) {
        switch (type.value()) {
            case HttpType.VALUE_JSON:
                if (httpJSON == null) {
                    createHttpJSON();
                }
                return httpJSON;
            default:
                // TYPE_OBJECT and TYPE_DOWNLOAD also end here, because only the JSON type is
                // handled.
                throw new HttpException(" is wrong HttpType:'" + type.value() + "'! ");
        }

    }

    private synchronized static void createHttpJSON() {
        if (httpJSON == null) {
            httpJSON = new HttpJSON();
        }
    }
}
