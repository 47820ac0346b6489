/*
 * Defines a fixed set of request types, each wrapping an int code. Callers get one of the three
 * shared constants from the static fields or from valueOf. Because valueOf returns those same
 * constants, instances can be compared by reference.
 */
package com.project.engine.http;

import com.project.engine.http.exception.HttpException;

public class HttpType {
    public static final int VALUE_JSON = 1;

    public static final int VALUE_OBJECT = 2;

    public static final int VALUE_DOWNLOAD = 3;


    public static final HttpType TYPE_JSON = new HttpType(VALUE_JSON);

    public static final HttpType TYPE_OBJECT = new HttpType(VALUE_OBJECT);

    public static final HttpType TYPE_DOWNLOAD = new HttpType(VALUE_DOWNLOAD);


    private int type;


    /**
     * Private, so the only instances are the three constants created here.
     */
    private HttpType(final int type) {
        this.type = type;
    }

    public int value() {
        return type;
    }

    public int getType() {
        return this.value();
    }

    public int getValue() {
        return this.value();
    }

    @Override
    public String toString() {
        switch (type) {
            case VALUE_JSON:
                return "JSON";
            case VALUE_OBJECT:
                return "OBJECT";
            case VALUE_DOWNLOAD:
                return "DOWNLOAD";
            default:
                return null;
        }
    }

    /**
     * Parses the text and then maps the number: "2" gives TYPE_OBJECT, "x" fails to parse and is
     * turned into an HttpException, and "7" parses but is rejected by valueOf(int).
     */
    public static HttpType valueOf(String typeValue) {
        try {
            int type = Integer.parseInt(typeValue);
            return valueOf(type);
        } catch (NumberFormatException e) {
            throw new HttpException(" is wrong HttpType:'" + typeValue + "'!");
        }
    }

    /**
     * Accepts only 1, 2 or 3 and returns the matching shared constant.
     */
    public static HttpType valueOf(int typeValue) {
        switch (typeValue) {
            case VALUE_JSON:
                return TYPE_JSON;
            case VALUE_OBJECT:
                return TYPE_OBJECT;
            case VALUE_DOWNLOAD:
                return TYPE_DOWNLOAD;
            default:
                throw new HttpException(" is wrong HttpType:'" + typeValue + "'!");
        }
    }

}
