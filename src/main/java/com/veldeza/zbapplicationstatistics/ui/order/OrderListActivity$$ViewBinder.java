/*
 * Fills and clears the three view fields of an OrderListActivity: bind looks each view up by its
 * id in the given source and casts it to the field's type, and unbind sets the same three fields
 * back to null.
 */
package com.veldeza.zbapplicationstatistics.ui.order;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zblibrary.widget.NormalTitleBar;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description string passed with each lookup names the target field, so a required view
    // missing from the layout is reported against that field.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.recycler_tab_layout, "field 'mRecyclerTabLayout'");
    target.mRecyclerTabLayout = finder.castView(view, R.id.recycler_tab_layout, "field 'mRecyclerTabLayout'");
    view = finder.findRequiredView(source, R.id.order_list, "field 'orderList'");
    target.orderList = finder.castView(view, R.id.order_list, "field 'orderList'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mRecyclerTabLayout = null;
    target.orderList = null;
  }
}
