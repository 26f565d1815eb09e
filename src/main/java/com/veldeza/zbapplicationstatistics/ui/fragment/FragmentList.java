/*
 * Shows a ranked list of goods for one shop and date range, ordered by views or by orders. On
 * setup it reads the saved login info and the fragment arguments, wires the RecyclerView to a
 * StatisticsOrderAdapter, and asks GoodListPresenter for data; pull-to-refresh repeats the same
 * request. The user type picks goodsInfo (type 1) or wmGoodsInfo (type 4), and other types send no
 * request. Results come back through onReturnGoodsInfo or onReturnWmGoodsInfo, which stop the
 * refresh spinner and replace the adapter's data, while errors stop the spinner and show a toast.
 */
package com.veldeza.zbapplicationstatistics.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.bean.GoodInfo;
import com.veldeza.zbapplicationstatistics.bean.LoginInfo;
import com.veldeza.zbapplicationstatistics.ui.fragment.adapter.StatisticsOrderAdapter;
import com.veldeza.zbapplicationstatistics.ui.fragment.contract.GoodListContract;
import com.veldeza.zbapplicationstatistics.ui.fragment.model.GoodListModel;
import com.veldeza.zbapplicationstatistics.ui.fragment.presenter.GoodListPresenter;
import com.veldeza.zblibrary.base.BaseFragment;
import com.veldeza.zblibrary.commonutils.PreferenceUtil;
import com.veldeza.zblibrary.commonutils.SCToastUtil;
import com.veldeza.zblibrary.widget.RecycleViewDivider;

import java.util.List;

public class FragmentList extends BaseFragment<GoodListPresenter, GoodListModel> implements GoodListContract.View, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.rv_list)
    RecyclerView mRvList;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private StatisticsOrderAdapter mStatisticsOrderAdapter;
    private List<GoodInfo> data;

    private LoginInfo mLoginInfo;
    private String mStartDate;
    private String mEndDate;
    /**
     * Set from the IS_PAGE_VIEW argument: true sends the sort key viewsNum and shows view counts,
     * false sends orderNum and shows order counts.
     */
    private boolean isPageView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Reads the LoginInfo that LoginActivity saves under the same key after a successful
        // login; the code below dereferences it, so it must have been saved before this fragment
        // is set up.
        mLoginInfo = (LoginInfo) PreferenceUtil.readObject(mContext, "LOGIN_INFO");
        Bundle bundle = getArguments();
        // getArguments must be non-null, and whoever creates the fragment is expected to set
        // IS_PAGE_VIEW, START_DATE and END_DATE.
        isPageView = bundle.getBoolean("IS_PAGE_VIEW");
        mStartDate = bundle.getString("START_DATE");
        mEndDate = bundle.getString("END_DATE");
        mStatisticsOrderAdapter = new StatisticsOrderAdapter(data, isPageView);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds a RecycleViewDivider of size 2 in color_line between rows.
        mRvList.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.color_line)));
        mRvList.setAdapter(mStatisticsOrderAdapter);
        // The first load runs only when no list is held yet. For example, with user type 1 and
        // isPageView true it calls goodsInfo(shopId, start, end, "viewsNum").
        if (data == null) {
            if (mLoginInfo.getUserType() == 1) {
                mPresenter.goodsInfo(mLoginInfo.getShopId(), mStartDate, mEndDate, isPageView ? "viewsNum" : "orderNum");
            } else if (mLoginInfo.getUserType() == 4){
                mPresenter.wmGoodsInfo(mLoginInfo.getShopId(), mStartDate, mEndDate, isPageView ? "viewsNum" : "orderNum");
            }

        }
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(int code, String message) {
        // Stops the spinner so that a failed refresh does not leave it running.
        mRefreshLayout.setRefreshing(false);
        SCToastUtil.showToast(mContext, message);
    }

    @Override
    public void onRefresh() {
        // Repeats the request from initView with the same dates and sort key, chosen by user type
        // in the same way.
        if (mLoginInfo.getUserType() == 1) {
            mPresenter.goodsInfo(mLoginInfo.getShopId(), mStartDate, mEndDate, isPageView ? "viewsNum" : "orderNum");
        } else if (mLoginInfo.getUserType() == 4){
            mPresenter.wmGoodsInfo(mLoginInfo.getShopId(), mStartDate, mEndDate, isPageView ? "viewsNum" : "orderNum");
        }
    }

    @Override
    public void onReturnGoodsInfo(List<GoodInfo> goodInfoList) {
        mRefreshLayout.setRefreshing(false);
        // setNewData replaces the whole list rather than appending to it, so each refresh shows
        // only the latest response.
        mStatisticsOrderAdapter.setNewData(goodInfoList);
    }

    @Override
    public void onReturnWmGoodsInfo(List<GoodInfo> goodInfoList) {
        mRefreshLayout.setRefreshing(false);
        mStatisticsOrderAdapter.setNewData(goodInfoList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView sets mRvList and mRefreshLayout to null through the
        // view binder.
        ButterKnife.unbind(this);
    }
}
