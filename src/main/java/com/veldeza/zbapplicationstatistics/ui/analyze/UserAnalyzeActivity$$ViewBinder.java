/*
 * Binds a UserAnalyzeActivity's title bar, recycler view and refresh layout to the views with
 * matching ids in the given source. It clears those three fields again on unbind.
 */
package com.veldeza.zbapplicationstatistics.ui.analyze;

import android.view.View;

import butterknife.ButterKnife;

import com.veldeza.zbapplicationstatistics.R;

public class UserAnalyzeActivity$$ViewBinder<T extends UserAnalyzeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description if the id is not found, so all three
    // views must exist in the layout; castView then converts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  /**
   * Nulling the fields drops the activity's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
