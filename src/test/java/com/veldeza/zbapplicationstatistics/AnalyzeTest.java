/*
 * Robolectric tests for the five analysis screens, run against the inherited server field. Each
 * test logs in under a user name, opens a screen and waits for its asynchronous loads. It then
 * checks the shown texts, the chart titles read back from tap toasts, and the request log to prove
 * which actions do or do not hit the server. The helpers here wrap opening a screen, date math,
 * chart taps and the end-date picker.
 */
package com.veldeza.zbapplicationstatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.veldeza.zbapplicationstatistics.ui.analyze.OrderAnalyzeActivity;
import com.veldeza.zbapplicationstatistics.ui.analyze.ShareAnalyzeActivity;
import com.veldeza.zbapplicationstatistics.ui.analyze.UserAnalyzeActivity;
import com.veldeza.zbapplicationstatistics.ui.analyze.VisitorAnalyzeActivity;
import com.veldeza.zbapplicationstatistics.ui.analyze.VolumeAnalyzeActivity;
import com.veldeza.zbapplicationstatistics.ui.order.OrderListActivity;
import com.veldeza.zbapplicationstatistics.widget.chart.LineChart;
import com.veldeza.zbapplicationstatistics.widget.chart.LineData;
import com.veldeza.zblibrary.commonutils.DisplayUtil;
import com.veldeza.zblibrary.commonutils.TimeUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AnalyzeTest extends ShopServerTest {

    /**
     * Logs in before the activity is built, because setup runs the activity through onCreate and
     * onResume, where loading may start straight away.
     */
    private <A extends Activity> A open(String userName, Class<A> screen) {
        loginAs(userName);
        A activity = Robolectric.buildActivity(screen).setup().get();
        waitFor(() -> true);
        return activity;
    }

    /**
     * Reads from the decor view so the search covers the whole window.
     */
    private static List<String> texts(Activity activity, int id) {
        return texts(activity.getWindow().getDecorView(), id);
    }

    /**
     * Gives the yyyy-MM-dd text for that many days before today, the same shape the requests carry
     * after "startDate=".
     */
    private static String daysAgo(int days) {
        return TimeUtil.getCurrentDateByOffset(TimeUtil.dateFormatYMD, Calendar.DATE, -days);
    }

    /**
     * Counts logged requests whose text contains the endpoint name, so a test can compare counts
     * before and after an action.
     */
    private long requests(String endpoint) {
        return server.requests().stream().filter(r -> r.contains(endpoint)).count();
    }

    /** Taps the first (or last) title under the chart's x axis and answers the toast it shows. */
    static String tapTitle(LineChart chart, boolean last) {
        // Both taps sit 2 px above the chart's bottom edge. The last title is hit 2 px in from the
        // right, and the first 2 px past three 12sp widths from the left.
        float x = last ? chart.getWidth() - 2 : DisplayUtil.sp2px(12) * 3 + 2, y = chart.getHeight() - 2;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time form a tap for the chart's touch handling.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // ShadowToast gives the newest toast text seen so far, so it is read right after the tap.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the filter's end date picker, reads its earliest day and closes it again. */
    private static String endPickerLowerLimit(Activity activity) {
        activity.findViewById(R.id.tv_end_day).performClick();
        // The picker opened by the click is the newest dialog Robolectric has recorded.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.dismiss();
        // Dismissing leaves the DatePicker's minimum readable. That minimum is in milliseconds and
        // is turned back into yyyy-MM-dd for comparison with daysAgo.
        return TimeUtil.getStringByFormat(new Date(picker.getDatePicker().getMinDate()), TimeUtil.dateFormatYMD);
    }

    private static void checkRadio(Activity activity, int id) {
        ((RadioButton) activity.findViewById(id)).setChecked(true);
        // Setting the button checked fires its group's listener as a real tap would.
        waitFor(() -> true);
    }

    /**
     * Order analysis covers the header counts and money rows, and the chart titles in day, month
     * and week mode. It also covers range changes through the radio and the start-date picker, and
     * the jump to the order list.
     */
    @Test
    public void orderAnalysisCountsFiltersAndRegroups() {
        OrderAnalyzeActivity activity = open("13800000001", OrderAnalyzeActivity.class);
        // Counts and money rows load separately, so the wait needs both before asserting.
        waitFor(() -> texts(activity, R.id.tv_value).get(0).equals("12") && !texts(activity, R.id.tv_num_value).isEmpty());
        assertEquals(Arrays.asList("总订单", "今日订单", "已完成", "未完成", "已发货", "待发货"), texts(activity, R.id.tv_name));
        assertEquals(Arrays.asList("12", "3", "2", "7", "1", "2"), texts(activity, R.id.tv_value));
        assertEquals(Arrays.asList("￥100.00", "￥80.00", "￥50.00"), texts(activity, R.id.tv_num_value).subList(0, 3));
        LineChart chart = (LineChart) activity.findViewById(R.id.line_chart_view);
        // By default the first title is seven days back and the last is today, both in MM.dd.
        assertEquals(TimeUtil.getCurrentDateByOffset(TimeUtil.dataFormatMPD, Calendar.DATE, -7), tapTitle(chart, false));
        assertEquals(TimeUtil.getCurrentDate(TimeUtil.dataFormatMPD), tapTitle(chart, true));

        ((Spinner) activity.findViewById(R.id.interpolatorSpinner)).setSelection(2);
        // Item 2 of the spinner regroups by month. Calendar.MONTH counts from 0, so adding 1 gives
        // the shown month number.
        waitFor(() -> tapTitle(chart, true).endsWith("月"));
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月", tapTitle(chart, true));
        ((Spinner) activity.findViewById(R.id.interpolatorSpinner)).setSelection(1);
        // Item 1 regroups by week, whose titles join two dates with a dash.
        waitFor(() -> tapTitle(chart, true).contains("-"));

        checkRadio(activity, R.id.tv_30_day);
        // The 30-day radio must send a request starting 30 days back, show that day as the start,
        // and make it the earliest day the end picker allows.
        waitFor(() -> server.requests().toString().contains("startDate=" + daysAgo(30)));
        assertEquals(daysAgo(30), texts(activity, R.id.tv_start_day).get(0));
        assertEquals(daysAgo(30), endPickerLowerLimit(activity));
        activity.findViewById(R.id.tv_start_day).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -3);
        // Picking a start three days back and confirming with the positive button must send a new
        // request and move the end picker's minimum with it.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.requests().toString().contains("startDate=" + daysAgo(3)));
        assertEquals(daysAgo(3), endPickerLowerLimit(activity));

        ((View) activity.findViewById(R.id.tv_value).getParent()).performClick();
        // Tapping the parent of the first header value must open the order list.
        assertEquals(OrderListActivity.class.getName(), startedActivity(activity));
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerAndSaysWhy() {
        // Each screen implements OnRefreshListener, as the cast needs, and is refreshed while no
        // server is reachable. The server is made reachable again before the next screen opens.
        for (Class<? extends Activity> screen : Arrays.asList(OrderAnalyzeActivity.class, VolumeAnalyzeActivity.class,
                UserAnalyzeActivity.class, VisitorAnalyzeActivity.class, ShareAnalyzeActivity.class)) {
            Activity activity = open("13800000001", screen);
            refreshWithNoServer((SwipeRefreshLayout) activity.findViewById(R.id.refresh_layout),
                    (SwipeRefreshLayout.OnRefreshListener) activity);
            reachServer(true);
        }
    }

    @Test
    public void takeawayOrderAnalysisHasItsOwnHeader() {
        // This account's header differs: the fourth label and the counts are not those of the
        // other account.
        OrderAnalyzeActivity activity = open("13800000004", OrderAnalyzeActivity.class);
        waitFor(() -> texts(activity, R.id.tv_value).get(0).equals("11"));
        assertEquals("新订单", texts(activity, R.id.tv_name).get(3));
        assertEquals(Arrays.asList("11", "3", "1", "7", "1", "1"), texts(activity, R.id.tv_value));
    }

    @Test
    public void turnoverShowsTheTotalAndRefreshKeepsTheRangeAndKind() {
        VolumeAnalyzeActivity activity = open("13800000004", VolumeAnalyzeActivity.class);
        // The top amount and the total line load separately, so both are awaited.
        waitFor(() -> texts(activity, R.id.tv_today_money).get(0).equals("379.00")
                && texts(activity, R.id.tv_total_money).get(0).equals("合计：￥337.00"));
        checkRadio(activity, R.id.tv_30_day);
        String range = "startDate=" + daysAgo(30);
        // Waiting for more than eight money rows makes sure the 30-day list is drawn before the
        // counts are taken.
        waitFor(() -> requests(range) == 1 && texts(activity, R.id.tv_num_value).size() > 8);
        // A manual refresh must repeat the order sum and the 30-day request but leave the shop sum
        // alone, so both counts are noted first.
        long shopSums = requests("ShopInfo_getShopOrderSum"), sums = requests("WmOrder_getOrderSum");
        ((SwipeRefreshLayout.OnRefreshListener) activity).onRefresh();
        waitFor(() -> requests("WmOrder_getOrderSum") == sums + 1 && requests(range) == 2);
        assertEquals(shopSums, requests("ShopInfo_getShopOrderSum"));
    }

    @Test
    public void userAnalysisSwitchesTypeWithoutARequestAndShowsCities() {
        UserAnalyzeActivity activity = open("13800000001", UserAnalyzeActivity.class);
        // Waits for the header values and at least one city row beyond the header.
        waitFor(() -> texts(activity, R.id.tv_value).get(0).equals("3") && texts(activity, R.id.tv_city_name).size() > 1);
        assertEquals(Arrays.asList("3", "13"), texts(activity, R.id.tv_value));
        long counts = requests("ShopInfo_countList");
        // Switching the user type must reuse loaded data, while a new range must send exactly one
        // more count request.
        checkRadio(activity, R.id.tv_user_active);
        assertEquals(counts, requests("ShopInfo_countList"));
        checkRadio(activity, R.id.tv_60_day);
        waitFor(() -> requests("ShopInfo_countList") == counts + 1);

        ((Spinner) activity.findViewById(R.id.date_spinner)).setSelection(2);
        // Item 2 of the date spinner shows the city list: a header row, then four cities with
        // ratios that round down, 53+25+12+9 adding up to only 99.
        waitFor(() -> texts(activity, R.id.tv_city_name).equals(Arrays.asList("城市", "杭州", "上海", "北京", "广州")));
        assertEquals(Arrays.asList("比例", "53%", "25%", "12%", "9%"), texts(activity, R.id.tv_city_user_ratio));
    }

    /** The last value of the line that the activity's chart draws. */
    @SuppressWarnings("unchecked")
    private static double lastPoint(Activity activity) {
        // mLines is private, so it is read by reflection. The first line's last value is its
        // rightmost point, and any reflection failure fails the test.
        try {
            Field lines = LineChart.class.getDeclaredField("mLines");
            lines.setAccessible(true);
            double[] values = ((List<LineData>) lines.get(activity.findViewById(R.id.line_chart_view))).get(0).getValues();
            return values[values.length - 1];
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Switching the type redraws the chart from the cached list; the header and the range keep yesterday. */
    private void switchTypeKeepsYesterday(Activity activity, List<String> header, double otherFigure) {
        // The count request total is noted first, so the switch can be shown to make no request.
        long counts = requests("ShopInfo_countList");
        checkRadio(activity, R.id.tv_user_active);
        // Waiting until the last point equals the other type's figure shows the chart has been
        // redrawn.
        waitFor(() -> lastPoint(activity) == otherFigure);
        assertEquals(counts, requests("ShopInfo_countList"));
        assertEquals(header, texts(activity, R.id.tv_value));
        // The end day stays yesterday after the switch.
        assertEquals(Arrays.asList(daysAgo(1)), texts(activity, R.id.tv_end_day));
    }

    @Test
    public void visitorAndShareAnalysisShowYesterday() {
        VisitorAnalyzeActivity visitors = open("13800000001", VisitorAnalyzeActivity.class);
        // The later values load after the first, so the wait also requires the second to be
        // nonzero.
        waitFor(() -> texts(visitors, R.id.tv_value).get(0).equals("1552") && !texts(visitors, R.id.tv_value).get(1).equals("0"));
        assertEquals(Arrays.asList("1552", "27", "13"), texts(visitors, R.id.tv_value));
        LineChart chart = (LineChart) visitors.findViewById(R.id.line_chart_view);
        // These screens end at yesterday, so the last title is yesterday in MM.dd.
        assertEquals(TimeUtil.getCurrentDateByOffset(TimeUtil.dataFormatMPD, Calendar.DATE, -1), tapTitle(chart, true));
        switchTypeKeepsYesterday(visitors, Arrays.asList("1552", "27", "13"), 13);

        // This screen is built without a new loginAs, so it runs under the login made for the
        // visitor screen.
        ShareAnalyzeActivity shares = Robolectric.buildActivity(ShareAnalyzeActivity.class).setup().get();
        waitFor(() -> texts(shares, R.id.tv_value).get(0).equals("2"));
        assertEquals(Arrays.asList("2", "4"), texts(shares, R.id.tv_value));
        // Only requires some start day to be shown.
        assertFalse(texts(shares, R.id.tv_start_day).isEmpty());
        switchTypeKeepsYesterday(shares, Arrays.asList("2", "4"), 4);
    }
}
