/*
 * Shows a shop's orders in a tabbed, paged list whose setup depends on the logged-in user type:
 * type 1 gets a UserOrderAdapter with four status tabs and asks the presenter for orderList, while
 * type 4 gets an OrderAdapter with five tabs and asks for wmOrderList. Selecting a tab stores a
 * status code and runs update, which restarts paging at page 1, empties the list and requests the
 * first page. Scrolling to the end requests the next page with the same status. The presenter
 * answers through onReturnOrderList or onReturnWmOrderList, which append to the adapter, or
 * through showErrorTip and onErrorForNoData, which end the pending load. Tapping an order opens
 * its details screen, and a result of 1 from that screen reloads the current tab.
 */
package com.veldeza.zbapplicationstatistics.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.bean.LoginInfo;
import com.veldeza.zbapplicationstatistics.bean.ShopOrder;
import com.veldeza.zbapplicationstatistics.bean.WmOrder;
import com.veldeza.zbapplicationstatistics.ui.order.adapter.OrderAdapter;
import com.veldeza.zbapplicationstatistics.ui.order.adapter.UserOrderAdapter;
import com.veldeza.zbapplicationstatistics.ui.order.contract.OrderListContract;
import com.veldeza.zbapplicationstatistics.ui.order.model.OrderListModel;
import com.veldeza.zbapplicationstatistics.ui.order.presenter.OrderListPresenter;
import com.veldeza.zblibrary.base.BaseActivity;
import com.veldeza.zblibrary.commonutils.PreferenceUtil;
import com.veldeza.zblibrary.commonutils.SCToastUtil;
import com.veldeza.zblibrary.widget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity<OrderListPresenter, OrderListModel> implements OrderListContract.View, TabLayout.OnTabSelectedListener {

    @Bind(R.id.title_bar)
    NormalTitleBar mTitleBar;
    @Bind(R.id.recycler_tab_layout)
    TabLayout mRecyclerTabLayout;
    @Bind(R.id.order_list)
    RecyclerView orderList;
    /**
     * initView creates only one of adapter and userOrderAdapter, depending on the user type, and
     * the other stays null; methods that branch on the user type use only the matching one.
     */
    private OrderAdapter adapter;
    private UserOrderAdapter userOrderAdapter;
    private LoginInfo mLoginInfo;
    /**
     * Status code sent with every list request; onTabSelected sets it from the selected tab, and
     * it is kept when further pages are loaded.
     */
    private int status = 1;
    /**
     * 1-based page number: update resets it to 1, and each load-more request increments it first,
     * so after two load-more calls on a tab the third page is requested.
     */
    private int pagerNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.ac_order_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The login info stored under "LOGIN_INFO" supplies two values: the user type, which picks
        // the adapter and tabs below, and the shop id sent with every request.
        mLoginInfo = (LoginInfo) PreferenceUtil.readObject(this, "LOGIN_INFO");
        mTitleBar.setTitleText("订单列表");
        mTitleBar.setOnBackListener(backListener);
        switch (mLoginInfo.getUserType()) {
            case 1:
                userOrderAdapter = new UserOrderAdapter(new ArrayList());
                orderList.setLayoutManager(new LinearLayoutManager(this));
                orderList.setAdapter(userOrderAdapter);
                // The 5 given here is the same page size that is sent with each list request.
                userOrderAdapter.openLoadMore(5);

                userOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // The increment comes before the request so that the next page is fetched,
                        // e.g. update loads page 1 and the first scroll to the end requests page
                        // 2.
                        pagerNo++;
                        mPresenter.orderList(mLoginInfo.getShopId(), status, pagerNo, 5);
                    }
                });
                orderList.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent mIntent = new Intent(mContext, UserOrderDetailsActivity.class);
                        // position indexes the adapter's current data, so the tapped order's id is
                        // passed on; request code 101 is the one onActivityResult checks before
                        // reloading.
                        mIntent.putExtra("orderId", userOrderAdapter.getData().get(position).getId());
                        startActivityForResult(mIntent, 101);
                    }
                });
                TabLayout.Tab tab1 = mRecyclerTabLayout.newTab();
                tab1.setText("待支付");
                TabLayout.Tab tab2 = mRecyclerTabLayout.newTab();
                tab2.setText("待发货");
                TabLayout.Tab tab3 = mRecyclerTabLayout.newTab();
                tab3.setText("待收货");
                TabLayout.Tab tab4 = mRecyclerTabLayout.newTab();
                tab4.setText("完成");
                // The listener is added before the tabs, so adding the first tab to the empty
                // layout selects it, reaches onTabSelected and starts the first load; the later
                // select() finds that tab already selected, which only reaches the empty
                // onTabReselected.
                mRecyclerTabLayout.addOnTabSelectedListener(this);
                mRecyclerTabLayout.addTab(tab1);
                mRecyclerTabLayout.addTab(tab2);
                mRecyclerTabLayout.addTab(tab3);
                mRecyclerTabLayout.addTab(tab4);
                tab1.select();
                break;
            case 4:
                adapter = new OrderAdapter(new ArrayList());
                orderList.setLayoutManager(new LinearLayoutManager(this));
                orderList.setAdapter(adapter);
                adapter.openLoadMore(5);

                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        pagerNo++;
                        mPresenter.wmOrderList(mLoginInfo.getShopId(), status, pagerNo, 5);
                    }
                });
                orderList.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent mIntent = new Intent(mContext, OrderDetailsActivity.class);
                        // The outer class is named explicitly because the callback's own adapter
                        // parameter hides the field.
                        mIntent.putExtra("orderId", OrderListActivity.this.adapter.getData().get(position).getId());
                        startActivityForResult(mIntent, 101);
                    }
                });
                TabLayout.Tab wmTab1 = mRecyclerTabLayout.newTab();
                wmTab1.setText("新订单");
                TabLayout.Tab wmTab2 = mRecyclerTabLayout.newTab();
                wmTab2.setText("待配送");
                TabLayout.Tab wmTab3 = mRecyclerTabLayout.newTab();
                wmTab3.setText("待收货");
                TabLayout.Tab wmTab4 = mRecyclerTabLayout.newTab();
                wmTab4.setText("完成");
                TabLayout.Tab wmTab5 = mRecyclerTabLayout.newTab();
                wmTab5.setText("退单");
                mRecyclerTabLayout.addOnTabSelectedListener(this);
                mRecyclerTabLayout.addTab(wmTab1);
                mRecyclerTabLayout.addTab(wmTab2);
                mRecyclerTabLayout.addTab(wmTab3);
                mRecyclerTabLayout.addTab(wmTab4);
                mRecyclerTabLayout.addTab(wmTab5);
                wmTab1.select();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(int code, String msg) {
        // Ending the pending load first lets the list leave its loading state when a request
        // fails; the message is shown afterwards.
        onErrorForNoData();
        SCToastUtil.showToast(this, msg);
    }

    @Override
    public void onReturnWmOrderList(List<WmOrder> wmOrderList) {
        // Each page is appended, not swapped in; update clears the list before page 1 is
        // requested.
        adapter.addData(wmOrderList);
    }

    @Override
    public void onErrorForNoData() {
        // A user of any other type has no adapter, so nothing is done for them.
        if (mLoginInfo.getUserType() == 1) {
            userOrderAdapter.loadComplete();
        } else if (mLoginInfo.getUserType() == 4) {
            adapter.loadComplete();
        }
    }

    @Override
    public void onReturnOrderList(List<ShopOrder> shopOrderList) {
        userOrderAdapter.addData(shopOrderList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from a details screen opened with 101 that carries result code 1 reloads
        // the list; the current status is kept and paging restarts at page 1.
        if (requestCode == 101 && resultCode == 1) {
            update();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // RecyclerView rejects data changes during scrolling or layout, so a scroll still running
        // is stopped first. During layout, status and the list keep the previous tab's values.
        orderList.stopScroll();
        if (orderList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !orderList.isComputingLayout()) {
            // map the selected tab to the order status code of the current user type
            if (mLoginInfo.getUserType() == 1) {
                // The positions do not map one to one: e.g. for type 1 the fourth tab (position 3)
                // sends status 4, and no tab sends 3.
                switch (tab.getPosition()) {
                    case 0:
                        status = 0;
                        break;
                    case 1:
                        status = 1;
                        break;
                    case 2:
                        status = 2;
                        break;
                    case 3:
                        status = 4;
                        break;

                }
            } else if (mLoginInfo.getUserType() == 4) {
                // Type 4 has five tabs, so the third tab (position 2) sends status 3 and the fifth
                // (position 4) sends 100.
                switch (tab.getPosition()) {
                    case 0:
                        status = 1;
                        break;
                    case 1:
                        status = 2;
                        break;
                    case 2:
                        status = 3;
                        break;
                    case 3:
                        status = 5;
                        break;
                    case 4:
                        status = 100;
                        break;
                }
            }
            update();
        }
    }

    /**
     * Reloads the current tab from page 1 with the status unchanged; clearing and notifying first
     * empties the visible list, so the first page that returns starts a fresh list instead of
     * adding to the previous tab's orders.
     */
    private void update(){
        if (mLoginInfo.getUserType() == 1) {
            pagerNo = 1;
            userOrderAdapter.getData().clear();
            userOrderAdapter.notifyDataSetChanged();

            // Load-more is reopened with page size 5 only when the list cannot scroll further
            // down, as is expected for the list that was just emptied.
            if (!orderList.canScrollVertically(1)) {
                userOrderAdapter.openLoadMore(5);
            }
            mPresenter.orderList(mLoginInfo.getShopId(), status, pagerNo, 5);

        } else if (mLoginInfo.getUserType() == 4) {
            pagerNo = 1;
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            if (!orderList.canScrollVertically(1)) {
                adapter.openLoadMore(5);
            }
            mPresenter.wmOrderList(mLoginInfo.getShopId(), status, pagerNo, 5);
        }
    }

    /**
     * Both handlers are empty: only a change of tab reloads the list, so tapping the current tab
     * again does nothing.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
