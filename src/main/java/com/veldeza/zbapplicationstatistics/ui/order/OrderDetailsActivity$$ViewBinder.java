package com.veldeza.zbapplicationstatistics.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.widget.MyListView;
import com.veldeza.zblibrary.widget.NormalTitleBar;

public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.status_logo, "field 'statusLogo'");
        target.statusLogo = finder.castView(view, R.id.status_logo, "field 'statusLogo'");
        view = finder.findRequiredView(source, R.id.status_text, "field 'statusText'");
        target.statusText = finder.castView(view, R.id.status_text, "field 'statusText'");
        view = finder.findRequiredView(source, R.id.order_receive, "field 'orderReceive'");
        target.orderReceive = finder.castView(view, R.id.order_receive, "field 'orderReceive'");
        view = finder.findRequiredView(source, R.id.order_send, "field 'orderSend' and method 'btnClick'");
        target.orderSend = finder.castView(view, R.id.order_send, "field 'orderSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_refund, "field 'orderRefund' and method 'btnClick'");
        target.orderRefund = finder.castView(view, R.id.order_refund, "field 'orderRefund'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_new_linear, "field 'orderNewLinear'");
        target.orderNewLinear = finder.castView(view, R.id.order_new_linear, "field 'orderNewLinear'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
        view = finder.findRequiredView(source, R.id.user_sex, "field 'userSex'");
        target.userSex = finder.castView(view, R.id.user_sex, "field 'userSex'");
        view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
        target.userPhone = finder.castView(view, R.id.user_phone, "field 'userPhone'");
        view = finder.findRequiredView(source, R.id.user_addr, "field 'userAddr'");
        target.userAddr = finder.castView(view, R.id.user_addr, "field 'userAddr'");
        view = finder.findRequiredView(source, R.id.order_mark, "field 'orderMark'");
        target.orderMark = finder.castView(view, R.id.order_mark, "field 'orderMark'");
        view = finder.findRequiredView(source, R.id.food_list, "field 'foodList'");
        target.foodList = finder.castView(view, R.id.food_list, "field 'foodList'");
        view = finder.findRequiredView(source, R.id.price_list, "field 'priceList'");
        target.priceList = finder.castView(view, R.id.price_list, "field 'priceList'");
        view = finder.findRequiredView(source, R.id.order_price, "field 'orderPrice'");
        target.orderPrice = finder.castView(view, R.id.order_price, "field 'orderPrice'");
        view = finder.findRequiredView(source, R.id.order_number, "field 'orderNumber'");
        target.orderNumber = finder.castView(view, R.id.order_number, "field 'orderNumber'");
        view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
        target.orderTime = finder.castView(view, R.id.order_time, "field 'orderTime'");
        view = finder.findRequiredView(source, R.id.post_linear, "field 'postLinear'");
        target.postLinear = finder.castView(view, R.id.post_linear, "field 'postLinear'");
        view = finder.findRequiredView(source, R.id.post_name, "field 'postName'");
        target.postName = finder.castView(view, R.id.post_name, "field 'postName'");
        view = finder.findRequiredView(source, R.id.post_mobile, "field 'postMobile' and method 'btnClick'");
        target.postMobile = finder.castView(view, R.id.post_mobile, "field 'postMobile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_refuse, "method 'btnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_agree, "method 'btnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.phone_ico, "method 'btnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.statusLogo = null;
        target.statusText = null;
        target.orderReceive = null;
        target.orderSend = null;
        target.orderRefund = null;
        target.orderNewLinear = null;
        target.userName = null;
        target.userSex = null;
        target.userPhone = null;
        target.userAddr = null;
        target.orderMark = null;
        target.foodList = null;
        target.priceList = null;
        target.orderPrice = null;
        target.orderNumber = null;
        target.orderTime = null;
        target.postLinear = null;
        target.postName = null;
        target.postMobile = null;
    }
}
