package com.veldeza.zblibrary.base;

/**
 * The answer of an upload: status 1 is success, other codes are HttpTimeException's.
 */
public class BaseResultEntity<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
