/*
 * A runtime exception that carries an integer result code from the server and turns that code into
 * its message. The int constructor stores the code and picks the message through
 * getApiExceptionMessage. The String constructor takes a ready message and leaves the code at its
 * default.
 */
package com.veldeza.zblibrary.exception;

/**
 * 用于接收服务器返回的错误信息
 */

public class HttpTimeException extends RuntimeException {

    /** 异常码5,用于实名认证status状态*/
    public static final int NOT_REAL_NAME_AUTH = 5;

    /** 异常码6,用于一些返回异常*/
    public static final int EXCEPTION = 6;

    /** 异常码7,用于返回cancel*/
    public static final int CANCEL = 7;

    /** 异常码8，用于返回serverError*/
    public static final int SERVER_ERROR = 8;

    /** 异常码9，用于返回netError*/
    public static final int NET_ERROR = 9;

    /** 异常码10，文件不存在*/
    public static final int FILE_NOT_EXITS = 10;

    /** 异常码11，未付款*/
    public static final int NOT_PAY = 11;

    /** 异常码12，支付失败*/
    public static final int PAY_FAIL = 12;

    /** 异常码14, 请先开通店铺*/
    public static final int NOT_OPEN_SHOP = 14;

    /** 无数据*/
    public static final int NO_DATA = -1;

    /** 错误*/
    public static final int ERROR = 0;

    /** 需要登录*/
    public static final int NOT_LOGIN = 2;

    /** 余额不足*/
    public static final int MONEY_NOT_ENOUGH = 3;

    /** 无法设置*/
    public static final int CAN_NOT_SET = 4;

    public int getCode() {
        return code;
    }

    /**
     * This stays 0, the same value as ERROR, when the String constructor is used, because only the
     * int constructor assigns it.
     */
    private int code;

    public HttpTimeException(int resultCode) {
        // The message is looked up before the field is set, since super must run first; this is
        // why the lookup method is static.
        super(getApiExceptionMessage(resultCode));
        this.code = resultCode;
    }

    public HttpTimeException(String detailMessage){
        super(detailMessage);
    }

    /**
     * 转换错误数据
     * @param code
     * @return
     */
    private static String getApiExceptionMessage(int code){
        String message;
        switch(code){
            case NO_DATA:
                message = "无数据";
                break;
            case NOT_LOGIN:
                message = "请先登录";
                break;
            // Every other code, including ERROR, NOT_PAY and SERVER_ERROR, falls back to the plain
            // text "error"; only NO_DATA and NOT_LOGIN get their own text.
            default:
                message = "error";
        }
        return message;
    }
}
