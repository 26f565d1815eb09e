/*
 * Declares the contract for a ShopOrder detail screen. It covers fetching the order, loading the
 * shop's Delivery data, shipping the order with delivery details and a logistics image string, and
 * changing the order price. Each Model call is mirrored by a Presenter method and an onReturn
 * callback on the View.
 */
package com.veldeza.zbapplicationstatistics.ui.order.contract;

import com.veldeza.zbapplicationstatistics.bean.Delivery;
import com.veldeza.zbapplicationstatistics.bean.ShopOrder;
import com.veldeza.zblibrary.base.BaseModel;
import com.veldeza.zblibrary.base.BasePresenter;
import com.veldeza.zblibrary.base.BaseView;

import rx.Observable;

public interface UserOrderDetailsContract {
    interface Model extends BaseModel {
        /**
         * The shop id comes before the order id, both here and in the Presenter.
         */
        Observable<ShopOrder> getShopOrder(Long shopId, Long id);
        Observable<Delivery> deliveryList(Long shopId);
        /**
         * The carrier is passed both as an id and as a name, together with the tracking number and
         * the image value, all as separate arguments.
         */
        Observable<Object> sendUserOrder(Long id, Long deliveryId, String deliveryName, String deliveryNum, String logisticsImage);
        /**
         * The price stays a String rather than a number.
         */
        Observable<Object> updateOrderMoney(Long id, String price);
    }

    interface View extends BaseView {
        void onReturnShopOrder(ShopOrder order);
        void onReturnDeliveryList(Delivery delivery);
        void onReturnSendUserOrder(Object object);
        void onReturnUpdateOrderMoney(Object object);
    }

    abstract class Presenter extends BasePresenter<UserOrderDetailsContract.View, UserOrderDetailsContract.Model> {
        public abstract void getShopOrder(Long shopId, Long id);
        public abstract void deliveryList(Long shopId);
        public abstract void sendUserOrder(Long id, Long deliveryId, String deliveryName, String deliveryNum, String logisticsImage);
        public abstract void updateOrderMoney(Long id, String price);
    }
}
