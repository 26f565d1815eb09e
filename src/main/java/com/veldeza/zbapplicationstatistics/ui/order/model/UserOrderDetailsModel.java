/*
 * Implements the ShopOrder detail Model. Each method forwards its arguments unchanged to the
 * same-named Api method and returns the composed Observable, keeping no state of its own.
 */
package com.veldeza.zbapplicationstatistics.ui.order.model;

import com.veldeza.zbapplicationstatistics.api.Api;
import com.veldeza.zbapplicationstatistics.api.HostType;
import com.veldeza.zbapplicationstatistics.bean.Delivery;
import com.veldeza.zbapplicationstatistics.bean.ShopOrder;
import com.veldeza.zbapplicationstatistics.ui.order.contract.UserOrderDetailsContract;
import com.veldeza.zblibrary.rx.RxHelper;
import com.veldeza.zblibrary.rx.RxSchedulers;

import rx.Observable;

/**
 * Each call goes through Api.getDefault(HostType.SERVER_RELEASE), then io_main, then handleResult
 * with an explicit type.
 */
public class UserOrderDetailsModel implements UserOrderDetailsContract.Model {
    @Override
    public Observable<ShopOrder> getShopOrder(Long shopId, Long id) {
        // shopId goes first and id second, matching the contract's order.
        return Api.getDefault(HostType.SERVER_RELEASE).getShopOrder(shopId, id)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.<ShopOrder>handleResult());
    }

    @Override
    public Observable<Delivery> deliveryList(Long shopId) {
        // This returns one Delivery object, not a list, even though the method is named
        // deliveryList.
        return Api.getDefault(HostType.SERVER_RELEASE).deliveryList(shopId)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.<Delivery>handleResult());
    }

    @Override
    public Observable<Object> sendUserOrder(Long id, Long deliveryId, String deliveryName, String deliveryNum, String logisticsImage) {
        // All five shipping values go to the Api as received. Nothing here checks or changes them.
        return Api.getDefault(HostType.SERVER_RELEASE).sendUserOrder(id, deliveryId, deliveryName, deliveryNum, logisticsImage)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.<Object>handleResult());
    }

    @Override
    public Observable<Object> updateOrderMoney(Long id, String price) {
        // The price passes through as the same String the caller supplied.
        return Api.getDefault(HostType.SERVER_RELEASE).updateOrderMoney(id, price)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.<Object>handleResult());
    }
}
