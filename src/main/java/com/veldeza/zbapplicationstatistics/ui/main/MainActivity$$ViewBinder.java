/*
 * Connects MainActivity's view fields to the inflated layout. bind looks up each view by id, casts
 * it to the field's type, assigns it, and wires the logout button to call loginOut. unbind clears
 * the same six fields. The quoted descriptions name the field or method and appear in the error
 * raised when a required view is missing.
 */
package com.veldeza.zbapplicationstatistics.ui.main;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldeza.zbapplicationstatistics.R;

public class MainActivity$$ViewBinder<T extends com.veldeza.zbapplicationstatistics.ui.main.MainActivity>
    implements
        ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead'");
    target.mIvUserHead = finder.castView(view, R.id.iv_user_head, "field 'mIvUserHead'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    // One lookup serves both the field and the click handler. The listener therefore has to be
    // attached here, before the shared view variable is reassigned below.
    view = finder.findRequiredView(source, R.id.btn_login_out, "field 'mBtnLoginOut' and method 'loginOut'");
    target.mBtnLoginOut = finder.castView(view, R.id.btn_login_out, "field 'mBtnLoginOut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view) {
          target.loginOut();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mIvUserHead = null;
    target.mTvUserName = null;
    target.mBtnLoginOut = null;
    target.mLayoutTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
