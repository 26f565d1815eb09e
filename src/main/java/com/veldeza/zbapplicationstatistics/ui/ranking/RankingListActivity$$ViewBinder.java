/*
 * Assigns the activity's three view fields from the inflated layout when ButterKnife binds it, and
 * clears them again on unbind.
 */
package com.veldeza.zbapplicationstatistics.ui.ranking;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zblibrary.widget.NormalTitleBar;

public class RankingListActivity$$ViewBinder<T extends com.veldeza.zbapplicationstatistics.ui.ranking.RankingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is missing from source.
    // A layout without title_bar, container or recycler_tab_layout therefore fails at bind time
    // rather than later through a null field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    // castView converts the view to the field's declared type, so a view of another class under
    // this id makes the bind fail.
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.recycler_tab_layout, "field 'mRecyclerTabLayout'");
    target.mRecyclerTabLayout = finder.castView(view, R.id.recycler_tab_layout, "field 'mRecyclerTabLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views after unbind.
    target.mTitleBar = null;
    target.mContainer = null;
    target.mRecyclerTabLayout = null;
  }
}
