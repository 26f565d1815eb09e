/*
 * Defines the MVP contract for the main screen: Presenter methods take the same arguments as the
 * Model's Observable-returning requests, and results reach the View through onReturn callbacks.
 * Each query comes in a plain form and a wm-prefixed form with identical parameters, covering
 * order counts, paged order lists, order info over a time span and goods info over a date span.
 * countList alone takes no store id. MainModel implements the Model side, and all its requests
 * share one scheduling and result-handling chain.
 */
package com.veldeza.zbapplicationstatistics.ui.main.contract;

import com.veldeza.zbapplicationstatistics.bean.CustomerInfo;
import com.veldeza.zbapplicationstatistics.bean.GoodInfo;
import com.veldeza.zbapplicationstatistics.bean.OrderCount;
import com.veldeza.zbapplicationstatistics.bean.OrderInfo;
import com.veldeza.zbapplicationstatistics.bean.ShopOrder;
import com.veldeza.zbapplicationstatistics.bean.WmOrder;
import com.veldeza.zblibrary.base.BaseModel;
import com.veldeza.zblibrary.base.BasePresenter;
import com.veldeza.zblibrary.base.BaseView;

import java.util.List;

import rx.Observable;

public interface MainContract {

    /**
     * Each onReturn method receives the payload of the request with the matching name; the two
     * NoData methods carry no payload, one for general lists and one for goods lists.
     */
    interface View extends BaseView {

        void onReturnOrderCount(OrderCount orderCount);

        void onReturnWmOrderCount(OrderCount orderCount);

        void onReturnOrderList(List<ShopOrder> shopOrderList);

        void onReturnWmOrderList(List<WmOrder> wmOrderList);

        void onReturnOrderInfo(List<OrderInfo> list);

        void onReturnWmOrderInfo(List<OrderInfo> list);

        void onReturnCountList(List<CustomerInfo> list);

        void onReturnGoodsInfo(List<GoodInfo> list);

        void onReturnWmGoodsInfo(List<GoodInfo> list);

        void onReturnNoData();

        void onReturnGoodsNoData();
    }

    interface Model extends BaseModel {

        Observable<OrderCount> orderCount(Long storeId);

        Observable<OrderCount> wmOrderCount(Long storeId);

        Observable<List<ShopOrder>> orderList(Long storeId, Integer payStatus, Integer pagerNo, Integer pagerSize);

        Observable<List<WmOrder>> wmOrderList(Long storeId, Integer payStatus, Integer pagerNo, Integer pagerSize);

        Observable<List<OrderInfo>> orderInfo(Long storeId, String beginTime, String endTime);

        Observable<List<OrderInfo>> wmOrderInfo(Long storeId, String beginTime, String endTime);

        Observable<List<CustomerInfo>> countList(String startDate, String endDate);

        Observable<List<GoodInfo>> goodsInfo(Long storeId, String startDate, String endDate, String desc);

        Observable<List<GoodInfo>> wmGoodsInfo(Long storeId, String startDate, String endDate, String desc);

    }

    /**
     * Extends BasePresenter typed on this View and Model; every method returns void, so results
     * can only arrive through the View callbacks.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void orderCount(Long storeId);

        public abstract void wmOrderCount(Long storeId);

        public abstract void orderList(Long storeId, Integer payStatus, Integer pagerNo, Integer pagerSize);

        public abstract void wmOrderList(Long storeId, Integer payStatus, Integer pagerNo, Integer pagerSize);

        public abstract void orderInfo(Long storeId, String beginTime, String endTime);

        public abstract void wmOrderInfo(Long storeId, String beginTime, String endTime);

        public abstract void countList(String startDate, String endDate);

        public abstract void goodsInfo(Long storeId, String startDate, String endDate, String desc);

        public abstract void wmGoodsInfo(Long storeId, String startDate, String endDate, String desc);
    }
}
