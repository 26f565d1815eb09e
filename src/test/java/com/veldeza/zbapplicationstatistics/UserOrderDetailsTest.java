/*
 * Exercises the order details screen against the seeded test server with order 1001 (unpaid), 1004
 * (paid, not yet shipped), 1006 (shipped) and 9999 (absent). open logs in, starts the screen with
 * the order id, and waits until both the order number and the shop's delivery company have been
 * filled in. Changing the price and shipping both go through a popup whose sure button sends the
 * request. A success rewrites the screen and sets result code 1, while a bad price or an empty
 * tracking number ends in a toast and leaves the order as it was.
 */
package com.veldeza.zbapplicationstatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.veldeza.zbapplicationstatistics.ui.order.UserOrderDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

public class UserOrderDetailsTest extends ShopServerTest {

    /**
     * The parameter is a long, so open(1001) stores a long extra, whereas an int literal passed
     * straight to putExtra would store an int.
     */
    private UserOrderDetailsActivity open(long orderId) {
        loginAs("13800000001");
        UserOrderDetailsActivity activity = Robolectric.buildActivity(UserOrderDetailsActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        // Both must be set before a test acts: the order number shows the order has loaded, and
        // mDelivery holds the delivery-company answer, which arrives separately.
        waitFor(() -> !text(activity, R.id.order_number).isEmpty() && delivery(activity) != null);
        return activity;
    }

    /** The shop's delivery company, once its answer has arrived. */
    private static Object delivery(UserOrderDetailsActivity activity) {
        try {
            // The screen keeps the delivery company in a private field, and a renamed field fails
            // the test through the AssertionError below.
            Field field = UserOrderDetailsActivity.class.getDeclaredField("mDelivery");
            field.setAccessible(true);
            return field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(UserOrderDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View popup(UserOrderDetailsActivity activity) {
        // This is looked up on each use, so it gives the popup opened most recently.
        return shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void newPriceOfAnUnpaidOrderBecomesItsPrice() {
        UserOrderDetailsActivity activity = open(1001);
        assertEquals("订单状态：等待买家支付", text(activity, R.id.order_status));
        assertEquals(Arrays.asList("苹果"), texts(activity.findViewById(R.id.pro_list), R.id.pro_name));
        // An unpaid order shows the price button but not the shipping one.
        assertTrue(activity.findViewById(R.id.modify_money).isShown());
        assertFalse(activity.findViewById(R.id.sure_send).isShown());
        activity.findViewById(R.id.modify_money).performClick();
        ((TextView) popup(activity).findViewById(R.id.et_price)).setText("55.5");
        popup(activity).findViewById(R.id.sure).performClick();
        // Once the server accepts it, 55.5 is shown with two decimals as ￥55.50.
        waitFor(() -> text(activity, R.id.info_text).contains("￥55.50"));
        // A successful change leaves result code 1 for the caller, and the shipping test expects
        // the same.
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    @Test
    public void shippingAPaidOrderWithATrackingNumber() {
        UserOrderDetailsActivity activity = open(1004);
        assertFalse(activity.findViewById(R.id.modify_money).isShown());
        activity.findViewById(R.id.sure_send).performClick();
        // The shipping popup opens already filled with the shop's delivery company and the
        // customer's name from the order.
        assertEquals("顺丰速运", ((TextView) popup(activity).findViewById(R.id.delivery_name)).getText().toString());
        assertEquals("李四", ((TextView) popup(activity).findViewById(R.id.custom_name)).getText().toString());
        ((TextView) popup(activity).findViewById(R.id.delivery_num)).setText("SF123");
        popup(activity).findViewById(R.id.sure).performClick();
        waitFor(() -> text(activity, R.id.order_status).equals("订单状态：等待买家收货"));
        // After shipping, the delivery block appears with the tracking number and the bottom
        // action bar is hidden.
        assertTrue(activity.findViewById(R.id.delivery_linear).isShown());
        assertEquals("物流单号：SF123", text(activity, R.id.delivery_num));
        assertFalse(activity.findViewById(R.id.bottom_relative).isShown());
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    @Test
    public void aRefusedPriceOrShipmentSaysWhy() {
        UserOrderDetailsActivity unpaid = open(1001);
        unpaid.findViewById(R.id.modify_money).performClick();
        ((TextView) popup(unpaid).findViewById(R.id.et_price)).setText("-1");
        popup(unpaid).findViewById(R.id.sure).performClick();
        waitFor(() -> "价格不正确".equals(ShadowToast.getTextOfLatestToast()));

        UserOrderDetailsActivity paid = open(1004);
        paid.findViewById(R.id.sure_send).performClick();
        // Confirming with an empty tracking number is refused, and the status text stays as it
        // was.
        popup(paid).findViewById(R.id.sure).performClick();
        waitFor(() -> "请填写物流单号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("订单状态：等待商家发货", text(paid, R.id.order_status));
    }

    @Test
    public void aMissingOrderSaysSoAndItsCallButtonDoesNothing() {
        loginAs("13800000001");
        // 9999L keeps the extra a long, as open does.
        UserOrderDetailsActivity activity = Robolectric.buildActivity(UserOrderDetailsActivity.class,
                new Intent().putExtra("orderId", 9999L)).setup().get();
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // With no order loaded, the call button starts no activity.
        activity.findViewById(R.id.phone_ico).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shippedOrderOffersNoAction() {
        // A shipped order shows its delivery company and no bottom action bar.
        UserOrderDetailsActivity activity = open(1006);
        assertFalse(activity.findViewById(R.id.bottom_relative).isShown());
        assertEquals("物流公司：顺丰速运", text(activity, R.id.delivery_name));
    }
}
