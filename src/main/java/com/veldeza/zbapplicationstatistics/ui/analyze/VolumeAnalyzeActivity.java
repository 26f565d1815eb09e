/*
 * Shows a turnover analysis screen in one RecyclerView, built from stacked vlayout sub-adapters: a
 * total, a date filter, a line chart and per-day rows. initView reads the stored login info, seeds
 * a date range and builds the adapter chain. It then asks the presenter for the sum and the
 * per-period order info, picking the shop or wm calls by user type. The presenter answers through
 * the onReturn callbacks, which push data into the matching sub-adapter and stop the refresh
 * spinner. Filter changes and pull-to-refresh repeat the requests with the shared mStartDate and
 * mEndDate.
 */
package com.veldeza.zbapplicationstatistics.ui.analyze;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.bean.LoginInfo;
import com.veldeza.zbapplicationstatistics.bean.OrderCount;
import com.veldeza.zbapplicationstatistics.bean.OrderInfo;
import com.veldeza.zbapplicationstatistics.ui.analyze.adapter.ChartAdapter;
import com.veldeza.zbapplicationstatistics.ui.analyze.adapter.DividerAdapter;
import com.veldeza.zbapplicationstatistics.ui.analyze.adapter.EveryDayMoneyAdapter;
import com.veldeza.zbapplicationstatistics.ui.analyze.adapter.FiltrateAdapter;
import com.veldeza.zbapplicationstatistics.ui.analyze.adapter.TitleAdapter;
import com.veldeza.zbapplicationstatistics.ui.analyze.adapter.TotalMoneyAdapter;
import com.veldeza.zbapplicationstatistics.ui.analyze.contract.VolumeAnalyzeContract;
import com.veldeza.zbapplicationstatistics.ui.analyze.model.VolumeAnalyzeModel;
import com.veldeza.zbapplicationstatistics.ui.analyze.presenter.VolumeAnalyzePresenter;
import com.veldeza.zblibrary.base.BaseActivity;
import com.veldeza.zblibrary.commonutils.DisplayUtil;
import com.veldeza.zblibrary.commonutils.PreferenceUtil;
import com.veldeza.zblibrary.commonutils.SCToastUtil;
import com.veldeza.zblibrary.commonutils.TimeUtil;
import com.veldeza.zblibrary.widget.NormalTitleBar;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;

