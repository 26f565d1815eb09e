package com.veldeza.zbapplicationstatistics.ui.order.model;

import com.veldeza.zbapplicationstatistics.api.Api;
import com.veldeza.zbapplicationstatistics.bean.Delivery;
import com.veldeza.zbapplicationstatistics.bean.ShopOrder;
import com.veldeza.zbapplicationstatistics.ui.order.contract.UserOrderDetailsContract;
import com.veldeza.zblibrary.rx.RxHelper;
import com.veldeza.zblibrary.rx.RxSchedulers;

import rx.Observable;

/**
 * Each call goes through Api.getDefault(1), then io_main, then handleResult with an explicit type.
 */
public class UserOrderDetailsModel implements UserOrderDetailsContract.Model {
    /**
     * shopId comes before id here, the reverse of getOrder elsewhere. Both are Long, so a swap
     * compiles silently.
     */
    @Override
    public Observable<ShopOrder> getShopOrder(Long shopId, Long id) {
        return Api.getDefault(1).getShopOrder(shopId, id)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.<ShopOrder>handleResult());
    }

    @Override
    public Observable<Delivery> deliveryList(Long shopId) {
        return Api.getDefault(1).deliveryList(shopId)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.<Delivery>handleResult());
    }

    /**
     * All five values are passed to the Api unchanged, with no check for null or empty strings.
     */
    @Override
    public Observable<Object> sendUserOrder(Long id, Long deliveryId, String deliveryName, String deliveryNum, String logisticsImage) {
        return Api.getDefault(1).sendUserOrder(id, deliveryId, deliveryName, deliveryNum, logisticsImage)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.<Object>handleResult());
    }

    @Override
    public Observable<Object> updateOrderMoney(Long id, String price) {
        return Api.getDefault(1).updateOrderMoney(id, price)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.<Object>handleResult());
    }
}
