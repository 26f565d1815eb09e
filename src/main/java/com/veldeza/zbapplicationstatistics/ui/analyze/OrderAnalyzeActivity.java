/*
 * Shows order statistics for the logged-in shop as one scrolling list built from several vlayout
 * sub-adapters: a grid of six headline counts, a date filter, a line chart and a per-day list.
 * initView builds the list, fills the header with zero placeholders and fires the first requests.
 * The presenter answers through the VolumeAnalyzeContract.View callbacks, which push data into the
 * stored adapters and stop the pull-to-refresh spinner. The user type read from LOGIN_INFO picks
 * which presenter calls are made and which header labels appear. The chosen date range is kept in
 * fields so that refresh and filter changes reuse it.
 */
package com.veldeza.zbapplicationstatistics.ui.analyze;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.bean.HeadValue;
import com.veldeza.zbapplicationstatistics.bean.LoginInfo;
import com.veldeza.zbapplicationstatistics.bean.OrderCount;
import com.veldeza.zbapplicationstatistics.bean.OrderInfo;
import com.veldeza.zbapplicationstatistics.ui.analyze.adapter.AnalyzeHeadAdapter;
import com.veldeza.zbapplicationstatistics.ui.analyze.adapter.ChartAdapter;
import com.veldeza.zbapplicationstatistics.ui.analyze.adapter.DividerAdapter;
import com.veldeza.zbapplicationstatistics.ui.analyze.adapter.EveryDayMoneyAdapter;
import com.veldeza.zbapplicationstatistics.ui.analyze.adapter.FiltrateAdapter;
import com.veldeza.zbapplicationstatistics.ui.analyze.adapter.TitleAdapter;
import com.veldeza.zbapplicationstatistics.ui.analyze.contract.VolumeAnalyzeContract;
import com.veldeza.zbapplicationstatistics.ui.analyze.model.VolumeAnalyzeModel;
import com.veldeza.zbapplicationstatistics.ui.analyze.presenter.VolumeAnalyzePresenter;
import com.veldeza.zblibrary.base.BaseActivity;
import com.veldeza.zblibrary.commonutils.DisplayUtil;
import com.veldeza.zblibrary.commonutils.PreferenceUtil;
import com.veldeza.zblibrary.commonutils.SCToastUtil;
import com.veldeza.zblibrary.commonutils.TimeUtil;
import com.veldeza.zblibrary.widget.NormalTitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;

/**
 * Description:订单分析
 */

