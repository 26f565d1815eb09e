/*
 * Builds the fragment's view, presenter and model as BaseActivity does, reusing its reflection
 * helper. rootView stays set for the life of the fragment instance, so a later onCreateView
 * returns the already bound view without rerunning initPresenter or initView. The presenter is
 * released only in onDestroy.
 */
package com.veldeza.zblibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * The fragment twin of BaseActivity. The view is made and initialised once; later calls of
 * onCreateView hand back the same view.
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    public T mPresenter;
    public E mModel;
    public Context mContext;
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Passing false for attachToRoot lets the fragment manager add the returned view to
            // the container itself.
            rootView = inflater.inflate(getLayoutResource(), container, false);
            ButterKnife.bind(this, rootView);
            // The activity, not the fragment, is the context handed to the presenter.
            mContext = getActivity();
            mPresenter = BaseActivity.newTypeArgument(this, 0);
            mModel = BaseActivity.newTypeArgument(this, 1);
            if (mPresenter != null) {
                mPresenter.mContext = mContext;
            }
            initPresenter();
            initView();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();
}
