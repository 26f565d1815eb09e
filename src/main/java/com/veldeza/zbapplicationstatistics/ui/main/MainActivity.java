/*
 * Shows a shop statistics dashboard for a logged-in user. initView reads the saved LoginInfo,
 * stacks a head section, an order list, a goods tab header and a goods list in one RecyclerView,
 * and asks the presenter for each section's data. Each onReturn callback then feeds one section's
 * adapter. The user type picks the requests: type 4 uses the wm* presenter calls and
 * MainOrderAdapter, type 1 the plain calls and MainUserOrderAdapter, and any other type sends only
 * countList. The desc field links the goods tab listener, which sets it before requesting, to the
 * goods callbacks, which read it to choose the list mode.
 */
package com.veldeza.zbapplicationstatistics.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.bean.CustomerInfo;
import com.veldeza.zbapplicationstatistics.bean.GoodInfo;
import com.veldeza.zbapplicationstatistics.bean.LoginInfo;
import com.veldeza.zbapplicationstatistics.bean.OrderCount;
import com.veldeza.zbapplicationstatistics.bean.OrderInfo;
import com.veldeza.zbapplicationstatistics.bean.ShopOrder;
import com.veldeza.zbapplicationstatistics.bean.WmOrder;
import com.veldeza.zbapplicationstatistics.popwindow.TextPW;
import com.veldeza.zbapplicationstatistics.ui.login.LoginActivity;
import com.veldeza.zbapplicationstatistics.ui.main.adapter.MainHeadAdapter;
import com.veldeza.zbapplicationstatistics.ui.main.adapter.MainMiddleAdapter;
import com.veldeza.zbapplicationstatistics.ui.main.adapter.MainOrderAdapter;
import com.veldeza.zbapplicationstatistics.ui.main.adapter.MainOrderHeaderAdapter;
import com.veldeza.zbapplicationstatistics.ui.main.adapter.MainUserOrderAdapter;
import com.veldeza.zbapplicationstatistics.ui.main.contract.MainContract;
import com.veldeza.zbapplicationstatistics.ui.main.model.MainModel;
import com.veldeza.zbapplicationstatistics.ui.main.presenter.MainPresenter;
import com.veldeza.zblibrary.base.BaseActivity;
import com.veldeza.zblibrary.commonutils.GlideUtils;
import com.veldeza.zblibrary.commonutils.ImageSize;
import com.veldeza.zblibrary.commonutils.PreferenceUtil;
import com.veldeza.zblibrary.commonutils.SCToastUtil;
import com.veldeza.zblibrary.commonutils.TimeUtil;
import com.veldeza.zblibrary.exception.HttpTimeException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter,MainModel> implements MainContract.View, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.iv_user_head)
    ImageView mIvUserHead;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.btn_login_out)
    ImageView mBtnLoginOut;
    @Bind(R.id.layout_title)
    ConstraintLayout mLayoutTitle;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Loaded in initView. Every request and type check below dereferences it, and initView's early
     * return keeps setup from running when it is null.
     */
    private LoginInfo mLoginInfo;
    /**
     * Today's date in year-month-day form. Together with mStartDay it bounds every date-ranged
     * request.
     */
    private String mEndDay;
    /**
     * Yesterday's date in the same format, so each ranged request covers yesterday through today.
     */
    private String mStartDay;
    private String mLastDay;
    private DelegateAdapter delegateAdapter;
    /**
     * Sections in display order: the order they are added to this list is the order they appear on
     * screen.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private MainHeadAdapter mMainHeadAdapter;
    private MainMiddleAdapter mMainMiddleAdapter;
    private MainOrderHeaderAdapter mMainOrderHeaderAdapter;
    /**
     * Created only for user type 1, the only type that sends the orderList request whose callback
     * uses it.
     */
    private MainUserOrderAdapter mMainUserOrderAdapter;
    /**
     * Created only for user type 4, the only type that sends wmOrderList.
     */
    private MainOrderAdapter mMainOrderAdapter;
    /**
     * Starts empty and is replaced by the list that each goods response delivers.
     */
    private List<GoodInfo> data = new ArrayList<>();
    /**
     * Sort key sent with goods requests, "orderNum" for the first tab and "viewsNum" for the
     * second. The goods callbacks read it to choose the list mode.
     */
    String desc = "orderNum";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and the loginOut click handler through MainActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        // With no saved login, the code opens the login screen and finishes. The return stops
        // setup, because everything after it dereferences mLoginInfo.
        mLoginInfo = (LoginInfo) PreferenceUtil.readObject(this,"LOGIN_INFO");
        if (mLoginInfo == null) {
            LoginActivity.startAction(this, true);
            finish();
            return;
        }
        GlideUtils.loadCircleImageWithSize(this,mLoginInfo.getImage(),mIvUserHead, ImageSize.X_240);
        mTvUserName.setText(mLoginInfo.getName());
        mEndDay = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
        // An offset of -1 on Calendar.DATE gives the day before today.
        mStartDay = TimeUtil.getCurrentDateByOffset(TimeUtil.dateFormatYMD, Calendar.DATE, -1);
        // 创建一个VirtualLayoutManager对象。这个对象用于为RecyclerView安排子View的显示顺序。如果你对LayoutManager有所了解。这里将创建LayoutManager的子类对象。
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        // 设置View的缓存个数。用于一屏显示多个相同ViewType数据的场景（例如第一页重复显示3次viewType=1的View ）。
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Raises the pool's limit for view type 0 to 20 recycled views.
        viewPool.setMaxRecycledViews(0, 20);

        delegateAdapter = new DelegateAdapter(layoutManager, false);
        mRecyclerView.setAdapter(delegateAdapter);

        adapters = new LinkedList<>();
        //HeaderAdapter
        mMainHeadAdapter = new MainHeadAdapter(this, new LinearLayoutHelper());
        adapters.add(mMainHeadAdapter);
        // At most one order section is added: MainOrderAdapter for type 4, MainUserOrderAdapter
        // for type 1, and none for any other type.
        if (mLoginInfo.getUserType() == 4) {
            mMainOrderAdapter = new MainOrderAdapter(this, new LinearLayoutHelper());
            adapters.add(mMainOrderAdapter);
        } else if (mLoginInfo.getUserType() == 1) {
            mMainUserOrderAdapter = new MainUserOrderAdapter(this, new LinearLayoutHelper());
            adapters.add(mMainUserOrderAdapter);
        }
        mMainOrderHeaderAdapter = new MainOrderHeaderAdapter(this, new LinearLayoutHelper(), new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab change during a scroll or a layout pass is ignored: no request is sent and
                // desc keeps its old value.
                if (mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                if (mRecyclerView.isComputingLayout()) {
                    return;
                }
                // desc is set before the request, so the response callback sees the matching mode.
                // For example, selecting tab 1 as type 4 sends wmGoodsInfo(shopId, mStartDay,
                // mEndDay, "viewsNum"). Other user types only update desc.
                switch (tab.getPosition()) {
                    case 0:
                        desc = "orderNum";
                        if (mLoginInfo.getUserType() == 4) {
                            mPresenter.wmGoodsInfo(mLoginInfo.getShopId(), mStartDay, mEndDay,desc);
                        } else if (mLoginInfo.getUserType() == 1) {
                            mPresenter.goodsInfo(mLoginInfo.getShopId(), mStartDay, mEndDay,desc);
                        }
                        break;
                    case 1:
                        desc = "viewsNum";
                        if (mLoginInfo.getUserType() == 4) {
                            mPresenter.wmGoodsInfo(mLoginInfo.getShopId(), mStartDay, mEndDay,desc);
                        } else if (mLoginInfo.getUserType() == 1) {
                            mPresenter.goodsInfo(mLoginInfo.getShopId(), mStartDay, mEndDay,desc);
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        adapters.add(mMainOrderHeaderAdapter);
        // Starts with the empty data list; the goods callbacks later pass each new list through
        // setData.
        mMainMiddleAdapter = new MainMiddleAdapter(this, new LinearLayoutHelper(), data);
        adapters.add(mMainMiddleAdapter);
        // Hands every section to the DelegateAdapter at once, in the order added above.
        delegateAdapter.setAdapters(adapters);

        mRefreshLayout.setOnRefreshListener(this);

        // countList goes out for every user type. The remaining four requests go out only for type
        // 4, through the wm* calls, or type 1, through the plain calls.
        mPresenter.countList(mStartDay, mEndDay);
        if (mLoginInfo.getUserType() == 4) {
            mPresenter.wmOrderCount(mLoginInfo.getShopId());
            mPresenter.wmOrderInfo(mLoginInfo.getShopId(), mStartDay, mEndDay);
            mPresenter.wmGoodsInfo(mLoginInfo.getShopId(), mStartDay, mEndDay,desc);
            mPresenter.wmOrderList(mLoginInfo.getShopId(), 1, 1, 2);
        } else if (mLoginInfo.getUserType() == 1) {
            mPresenter.orderCount(mLoginInfo.getShopId());
            mPresenter.orderInfo(mLoginInfo.getShopId(), mStartDay, mEndDay);
            mPresenter.goodsInfo(mLoginInfo.getShopId(), mStartDay, mEndDay,desc);
            mPresenter.orderList(mLoginInfo.getShopId(), 0, 1, 2);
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
        // The refresh indicator is stopped on any error, NO_DATA included.
        mRefreshLayout.setRefreshing(false);
        // No data has its own callbacks, onReturnNoData and onReturnGoodsNoData.
        if (code != HttpTimeException.NO_DATA) {
            SCToastUtil.showToast(this, msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 with result code 1 reloads only the order list, with the same arguments
        // initView uses. Any other result is ignored.
        if (requestCode == 101 && resultCode == 1) {
            if (mLoginInfo.getUserType() == 4) {
                mPresenter.wmOrderList(mLoginInfo.getShopId(), 1, 1, 2);
            } else if (mLoginInfo.getUserType() == 1) {
                mPresenter.orderList(mLoginInfo.getShopId(), 0, 1, 2);
            }
        }
    }

    @Override
    public void onReturnOrderCount(OrderCount orderCount) {
        // Every data callback stops the refresh indicator, so after a pull to refresh it
        // disappears when the first response arrives.
        mRefreshLayout.setRefreshing(false);
        // The plain and wm variants feed the same head adapter method, so the head section looks
        // the same whichever user type produced the data.
        mMainHeadAdapter.setOrderCount(orderCount);
    }

    @Override
    public void onReturnWmOrderCount(OrderCount orderCount) {
        mRefreshLayout.setRefreshing(false);
        mMainHeadAdapter.setOrderCount(orderCount);
    }

    @Override
    public void onReturnOrderInfo(List<OrderInfo> orderInfoList) {
        mRefreshLayout.setRefreshing(false);
        mMainHeadAdapter.setOrderInfo(orderInfoList);
    }

    @Override
    public void onReturnWmOrderInfo(List<OrderInfo> orderInfoList) {
        mRefreshLayout.setRefreshing(false);
        mMainHeadAdapter.setOrderInfo(orderInfoList);
    }

    @Override
    public void onReturnCountList(List<CustomerInfo> customerInfoList) {
        mRefreshLayout.setRefreshing(false);
        mMainHeadAdapter.setCustomerInfo(customerInfoList);
    }

    @Override
    public void onReturnGoodsInfo(List<GoodInfo> goodInfoList) {
        mRefreshLayout.setRefreshing(false);
        // data now refers to the delivered list itself, not a copy kept by this class.
        data = goodInfoList;
        mMainMiddleAdapter.setData(data);
        // The mode follows desc: "orderNum" gives setIsPageView(false), and any other value gives
        // true.
        if (desc.equals("orderNum")) {
            mMainMiddleAdapter.setIsPageView(false);
        } else {
            mMainMiddleAdapter.setIsPageView(true);
        }
        // setGone receives true when goods arrive and false from onReturnGoodsNoData.
        mMainOrderHeaderAdapter.setGone(true);
    }

    @Override
    public void onReturnWmGoodsInfo(List<GoodInfo> goodInfoList) {
        // Handled exactly like onReturnGoodsInfo; only the request that produced the list differs.
        mRefreshLayout.setRefreshing(false);
        data = goodInfoList;
        mMainMiddleAdapter.setData(data);
        if(desc.equals("orderNum")){
            mMainMiddleAdapter.setIsPageView(false);
        }else{
            mMainMiddleAdapter.setIsPageView(true);
        }
        mMainOrderHeaderAdapter.setGone(true);
    }

    @Override
    public void onReturnGoodsNoData() {
        // Only the tab header section changes here; data and the goods adapter keep what they had.
        mMainOrderHeaderAdapter.setGone(false);
    }

    @Override
    public void onReturnWmOrderList(List<WmOrder> wmOrderList) {
        mRefreshLayout.setRefreshing(false);
        // Reached through wmOrderList, which only type 4 sends, so mMainOrderAdapter exists here.
        mMainOrderAdapter.setListData(wmOrderList);
    }

    @Override
    public void onReturnOrderList(List<ShopOrder> shopOrderList) {
        mRefreshLayout.setRefreshing(false);
        // Reached through orderList, which only type 1 sends, so mMainUserOrderAdapter exists
        // here.
        mMainUserOrderAdapter.setListData(shopOrderList);
    }

    @Override
    public void onReturnNoData() {
        // Passes null to clear the order section. The type check matches the one that created the
        // adapters, so the adapter that was never created is never touched.
        if (mLoginInfo.getUserType() == 4) {
            mMainOrderAdapter.setListData(null);
        } else if (mLoginInfo.getUserType() == 1) {
            mMainUserOrderAdapter.setListData(null);
        }
    }

    @OnClick(R.id.btn_login_out)
    void loginOut(){
        // TextPW receives mTvUserName and a callback. Logout happens only when that callback's
        // sure() runs.
        new TextPW(this, mTvUserName, new TextPW.CallBack() {
            @Override
            public void sure() {
                // Clears the stored session id, the user id and LOGIN_INFO, which is the key
                // initView checks. It then sets userId to 0, opens login and finishes.
                PreferenceUtil.saveStringValue(mContext, "sessionId","");
                PreferenceUtil.saveLongValue(mContext,"userId", 0L);
                PreferenceUtil.saveObject(mContext,"LOGIN_INFO",null);
                userId = 0L;
                LoginActivity.startAction(MainActivity.this, true);
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Repeats initView's requests with the dates computed there and the current desc, so a
        // refresh keeps the sort of the selected goods tab.
        mPresenter.countList(mStartDay, mEndDay);
        if (mLoginInfo.getUserType() == 4) {
            mPresenter.wmOrderCount(mLoginInfo.getShopId());
            mPresenter.wmOrderInfo(mLoginInfo.getShopId(), mStartDay, mEndDay);
            mPresenter.wmGoodsInfo(mLoginInfo.getShopId(), mStartDay, mEndDay,desc);
            mPresenter.wmOrderList(mLoginInfo.getShopId(), 1, 1, 2);
        } else if (mLoginInfo.getUserType() == 1) {
            mPresenter.orderCount(mLoginInfo.getShopId());
            mPresenter.orderInfo(mLoginInfo.getShopId(), mStartDay, mEndDay);
            mPresenter.goodsInfo(mLoginInfo.getShopId(), mStartDay, mEndDay,desc);
            mPresenter.orderList(mLoginInfo.getShopId(), 0, 1, 2);
        }
    }
}
