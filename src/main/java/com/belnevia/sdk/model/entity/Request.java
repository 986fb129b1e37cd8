package com.belnevia.sdk.model.entity;

/**
 * A command for the local database: its key says what to do, the data what to do it with.
 */
public class Request {

    private final int key;
    private Object data;

    public Request(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
