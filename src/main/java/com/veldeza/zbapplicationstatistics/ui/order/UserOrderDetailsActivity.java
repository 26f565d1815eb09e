/*
 * Shows one shop order and lets the shop change its price or ship it. initView reads the stored
 * login and the order id from the intent, then asks the presenter for the order and the delivery
 * list; onReturnShopOrder fills the views and onReturnDeliveryList caches the list. Taps on the
 * price or send buttons open popups whose callbacks call the presenter. Each success sets result 1
 * and reloads the order so the status and buttons refresh.
 */
package com.veldeza.zbapplicationstatistics.ui.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.application.MineApplication;
import com.veldeza.zbapplicationstatistics.bean.Delivery;
import com.veldeza.zbapplicationstatistics.bean.LoginInfo;
import com.veldeza.zbapplicationstatistics.bean.ShopOrder;
import com.veldeza.zbapplicationstatistics.popwindow.DeliveryPW;
import com.veldeza.zbapplicationstatistics.popwindow.EditPW;
import com.veldeza.zbapplicationstatistics.ui.main.adapter.OrderProAdapter;
import com.veldeza.zbapplicationstatistics.ui.order.contract.UserOrderDetailsContract;
import com.veldeza.zbapplicationstatistics.ui.order.model.UserOrderDetailsModel;
import com.veldeza.zbapplicationstatistics.ui.order.presenter.UserOrderDetailsPresenter;
import com.veldeza.zblibrary.base.BaseActivity;
import com.veldeza.zblibrary.commonutils.PreferenceUtil;
import com.veldeza.zblibrary.commonutils.SCToastUtil;
import com.veldeza.zblibrary.widget.NormalTitleBar;

import java.util.ArrayList;

/**
 * @description ${订单详情}
 */

