/*
 * Shows a visit-analysis screen with the same presenter, model, contract and layout as the
 * user-analysis screen, but only a header, a filter row and a chart. The three-cell header is
 * filled from two requests: totalVisitPv fills cell 0, and countList fills cells 1 and 2. The
 * count list is then passed back to formatPointValue, whose points arrive in
 * onReturnPointValueList for the chart. The filter row either reformats the cached list for a new
 * series type or reloads it for a new date range, and pull-to-refresh repeats both requests.
 */
package com.veldeza.zbapplicationstatistics.ui.analyze;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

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

public class VisitorAnalyzeActivity extends BaseActivity<UserAnalyzePresenter, UserAnalyzeModel> implements UserAnalyzeContract.View, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.title_bar)
    NormalTitleBar mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private DelegateAdapter mDelegateAdapter;
    private List<DelegateAdapter.Adapter> mAdapters;
    private AnalyzeHeadAdapter mAnalyzeHeadAdapter;
    private ChartAdapter mChartAdapter;
    private FiltrateAdapter mFiltrateAdapter;

    private List<HeadValue> mHeadValueList;
    private List<CustomerInfo> mCustomerInfoList;
    /**
     * Series key for the chart, matching the filter's first option. It is overwritten when the
     * filter reports a selected type.
     */
    private String type = "visit_pv";
    /**
     * Current chart range, kept in step with the filter row.
     */
    private String mStartDate;
    private String mEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_analyze;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mTitleBar.setTitleText("访问量分析");
        mTitleBar.setOnBackListener(backListener);
        // 设置日期
        mEndDate = TimeUtil.getCurrentDateByOffset(TimeUtil.dateFormatYMD, Calendar.DATE, -1);
        mStartDate = TimeUtil.getCurrentDateByOffset(TimeUtil.dateFormatYMD, Calendar.DATE, -7);
        mRefreshLayout.setOnRefreshListener(this);
        // 最外层recyclerView
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(viewPool);
        mDelegateAdapter = new DelegateAdapter(layoutManager, false);
        mRecyclerView.setAdapter(mDelegateAdapter);

        // Sub-adapters appear on screen in the order they are added to this list.
        mAdapters = new LinkedList<>();

        // 头部
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setBgColor(getResources().getColor(R.color.color_line));
        gridLayoutHelper.setGap(1);
        mAnalyzeHeadAdapter = new AnalyzeHeadAdapter(this, gridLayoutHelper, false);
        mHeadValueList = new ArrayList<>();
        // Index 0 is written only by onReturnTotalVisitPv, and indices 1 and 2 only by
        // onReturnCountList. The "0" strings show until those replies arrive.
        mHeadValueList.add(new HeadValue("总访问 (次)", "0"));
        mHeadValueList.add(new HeadValue("昨日访问次数", "0"));
        mHeadValueList.add(new HeadValue("昨日访问人数 (人)", "0"));
        mAnalyzeHeadAdapter.setData(mHeadValueList);
        mAdapters.add(mAnalyzeHeadAdapter);

        DividerAdapter dividerAdapter = new DividerAdapter(this, DisplayUtil.dip2px(8));
        mAdapters.add(dividerAdapter);

        // 筛选
        mFiltrateAdapter = new FiltrateAdapter(this, new FiltrateAdapter.SelectType("访问次数", "visit_pv"), new FiltrateAdapter.SelectType("访问人数", "visit_uv"), new FiltrateAdapter.OnFiltrateChangeListener() {
            @Override
            public void onFiltrateChange(String sTime, String eTime, FiltrateAdapter.SelectType selectType) {
                // Without a selected type, the previous series key stays in use.
                if (selectType != null) {
                    type = selectType.getType();
                }
                // With the same range, only the type changed, so the already-loaded list is
                // reformatted without a request. With a new range, the dates are stored, shown in
                // the filter row and the list is fetched again.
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
        // At setup the filter row is given only the end date.
        mFiltrateAdapter.setEndDate(mEndDate);
        mAdapters.add(mFiltrateAdapter);

        // chart
        mChartAdapter = new ChartAdapter(this, null);
        mAdapters.add(mChartAdapter);

        dividerAdapter = new DividerAdapter(this, DisplayUtil.dip2px(8));
        mAdapters.add(dividerAdapter);

        // Attaches the sub-adapters to the outer adapter in list order.
        mDelegateAdapter.setAdapters(mAdapters);

        // The two requests are independent, and each reply fills its own header cells.
        mPresenter.countList(mStartDate, mEndDate);
        mPresenter.totalVisitPv();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(int code, String msg) {
        // Ends the refresh indicator on a failed request and shows the message as a toast.
        mRefreshLayout.setRefreshing(false);
        SCToastUtil.showToast(this, msg);
    }

    @Override
    public void onReturnCountList(List<CustomerInfo> customerInfoList) {
        mRefreshLayout.setRefreshing(false);
        mCustomerInfoList = customerInfoList;
        // Requires a non-empty list. The last entry, for the range's end day, supplies the visit
        // count and visitor count.
        CustomerInfo customerInfo = customerInfoList.get(customerInfoList.size() - 1);
        mHeadValueList.get(1).setValue(customerInfo.getVisitPv());
        mHeadValueList.get(2).setValue(customerInfo.getVisitUv());
        mAnalyzeHeadAdapter.setData(mHeadValueList);
        // 格式化折线图数据
        mPresenter.formatPointValue(mCustomerInfoList, type);
    }

    @Override
    public void onReturnPointValueList(List<PointValue> pointValueList, float maxValue) {
        // Supplies the formatted points and their maximum to the chart adapter.
        mChartAdapter.setData(pointValueList, maxValue);
    }

    @Override
    public void onReturnUserPortrait(List<UserPortrait> userPortraitList) {

    }

    @Override
    public void onReturnTotalVisitPv(Integer totalVisitPv) {
        // String concatenation turns the Integer into text, and a null value would appear as the
        // text "null".
        mHeadValueList.get(0).setValue(totalVisitPv + "");
        mAnalyzeHeadAdapter.setData(mHeadValueList);
    }

    @Override
    public void onRefresh() {
        // Only the count-list reply or an error clears the refresh indicator; the total-visit
        // reply does not.
        mPresenter.countList(mStartDate, mEndDate);
        mPresenter.totalVisitPv();
    }

}
