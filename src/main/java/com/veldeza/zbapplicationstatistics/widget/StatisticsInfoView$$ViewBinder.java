/*
 * Binder that ButterKnife.bind(this) in StatisticsInfoView looks up by class name. bind assigns
 * the target's nine annotated fields from the inflated views, and unbind clears them. Each field
 * is found by its resource id and cast to the field's declared type.
 */
package com.veldeza.zbapplicationstatistics.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldeza.zbapplicationstatistics.R;

// Generated code from Butter Knife. Do not modify!
public class StatisticsInfoView$$ViewBinder<T extends com.veldeza.zbapplicationstatistics.widget.StatisticsInfoView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries the found view from findRequiredView to castView.
    View view;
    // findRequiredView fails with an error naming the field, using the description string, if the
    // id is absent under source. Every id must therefore exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_info_title, "field 'mTvInfoTitle'");
    // castView's result type is inferred from the field, here TextView. A view of another class
    // makes it fail with the same description.
    target.mTvInfoTitle = finder.castView(view, R.id.tv_info_title, "field 'mTvInfoTitle'");
    view = finder.findRequiredView(source, R.id.tv_info_num, "field 'mTvInfoNum'");
    target.mTvInfoNum = finder.castView(view, R.id.tv_info_num, "field 'mTvInfoNum'");
    view = finder.findRequiredView(source, R.id.tv_info_1, "field 'mTvInfo1'");
    target.mTvInfo1 = finder.castView(view, R.id.tv_info_1, "field 'mTvInfo1'");
    view = finder.findRequiredView(source, R.id.tv_info_1_value, "field 'mTvInfo1Value'");
    target.mTvInfo1Value = finder.castView(view, R.id.tv_info_1_value, "field 'mTvInfo1Value'");
    view = finder.findRequiredView(source, R.id.layout_info_1, "field 'mLayoutInfo1'");
    target.mLayoutInfo1 = finder.castView(view, R.id.layout_info_1, "field 'mLayoutInfo1'");
    view = finder.findRequiredView(source, R.id.tv_info_2, "field 'mTvInfo2'");
    target.mTvInfo2 = finder.castView(view, R.id.tv_info_2, "field 'mTvInfo2'");
    view = finder.findRequiredView(source, R.id.tv_info_2_value, "field 'mTvInfo2Value'");
    target.mTvInfo2Value = finder.castView(view, R.id.tv_info_2_value, "field 'mTvInfo2Value'");
    view = finder.findRequiredView(source, R.id.layout_info_2, "field 'mLayoutInfo2'");
    target.mLayoutInfo2 = finder.castView(view, R.id.layout_info_2, "field 'mLayoutInfo2'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mMainLayout'");
    target.mMainLayout = finder.castView(view, R.id.main_layout, "field 'mMainLayout'");
  }

  @Override
  public void unbind(T target) {
    // Drops the target's references to the bound views.
    target.mTvInfoTitle = null;
    target.mTvInfoNum = null;
    target.mTvInfo1 = null;
    target.mTvInfo1Value = null;
    target.mLayoutInfo1 = null;
    target.mTvInfo2 = null;
    target.mTvInfo2Value = null;
    target.mLayoutInfo2 = null;
    target.mMainLayout = null;
  }
}
