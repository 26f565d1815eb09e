/*
 * Binds each WmOrderDetail to an item_food row, showing its name, its quantity and its price.
 */
package com.veldeza.zbapplicationstatistics.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.bean.WmOrderDetail;

import java.util.List;

public class FoodAdapter extends BaseQuickAdapter<WmOrderDetail> {

    public FoodAdapter(List<WmOrderDetail> data) {
        super(R.layout.item_food, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WmOrderDetail wmOrderDetail) {
        // The quantity gets an "X" prefix, so 3 shows as "X3". The price is rounded to two
        // decimals after a ￥ sign, so 12.5 shows as "￥12.50".
        baseViewHolder.setText(R.id.pro_name, wmOrderDetail.getName())
                .setText(R.id.pro_num, "X" +wmOrderDetail.getQuantity())
                .setText(R.id.pro_price, String.format("￥%.2f",wmOrderDetail.getPrice()));
    }
}
