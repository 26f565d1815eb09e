/*
 * Distinct integer request codes: ten of them run from 10001 to 10010, plus a separate value of 1
 * for the camera permission request.
 */
package com.veldeza.zbapplicationstatistics.config;

public class RequestCode {

    public static final int LOGIN_CODE = 10001;
    public static final int REGISTER_CODE = 10002;
    public static final int MODIFY_PASS = 10003;
    public static final int RE_SET_PHONE = 10004;
    public static final int ADD_SHOP_STORE = 10005;
    public static final int ADD_CASHIER = 10006;
    public static final int PAY_QR_CODE = 10007;
    public static final int SEARCH_CODE = 10008;
    public static final int ADD_FEED_BACK = 10009;
    public static final int SELECT_TIME = 10010;
    /**
     * Sits outside the 100xx range, so it never equals any of the other codes.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 1;


}
