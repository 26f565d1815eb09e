/*
 * Shows a full-screen, centred popup with an order's customer name, phone and address next to a
 * delivery's name, and lets the user type a delivery number. On the sure button it passes the
 * delivery id, name and number to the caller's CallBack and dismisses itself. The constructor
 * opens the window, so creating the object is what shows it.
 */
package com.veldeza.zbapplicationstatistics.popwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.bean.Delivery;
import com.veldeza.zbapplicationstatistics.bean.ShopOrder;
import com.veldeza.zblibrary.base.BasePopupWindow;

public class DeliveryPW extends BasePopupWindow {

    private String deliveryName = "";
    private long deliveryId;

    /**
     * mShopOrder and mDelivery must be non-null, since both are read here; callBack is final
     * because the click listener captures it.
     */
    public DeliveryPW(Activity mContext, View parent, ShopOrder mShopOrder, Delivery mDelivery, final CallBack callBack) {
        super(mContext);
        View view = View.inflate(mContext, R.layout.pws_delivery_list, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Gives the window a non-null background, which older PopupWindow versions need before
        // outside touches and Back can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        update();
        backgroundAlpha(0.5f);

        //页面显示
        final TextView customName = view.findViewById(R.id.custom_name);
        final TextView customPhone = view.findViewById(R.id.custom_phone);
        final TextView customAddr = view.findViewById(R.id.custom_addr);
        final TextView deliveryName = view.findViewById(R.id.delivery_name);
        final EditText deliveryNum = view.findViewById(R.id.delivery_num);

        customName.setText(mShopOrder.getCustomerName());
        customPhone.setText(mShopOrder.getCustomerPhone());
        customAddr.setText(mShopOrder.getCustomerAddr());
        deliveryName.setText(mDelivery.getName());
        deliveryId = mDelivery.getId();

        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is sent exactly as typed and may be empty; the name is read back from
                // the label that was filled from mDelivery.
                callBack.selectDelivery(deliveryId,deliveryName.getText().toString(),deliveryNum.getText().toString());
                dismiss();
            }
        });
    }


    /**
     * 回调
     */
    public interface CallBack {
        void selectDelivery(long deliveryId, String deliveryName, String deliveryNum);
    }

}
