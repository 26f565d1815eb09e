/*
 * Subclasses implement _onNext and _onError and pass the subscriber to subscribe. onStart, run
 * when the subscription begins, opens the dialog. onCompleted and onError both close it through
 * dismiss, so the dialog lasts only as long as the request.
 */
package com.veldeza.zblibrary.rx;

import android.app.ProgressDialog;
import android.content.Context;

import com.veldeza.zblibrary.commonutils.SCToastUtil;
import com.veldeza.zblibrary.exception.HttpTimeException;

import rx.Subscriber;

/**
 * Hands results to _onNext and every failure, as an HttpTimeException, to _onError. With the
 * dialog on, a loading dialog shows while the request runs and a failure's message is toasted.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private Context mContext;
    private boolean showDialog;
    private ProgressDialog mDialog;

    public RxSubscriber(Context context) {
        // The one-argument form shows the dialog and toasts errors.
        this(context, true);
    }

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog) {
            // The dialog is indeterminate and not cancelable, so the user cannot close it until
            // onCompleted or onError runs.
            mDialog = ProgressDialog.show(mContext, null, "加载中...", true, false);
        }
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        // Other throwables are wrapped with their message; a null message becomes the text "null"
        // through String.valueOf.
        HttpTimeException ex = e instanceof HttpTimeException
                ? (HttpTimeException) e : new HttpTimeException(String.valueOf(e.getMessage()));
        if (showDialog) {
            // The toast comes before _onError, and only when the dialog flag is on.
            SCToastUtil.showToast(mContext, ex.getMessage());
        }
        _onError(ex);
    }

    private void dismiss() {
        // mDialog stays null when the flag is off, so this check covers subscribers that never
        // opened one.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(HttpTimeException e);
}
