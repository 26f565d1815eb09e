/*
 * Drives the main dashboard through Robolectric against the server that ShopServerTest supplies,
 * logging in as the shop account or the takeaway account and reading back the figures the screen
 * shows. Each test starts from open, which logs in, builds MainActivity and waits until the goods
 * ranking, two order rows, yesterday's money and non-zero values on the first two cards have
 * arrived, so assertions read loaded data rather than placeholders. The card helper turns one
 * statistics card into three strings. The later tests cover refresh, a failed refresh, where each
 * tap leads, logout and an empty goods ranking.
 */
package com.veldeza.zbapplicationstatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.veldeza.zbapplicationstatistics.api.Api;
import com.veldeza.zbapplicationstatistics.ui.analyze.OrderAnalyzeActivity;
import com.veldeza.zbapplicationstatistics.ui.analyze.ShareAnalyzeActivity;
import com.veldeza.zbapplicationstatistics.ui.analyze.UserAnalyzeActivity;
import com.veldeza.zbapplicationstatistics.ui.analyze.VisitorAnalyzeActivity;
import com.veldeza.zbapplicationstatistics.ui.analyze.VolumeAnalyzeActivity;
import com.veldeza.zbapplicationstatistics.ui.login.LoginActivity;
import com.veldeza.zbapplicationstatistics.ui.main.MainActivity;
import com.veldeza.zbapplicationstatistics.ui.order.OrderDetailsActivity;
import com.veldeza.zbapplicationstatistics.ui.order.OrderListActivity;
import com.veldeza.zbapplicationstatistics.ui.order.UserOrderDetailsActivity;
import com.veldeza.zbapplicationstatistics.ui.ranking.RankingListActivity;
import com.veldeza.zblibrary.commonutils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

public class DashboardTest extends ShopServerTest {

