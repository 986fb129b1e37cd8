package com.belnevia.sdk.model.entity;

/**
 * The result of a Request, under the request's key.
 */
public class Response {

    private final int key;
    private final Object data;

    public Response(int key, Object data) {
        this.key = key;
        this.data = data;
    }

    public int getKey() {
        return key;
    }

    public Object getData() {
        return data;
    }
}
