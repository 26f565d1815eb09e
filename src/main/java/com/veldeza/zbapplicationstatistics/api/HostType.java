/*
 * Integer codes that ApiConstants.getHost turns into base URLs. SERVER_DEBUG has no case there, so
 * it yields the release host.
 */
package com.veldeza.zbapplicationstatistics.api;

public class HostType {

    public static final int SERVER_RELEASE = 1;//线上环境
    public static final int SERVER_DEBUG = 2;//测试环境
    public static final int UPLOAD_IMAGE = 3;//图片上传
    public static final int WEB_URL = 4;//网页地址

    public static final int TYPE_COUNT = 4;//数量
}
