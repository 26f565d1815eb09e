/*
 * Connects FragmentList's two view fields to its layout. bind finds the views with ids rv_list and
 * refresh_layout in source, casts each to its field's type and assigns it; unbind sets both fields
 * back to null.
 */
package com.veldeza.zbapplicationstatistics.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.veldeza.zbapplicationstatistics.R;

public class FragmentList$$ViewBinder<T extends FragmentList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent, so both views must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRvList'");
    target.mRvList = finder.castView(view, R.id.rv_list, "field 'mRvList'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRvList = null;
    target.mRefreshLayout = null;
  }
}
