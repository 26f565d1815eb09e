package com.veldeza.zbapplicationstatistics.config;

public class BuildConfig {
    //日志，相关
  public static final boolean LOG_DEBUG = false ; //是否输出日志
  public static final String DEBUG_TAG = "logger";
  public static  String  PF_APP_VERSION =   "1.1";
}
