/*
 * Shows a user-analysis screen as one RecyclerView made of stacked vlayout sub-adapters: a
 * two-cell header, a filter row, a line chart and a nationwide user-distribution section. The
 * presenter answers countList with onReturnCountList, which fills the header and hands the list
 * back to formatPointValue; that call returns chart points through onReturnPointValueList. The
 * presenter answers userPortrait with onReturnUserPortrait, which fills the distribution section.
 * The chart and the distribution section each keep their own date range, and pull-to-refresh
 * re-requests both with whatever ranges are current.
 */
package com.veldeza.zbapplicationstatistics.ui.analyze;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.bean.CustomerInfo;
import com.veldeza.zbapplicationstatistics.bean.HeadValue;
import com.veldeza.zbapplicationstatistics.bean.UserPortrait;
import com.veldeza.zbapplicationstatistics.ui.analyze.adapter.AnalyzeHeadAdapter;
import com.veldeza.zbapplicationstatistics.ui.analyze.adapter.ChartAdapter;
import com.veldeza.zbapplicationstatistics.ui.analyze.adapter.DividerAdapter;
import com.veldeza.zbapplicationstatistics.ui.analyze.adapter.FiltrateAdapter;
import com.veldeza.zbapplicationstatistics.ui.analyze.adapter.TitleAdapter;
import com.veldeza.zbapplicationstatistics.ui.analyze.adapter.UserDistributionAdapter;
import com.veldeza.zbapplicationstatistics.ui.analyze.contract.UserAnalyzeContract;
import com.veldeza.zbapplicationstatistics.ui.analyze.model.UserAnalyzeModel;
import com.veldeza.zbapplicationstatistics.ui.analyze.presenter.UserAnalyzePresenter;
import com.veldeza.zblibrary.base.BaseActivity;
import com.veldeza.zblibrary.commonutils.DisplayUtil;
import com.veldeza.zblibrary.commonutils.SCToastUtil;
import com.veldeza.zblibrary.commonutils.TimeUtil;
import com.veldeza.zblibrary.widget.NormalTitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;