    /**
     * loginAs runs before the activity is built, so the stored session is in place when
     * MainActivity first loads. The wait needs exactly two order_status rows and a first value
     * other than "0" on the first two cards, so a fixture with other counts keeps the condition
     * false.
     */
    private MainActivity open(String userName) {
        loginAs(userName);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> texts(root(activity), R.id.tv_good_name).size() > 0
                && texts(root(activity), R.id.order_status).size() == 2
                && !texts(root(activity), R.id.tv_last_day_money).get(0).isEmpty()
                && !card(activity, R.id.statisticsInfoView).get(0).equals("0")
                && !card(activity, R.id.statisticsInfoView2).get(0).equals("0"));
        return activity;
    }

    /**
     * The decor view is the top of the window, so texts called on it searches every view the
     * activity shows, list rows included.
     */
    private static View root(MainActivity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Returns the card's main number, its first value and its second value, with an empty string
     * when the card has no tv_info_2_value view; for example, the shop account's third card reads
     * [4, 2, ""].
     */
    private static List<String> card(MainActivity activity, int cardId) {
        View card = activity.findViewById(cardId);
        return Arrays.asList(texts(card, R.id.tv_info_num).get(0), texts(card, R.id.tv_info_1_value).get(0),
                texts(card, R.id.tv_info_2_value).isEmpty() ? "" : texts(card, R.id.tv_info_2_value).get(0));
    }

    @Test
    public void shopOwnerSeesTheShopsFigures() {
        MainActivity activity = open("13800000001");
        assertEquals("鲜果小铺", texts(root(activity), R.id.tv_user_name).get(0));
        assertEquals(Arrays.asList("3", "2", "1"), card(activity, R.id.statisticsInfoView));
        assertEquals(Arrays.asList("208", "3", "13"), card(activity, R.id.statisticsInfoView2));
        assertEquals(Arrays.asList("4", "2", ""), card(activity, R.id.statisticsInfoView3));
        assertEquals(Arrays.asList("27", "13", ""), card(activity, R.id.statisticsInfoView4));
        assertEquals("￥100.00", texts(root(activity), R.id.tv_today_money).get(0));
        assertEquals("昨日：￥80.00", texts(root(activity), R.id.tv_last_day_money).get(0));
        assertEquals(Arrays.asList("共2件商品 实付：￥70.00（含运费￥10.00）", "共1件商品 实付：￥10.00（含运费￥0.00）"),
                texts(root(activity), R.id.info_text));
        assertEquals(Arrays.asList("苹果", "橙子", "香蕉"), texts(root(activity), R.id.tv_good_name));
        assertEquals(Arrays.asList("销量 8", "销量 4", "销量 3"), texts(root(activity), R.id.tv_page_view));

        // Tab 1 switches the goods ranking from sales to page views. The wait keys on the "浏览量"
        // prefix so the names are read only after the list is redrawn, and the order changes to
        // 香蕉, 苹果, 橙子 as views of 75, 70 and 15 sort it.
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.recycler_tab_layout);
        tabs.getTabAt(1).select();
        waitFor(() -> texts(root(activity), R.id.tv_page_view).get(0).startsWith("浏览量"));
        assertEquals(Arrays.asList("香蕉", "苹果", "橙子"), texts(root(activity), R.id.tv_good_name));
        assertEquals(Arrays.asList("浏览量 75", "浏览量 70", "浏览量 15"), texts(root(activity), R.id.tv_page_view));
    }

    @Test
    public void pullToRefreshReloads() {
        MainActivity activity = open("13800000001");
        // The order amount is changed on the server through the API first, so the first order row
        // can show ￥60.00 only after the fresh load that onRefresh triggers.
        Api.getDefault(1).updateOrderMoney(1001L, "60").toBlocking().first();
        activity.onRefresh();
        waitFor(() -> texts(root(activity), R.id.info_text).get(0).contains("￥60.00"));
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerAndSaysWhy() {
        MainActivity activity = open("13800000004");
        refreshWithNoServer((SwipeRefreshLayout) activity.findViewById(R.id.refresh_layout), activity);
    }

    @Test
    public void tapsOpenTheScreensTheCodeNames() {
        MainActivity activity = open("13800000001");
        // Each row pairs a clickable view id with the activity class its click must start; because
        // the array is Object[][], the id needs an Integer cast and the class a Class cast.
        Object[][] taps = {
                {R.id.statisticsInfoView, OrderAnalyzeActivity.class}, {R.id.statisticsInfoView2, UserAnalyzeActivity.class},
                {R.id.statisticsInfoView3, ShareAnalyzeActivity.class}, {R.id.statisticsInfoView4, VisitorAnalyzeActivity.class},
                {R.id.btn_more_relative, OrderListActivity.class}, {R.id.btn_more, RankingListActivity.class}};
        for (Object[] tap : taps) {
            activity.findViewById((Integer) tap[0]).performClick();
            assertEquals(((Class<?>) tap[1]).getName(), startedActivity(activity));
        }
        ((View) activity.findViewById(R.id.tv_today_money).getParent()).performClick();
        assertEquals(VolumeAnalyzeActivity.class.getName(), startedActivity(activity));
        ((View) activity.findViewById(R.id.tv_good_name).getParent()).performClick();
        assertEquals(RankingListActivity.class.getName(), startedActivity(activity));
        ((View) activity.findViewById(R.id.info_text).getParent()).performClick();
        // A shop order opens UserOrderDetailsActivity with order id 1001 as a long extra; reading
        // it with a default of 0 makes a missing extra fail the check.
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserOrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1001L, order.getLongExtra("orderId", 0));
    }

    @Test
    public void takeawayOwnerSeesTheTakeawayFigures() {
        MainActivity activity = open("13800000004");
        assertEquals(Arrays.asList("3", "1", "1"), card(activity, R.id.statisticsInfoView));
        assertEquals("￥108.00", texts(root(activity), R.id.tv_today_money).get(0));
        assertEquals("昨日：￥79.00", texts(root(activity), R.id.tv_last_day_money).get(0));
        assertEquals(Arrays.asList("张", "王"), texts(root(activity), R.id.user_name));
        assertEquals(Arrays.asList("新订单", "新订单"), texts(root(activity), R.id.order_status));
        assertEquals(Arrays.asList("米饭", "宫保鸡丁", "红烧肉"), texts(root(activity), R.id.tv_good_name));
        ((View) activity.findViewById(R.id.user_name).getParent().getParent()).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(2001L, order.getLongExtra("orderId", 0));
    }

    @Test
    public void logOutAndBackIn() {
        MainActivity activity = open("13800000001");
        // Logout asks for confirmation in a popup. Clicking its sure button clears the session id,
        // the user id and the stored login info, starts LoginActivity and finishes the dashboard.
        activity.findViewById(R.id.btn_login_out).performClick();
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure).performClick();
        assertEquals("", PreferenceUtil.readStringValue(activity, "sessionId"));
        assertEquals(0L, PreferenceUtil.readLongValue(activity, "userId"));
        assertEquals(null, PreferenceUtil.readObject(activity, "LOGIN_INFO"));
        assertEquals(LoginActivity.class.getName(), startedActivity(activity));
        assertTrue(activity.isFinishing());
        // Opening again shows that a fresh login works after the stored values were cleared.
        open("13800000001");
    }

    @Test
    public void shopWithoutGoodsShowsTheEmptyRanking() {
        // open is not used here because it waits for goods names, which this account never gets;
        // the test waits for bottom_relative to be shown instead.
        loginAs("13800000009");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View empty = activity.findViewById(R.id.bottom_relative);
        waitFor(() -> empty.isShown());
        assertTrue(texts(root(activity), R.id.tv_good_name).isEmpty());
    }
}
