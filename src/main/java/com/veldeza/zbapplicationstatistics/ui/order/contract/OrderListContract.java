/*
 * Declares the contract for an order list screen with two paged sources. WmOrder comes from
 * wmOrderList and ShopOrder from orderList. Both filter by shop id and status, then take a page
 * number and a page size.
 */
package com.veldeza.zbapplicationstatistics.ui.order.contract;

import com.veldeza.zbapplicationstatistics.bean.ShopOrder;
import com.veldeza.zbapplicationstatistics.bean.WmOrder;
import com.veldeza.zblibrary.base.BaseModel;
import com.veldeza.zblibrary.base.BasePresenter;
import com.veldeza.zblibrary.base.BaseView;

import java.util.List;

import rx.Observable;

public interface OrderListContract {
    interface Model extends BaseModel {
        /**
         * The arguments go in the order shopId, status, pagerNo, pagerSize. The Presenter keeps
         * the same order, so a caller must not swap the page number and the page size.
         */
        Observable<List<WmOrder>> wmOrderList(Long shopId, Integer status, Integer pagerNo, Integer pagerSize);
        Observable<List<ShopOrder>> orderList(Long shopId, Integer status, Integer pagerNo, Integer pagerSize);
    }

    interface View extends BaseView {
        void onReturnWmOrderList(List<WmOrder> wmOrders);
        void onReturnOrderList(List<ShopOrder> orders);
        /**
         * This is a separate callback from the two list callbacks, so the View has its own path
         * when no list is shown.
         */
        void onErrorForNoData();
    }

    abstract class Presenter extends BasePresenter<OrderListContract.View, OrderListContract.Model> {
        public abstract void wmOrderList(Long shopId, Integer status, Integer pagerNo, Integer pagerSize);
        public abstract void orderList(Long shopId, Integer status, Integer pagerNo, Integer pagerSize);
    }
}