public class UserAnalyzeActivity extends BaseActivity<UserAnalyzePresenter, UserAnalyzeModel> implements UserAnalyzeContract.View, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.title_bar)
    NormalTitleBar mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private DelegateAdapter mDelegateAdapter;
    private List<DelegateAdapter.Adapter> mAdapters;
    private AnalyzeHeadAdapter mAnalyzeHeadAdapter;
    private TitleAdapter mTitleAdapter;
    private UserDistributionAdapter mUserDistributionAdapter;
    private ChartAdapter mChartAdapter;
    private FiltrateAdapter mFiltrateAdapter;

    private List<HeadValue> mHeadValueList;
    private List<CustomerInfo> mCustomerInfoList;
    /**
     * Series key passed to formatPointValue. It starts as the key of the filter's first option and
     * is replaced whenever the filter reports a selected type.
     */
    private String type = "visit_uv_new";

    /**
     * Date range for the count list and the chart. It is changed only by the filter row.
     */
    private String mStartDate;
    private String mEndDate;
    /**
     * Separate date range for the distribution section. It is changed only by the title spinner.
     */
    private String userStartDate;
    private String userEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_analyze;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from this activity's views, using the matching ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mTitleBar.setTitleText("用户分析");
        mTitleBar.setOnBackListener(backListener);
        // 设置日期
        mEndDate = TimeUtil.getCurrentDateByOffset(TimeUtil.dateFormatYMD, Calendar.DATE, -1);
        mStartDate = TimeUtil.getCurrentDateByOffset(TimeUtil.dateFormatYMD, Calendar.DATE, -7);
        // Both ranges start out equal and diverge only through their own selectors.
        userStartDate = mStartDate;
        userEndDate = mEndDate;
        mRefreshLayout.setOnRefreshListener(this);

        // 最外层recyclerView
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Holds up to 20 recycled views of view type 0 instead of the pool's default limit.
        viewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(viewPool);
        // The false flag keeps item view types from being shared across sub-adapters.
        mDelegateAdapter = new DelegateAdapter(layoutManager, false);
        mRecyclerView.setAdapter(mDelegateAdapter);

        // The order in which sub-adapters are added here is their top-to-bottom order on screen.
        mAdapters = new LinkedList<>();

        // 头部
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setGap(1);
        mAnalyzeHeadAdapter = new AnalyzeHeadAdapter(this, gridLayoutHelper, false);
        mHeadValueList = new ArrayList<>();
        // The "0" values are placeholders until a count list arrives. Index 0 (new users) and
        // index 1 (active users) are the positions onReturnCountList writes to.
        mHeadValueList.add(new HeadValue("昨日新增", "0"));
        mHeadValueList.add(new HeadValue("昨日活跃", "0"));
        mAnalyzeHeadAdapter.setData(mHeadValueList);
        mAdapters.add(mAnalyzeHeadAdapter);

        DividerAdapter dividerAdapter = new DividerAdapter(this, DisplayUtil.dip2px(8));
        mAdapters.add(dividerAdapter);

        // 筛选
        mFiltrateAdapter = new FiltrateAdapter(this, new FiltrateAdapter.SelectType("新增用户", "visit_uv_new"), new FiltrateAdapter.SelectType("用户活跃", "visit_uv"), new FiltrateAdapter.OnFiltrateChangeListener() {
            @Override
            public void onFiltrateChange(String sTime, String eTime, FiltrateAdapter.SelectType selectType) {
                // A null type means only the dates changed, so the current series key is kept.
                if (selectType != null) {
                    type = selectType.getType();
                }
                // With an unchanged range only the series type differs, so the cached list is
                // reformatted without a new request. A changed range instead stores the new dates,
                // shows them in the filter row and reloads the count list, which then redraws the
                // chart with the current type.
                if (mStartDate.equals(sTime) && mEndDate.equals(eTime)) {
                    mPresenter.formatPointValue(mCustomerInfoList, type);
                } else {
                    mStartDate = sTime;
                    mEndDate = eTime;
                    mFiltrateAdapter.setStartDate(mStartDate);
                    mFiltrateAdapter.setEndDate(mEndDate);
                    mPresenter.countList(mStartDate, mEndDate);
                }
            }
        });
        // Only the end date is pushed to the filter row at setup; the start date is pushed only
        // once the filter reports a changed range.
        mFiltrateAdapter.setEndDate(mEndDate);
        mAdapters.add(mFiltrateAdapter);

        // chart
        mChartAdapter = new ChartAdapter(this, null);
        mAdapters.add(mChartAdapter);

        dividerAdapter = new DividerAdapter(this, DisplayUtil.dip2px(8));
        mAdapters.add(dividerAdapter);

        // 全国用户分布
        mTitleAdapter = new TitleAdapter(this, "全国用户分布");
        mTitleAdapter.setSpinner(true, new TitleAdapter.OnQueryDateChangeListener() {
            @Override
            public void onQueryDateChange(String sTime, String eTime) {
                // Only the distribution range and request change here; the chart range is
                // untouched.
                userStartDate = sTime;
                userEndDate = eTime;
                mPresenter.userPortrait(userStartDate, userEndDate);
            }
        });
        mAdapters.add(mTitleAdapter);

        mUserDistributionAdapter = new UserDistributionAdapter(this);
        mAdapters.add(mUserDistributionAdapter);

        // Registers the finished list with the outer adapter, which lays the sub-adapters out in
        // list order.
        mDelegateAdapter.setAdapters(mAdapters);

        // 请求数据
        mPresenter.userPortrait(mStartDate, mEndDate);
        mPresenter.countList(userStartDate, userEndDate);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(int code, String msg) {
        // Stops the refresh indicator on failure so the user can pull again.
        mRefreshLayout.setRefreshing(false);
        SCToastUtil.showToast(this, msg);
    }

    @Override
    public void onReturnCountList(List<CustomerInfo> customerInfoList) {
        mRefreshLayout.setRefreshing(false);
        mCustomerInfoList = customerInfoList;
        // The list must be non-empty. Its last element is the entry for the end of the requested
        // range, which by default is yesterday, and it supplies the two header values.
        CustomerInfo customerInfo = customerInfoList.get(customerInfoList.size() - 1);
        mHeadValueList.get(0).setValue(customerInfo.getVisitUvNew());
        mHeadValueList.get(1).setValue(customerInfo.getVisitUv());
        // Hands the updated values back to the header adapter so the cells show them.
        mAnalyzeHeadAdapter.setData(mHeadValueList);
        // 格式化折线图数据
        mPresenter.formatPointValue(mCustomerInfoList, type);
    }

    @Override
    public void onReturnPointValueList(List<PointValue> pointValueList, float maxValue) {
        mChartAdapter.setData(pointValueList, maxValue);
    }

    @Override
    public void onReturnUserPortrait(List<UserPortrait> userPortraitList) {
        // Both result callbacks clear the refreshing state, so the indicator stops as soon as
        // either reply arrives.
        mRefreshLayout.setRefreshing(false);
        mUserDistributionAdapter.setUserPortraitList(userPortraitList);
    }

    @Override
    public void onReturnTotalVisitPv(Integer totalVisitPv) {

    }

    @Override
    public void onRefresh() {
        // Re-requests both sections, each with its own current range.
        mPresenter.countList(mStartDate, mEndDate);
        mPresenter.userPortrait(userStartDate, userEndDate);
    }

}
