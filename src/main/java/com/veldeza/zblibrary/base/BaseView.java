/*
 * Callbacks a screen implements to show loading progress and error messages.
 */
package com.veldeza.zblibrary.base;

public interface BaseView {
    void stopLoading();

    void showErrorTip(int code, String msg);

    void showLoading(String msg);
}
