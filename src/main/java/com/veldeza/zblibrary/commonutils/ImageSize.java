/*
 * Image size tags whose constant names are substituted into image paths.
 */
package com.veldeza.zblibrary.commonutils;

public enum ImageSize {
    X_240("240X240"), X_430("430X430"), X_285("480X285"), NOMAL("YM0000");
    private String name;

    ImageSize(String name) {

    }
}
