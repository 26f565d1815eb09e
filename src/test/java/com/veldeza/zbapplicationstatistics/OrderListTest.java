/*
 * Drives OrderListActivity for the shop account and the takeaway account, checking paging, tab
 * statuses, reloading and opening details against the requests the server recorded. listRequests
 * cuts each recorded request for one endpoint down to its status and pagerNo values, so assertions
 * compare short strings. tap and scrollToEnd move the RecyclerView the way a user would. The
 * Config qualifier pins the screen size the rows are laid out in.
 */
package com.veldeza.zbapplicationstatistics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.veldeza.zbapplicationstatistics.api.Api;
import com.veldeza.zbapplicationstatistics.ui.order.OrderDetailsActivity;
import com.veldeza.zbapplicationstatistics.ui.order.OrderListActivity;
import com.veldeza.zbapplicationstatistics.ui.order.UserOrderDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Config(qualifiers = "w360dp-h640dp")
public class OrderListTest extends ShopServerTest {

    /**
     * A request containing status=2 and, after it, pagerNo=1 is reduced to "status=2 pagerNo=1"; a
     * request where the two appear in the other order or one is absent is added unchanged.
     */
    private List<String> listRequests(String endpoint) {
        List<String> list = new ArrayList<>();
        for (String request : server.requests()) {
            if (request.contains(endpoint)) {
                list.add(request.replaceAll(".*(status=\\d+).*(pagerNo=\\d+).*", "$1 $2"));
            }
        }
        return list;
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /**
     * Taps the middle of the row with a down and an up 10 ms apart at the same point. The row must
     * already be laid out, since findViewByPosition returns null for a position that is not.
     */
    static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Scrolling to the last row is what brings in the next page in these tests, and the
     * always-true wait gives that load a turn.
     */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(rows(list) - 1);
        waitFor(() -> true);
    }

    @Test
    public void shopOrdersPageByFiveUntilNoDataAndReloadAfterAChange() {
        loginAs("13800000001");
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.order_list);
        // Pages hold five orders: the first load gives 5 rows and the second page adds 2 to make
        // 7. A third request then comes back empty, after which another scroll sends no fourth
        // request and the count stays at 7.
        waitFor(() -> rows(list) == 5);
        scrollToEnd(list);
        waitFor(() -> rows(list) == 7);
        scrollToEnd(list);
        waitFor(() -> listRequests("ShopOrder_orderList").size() == 3);
        scrollToEnd(list);
        assertEquals(Arrays.asList("status=0 pagerNo=1", "status=0 pagerNo=2", "status=0 pagerNo=3"),
                listRequests("ShopOrder_orderList"));
        assertEquals(7, rows(list));

        // The list is scrolled back so that row 0 is laid out before it is tapped.
        list.scrollToPosition(0);
        waitFor(() -> true);
        tap(list, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1001L, details.getLongExtra("orderId", 0));
        // After the order changes on the server, returning result code 1 from the details screen
        // makes the list reload from page 1, seen as a fourth request with pagerNo=1.
        Api.getDefault(1).updateOrderMoney(1001L, "1").toBlocking().first();
        shadowOf(activity).receiveResult(details, 1, null);
        waitFor(() -> listRequests("ShopOrder_orderList").size() == 4 && rows(list) > 0);
        assertEquals("status=0 pagerNo=1", listRequests("ShopOrder_orderList").get(3));
    }

    /** Opens the order list and selects each later tab, waiting for the request it sends. */
    private void selectEachTab(String endpoint) {
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.recycler_tab_layout);
        for (int i = 1; i < tabs.getTabCount(); i++) {
            // The first request comes from the initial load on tab 0, so after tab i is selected
            // the endpoint has at least i + 1 requests.
            int asked = i + 1;
            tabs.getTabAt(i).select();
            waitFor(() -> listRequests(endpoint).size() >= asked);
        }
    }

    @Test
    public void tabsAskTheirStatuses() {
        loginAs("13800000001");
        selectEachTab("ShopOrder_orderList");
        // Shop tabs ask for statuses 0, 1, 2 and 4; subList keeps only the first four in case
        // later loads follow.
        assertEquals(Arrays.asList("status=0 pagerNo=1", "status=1 pagerNo=1", "status=2 pagerNo=1", "status=4 pagerNo=1"),
                listRequests("ShopOrder_orderList").subList(0, 4));

        // The second login switches to the takeaway account, whose list uses its own endpoint and
        // statuses 1, 2, 3, 5 and 100. Requests from both parts stay in the server log, so each
        // check filters by endpoint.
        loginAs("13800000004");
        selectEachTab("WmOrder_orderList");
        assertEquals(Arrays.asList("status=1 pagerNo=1", "status=2 pagerNo=1", "status=3 pagerNo=1", "status=5 pagerNo=1",
                "status=100 pagerNo=1"), listRequests("WmOrder_orderList").subList(0, 5));
    }

    @Test
    public void aTabTakenMidScrollStillLoadsAndAFailedLoadSaysWhy() {
        loginAs("13800000004");
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.order_list);
        waitFor(() -> rows(list) == 5);
        // smoothScrollBy leaves the list settling, so the tab is chosen mid-scroll, and the load
        // for status 2 must still be sent.
        list.smoothScrollBy(0, 300);
        assertEquals(RecyclerView.SCROLL_STATE_SETTLING, list.getScrollState());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.recycler_tab_layout);
        tabs.getTabAt(1).select();
        waitFor(() -> listRequests("WmOrder_orderList").contains("status=2 pagerNo=1"));

        // With reachServer(false), choosing tab 2 must still end in a toast; resetting first means
        // the wait needs a new one.
        reachServer(false);
        ShadowToast.reset();
        tabs.getTabAt(2).select();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void takeawayOrdersPageAndOpenTheirDetails() {
        loginAs("13800000004");
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.order_list);
        waitFor(() -> rows(list) == 5);
        scrollToEnd(list);
        waitFor(() -> rows(list) == 7);
        list.scrollToPosition(0);
        waitFor(() -> true);
        // Row 1 is order 2002, and a takeaway order opens OrderDetailsActivity with the id as a
        // long extra.
        tap(list, 1);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2002L, details.getLongExtra("orderId", 0));
    }
}