public class VolumeAnalyzeActivity extends BaseActivity<VolumeAnalyzePresenter, VolumeAnalyzeModel> implements
    VolumeAnalyzeContract.View, SwipeRefreshLayout.OnRefreshListener {

  @Bind(R.id.title_bar) NormalTitleBar mTitleBar;
  @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
  private TotalMoneyAdapter mTotalMoneyAdapter;
  private EveryDayMoneyAdapter mEveryDayMoneyAdapter;
  private ChartAdapter mChartAdapter;
  private DelegateAdapter mDelegateAdapter;
  private List<DelegateAdapter.Adapter> mAdapters;
  @Bind(R.id.refresh_layout) SwipeRefreshLayout mRefreshLayout;
  /**
   * Read once in initView; every request branches on its user type and sends its shop id.
   */
  private LoginInfo mLoginInfo;
  /**
   * Both dates use TimeUtil.dateFormatYMD; each filter change replaces them, so a refresh reloads
   * whatever range was last picked.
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
    mTitleBar.setTitleText("成交额分析");
    mTitleBar.setOnBackListener(backListener);
    mLoginInfo = (LoginInfo) PreferenceUtil.readObject(this, "LOGIN_INFO");
    mEndDate = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
    // The start of the first range is seven days before today, found by a day-of-month offset.
    mStartDate = TimeUtil.getCurrentDateByOffset(TimeUtil.dateFormatYMD, Calendar.DAY_OF_MONTH, -7);
    mRefreshLayout.setOnRefreshListener(this);
    VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
    mRecyclerView.setLayoutManager(layoutManager);
    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    // Keeps up to 20 recycled holders of view type 0 in a pool owned by this list.
    viewPool.setMaxRecycledViews(0, 20);
    mRecyclerView.setRecycledViewPool(viewPool);
    mDelegateAdapter = new DelegateAdapter(layoutManager, false);
    mRecyclerView.setAdapter(mDelegateAdapter);
    // Insertion order is screen order: total, divider, filter, chart, divider, title, daily rows.
    mAdapters = new LinkedList<>();
    mTotalMoneyAdapter = new TotalMoneyAdapter(this);
    mAdapters.add(mTotalMoneyAdapter);
    mAdapters.add(new DividerAdapter(this, DisplayUtil.dip2px(8)));
    // A filter change stores the new range and reloads only the per-period info; the total is not
    // requested again.
    mAdapters.add(new FiltrateAdapter(this, new FiltrateAdapter.OnFiltrateChangeListener() {
      @Override
      public void onFiltrateChange(String startDate, String endDate,
          FiltrateAdapter.SelectType selectType) {
        mStartDate = startDate;
        mEndDate = endDate;
        // Only user types 1 and 4 are handled; for any other type a filter change makes no
        // request.
        if (mLoginInfo.getUserType() == 1) {
          mPresenter.orderInfo(mLoginInfo.getShopId(), mStartDate, mEndDate);
        } else if (mLoginInfo.getUserType() == 4) {
          mPresenter.wmOrderInfo(mLoginInfo.getShopId(), mStartDate, mEndDate);
        }
      }
    }));
    // Starts with no points, so the chart stays unconfigured until points arrive through
    // onReturnPointValueList.
    mChartAdapter = new ChartAdapter(this, null);
    // Makes the chart item show the sum of all plotted values.
    mChartAdapter.setNeedTotal(true);
    mAdapters.add(mChartAdapter);
    mAdapters.add(new DividerAdapter(this, DisplayUtil.dip2px(8)));
    mAdapters.add(new TitleAdapter(this, "详细数据"));
    mEveryDayMoneyAdapter = new EveryDayMoneyAdapter(this);
    mAdapters.add(mEveryDayMoneyAdapter);
    mDelegateAdapter.setAdapters(mAdapters);
    // Initial load: both the total and the per-period info for the seven-day range; other user
    // types load nothing.
    if (mLoginInfo.getUserType() == 1) {
      mPresenter.getShopOrderSum(mLoginInfo.getShopId());
      mPresenter.orderInfo(mLoginInfo.getShopId(), mStartDate, mEndDate);
    } else if (mLoginInfo.getUserType() == 4) {
      mPresenter.getOrderSum(mLoginInfo.getShopId());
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
    // Stops the spinner so a failed request does not leave it running, then shows the message.
    mRefreshLayout.setRefreshing(false);
    SCToastUtil.showToast(this, msg);
  }

  @Override
  public void onReturnOrderInfo(
      List<OrderInfo> orderInfoList, float max) {
    mRefreshLayout.setRefreshing(false);
    // Shop and wm order info feed the same daily list, so both paths render identically.
    mEveryDayMoneyAdapter.setOrderInfoList(orderInfoList, max);
  }

  @Override
  public void onReturnWmOrderInfo(
      List<OrderInfo> orderInfoList, float max) {
    mRefreshLayout.setRefreshing(false);
    mEveryDayMoneyAdapter.setOrderInfoList(orderInfoList, max);
  }

  @Override
  public void onReturnPointValueList(List<PointValue> pointValueList, float max) {
    // Unlike the other callbacks this leaves the spinner alone; ChartAdapter rebuilds its series
    // from these points in its current day, week or month mode.
    mChartAdapter.setData(pointValueList, max);
  }

  @Override
  public void onReturnShopOrderSum(Double sum) {
    mRefreshLayout.setRefreshing(false);
    mTotalMoneyAdapter.setSum(sum);
  }

  @Override
  public void onReturnWmOrderSum(Double sum) {
    mRefreshLayout.setRefreshing(false);
    mTotalMoneyAdapter.setSum(sum);
  }

  /**
   * Order counts are not shown on this screen, so both count callbacks do nothing.
   */
  @Override
  public void onReturnOrderCount(OrderCount orderCount) {

  }

  @Override
  public void onReturnWmOrderCount(OrderCount orderCount) {

  }

  /**
   * Reloads the per-period info and the total for the range last set by the filter, with the same
   * user-type split as initView.
   */
  @Override
  public void onRefresh() {
    if (mLoginInfo.getUserType() == 1) {
      mPresenter.orderInfo(mLoginInfo.getShopId(), mStartDate, mEndDate);
      mPresenter.getShopOrderSum(mLoginInfo.getShopId());
    } else if (mLoginInfo.getUserType() == 4) {
      mPresenter.wmOrderInfo(mLoginInfo.getShopId(), mStartDate, mEndDate);
      mPresenter.getOrderSum(mLoginInfo.getShopId());
    }
  }
}
