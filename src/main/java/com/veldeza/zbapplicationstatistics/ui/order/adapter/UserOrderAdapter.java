/*
 * Renders each ShopOrder as an item_main_user_order row. Inside the row, a nested vertical list of
 * the order's products is filled through OrderProAdapter. The row also shows a status label from
 * MineApplication.userOrderStatusTextMap, an optional coupon line, a summary built from a string
 * resource, and an action button whose label and visibility depend on the status.
 */
package com.veldeza.zbapplicationstatistics.ui.order.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.application.MineApplication;
import com.veldeza.zbapplicationstatistics.bean.ShopOrder;
import com.veldeza.zbapplicationstatistics.ui.main.adapter.OrderProAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserOrderAdapter extends BaseQuickAdapter<ShopOrder> {

    public UserOrderAdapter(List<ShopOrder> data) {
        super(R.layout.item_main_user_order, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopOrder shopOrder) {
        // Each bind makes a new OrderProAdapter and a new LinearLayoutManager for the nested
        // RecyclerView. A recycled row therefore drops its previous product adapter. The new
        // adapter starts empty, and setNewData then fills it with this order's details.
        RecyclerView proList = baseViewHolder.getView(R.id.pro_list);
        final OrderProAdapter proAdapter = new OrderProAdapter(new ArrayList<>());
        proList.setAdapter(proAdapter);
        proList.setLayoutManager(new LinearLayoutManager(mContext));
        proAdapter.setNewData(shopOrder.getUserOrderDetail());
        // The coupon line shows only when getCardMoney() is above 0, so 5 shows as "优惠券：-￥5.00".
        // info_text receives quantity, pay price and post price in that order. The button reads
        // "修改价格" (change price) for status 0 and "确认发货" (confirm shipment) otherwise. Its row
        // shows only for status 0 or 1.
        baseViewHolder.setText(R.id.order_status, MineApplication.userOrderStatusTextMap.get(shopOrder.getStatus()))
                .setText(R.id.card_text, String.format("优惠券：-￥%.2f", shopOrder.getCardMoney()))
                .setVisible(R.id.card_text, shopOrder.getCardMoney() > 0)
                .setText(R.id.info_text, mContext.getResources().getString(R.string.info_text, shopOrder.getQuantity(), shopOrder.getPayPrice(), shopOrder.getPostPrice()))
                .setText(R.id.handle, shopOrder.getStatus()==0?"修改价格":"确认发货")
                .setVisible(R.id.handle_linear,shopOrder.getStatus()==1||shopOrder.getStatus()==0);
    }
}
