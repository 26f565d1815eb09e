/*
 * Maps a HostType code to one of three base URLs. Any code without its own case falls back to the
 * release API URL.
 */
package com.veldeza.zbapplicationstatistics.api;

public class ApiConstants {

    public static final String SERVER_RELEASE = "https://api.server.example/";
    public static final String UPLOAD_IMAGE = "http://img.server.example/";
    public static final String WEB_URL = "http://web.server.example/";

    /**
     * 获取当前 Host 值
     *
     * @param type 服务器类型
     * @return host
     */
    public static String getHost(int type) {
        String host;
        // For example, getHost(2) (SERVER_DEBUG) matches no case and returns SERVER_RELEASE, as
        // does any value other than 1, 3 or 4.
        switch (type) {
            case HostType.SERVER_RELEASE:
                host = SERVER_RELEASE;
                break;
            case HostType.UPLOAD_IMAGE:
                host = UPLOAD_IMAGE;
                break;
            case HostType.WEB_URL:
                host = WEB_URL;
                break;
            default:
                host = SERVER_RELEASE;
                break;
        }
        return host;
    }

}
