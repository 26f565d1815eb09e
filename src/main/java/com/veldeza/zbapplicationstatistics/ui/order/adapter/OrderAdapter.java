/*
 * Renders each WmOrder as an item_main_order row. The row shows a running number, the getPointTime
 * value, a status label looked up in MineApplication.orderStatusMap, the customer's details, the
 * first ordered item with the item count, and an action button. Whether that button shows, and
 * what it says, both depend on the numeric status.
 */
package com.veldeza.zbapplicationstatistics.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.application.MineApplication;
import com.veldeza.zbapplicationstatistics.bean.WmOrder;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<WmOrder> {

    public OrderAdapter(List<WmOrder> data) {
        super(R.layout.item_main_order, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WmOrder wmOrder) {
        // The position plus one gives a 1-based number, so the first row shows "1".
        // getOrderDetail().get(0) requires at least one detail entry. The button row is visible
        // only for status 1, 2 or 100. Its label is "开始处理" (start processing) for 1, "确认配送"
        // (confirm delivery) for 2, and "完成退款" (complete refund) for any other status. While the
        // row is visible, that other status can only be 100.
        baseViewHolder.setText(R.id.num_text, (baseViewHolder.getPosition() + 1) + "")
                .setText(R.id.order_receive, wmOrder.getPointTime())
                .setText(R.id.order_status, MineApplication.orderStatusMap.get(wmOrder.getStatus()))
                .setText(R.id.user_name, wmOrder.getCustomerName())
                .setText(R.id.user_sex, "（" + wmOrder.getCustomerSex() + "）")
                .setText(R.id.user_phone, wmOrder.getCustomerPhone())
                .setText(R.id.user_addr, wmOrder.getCustomerAddr())
                .setText(R.id.order_pro, wmOrder.getOrderDetail().get(0).getName())
                .setText(R.id.pro_num, "等" + wmOrder.getOrderDetail().size() + "件商品")
                .setVisible(R.id.btn_linear, wmOrder.getStatus() == 1 || wmOrder.getStatus() == 2 || wmOrder.getStatus() == 100)
                .setText(R.id.handle, wmOrder.getStatus() == 1 ? "开始处理" : wmOrder.getStatus() == 2 ? "确认配送" : "完成退款");
    }
}
