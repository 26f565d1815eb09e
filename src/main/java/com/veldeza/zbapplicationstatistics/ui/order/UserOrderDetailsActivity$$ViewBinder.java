/*
 * Connects the order details screen's views to the fields of a UserOrderDetailsActivity, and sends
 * taps on three of them to its one onViewClicked method. bind looks up each view by id inside
 * source, casts it to the field's type and stores it on the target. modify_money, sure_send and
 * phone_ico also get a click listener. unbind only clears the field references, so the target must
 * not use those fields after unbind.
 */
package com.veldeza.zbapplicationstatistics.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zblibrary.widget.NormalTitleBar;

/**
 * The bound type T lets the same binder serve UserOrderDetailsActivity or any subclass of it,
 * since every field write goes through target.
 */
public class UserOrderDetailsActivity$$ViewBinder<T extends com.veldeza.zbapplicationstatistics.ui.order.UserOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each cast result goes straight into its field, so view
    // matters only for the listener calls that follow it.
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field in that error, so a layout without title_bar fails at bind rather than later.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.order_status, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.user_phone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.user_addr, "field 'userAddr'");
    target.userAddr = finder.castView(view, R.id.user_addr, "field 'userAddr'");
    view = finder.findRequiredView(source, R.id.order_mark, "field 'orderMark'");
    target.orderMark = finder.castView(view, R.id.order_mark, "field 'orderMark'");
    view = finder.findRequiredView(source, R.id.pro_list, "field 'proList'");
    target.proList = finder.castView(view, R.id.pro_list, "field 'proList'");
    view = finder.findRequiredView(source, R.id.card_text, "field 'cardText'");
    target.cardText = finder.castView(view, R.id.card_text, "field 'cardText'");
    view = finder.findRequiredView(source, R.id.info_text, "field 'infoText'");
    target.infoText = finder.castView(view, R.id.info_text, "field 'infoText'");
    view = finder.findRequiredView(source, R.id.order_number, "field 'orderNumber'");
    target.orderNumber = finder.castView(view, R.id.order_number, "field 'orderNumber'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.orderTime = finder.castView(view, R.id.order_time, "field 'orderTime'");
    view = finder.findRequiredView(source, R.id.delivery_name, "field 'deliveryName'");
    target.deliveryName = finder.castView(view, R.id.delivery_name, "field 'deliveryName'");
    view = finder.findRequiredView(source, R.id.delivery_num, "field 'deliveryNum'");
    target.deliveryNum = finder.castView(view, R.id.delivery_num, "field 'deliveryNum'");
    view = finder.findRequiredView(source, R.id.delivery_linear, "field 'deliveryLinear'");
    target.deliveryLinear = finder.castView(view, R.id.delivery_linear, "field 'deliveryLinear'");
    view = finder.findRequiredView(source, R.id.bottom_relative, "field 'bottomRelative'");
    target.bottomRelative = finder.castView(view, R.id.bottom_relative, "field 'bottomRelative'");
    // Here the text names both the field and the method, because the same view feeds modifyMoney
    // and the click handler.
    view = finder.findRequiredView(source, R.id.modify_money, "field 'modifyMoney' and method 'onViewClicked'");
    target.modifyMoney = finder.castView(view, R.id.modify_money, "field 'modifyMoney'");
    // DebouncingOnClickListener ignores taps that arrive after an accepted tap until the main
    // thread has run again, across these listeners, so a quick double tap opens one popup rather
    // than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sure_send, "field 'sureSend' and method 'onViewClicked'");
    target.sureSend = finder.castView(view, R.id.sure_send, "field 'sureSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // phone_ico has no field on the target; it is looked up only to attach the handler, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.phone_ico, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Listeners attached in bind stay on the views; only the seventeen field references are set to
   * null.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.orderStatus = null;
    target.userName = null;
    target.userPhone = null;
    target.userAddr = null;
    target.orderMark = null;
    target.proList = null;
    target.cardText = null;
    target.infoText = null;
    target.orderNumber = null;
    target.orderTime = null;
    target.deliveryName = null;
    target.deliveryNum = null;
    target.deliveryLinear = null;
    target.bottomRelative = null;
    target.modifyMoney = null;
    target.sureSend = null;
  }
}
