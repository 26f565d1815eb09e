/*
 * Gives screen activities a shared start-up and tear-down around a presenter and model. The static
 * W, userId and sessionId are shared by all activities, and W is rewritten on each onCreate.
 * Subclasses must name concrete presenter and model classes with public no-argument constructors;
 * otherwise newTypeArgument yields null. Views are already bound and mPresenter has its context by
 * the time initPresenter and initView run.
 */
package com.veldeza.zblibrary.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.veldeza.zblibrary.commonutils.DisplayUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Sets the layout, binds the views, creates the presenter and model named by the type arguments,
 * then calls initPresenter and initView.
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends RxAppCompatActivity {
    /** Screen width in pixels. */
    public static int W;
    public static long userId;
    public static String sessionId;

    public T mPresenter;
    public E mModel;
    public Context mContext;

    /**
     * Ready-made listener for back buttons that finishes the activity.
     */
    public View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding comes after setContentView because ButterKnife looks the views up in the layout
        // just set.
        ButterKnife.bind(this);
        mContext = this;
        W = DisplayUtil.getScreenWidth(this);
        mPresenter = newTypeArgument(this, 0);
        mModel = newTypeArgument(this, 1);
        if (mPresenter != null) {
            // Set before initPresenter, so the presenter can already use the context there.
            mPresenter.mContext = this;
        }
        initPresenter();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is null when the subclass is raw or its presenter class could not be
        // instantiated.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    public void sendTel(String tel) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    /**
     * A new instance of the i-th type argument of the object's generic superclass, or null for a
     * raw use.
     */
    @SuppressWarnings("unchecked")
    static <O> O newTypeArgument(Object o, int i) {
        // Only the direct superclass is examined. A subclass of a concrete subclass that does not
        // repeat the type arguments sees a plain Class and gets null.
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            // A type variable in place of a class fails the cast. Abstract classes and classes
            // without an accessible no-argument constructor fail newInstance. Both cases return
            // null.
            return ((Class<O>) ((ParameterizedType) type).getActualTypeArguments()[i]).newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
