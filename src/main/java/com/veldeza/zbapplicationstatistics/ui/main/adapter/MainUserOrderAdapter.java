/*
 * Binds a list of ShopOrder rows into one section of a vlayout DelegateAdapter page, laid out by
 * the LayoutHelper handed to the constructor. MainActivity supplies data through setListData,
 * which swaps the list and refreshes everything. Each bound row shows the order's status, coupon
 * and totals, plus a nested OrderProAdapter list of the order's detail items. Tapping a row or any
 * of its items opens UserOrderDetailsActivity for that order's id, with request code 101, through
 * MainActivity.
 */
package com.veldeza.zbapplicationstatistics.ui.main.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.application.MineApplication;
import com.veldeza.zbapplicationstatistics.bean.ShopOrder;
import com.veldeza.zbapplicationstatistics.ui.main.MainActivity;
import com.veldeza.zbapplicationstatistics.ui.order.UserOrderDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class MainUserOrderAdapter extends DelegateAdapter.Adapter<MainUserOrderAdapter.OrderViewHolder> {

    /**
     * Used to inflate rows, to read string resources and as the activity that launches the detail
     * screen.
     */
    private MainActivity mContext;
    private List<ShopOrder> listData;

    private LayoutHelper mLinearLayoutHelper;

    public MainUserOrderAdapter(MainActivity context, LayoutHelper linearLayoutHelper) {
        this.mContext = context;
        this.mLinearLayoutHelper = linearLayoutHelper;
    }

    /**
     * Keeps the given list by reference, not a copy; passing null empties the section because
     * getItemCount then returns 0.
     */
    public void setListData(List<ShopOrder> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.mLinearLayoutHelper;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_user_order, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {

        ShopOrder item = listData.get(position);

        holder.orderStatus.setText(MineApplication.userOrderStatusTextMap.get(item.getStatus()));
        // The coupon line is hidden only when the coupon amount is exactly zero; an amount of 5
        // shows "优惠券：-￥5.00".
        holder.cardText.setVisibility(item.getCardMoney().doubleValue() == 0 ? View.GONE : View.VISIBLE);
        holder.cardText.setText(String.format("优惠券：-￥%.2f", item.getCardMoney()));

        // The info_text resource is a format string filled with quantity, pay price and postage,
        // in that order.
        holder.infoText.setText(mContext.getResources().getString(R.string.info_text, item.getQuantity(), item.getPayPrice(), item.getPostPrice()));

        // A fresh inner adapter and layout manager are made on every bind, so a recycled row never
        // keeps the previous order's items.
        OrderProAdapter adapter = new OrderProAdapter(new ArrayList<>());
        holder.proList.setAdapter(adapter);
        holder.proList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setNewData(item.getUserOrderDetail());
        holder.handle.setText("修改价格");
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView orderStatus;
        TextView cardText;
        TextView infoText;
        RecyclerView proList;
        TextView handle;

        public OrderViewHolder(View itemView) {
            super(itemView);

            orderStatus = itemView.findViewById(R.id.order_status);
            cardText = itemView.findViewById(R.id.card_text);
            infoText = itemView.findViewById(R.id.info_text);
            proList = itemView.findViewById(R.id.pro_list);
            handle = itemView.findViewById(R.id.handle);

            // 跳转到订单详情
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, UserOrderDetailsActivity.class);
                    // The holder's position in the whole page, minus one, is used as the index
                    // into listData, so the mapping holds only while exactly one row precedes this
                    // section in the page.
                    int position = OrderViewHolder.this.getPosition() - 1;
                    intent.putExtra("orderId", listData.get(position).getId());
                    mContext.startActivityForResult(intent, 101);
                }
            });

            // 点击商品也跳转到订单详情
            proList.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    Intent intent = new Intent(mContext, UserOrderDetailsActivity.class);
                    int position = OrderViewHolder.this.getPosition() - 1;
                    intent.putExtra("orderId", listData.get(position).getId());
                    mContext.startActivityForResult(intent, 101);
                }
            });
        }
    }
}
