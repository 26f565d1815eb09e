/*
 * Each method makes one model request, adds its subscription to mRxManage and passes the emitted
 * value unchanged to a matching mView callback. The presenter keeps no state between calls.
 * Nothing here reloads the order after a shipment or a price change.
 */
package com.veldeza.zbapplicationstatistics.ui.order.presenter;

import com.veldeza.zbapplicationstatistics.bean.Delivery;
import com.veldeza.zbapplicationstatistics.bean.ShopOrder;
import com.veldeza.zbapplicationstatistics.ui.order.contract.UserOrderDetailsContract;
import com.veldeza.zblibrary.exception.HttpTimeException;
import com.veldeza.zblibrary.rx.RxSubscriber;

/**
 * Presenter for a user order's details, shipping and price change. Success goes to mView, and
 * errors go to its error tip.
 */
public class UserOrderDetailsPresenter extends UserOrderDetailsContract.Presenter {
    @Override
    public void getShopOrder(Long shopId, Long id) {
        mRxManage.add(mModel.getShopOrder(shopId, id).subscribe(new RxSubscriber<ShopOrder>(mContext, false) {
            @Override
            protected void _onNext(ShopOrder shopOrder) {
                mView.onReturnShopOrder(shopOrder);
            }

            @Override
            protected void _onError(HttpTimeException e) {
                mView.showErrorTip(e.getCode(), e.getMessage());
            }
        }));
    }

    @Override
    public void deliveryList(Long shopId) {
        // Despite the method's name, the subscriber is typed for a single Delivery object, and
        // that object is passed whole to onReturnDeliveryList.
        mRxManage.add(mModel.deliveryList(shopId).subscribe(new RxSubscriber<Delivery>(mContext, false) {
            @Override
            protected void _onNext(Delivery delivery) {
                mView.onReturnDeliveryList(delivery);
            }

            @Override
            protected void _onError(HttpTimeException e) {
                mView.showErrorTip(e.getCode(), e.getMessage());
            }
        }));
    }

    @Override
    public void sendUserOrder(Long id, Long deliveryId, String deliveryName, String deliveryNum, String logisticsImage) {
        // The five shipping values go to the model in declaration order. deliveryName and
        // deliveryNum are both Strings and sit side by side, so swapping them compiles silently.
        // None of the values is checked for null or empty here.
        mRxManage.add(mModel.sendUserOrder(id, deliveryId, deliveryName, deliveryNum, logisticsImage).subscribe(new RxSubscriber<Object>(mContext, false) {
            @Override
            protected void _onNext(Object o) {
                mView.onReturnSendUserOrder(o);
            }

            @Override
            protected void _onError(HttpTimeException e) {
                mView.showErrorTip(e.getCode(), e.getMessage());
            }
        }));
    }

    @Override
    public void updateOrderMoney(Long id, String price) {
        // price travels as a String and is not parsed or validated here, so its formatting, such
        // as decimal places, is left to the caller and the model.
        mRxManage.add(mModel.updateOrderMoney(id, price).subscribe(new RxSubscriber<Object>(mContext, false) {
            @Override
            protected void _onNext(Object o) {
                mView.onReturnUpdateOrderMoney(o);
            }

            @Override
            protected void _onError(HttpTimeException e) {
                mView.showErrorTip(e.getCode(), e.getMessage());
            }
        }));
    }
}
