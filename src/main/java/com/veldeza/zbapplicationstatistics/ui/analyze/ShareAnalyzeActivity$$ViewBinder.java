/*
 * Copies three views out of the inflated layout into ShareAnalyzeActivity's bound fields when
 * ButterKnife binds the activity, and clears them again on unbind. bind must run after the layout
 * is set, since each lookup is by resource id within source. The quoted field description is what
 * the required-view lookup reports if an id is absent, so it should match the field being set.
 */
package com.veldeza.zbapplicationstatistics.ui.analyze;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zblibrary.widget.NormalTitleBar;

public class ShareAnalyzeActivity$$ViewBinder<T extends ShareAnalyzeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
