package com.veldeza.zblibrary.base;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view, the model and the subscriptions of one screen; the subscriptions end with it.
 */
public abstract class BasePresenter<V, M> {
    public Context mContext;
    public V mView;
    public M mModel;
    public CompositeSubscription mRxManage = new CompositeSubscription();

    public void setVM(V v, M m) {
        this.mView = v;
        this.mModel = m;
    }

    public void onDestroy() {
        mRxManage.unsubscribe();
    }
}