public class OrderAnalyzeActivity extends BaseActivity<VolumeAnalyzePresenter, VolumeAnalyzeModel>
        implements VolumeAnalyzeContract.View, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.title_bar)
    NormalTitleBar mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Wraps the sub-adapters below; the order of mAdapters when passed to setAdapters is the
     * on-screen order of the sections.
     */
    private DelegateAdapter mDelegateAdapter;
    private List<DelegateAdapter.Adapter> mAdapters;

    private AnalyzeHeadAdapter mAnalyzeHeadAdapter;
    private EveryDayMoneyAdapter mEveryDayMoneyAdapter;
    private ChartAdapter mChartAdapter;

    /**
     * Backing list for the header grid. initView and both count callbacks rebuild it in place, and
     * it is passed to setData again each time.
     */
    private List<HeadValue> mHeadValueList;
    private LoginInfo mLoginInfo;
    /**
     * Current query range, formatted with TimeUtil.dateFormatYMD. It is set in initView, replaced
     * by the filter callback and reused by onRefresh.
     */
    private String mStartDate;
    private String mEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_analyze;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mTitleBar.setTitleText("订单分析");
        mTitleBar.setOnBackListener(backListener);

        // Supplies the shop id and user type for every request; it is used directly below, so a
        // saved LOGIN_INFO object is a precondition.
        mLoginInfo = (LoginInfo) PreferenceUtil.readObject(this, "LOGIN_INFO");
        // The default range ends today and starts seven days earlier, through a -7 offset on
        // Calendar.DATE.
        mEndDate = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
        mStartDate = TimeUtil.getCurrentDateByOffset(TimeUtil.dateFormatYMD,
                Calendar.DATE, -7);

        mRefreshLayout.setOnRefreshListener(this);

        VirtualLayoutManager manager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);

        //设置回收复用池大小，（如果一屏内相同类型的 View 个数比较多，需要设置一个合适的大小，防止来回滚动时重新创建 View）
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // This limit applies to view type 0 only.
        viewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(viewPool);

        mDelegateAdapter = new DelegateAdapter(manager, false);
        mRecyclerView.setAdapter(mDelegateAdapter);

        mAdapters = new LinkedList<>();

        //表头
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setGap(1);
        mAnalyzeHeadAdapter = new AnalyzeHeadAdapter(this, gridLayoutHelper, true);
        mHeadValueList = new ArrayList<>();

        // Only user types 1 and 4 get header cells; any other type leaves the list empty, and no
        // requests are made below or on refresh.
        if (mLoginInfo.getUserType() == 1) {
            mHeadValueList.add(new HeadValue("总订单", "0"));
            mHeadValueList.add(new HeadValue("今日订单", "0"));
            mHeadValueList.add(new HeadValue("已完成", "0"));
            mHeadValueList.add(new HeadValue("未完成", "0"));
            mHeadValueList.add(new HeadValue("已发货", "0"));
            mHeadValueList.add(new HeadValue("待发货", "0"));
        } else if (mLoginInfo.getUserType() == 4) {
            mHeadValueList.add(new HeadValue("总订单", "0"));
            mHeadValueList.add(new HeadValue("今日订单", "0"));
            mHeadValueList.add(new HeadValue("已完成", "0"));
            mHeadValueList.add(new HeadValue("新订单", "0"));
            mHeadValueList.add(new HeadValue("已发货", "0"));
            mHeadValueList.add(new HeadValue("待发货", "0"));
        }

        mAnalyzeHeadAdapter.setData(mHeadValueList);
        mAdapters.add(mAnalyzeHeadAdapter);

        //分割线
        mAdapters.add(new DividerAdapter(this,
                DisplayUtil.dip2px(8)));

        //条件筛选
        mAdapters.add(new FiltrateAdapter(this, new FiltrateAdapter
                .OnFiltrateChangeListener() {
            @Override
            public void onFiltrateChange(String startDate, String endDate,
                                         FiltrateAdapter.SelectType type) {
                // Saving the range lets a later pull-to-refresh repeat the same query. The
                // selection type argument is ignored here, and only the per-day data is fetched
                // again, not the header counts.
                mStartDate = startDate;
                mEndDate = endDate;

                if (mLoginInfo.getUserType() == 1) {
                    mPresenter.orderInfo(mLoginInfo.getShopId(), mStartDate, mEndDate);
                } else if (mLoginInfo.getUserType() == 4) {
                    mPresenter.wmOrderInfo(mLoginInfo.getShopId(), mStartDate, mEndDate);
                }
            }
        }));

        //曲线图
        mChartAdapter = new ChartAdapter(this, null);
        mAdapters.add(mChartAdapter);

        //分割线
        mAdapters.add(new DividerAdapter(this,
                DisplayUtil.dip2px(8)));

        //标题
        mAdapters.add(new TitleAdapter(this, "详细数据"));

        //每日订单
        mEveryDayMoneyAdapter = new EveryDayMoneyAdapter(this);
        mAdapters.add(mEveryDayMoneyAdapter);

        // Registers all seven sections at once, in the order they were added.
        mDelegateAdapter.setAdapters(mAdapters);

        // First load: the count request feeds the header and the info request feeds the per-day
        // list, each through its own callback.
        if (mLoginInfo.getUserType() == 1) {
            mPresenter.orderCount(mLoginInfo.getShopId());
            mPresenter.orderInfo(mLoginInfo.getShopId(), mStartDate, mEndDate);
        } else if (mLoginInfo.getUserType() == 4) {
            mPresenter.wmOrderCount(mLoginInfo.getShopId());
            mPresenter.wmOrderInfo(mLoginInfo.getShopId(), mStartDate, mEndDate);
        }

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(int code, String msg) {
        // A failed request stops the spinner so the user can pull again, and shows the message as
        // a toast.
        mRefreshLayout.setRefreshing(false);
        SCToastUtil.showToast(this, msg);
    }

    @Override
    public void onReturnOrderInfo(List<OrderInfo> orderInfoList, float max) {
        mRefreshLayout.setRefreshing(false);
        // Hands the per-day list and the max that came with it to the per-day adapter; the type-4
        // callback below does the same.
        mEveryDayMoneyAdapter.setOrderInfoList(orderInfoList, max);
    }

    @Override
    public void onReturnWmOrderInfo(List<OrderInfo> orderInfoList, float max) {
        mRefreshLayout.setRefreshing(false);
        mEveryDayMoneyAdapter.setOrderInfoList(orderInfoList, max);
    }

    @Override
    public void onReturnPointValueList(List<PointValue> pointValueList, float max) {
        // Chart data arrives separately and does not touch the refresh spinner.
        mChartAdapter.setData(pointValueList, max);
    }

    @Override
    public void onReturnShopOrderSum(Double sum) {

    }

    @Override
    public void onReturnWmOrderSum(Double sum) {

    }

    @Override
    public void onReturnOrderCount(OrderCount orderCount) {
        mRefreshLayout.setRefreshing(false);

        // Rebuilds all six cells in the same order as the type-1 placeholders. The 未完成 cell takes
        // its number from getWaitPay, and appending an empty string turns each value into display
        // text.
        mHeadValueList.clear();
        mHeadValueList.add(new HeadValue("总订单", orderCount.getAllNum() + ""));
        mHeadValueList.add(new HeadValue("今日订单", orderCount.getTodayNum() + ""));
        mHeadValueList.add(new HeadValue("已完成", orderCount.getFinished() + ""));
        mHeadValueList.add(new HeadValue("未完成", orderCount.getWaitPay() + ""));
        mHeadValueList.add(new HeadValue("已发货", orderCount.getWaitRecive() + ""));
        mHeadValueList.add(new HeadValue("待发货", orderCount.getWaitSend() + ""));

        mAnalyzeHeadAdapter.setData(mHeadValueList);
    }

    @Override
    public void onReturnWmOrderCount(OrderCount orderCount) {
        mRefreshLayout.setRefreshing(false);

        // Same as the type-1 callback except that the fourth cell is 新订单 from getNewOrder,
        // matching the type-4 placeholders.
        mHeadValueList.clear();
        mHeadValueList.add(new HeadValue("总订单", orderCount.getAllNum() + ""));
        mHeadValueList.add(new HeadValue("今日订单", orderCount.getTodayNum() + ""));
        mHeadValueList.add(new HeadValue("已完成", orderCount.getFinished() + ""));
        mHeadValueList.add(new HeadValue("新订单", orderCount.getNewOrder() + ""));
        mHeadValueList.add(new HeadValue("已发货", orderCount.getWaitRecive() + ""));
        mHeadValueList.add(new HeadValue("待发货", orderCount.getWaitSend() + ""));

        mAnalyzeHeadAdapter.setData(mHeadValueList);
    }

    @Override
    public void onRefresh() {
        // Repeats both requests for the stored range. The spinner is cleared by whichever callback
        // arrives first (count, info or error), so it can stop before the other request finishes.
        if (mLoginInfo.getUserType() == 1) {
            mPresenter.orderCount(mLoginInfo.getShopId());
            mPresenter.orderInfo(mLoginInfo.getShopId(), mStartDate, mEndDate);
        } else if (mLoginInfo.getUserType() == 4) {
            mPresenter.wmOrderCount(mLoginInfo.getShopId());
            mPresenter.wmOrderInfo(mLoginInfo.getShopId(), mStartDate, mEndDate);
        }

    }
}
