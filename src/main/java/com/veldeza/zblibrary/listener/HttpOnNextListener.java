package com.veldeza.zblibrary.listener;

/**
 * 网络请求回调
 */

public abstract class HttpOnNextListener<T> {

    /**
     * 成功后的回调
     * @param o
     */
    public abstract void onNext(T o);

    /**
     * 失败或者错误
     * e.getMessage();
     */
    public void onError(Throwable e){

    }

    /**
     * 取消回调
     */
    public void onCancel(){

    }
}
