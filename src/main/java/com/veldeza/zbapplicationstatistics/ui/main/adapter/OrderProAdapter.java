/*
 * Renders each UserOrderDetail of one order as an item_user_order row: a square thumbnail loaded
 * by Glide, then name, optional specs, price and quantity.
 */
package com.veldeza.zbapplicationstatistics.ui.main.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.bean.UserOrderDetail;
import com.veldeza.zblibrary.base.BaseActivity;
import com.veldeza.zblibrary.commonutils.GlideRoundTransform;

import java.util.List;

public class OrderProAdapter extends BaseQuickAdapter<UserOrderDetail> {


    public OrderProAdapter(List<UserOrderDetail> data) {
        super(R.layout.item_user_order, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserOrderDetail userOrderDetail) {

        ImageView proLogo = baseViewHolder.getView(R.id.pro_logo);
        ViewGroup.LayoutParams layoutParams = proLogo.getLayoutParams();
        // Width and height take the same fraction of BaseActivity.W, so the thumbnail stays square
        // and scales with that width.
        layoutParams.height = (int) (0.18518518f * BaseActivity.W);
        layoutParams.width = (int) (0.18518518f * BaseActivity.W);
        proLogo.setLayoutParams(layoutParams);
        // The image is loaded with GlideRoundTransform (argument 2) and centerCrop into the view
        // resized above.
        Glide.with(mContext).load(userOrderDetail.getImage())
                .transform(new GlideRoundTransform(mContext, 2))
                .centerCrop()
                .into(proLogo);

        // Specs are hidden when the spec string is empty; price shows two decimals, so 12.5
        // becomes "￥12.50"; quantity gets an X prefix, as in "X3"; white_view shows on every row
        // but the first.
        baseViewHolder.setText(R.id.pro_name, userOrderDetail.getName())
                .setVisible(R.id.pro_specs, !userOrderDetail.getSpecStr().isEmpty())
                .setText(R.id.pro_specs, userOrderDetail.getSpecStr())
                .setText(R.id.pro_price, String.format("￥%.2f", userOrderDetail.getPrice()))
                .setText(R.id.pro_quality, "X" + userOrderDetail.getQuality())
                .setVisible(R.id.white_view, baseViewHolder.getPosition() > 0);
    }
}
