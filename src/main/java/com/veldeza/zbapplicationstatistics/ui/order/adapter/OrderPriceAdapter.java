/*
 * Feeds OrderPrice rows to a ListView. It reuses any row view the list hands back and fills it
 * with a title and a formatted amount. The list starts empty and shows nothing until setListData
 * supplies rows.
 */
package com.veldeza.zbapplicationstatistics.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.bean.OrderPrice;

import java.util.ArrayList;
import java.util.List;

/**
 * The fee and discount rows of an order: a title and a signed amount.
 */
public class OrderPriceAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderPrice> mListData = new ArrayList<>();

    public OrderPriceAdapter(Context context) {
        mContext = context;
    }

    public void setListData(List<OrderPrice> listData) {
        // The given list is kept, not copied, so later changes to it show only after another
        // notifyDataSetChanged. A null list makes getCount throw.
        mListData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public OrderPrice getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_order_price, null);
        }
        // Type 1 gives a minus sign and any other type a plus: price 5 shows as -￥5.00 with type 1
        // and +￥5.00 with type 0, and %.2f turns 3.456 into 3.46.
        OrderPrice orderPrice = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_price_title)).setText(orderPrice.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(
                String.format("%s￥%.2f", orderPrice.getType() == 1 ? "-" : "+", orderPrice.getPrice()));
        return convertView;
    }
}
