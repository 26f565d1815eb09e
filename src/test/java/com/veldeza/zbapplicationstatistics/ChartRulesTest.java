/*
 * Robolectric unit tests for chart and list logic without opening any screen. They cover
 * ChartAdapter's day, week and month grouping, the user and volume presenters' point building, and
 * the money and city adapters' formatting. Views are replaced by dynamic proxies that log each
 * callback into calls, and private state is read by reflection.
 */
package com.veldeza.zbapplicationstatistics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldeza.zbapplicationstatistics.bean.CustomerInfo;
import com.veldeza.zbapplicationstatistics.bean.OrderInfo;
import com.veldeza.zbapplicationstatistics.bean.UserPortrait;
import com.veldeza.zbapplicationstatistics.ui.analyze.adapter.ChartAdapter;
import com.veldeza.zbapplicationstatistics.ui.analyze.adapter.TotalMoneyAdapter;
import com.veldeza.zbapplicationstatistics.ui.analyze.adapter.UserDistributionAdapter;
import com.veldeza.zbapplicationstatistics.ui.analyze.contract.UserAnalyzeContract;
import com.veldeza.zbapplicationstatistics.ui.analyze.contract.VolumeAnalyzeContract;
import com.veldeza.zbapplicationstatistics.ui.analyze.presenter.UserAnalyzePresenter;
import com.veldeza.zbapplicationstatistics.ui.analyze.presenter.VolumeAnalyzePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;
import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class ChartRulesTest {
    /**
     * Each entry holds a callback's method name and its argument array, in call order. Tests index
     * into it, so the order of the presenter's callbacks matters.
     */
    private final List<Object[]> calls = new ArrayList<>();

    /** A view that records every callback with its arguments. */
    @SuppressWarnings("unchecked")
    private <V> V recorder(Class<V> type) {
        // The handler returns null for every method, which suits void callbacks; a method
        // returning a primitive would throw NullPointerException when called through this proxy.
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(new Object[]{method.getName(), args});
            return null;
        });
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not at its superclasses.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static PointValue point(String date, float y) {
        // The x value is left at 0; only the label date and the y value matter to the code under
        // test.
        PointValue point = new PointValue(0, y);
        point.setLabel(date);
        return point;
    }

    private static String bind(RecyclerView.Adapter adapter, int position, int textId) {
        // A FrameLayout stands in for the RecyclerView parent so the adapter can inflate its row,
        // and view type 0 is passed.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(textId)).getText().toString();
    }

    /**
     * Month grouping across a year end: the two points in the year's last month give 5+5=10, the
     * one in the following January 3, and the three in March 1+2+4=7. Titles keep data order, and
     * the maximum is taken from the sums.
     */
    @Test
    public void weeksRunSundayToSaturdayAndMonthsKeepTheirOrderAcrossAYearEnd() throws Exception {
        ChartAdapter chart = new ChartAdapter(RuntimeEnvironment.getApplication(), null);
        List<PointValue> points = Arrays.asList(point("2025-12-30", 5), point("2025-12-31", 5), point("2026-01-01", 3),
                point("2026-03-02", 1), point("2026-03-08", 2), point("2026-03-10", 4));
        chart.setData(points, 0);
        chart.formatMonth();
        assertArrayEquals(new String[]{"12月", "1月", "3月"}, (String[]) field(chart, "mTitles"));
        assertArrayEquals(new double[]{10, 3, 7}, (double[]) field(chart, "mLineData"), 0);
        assertEquals(10f, (float) field(chart, "max"), 0);

        // With the last three points, the day titles start at the first point's MM.dd. The private
        // formatWeek then groups them into Sunday-to-Saturday weeks: the first point alone gives
        // 1, the next two share the following week for 2+4=6, and total is 1+6=7.
        chart.setData(points.subList(3, 6), 0);
        assertArrayEquals(new String[]{"03.02"}, Arrays.copyOf((String[]) field(chart, "mTitles"), 1));
        java.lang.reflect.Method week = ChartAdapter.class.getDeclaredMethod("formatWeek");
        week.setAccessible(true);
        week.invoke(chart);
        assertArrayEquals(new String[]{"03.01-03.07", "03.08-03.14"}, (String[]) field(chart, "mTitles"));
        assertArrayEquals(new double[]{1, 6}, (double[]) field(chart, "mLineData"), 0);
        assertEquals(7.0, (double) field(chart, "total"), 0);
    }

    @Test
    public void userPointsTakeTheirTypesFieldWithAFloorOfTen() {
        UserAnalyzePresenter presenter = new UserAnalyzePresenter();
        // formatPointValue needs no model, so null is passed.
        presenter.setVM(recorder(UserAnalyzeContract.View.class), null);
        // The second day's share count is an empty string.
        List<CustomerInfo> days = new Gson().fromJson("[{createDate:'2026-01-01',visitUv:'4',shareUv:'30'},"
                + "{createDate:'2026-01-02',visitUv:'6',shareUv:''}]", new TypeToken<List<CustomerInfo>>() {}.getType());
        presenter.formatPointValue(days, "visit_uv");
        presenter.formatPointValue(days, "share_uv");
        presenter.formatPointValue(days, "unknown");
        // One row per call holds both y values, then the maximum passed to the view. visit_uv
        // gives 4 and 6, with the maximum raised to 10. share_uv gives 30 and 0, the empty string
        // reading as 0. An unknown type gives zeros with the floor of 10.
        float[][] expected = {{4, 6, 10}, {30, 0, 30}, {0, 0, 10}};
        for (int i = 0; i < 3; i++) {
            List<PointValue> points = (List<PointValue>) ((Object[]) calls.get(i)[1])[0];
            assertEquals(expected[i][0], points.get(0).getY(), 0);
            assertEquals(expected[i][1], points.get(1).getY(), 0);
            // Each point's label is its day's createDate.
            assertEquals("2026-01-02", String.valueOf(points.get(1).getLabelAsChars()));
            assertEquals(expected[i][2], (float) ((Object[]) calls.get(i)[1])[1], 0);
        }
    }

    @Test
    public void volumePointsRunOldestFirstWhileTheListKeepsItsOrder() {
        VolumeAnalyzePresenter presenter = new VolumeAnalyzePresenter();
        List<OrderInfo> days = new Gson().fromJson("[{date:'2026-01-03',sum:30},{date:'2026-01-02',sum:5},"
                + "{date:'2026-01-01',sum:12.5}]", new TypeToken<List<OrderInfo>>() {}.getType());
        // The model proxy answers every call with the same three days, newest first.
        VolumeAnalyzeContract.Model model = (VolumeAnalyzeContract.Model) Proxy.newProxyInstance(
                VolumeAnalyzeContract.Model.class.getClassLoader(), new Class<?>[]{VolumeAnalyzeContract.Model.class},
                (proxy, method, args) -> Observable.just(days));
        presenter.setVM(recorder(VolumeAnalyzeContract.View.class), model);
        presenter.orderInfo(1L, "2026-01-01", "2026-01-03");
        assertEquals("onReturnOrderInfo", calls.get(0)[0]);
        // The view first receives the list as given, still newest first.
        assertEquals(days, ((Object[]) calls.get(0)[1])[0]);
        List<PointValue> points = (List<PointValue>) ((Object[]) calls.get(1)[1])[0];
        assertEquals(Arrays.asList("2026-01-01", "2026-01-02", "2026-01-03"), Arrays.asList(
                String.valueOf(points.get(0).getLabelAsChars()), String.valueOf(points.get(1).getLabelAsChars()),
                String.valueOf(points.get(2).getLabelAsChars())));
        // The points are reordered oldest first, yet the oldest day keeps its list index 2 as its
        // x value. The maximum is the largest sum, 30.
        assertEquals(2f, points.get(0).getX(), 0);
        assertEquals(30f, (float) ((Object[]) calls.get(1)[1])[1], 0);
    }

    @Test
    public void totalMoneyGroupsThousandsAndShowsZeroForNothing() {
        // Sums show grouped thousands with two decimals: 1234567.891 becomes "1,234,567.89", 0.5
        // becomes "0.50", and a negative sum shows "0.00".
        TotalMoneyAdapter total = new TotalMoneyAdapter(RuntimeEnvironment.getApplication());
        total.setSum(1234567.891);
        assertEquals("1,234,567.89", bind(total, 0, R.id.tv_today_money));
        total.setSum(0.5);
        assertEquals("0.50", bind(total, 0, R.id.tv_today_money));
        total.setSum(-3.0);
        assertEquals("0.00", bind(total, 0, R.id.tv_today_money));
    }

    @Test
    public void cityRatiosRoundDownAndAnEmptySumShowsZero() {
        // Row 0 is the header. The other rows show each number over the total, cut to a whole
        // percent: 1/3 is 33.3 and shows 33%, and 2/3 is 66.7 and shows 66%. A total of 0 shows 0%
        // instead of failing.
        UserDistributionAdapter cities = new UserDistributionAdapter(RuntimeEnvironment.getApplication());
        cities.setUserPortraitList(new Gson().fromJson("[{name:'杭州',number:1},{name:'上海',number:2}]",
                new TypeToken<List<UserPortrait>>() {}.getType()));
        assertEquals("比例", bind(cities, 0, R.id.tv_city_user_ratio));
        assertEquals("33%", bind(cities, 1, R.id.tv_city_user_ratio));
        assertEquals("66%", bind(cities, 2, R.id.tv_city_user_ratio));
        cities.setUserPortraitList(new Gson().fromJson("[{name:'杭州',number:0}]",
                new TypeToken<List<UserPortrait>>() {}.getType()));
        assertEquals("0%", bind(cities, 1, R.id.tv_city_user_ratio));
    }
}