public class UserOrderDetailsActivity extends BaseActivity<UserOrderDetailsPresenter,UserOrderDetailsModel>
implements UserOrderDetailsContract.View{
    @Bind(R.id.title_bar)
    NormalTitleBar mTitleBar;
    @Bind(R.id.order_status)
    TextView orderStatus;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_phone)
    TextView userPhone;
    @Bind(R.id.user_addr)
    TextView userAddr;
    @Bind(R.id.order_mark)
    TextView orderMark;
    @Bind(R.id.pro_list)
    RecyclerView proList;
    @Bind(R.id.card_text)
    TextView cardText;
    @Bind(R.id.info_text)
    TextView infoText;
    @Bind(R.id.order_number)
    TextView orderNumber;
    @Bind(R.id.order_time)
    TextView orderTime;
    @Bind(R.id.delivery_name)
    TextView deliveryName;
    @Bind(R.id.delivery_num)
    TextView deliveryNum;
    @Bind(R.id.delivery_linear)
    LinearLayout deliveryLinear;
    @Bind(R.id.bottom_relative)
    RelativeLayout bottomRelative;
    @Bind(R.id.modify_money)
    TextView modifyMoney;
    @Bind(R.id.sure_send)
    TextView sureSend;
    private OrderProAdapter adapter;
    private LoginInfo mLoginInfo;
    private ShopOrder mShopOrder;
    /**
     * Defaults to 0 when the intent carries no orderId extra, and the same value is sent with
     * every presenter request.
     */
    private long orderId=0;
    /**
     * Stays null until onReturnDeliveryList runs, and is handed to DeliveryPW as it is at tap
     * time.
     */
    private Delivery mDelivery;

    @Override
    public int getLayoutId() {
        return R.layout.ac_user_order_details;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        mTitleBar.setTitleText("订单详情");
        mTitleBar.setOnBackListener(backListener);
        // The shop id comes from the login object saved under LOGIN_INFO; getShopId is called on
        // it without a null check, so that object must already be stored.
        mLoginInfo = (LoginInfo) PreferenceUtil.readObject(this, "LOGIN_INFO");
        orderId = getIntent().getLongExtra("orderId",0);
        // The adapter starts with an empty list and gets the order's items in onReturnShopOrder.
        adapter = new OrderProAdapter(new ArrayList<>());
        proList.setAdapter(adapter);
        proList.setLayoutManager(new LinearLayoutManager(mContext));
        mPresenter.getShopOrder(mLoginInfo.getShopId(),orderId);
        mPresenter.deliveryList(mLoginInfo.getShopId());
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

    @Override
    public void onReturnShopOrder(ShopOrder shopOrder) {
        mShopOrder = shopOrder;
        orderStatus.setText("订单状态："+MineApplication.userOrderStatusTextMap.get(shopOrder.getStatus()));
        userName.setText(mShopOrder.getCustomerName());
        userPhone.setText(mShopOrder.getCustomerPhone());
        userAddr.setText(mShopOrder.getCustomerAddr());
        orderMark.setText(mShopOrder.getRemark());
        adapter.setNewData(mShopOrder.getUserOrderDetail());
        // With a card money of 3.5 the text reads 优惠券：-￥3.50; the next line hides it when the
        // amount is 0 or less.
        cardText.setText(String.format("优惠券：-￥%.2f",shopOrder.getCardMoney()));
        cardText.setVisibility(shopOrder.getCardMoney().doubleValue()>0?View.VISIBLE:View.GONE);
        // Status decides the action bar: 0 shows it with only modifyMoney, 1 shows it with only
        // sureSend, and any other value hides the whole bar.
        bottomRelative.setVisibility((shopOrder.getStatus()==0||shopOrder.getStatus()==1)?View.VISIBLE:View.GONE);
        modifyMoney.setVisibility(shopOrder.getStatus()==0?View.VISIBLE:View.GONE);
        sureSend.setVisibility(shopOrder.getStatus()==1?View.VISIBLE:View.GONE);
        infoText.setText(getResources().getString(R.string.info_text,shopOrder.getQuantity(),shopOrder.getPayPrice(),shopOrder.getPostPrice()));
        orderNumber.setText("订单号："+mShopOrder.getNumber());
        // Keeps the first 19 characters of the creation time, so the string must be at least that
        // long or substring throws.
        orderTime.setText("下单时间："+mShopOrder.getCreateTime().substring(0,19));
        // A null delivery name leaves the delivery block as the layout set it, an empty one hides
        // it, and any other text shows it.
        if(null!=mShopOrder.getDeliveryName()){
            deliveryLinear.setVisibility(mShopOrder.getDeliveryName().isEmpty()?View.GONE:View.VISIBLE);
            deliveryName.setText("物流公司："+mShopOrder.getDeliveryName());
            deliveryNum.setText("物流单号："+mShopOrder.getDeliveryNum());
        }

    }

    @Override
    public void onReturnDeliveryList(Delivery delivery) {
        mDelivery = delivery;
    }

    @Override
    public void onReturnSendUserOrder(Object object) {
        // Result 1 tells the caller the order changed; the reload then updates the status and
        // which buttons show.
        setResult(1);
        mPresenter.getShopOrder(mLoginInfo.getShopId(),orderId);
    }

    @Override
    public void onReturnUpdateOrderMoney(Object object) {
        setResult(1);
        mPresenter.getShopOrder(mLoginInfo.getShopId(),orderId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all three views and picks its branch by the tapped view's id.
     */
    @OnClick({R.id.phone_ico, R.id.modify_money, R.id.sure_send})
    public void onViewClicked(View view) {
        switch (view.getId()){
            // The number comes with the order, so a tap before onReturnShopOrder does nothing.
            case R.id.phone_ico://联系用户
                if (mShopOrder != null) {
                    sendTel(mShopOrder.getCustomerPhone());
                }
                break;
            case R.id.modify_money://改价
                new EditPW(this, view, new EditPW.CallBack() {
                    @Override
                    public void modify(String msg) {
                        // The text typed in EditPW goes unchanged to updateOrderMoney; its reply
                        // arrives in onReturnUpdateOrderMoney.
                        mPresenter.updateOrderMoney(orderId,msg);
                    }
                });
                break;
            case R.id.sure_send://发货
                new DeliveryPW(this, view, mShopOrder, mDelivery, new DeliveryPW.CallBack() {
                    @Override
                    public void selectDelivery(long deliveryId, String deliveryName, String deliveryNum) {
                        // The last argument is always an empty string here; success comes back
                        // through onReturnSendUserOrder.
                        mPresenter.sendUserOrder(orderId,deliveryId,deliveryName,deliveryNum,"");
                    }
                });
                break;
        }
    }
}
