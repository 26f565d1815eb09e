/*
 * Checks the ranking screen for a logged-in user. Each of its four tabs shows goods in the order
 * the server ranks them for that tab, along with the figure on the first row. Pull to refresh then
 * asks the server once more, and with the server unreachable the refresh stops and a toast
 * appears. Pages load asynchronously, so every check runs the main looper through waitFor.
 */
package com.veldeza.zbapplicationstatistics;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;

import com.veldeza.zbapplicationstatistics.ui.fragment.FragmentList;
import com.veldeza.zbapplicationstatistics.ui.ranking.RankingListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

public class RankingTest extends ShopServerTest {

    private static FragmentList shown(RankingListActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.container);
        // FragmentPagerAdapter tags each page's fragment android:switcher:<pager id>:<position>,
        // so this finds the page on screen. It is looked up again on every call because changing
        // tabs swaps it.
        return (FragmentList) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + pager.getCurrentItem());
    }

    private static List<String> page(RankingListActivity activity, int id) {
        return texts(shown(activity).getView(), id);
    }

    @Test
    public void fourTabsRankTheirRangeByTheirKey() {
        loginAs("13800000001");
        RankingListActivity activity = Robolectric.buildActivity(RankingListActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.recycler_tab_layout);
        assertEquals("今日销量", tabs.getTabAt(0).getText().toString());
        String[][] expected = {{"苹果", "橙子", "香蕉"}, {"香蕉", "苹果", "橙子"}, {"苹果", "葡萄", "橙子", "香蕉"},
                {"苹果", "香蕉", "葡萄", "橙子"}};
        String[] firstFigure = {"销量 8", "浏览量 75", "销量 10", "浏览量 90"};
        for (int i = 0; i < 4; i++) {
            tabs.getTabAt(i).select();
            // This copy of i is effectively final, so the lambda can capture it.
            int tab = i;
            waitFor(() -> page(activity, R.id.tv_good_name).equals(Arrays.asList(expected[tab])));
            assertEquals(firstFigure[i], page(activity, R.id.tv_page_view).get(0));
        }
        // Counts the goodsInfo requests so far, because the refresh must add exactly one.
        long asked = server.requests().stream().filter(r -> r.contains("goodsInfo")).count();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) shown(activity).getView().findViewById(R.id.refresh_layout);
        refresh.setRefreshing(true);
        shown(activity).onRefresh();
        waitFor(() -> server.requests().stream().filter(r -> r.contains("goodsInfo")).count() == asked + 1
                && !refresh.isRefreshing());

        refreshWithNoServer(refresh, shown(activity));
    }
}
