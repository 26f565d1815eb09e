package com.veldeza.zblibrary.bean;

/**
 * Where an uploaded file is stored.
 */
public class ResourceUrl {
    private String url;

    public String getUrl() {
        return url;
    }
}
