/*
 * Opens OrderDetailsActivity for takeaway orders by id after logging in as the takeaway account,
 * then checks what the screen shows and what its action buttons do. open waits for the order
 * number to be filled in, which shows that the order has loaded; text reads single TextViews and
 * texts reads list rows. Accept, refuse, refund and send are driven through their buttons and
 * confirmed by the status text, by the activity finishing with result code 1, or by the toast the
 * server's refusal produces.
 */
package com.veldeza.zbapplicationstatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.veldeza.zbapplicationstatistics.api.Api;
import com.veldeza.zbapplicationstatistics.ui.order.OrderDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class OrderDetailsTest extends ShopServerTest {

    private OrderDetailsActivity open(long orderId) {
        loginAs("13800000004");
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        waitFor(() -> !text(activity, R.id.order_number).isEmpty());
        return activity;
    }

    private static String text(OrderDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderWithItsFeesAndDiscounts() {
        OrderDetailsActivity activity = open(2001);
        assertEquals("买家已付款", text(activity, R.id.status_text));
        assertEquals("张", text(activity, R.id.user_name));
        assertEquals("2用餐！少辣", text(activity, R.id.order_mark));
        assertEquals(Arrays.asList("宫保鸡丁", "米饭"), texts(activity.findViewById(R.id.food_list), R.id.pro_name));
        View prices = activity.findViewById(R.id.price_list);
        // Fees come first with a plus sign and discounts follow with a minus sign; the four lines
        // together net -￥1.00 against the ￥31.00 received.
        assertEquals(Arrays.asList("配送费", "餐盒费", "红包", "满30减5"), texts(prices, R.id.tv_price_title));
        assertEquals(Arrays.asList("+￥5.00", "+￥2.00", "-￥3.00", "-￥5.00"), texts(prices, R.id.tv_price));
        assertEquals("实收￥31.00", text(activity, R.id.order_price));
        assertEquals("订单号：NO2001", text(activity, R.id.order_number));
        // Only the length of the time after its prefix is checked, 19 characters, so any order
        // time passes.
        assertEquals(19, text(activity, R.id.order_time).length() - "下单时间：".length());
        // A new order shows the row of new-order buttons and hides the courier section.
        assertTrue(activity.findViewById(R.id.order_new_linear).isShown());
        assertFalse(activity.findViewById(R.id.post_linear).isShown());

        // The phone icon starts an ACTION_DIAL intent for the buyer's number, which opens the
        // dialer without placing the call.
        activity.findViewById(R.id.phone_ico).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13600000001", dial.getDataString());
    }

    @Test
    public void plainOrderListsOnlyItsFeesAndItsRemark() {
        // Order 2002 has no red packet or discount, so only the two fee lines appear, and its
        // remark is shown as the bare text.
        OrderDetailsActivity activity = open(2002);
        assertEquals("不要葱", text(activity, R.id.order_mark));
        assertEquals(Arrays.asList("配送费", "餐盒费"), texts(activity.findViewById(R.id.price_list), R.id.tv_price_title));
    }

    @Test
    public void acceptingMovesTheOrderOn() {
        OrderDetailsActivity activity = open(2001);
        activity.findViewById(R.id.order_agree).performClick();
        // Accepting moves the status on to waiting for delivery, shows the send button and hides
        // the new-order buttons.
        waitFor(() -> text(activity, R.id.status_text).equals("等待商家配送"));
        assertTrue(activity.findViewById(R.id.order_send).isShown());
        assertFalse(activity.findViewById(R.id.order_new_linear).isShown());
    }

    @Test
    public void refusingAndRefundingReturnResultOne() {
        // Each action finishes the screen with result code 1. The second action gets a fresh
        // activity because the first one is already finishing.
        OrderDetailsActivity refused = open(2002);
        refused.findViewById(R.id.order_refuse).performClick();
        waitFor(refused::isFinishing);
        assertEquals(1, shadowOf(refused).getResultCode());

        OrderDetailsActivity refund = open(2002);
        refund.findViewById(R.id.order_refund).performClick();
        waitFor(refund::isFinishing);
        assertEquals(1, shadowOf(refund).getResultCode());
    }

    @Test
    public void sendingAssignsTheChosenCourier() {
        // Order 2004 is ready to send. The courier picker is a popup whose list lays out rows only
        // after the explicit 1000 by 2000 measure and layout, which tap needs because it looks
        // rows up by position.
        OrderDetailsActivity activity = open(2004);
        activity.findViewById(R.id.order_send).performClick();
        waitFor(() -> shadowOf(activity.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        popup.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        popup.layout(0, 0, 1000, 2000);
        RecyclerView posts = (RecyclerView) popup.findViewById(R.id.post_list);
        assertEquals(Arrays.asList("王骑手", "刘骑手"), texts(posts, R.id.post_name));
        // tap picks the second courier; confirming assigns that courier, moves the status on and
        // sets result code 1.
        OrderListTest.tap(posts, 1);
        popup.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> text(activity, R.id.status_text).equals("等待买家确认收货"));
        assertEquals("配送员姓名：刘骑手", text(activity, R.id.post_name));
        assertEquals(1, shadowOf(activity).getResultCode());

        // The courier phone button dials the number of the courier just assigned.
        activity.findViewById(R.id.post_mobile).performClick();
        assertEquals("tel:13900000032", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aRefusedActionLeavesTheScreenAsItWas() {
        OrderDetailsActivity activity = open(2001);
        // The order is refused and refunded through the API first, so each button reaches the
        // server in a state it rejects.
        Api.getDefault(1).jujueOrder(2001L, 104L).toBlocking().first();
        Api.getDefault(1).refund(2001L).toBlocking().first();
        int[] buttons = {R.id.order_agree, R.id.order_refuse, R.id.order_refund};
        String[] answers = {"订单状态不正确", "订单状态不正确", "订单不能退款"};
        for (int i = 0; i < buttons.length; i++) {
            // Resetting before each click means the wait sees only the toast from that click. The
            // status text and the open screen must come through all three refusals unchanged.
            ShadowToast.reset();
            activity.findViewById(buttons[i]).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(answers[i], ShadowToast.getTextOfLatestToast());
        }
        assertEquals("买家已付款", text(activity, R.id.status_text));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aMissingOrderSaysSoAndItsCallButtonsDoNothing() {
        loginAs("13800000004");
        // Order id 9999 gives the not-found toast, and with no order loaded neither call button
        // starts an activity.
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("orderId", 9999L)).setup().get();
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.phone_ico).performClick();
        activity.findViewById(R.id.post_mobile).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
