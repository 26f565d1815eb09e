/*
 * Key strings, each equal to its own constant name, used to tag extra values.
 */
package com.veldeza.zbapplicationstatistics.config;

public class ExtraConstant {

    public static final String IS_PAGE_VIEW = "IS_PAGE_VIEW";
    public static final String START_DATE = "START_DATE";
    public static final String END_DATE = "END_DATE";
    public static final String LOGIN_INFO = "LOGIN_INFO";

}
