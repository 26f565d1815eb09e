/*
 * Binds a list of WmOrder rows in a vlayout DelegateAdapter, each showing a sequence number, time,
 * status, customer details, and the first product with the item count. setListData replaces the
 * list and rebinds. Tapping a row starts OrderDetailsActivity for result on the owning
 * MainActivity and passes the order id, so MainActivity receives the result with request code 101.
 */
package com.veldeza.zbapplicationstatistics.ui.main.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.application.MineApplication;
import com.veldeza.zbapplicationstatistics.bean.WmOrder;
import com.veldeza.zbapplicationstatistics.ui.main.MainActivity;
import com.veldeza.zbapplicationstatistics.ui.order.OrderDetailsActivity;

import java.util.List;

public class MainOrderAdapter extends DelegateAdapter.Adapter<MainOrderAdapter.OrderViewHolder> {

    /**
     * Typed as MainActivity rather than Context because the row click calls startActivityForResult
     * on it.
     */
    private MainActivity mContext;
    private LayoutHelper mLinearLayoutHelper;
    private List<WmOrder> listData;

    public MainOrderAdapter(MainActivity context, LayoutHelper layoutHelper) {
        mContext = context;
        mLinearLayoutHelper = layoutHelper;
    }

    public void setListData(List<WmOrder> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLinearLayoutHelper;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_order, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        if (listData != null) {
            WmOrder wmOrder = listData.get(position);
            holder.numText.setText((position + 1) + "");
            holder.orderReceive.setText(wmOrder.getPointTime());
            // The numeric status is turned into display text through the shared
            // MineApplication.orderStatusMap.
            holder.orderStatus.setText(MineApplication.orderStatusMap.get(wmOrder.getStatus()));
            holder.userName.setText(wmOrder.getCustomerName());
            // The sex value is wrapped in full-width parentheses.
            holder.userSex.setText("（" + wmOrder.getCustomerSex() + "）");
            holder.userPhone.setText(wmOrder.getCustomerPhone());
            holder.userAddr.setText(wmOrder.getCustomerAddr());
            // Only the first order detail's name is shown, and the next line reports the total
            // detail count, e.g. three details show the first name and a count of 3.
            holder.orderPro.setText(wmOrder.getOrderDetail().get(0).getName());
            holder.proNum.setText("等" + wmOrder.getOrderDetail().size() + "件商品");
        }
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView numText, orderStatus;
        TextView orderReceive, userName, userSex, userPhone, userAddr, orderPro, proNum;

        public OrderViewHolder(View itemView) {
            super(itemView);
            numText = itemView.findViewById(R.id.num_text);
            orderReceive = itemView.findViewById(R.id.order_receive);
            orderStatus = itemView.findViewById(R.id.order_status);
            userName = itemView.findViewById(R.id.user_name);
            userSex = itemView.findViewById(R.id.user_sex);
            userPhone = itemView.findViewById(R.id.user_phone);
            userAddr = itemView.findViewById(R.id.user_addr);
            orderPro = itemView.findViewById(R.id.order_pro);
            proNum = itemView.findViewById(R.id.pro_num);
            // The order id is looked up when the row is tapped, not at bind time, so it follows
            // the row's current position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext , OrderDetailsActivity.class);
                    // One is subtracted from the holder's position before indexing listData, e.g.
                    // a holder at position 3 opens the order at listData index 2.
                    int position = getPosition() - 1;
                    intent.putExtra("orderId", listData.get(position).getId());
                    mContext.startActivityForResult(intent, 101);

                }
            });
        }
    }

}
