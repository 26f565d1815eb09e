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
        view = (View)finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = (NormalTitleBar)finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = (View)finder.findRequiredView(source, R.id.status_logo, "field 'statusLogo'");
        target.statusLogo = (ImageView)finder.castView(view, R.id.status_logo, "field 'statusLogo'");
        view = (View)finder.findRequiredView(source, R.id.status_text, "field 'statusText'");
        target.statusText = (TextView)finder.castView(view, R.id.status_text, "field 'statusText'");
        view = (View)finder.findRequiredView(source, R.id.order_receive, "field 'orderReceive'");
        target.orderReceive = (TextView)finder.castView(view, R.id.order_receive, "field 'orderReceive'");
        view = (View)finder.findRequiredView(source, R.id.order_send, "field 'orderSend' and method 'btnClick'");
        target.orderSend = (TextView)finder.castView(view, R.id.order_send, "field 'orderSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.order_refund, "field 'orderRefund' and method 'btnClick'");
        target.orderRefund = (TextView)finder.castView(view, R.id.order_refund, "field 'orderRefund'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.order_new_linear, "field 'orderNewLinear'");
        target.orderNewLinear = (LinearLayout)finder.castView(view, R.id.order_new_linear, "field 'orderNewLinear'");
        view = (View)finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = (TextView)finder.castView(view, R.id.user_name, "field 'userName'");
        view = (View)finder.findRequiredView(source, R.id.user_sex, "field 'userSex'");
        target.userSex = (TextView)finder.castView(view, R.id.user_sex, "field 'userSex'");
        view = (View)finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
        target.userPhone = (TextView)finder.castView(view, R.id.user_phone, "field 'userPhone'");
        view = (View)finder.findRequiredView(source, R.id.user_addr, "field 'userAddr'");
        target.userAddr = (TextView)finder.castView(view, R.id.user_addr, "field 'userAddr'");
        view = (View)finder.findRequiredView(source, R.id.order_mark, "field 'orderMark'");
        target.orderMark = (TextView)finder.castView(view, R.id.order_mark, "field 'orderMark'");
        view = (View)finder.findRequiredView(source, R.id.food_list, "field 'foodList'");
        target.foodList = (RecyclerView)finder.castView(view, R.id.food_list, "field 'foodList'");
        view = (View)finder.findRequiredView(source, R.id.price_list, "field 'priceList'");
        target.priceList = (MyListView)finder.castView(view, R.id.price_list, "field 'priceList'");
        view = (View)finder.findRequiredView(source, R.id.order_price, "field 'orderPrice'");
        target.orderPrice = (TextView)finder.castView(view, R.id.order_price, "field 'orderPrice'");
        view = (View)finder.findRequiredView(source, R.id.order_number, "field 'orderNumber'");
        target.orderNumber = (TextView)finder.castView(view, R.id.order_number, "field 'orderNumber'");
        view = (View)finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
        target.orderTime = (TextView)finder.castView(view, R.id.order_time, "field 'orderTime'");
        view = (View)finder.findRequiredView(source, R.id.post_linear, "field 'postLinear'");
        target.postLinear = (LinearLayout)finder.castView(view, R.id.post_linear, "field 'postLinear'");
        view = (View)finder.findRequiredView(source, R.id.post_name, "field 'postName'");
        target.postName = (TextView)finder.castView(view, R.id.post_name, "field 'postName'");
        view = (View)finder.findRequiredView(source, R.id.post_mobile, "field 'postMobile' and method 'btnClick'");
        target.postMobile = (TextView)finder.castView(view, R.id.post_mobile, "field 'postMobile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.order_refuse, "method 'btnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.order_agree, "method 'btnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.phone_ico, "method 'btnClick'");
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
