/*
 * Shows share statistics as a scrolling vlayout list: a two-cell header with yesterday's share
 * user and share counts, a date filter and a line chart. One presenter call, countList, fetches
 * CustomerInfo records for the stored range. onReturnCountList caches those records, fills the
 * header from the last one and asks the presenter to turn them into chart points for the current
 * type. When the filter reports a change, it fetches again if the range changed, or only redraws
 * the cached records if just the type changed.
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

/**
 * Description:访问量分析
 */

public class ShareAnalyzeActivity extends BaseActivity<UserAnalyzePresenter, UserAnalyzeModel>
        implements UserAnalyzeContract.View, SwipeRefreshLayout.OnRefreshListener {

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
    private String mStartDate;
    private String mEndDate;
    /**
     * Records from the last countList response, reused to redraw the chart without a new request
     * when only the type changes.
     */
    private List<CustomerInfo> mCustomerInfoList;
    /**
     * Chart metric key passed to formatPointValue. It starts as share_pv, the key of the 转发次数
     * option, and is replaced whenever the filter reports a selection.
     */
    private String type = "share_pv";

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
        mTitleBar.setTitleText("访问量分析");
        mTitleBar.setOnBackListener(backListener);

        // The default range runs from seven days ago to yesterday, both computed with
        // Calendar.DATE offsets.
        mEndDate = TimeUtil.getCurrentDateByOffset(TimeUtil.dateFormatYMD, Calendar.DATE, -1);
        mStartDate = TimeUtil.getCurrentDateByOffset(TimeUtil.dateFormatYMD, Calendar.DATE, -7);

        mRefreshLayout.setOnRefreshListener(this);

        VirtualLayoutManager manager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);

        //设置回收复用池大小，（如果一屏内相同类型的 View 个数比较多，需要设置一个合适的大小，防止来回滚动时重新创建 View）
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(viewPool);

        mDelegateAdapter = new DelegateAdapter(manager, false);
        mRecyclerView.setAdapter(mDelegateAdapter);

        mAdapters = new LinkedList<>();

        //表头
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setBgColor(getResources().getColor(R.color.color_line));
        gridLayoutHelper.setGap(1);
        mAnalyzeHeadAdapter = new AnalyzeHeadAdapter(this, gridLayoutHelper, false);
        mHeadValueList = new ArrayList<>();
        mHeadValueList.add(new HeadValue("昨日转发人数 (人)", "0"));
        mHeadValueList.add(new HeadValue("昨日转发次数", "0"));
        mAnalyzeHeadAdapter.setData(mHeadValueList);
        mAdapters.add(mAnalyzeHeadAdapter);

        //分割线
        mAdapters.add(new DividerAdapter(this,
                DisplayUtil.dip2px(8)));

        //筛选条件
        mAdapters.add(mFiltrateAdapter = new FiltrateAdapter(this,
                new FiltrateAdapter.SelectType("转发人数", "share_uv"),
                new FiltrateAdapter.SelectType("转发次数", "share_pv")
                , new FiltrateAdapter.OnFiltrateChangeListener() {
            @Override
            public void onFiltrateChange(String startDate, String endDate,
                                         FiltrateAdapter.SelectType selectType) {
                // A null selection keeps the previous type.
                if (selectType != null) {
                    type = selectType.getType();
                }

                // An unchanged range means only the metric changed, so the cached records are
                // charted again with no request. This path needs mCustomerInfoList already set by
                // a response.
                if (mStartDate.equals(startDate) && mEndDate.equals(endDate)) {
                    mPresenter.formatPointValue(mCustomerInfoList, type);
                } else {
                    mStartDate = startDate;
                    mEndDate = endDate;

                    // Writes the accepted range back to the filter so its display matches the
                    // range being fetched.
                    mFiltrateAdapter.setStartDate(mStartDate);
                    mFiltrateAdapter.setEndDate(mEndDate);
                    mPresenter.countList(mStartDate, mEndDate);
                }
            }
        }));
        // Gives the filter the same yesterday-based end date used by the first request below.
        mFiltrateAdapter.setEndDate(mEndDate);

        //曲线图
        mChartAdapter = new ChartAdapter(this, null);
        mAdapters.add(mChartAdapter);

        //分割线
        mAdapters.add(new DividerAdapter(this,
                DisplayUtil.dip2px(8)));
        // Registers the five sections in the order they were added.
        mDelegateAdapter.setAdapters(mAdapters);

        mPresenter.countList(mStartDate, mEndDate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    public void onReturnUserPortrait(List<UserPortrait> userPortraitList) {

    }

    @Override
    public void onReturnTotalVisitPv(Integer totalPv) {

    }

    @Override
    public void onReturnCountList(List<CustomerInfo> customerInfoList) {
        mRefreshLayout.setRefreshing(false);
        mCustomerInfoList = customerInfoList;

        // The header always reads the last record, so the list must be non-empty. Both values are
        // set in place on the existing HeadValue objects, and then the same list is handed back to
        // the adapter.
        CustomerInfo customerInfo = customerInfoList.get(customerInfoList.size() - 1);
        mHeadValueList.get(0).setValue(customerInfo.getShareUv());
        mHeadValueList.get(1).setValue(customerInfo.getSharePv());
        mAnalyzeHeadAdapter.setData(mHeadValueList);

        // The chart points come back through onReturnPointValueList.
        mPresenter.formatPointValue(mCustomerInfoList, type);
    }

    @Override
    public void onReturnPointValueList(List<PointValue> pointValueList, float max) {
        // Leaves the spinner alone; onReturnCountList has already stopped it.
        mChartAdapter.setData(pointValueList, max);
    }

    @Override
    public void onRefresh() {
        // Fetches the current range again; type is unchanged, so the chart keeps showing the
        // selected metric.
        mPresenter.countList(mStartDate, mEndDate);
    }
}
