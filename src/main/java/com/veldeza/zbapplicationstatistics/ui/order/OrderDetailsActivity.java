package com.veldeza.zbapplicationstatistics.ui.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.application.MineApplication;
import com.veldeza.zbapplicationstatistics.bean.LoginInfo;
import com.veldeza.zbapplicationstatistics.bean.OrderPrice;
import com.veldeza.zbapplicationstatistics.bean.WmOrder;
import com.veldeza.zbapplicationstatistics.bean.WmPost;
import com.veldeza.zbapplicationstatistics.popwindow.WmPostPW;
import com.veldeza.zbapplicationstatistics.ui.order.adapter.FoodAdapter;
import com.veldeza.zbapplicationstatistics.ui.order.adapter.OrderPriceAdapter;
import com.veldeza.zbapplicationstatistics.ui.order.contract.OrderDetailsContract;
import com.veldeza.zbapplicationstatistics.ui.order.model.OrderDetailsModel;
import com.veldeza.zbapplicationstatistics.ui.order.presenter.OrderDetailsPresenter;
import com.veldeza.zbapplicationstatistics.widget.MyListView;
import com.veldeza.zblibrary.base.BaseActivity;
import com.veldeza.zblibrary.commonutils.PreferenceUtil;
import com.veldeza.zblibrary.commonutils.SCToastUtil;
import com.veldeza.zblibrary.widget.NormalTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter, OrderDetailsModel>
        implements OrderDetailsContract.View {

    private long orderId = 0;
    private LoginInfo mLoginInfo;
    private WmOrder mWmOrder;
    private FoodAdapter adapter;
    private OrderPriceAdapter orderPriceAdapter;
    private Map<Integer, Integer> orderStatusLogoMap = new HashMap<>();
    private List<OrderPrice> mPriceList = new ArrayList<>();

    @Bind(R.id.title_bar)
    NormalTitleBar mTitleBar;
    @Bind(R.id.status_logo)
    ImageView statusLogo;
    @Bind(R.id.status_text)
    TextView statusText;
    @Bind(R.id.order_receive)
    TextView orderReceive;
    @Bind(R.id.order_send)
    TextView orderSend;
    @Bind(R.id.order_refund)
    TextView orderRefund;
    @Bind(R.id.order_new_linear)
    LinearLayout orderNewLinear;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_sex)
    TextView userSex;
    @Bind(R.id.user_phone)
    TextView userPhone;
    @Bind(R.id.user_addr)
    TextView userAddr;
    @Bind(R.id.order_mark)
    TextView orderMark;
    @Bind(R.id.food_list)
    RecyclerView foodList;
    @Bind(R.id.price_list)
    MyListView priceList;
    @Bind(R.id.order_price)
    TextView orderPrice;
    @Bind(R.id.order_number)
    TextView orderNumber;
    @Bind(R.id.order_time)
    TextView orderTime;
    @Bind(R.id.post_linear)
    LinearLayout postLinear;
    @Bind(R.id.post_name)
    TextView postName;
    @Bind(R.id.post_mobile)
    TextView postMobile;

    @Override
    public int getLayoutId() {
        return R.layout.ac_order_details;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mTitleBar.setTitleText("订单详情");
        mTitleBar.setOnBackListener(backListener);

        mLoginInfo = (LoginInfo) PreferenceUtil.readObject(this, "LOGIN_INFO");
        orderId = getIntent().getLongExtra("orderId", 0);
        adapter = new FoodAdapter(new ArrayList<>());
        foodList.setLayoutManager(new LinearLayoutManager(this));
        foodList.setAdapter(adapter);
        ViewGroup.LayoutParams layoutParams = statusLogo.getLayoutParams();
        layoutParams.height = (int) (0.06111111f * W);
        layoutParams.width = (int) (0.072222225f * W);
        statusLogo.setLayoutParams(layoutParams);

        orderPriceAdapter = new OrderPriceAdapter(OrderDetailsActivity.this);
        priceList.setAdapter(orderPriceAdapter);

        mPresenter.getOrder(orderId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        orderStatusLogoMap.put(1, R.drawable.status_new_ico);
        orderStatusLogoMap.put(2, R.drawable.status_send_ico);
        orderStatusLogoMap.put(3, R.drawable.status_receive_ico);
        orderStatusLogoMap.put(5, R.drawable.status_finish_ico);
        orderStatusLogoMap.put(100, R.drawable.status_refuse_ico);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(int code, String msg) {
        SCToastUtil.showToast(this, msg);
    }

    @OnClick({R.id.order_refuse, R.id.order_agree, R.id.order_send, R.id.order_refund, R.id.post_mobile,
              R.id.phone_ico})
    void btnClick(View v) {
        switch (v.getId()) {
            case R.id.order_refuse:
                mPresenter.jujueOrder(orderId, mLoginInfo.getShopId());
                break;
            case R.id.order_agree:
                mPresenter.jiedan(orderId, mLoginInfo.getShopId());
                break;
            case R.id.order_send:
                mPresenter.postList(mLoginInfo.getShopId());
                break;
            case R.id.order_refund:
                mPresenter.refund(orderId);
                break;
            // Both numbers come with the order, so a tap before it has arrived does nothing.
            case R.id.phone_ico:
                if (mWmOrder != null) {
                    sendTel(mWmOrder.getCustomerPhone());
                }
                break;
            case R.id.post_mobile:
                if (mWmOrder != null) {
                    sendTel(mWmOrder.getPostMobile());
                }
                break;
        }
    }

    @Override
    public void onReturnWmOrder(WmOrder wmOrder) {
        mWmOrder = wmOrder;

        statusText.setText(MineApplication.orderStatusTextMap.get(wmOrder.getStatus()));
        orderReceive.setText(wmOrder.getPointTime());

        orderNewLinear.setVisibility(wmOrder.getStatus() == 1 ? View.VISIBLE : View.GONE);
        orderSend.setVisibility(wmOrder.getStatus() == 2 ? View.VISIBLE : View.GONE);
        orderRefund.setVisibility(wmOrder.getStatus() == 100 ? View.VISIBLE : View.GONE);
        Glide.with(mContext)
                .load(orderStatusLogoMap.get(wmOrder.getStatus()))
                .centerCrop()
                .into(statusLogo);

        userName.setText(wmOrder.getCustomerName());
        userSex.setText(wmOrder.getCustomerSex());
        userPhone.setText(wmOrder.getCustomerPhone());
        userAddr.setText(wmOrder.getCustomerAddr());
        orderMark.setText(wmOrder.getPeopleNum().isEmpty() ? wmOrder.getRemark() : wmOrder.getPeopleNum() + "用餐！" + wmOrder.getRemark());

        adapter.setNewData(wmOrder.getOrderDetailList());
        mPriceList.clear();
        if (wmOrder.getPostPrice() > 0) {
            mPriceList.add(new OrderPrice("配送费", wmOrder.getPostPrice(), 0));
        }
        if (wmOrder.getChPrice() > 0) {
            mPriceList.add(new OrderPrice("餐盒费", wmOrder.getChPrice(), 0));
        }
        if (wmOrder.getCardMoney() > 0) {
            mPriceList.add(new OrderPrice("红包", wmOrder.getCardMoney(), 1));
        }
        if (!wmOrder.getSubDesc().isEmpty()) {
            try {
                JSONArray array = new JSONArray(wmOrder.getSubDesc());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    mPriceList.add(new OrderPrice(obj.optString("title"), obj.optDouble("price"), 1));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        orderPriceAdapter.setListData(mPriceList);

        orderPrice.setText(String.format("实收￥%.2f", wmOrder.getPayPrice()));
        orderNumber.setText("订单号：" + wmOrder.getNumber());
        orderTime.setText("下单时间：" + wmOrder.getCreateTime().substring(0, 19));

        postLinear.setVisibility(wmOrder.getPostName().isEmpty() ? View.GONE : View.VISIBLE);
        postName.setText("配送员姓名：" + wmOrder.getPostName());
        postMobile.setText(wmOrder.getPostMobile());
    }

    @Override
    public void onReturnJieDan(Object obj) {
        mPresenter.getOrder(orderId);
    }

    @Override
    public void onReturnJuJue(Object obj) {
        setResult(1);
        finish();
    }

    @Override
    public void onReturnRefund(Object obj) {
        setResult(1);
        finish();
    }

    @Override
    public void onReturnPostList(List<WmPost> wmPostList) {
        new WmPostPW(OrderDetailsActivity.this, mTitleBar, wmPostList, new WmPostPW.CallBack() {
            @Override
            public void sure(long postId) {
                mPresenter.postOrder(orderId, postId, mLoginInfo.getShopId());
            }
        });
    }

    @Override
    public void onReturnPostOrder(Object obj) {
        mPresenter.getOrder(orderId);
        setResult(1);
    }
}
