/*
 * Describes one upload request. A subclass builds its Observable from the UploadService in
 * getObservable, while the base keeps the listener and activity it reports to. It also keeps a
 * progress flag, on by default, and a cancel flag, off by default.
 */
package com.veldeza.zblibrary.base;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.veldeza.zblibrary.listener.HttpOnNextListener;
import com.veldeza.zblibrary.upload.UploadService;

import rx.Observable;

/**
 * One request to the upload service, with the listener and the screen it reports to.
 */
public abstract class BaseEntity<T> {
    protected HttpOnNextListener listener;
    protected RxAppCompatActivity rxAppCompatActivity;
    protected boolean showProgress = true;
    protected boolean cancel;

    public BaseEntity(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        this.listener = listener;
        this.rxAppCompatActivity = rxAppCompatActivity;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public abstract Observable getObservable(UploadService methods);
}
