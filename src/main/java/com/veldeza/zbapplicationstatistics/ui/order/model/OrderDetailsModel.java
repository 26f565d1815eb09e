/*
 * Implements the order-detail Model. Each call forwards its arguments unchanged to the matching
 * Api method and returns the composed Observable. The class holds no fields, so an instance
 * carries no state between calls.
 */
package com.veldeza.zbapplicationstatistics.ui.order.model;

import com.veldeza.zbapplicationstatistics.api.Api;
import com.veldeza.zbapplicationstatistics.api.HostType;
import com.veldeza.zbapplicationstatistics.bean.WmOrder;
import com.veldeza.zbapplicationstatistics.bean.WmPost;
import com.veldeza.zbapplicationstatistics.ui.order.contract.OrderDetailsContract;
import com.veldeza.zblibrary.rx.RxHelper;
import com.veldeza.zblibrary.rx.RxSchedulers;

import java.util.List;

import rx.Observable;

/**
 * Every method wraps one Api.getDefault(HostType.SERVER_RELEASE) call the same way: io_main is
 * composed before handleResult. New methods should keep that order so all results pass through
 * the same chain.
 */
public class OrderDetailsModel implements OrderDetailsContract.Model {

    @Override
    public Observable<WmOrder> getOrder(Long id) {
        // The explicit <WmOrder> witness fixes the type that handleResult emits.
        return Api.getDefault(HostType.SERVER_RELEASE).getOrder(id)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.<WmOrder>handleResult());
    }

    @Override
    public Observable<Object> jiedan(Long id, Long shopId) {
        // Without a type witness, handleResult takes Object from the declared return type.
        return Api.getDefault(HostType.SERVER_RELEASE).jiedan(id, shopId)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Object> jujueOrder(Long id, Long shopId) {
        return Api.getDefault(HostType.SERVER_RELEASE).jujueOrder(id, shopId)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Object> refund(Long id) {
        return Api.getDefault(HostType.SERVER_RELEASE).refund(id)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<List<WmPost>> postList(Long shopId) {
        // Here handleResult takes List<WmPost> from the return type, with no explicit witness.
        return Api.getDefault(HostType.SERVER_RELEASE).postList(shopId)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Object> postOrder(Long id, Long postId, Long shopId) {
        // The argument order is id, postId, shopId, the same as in the contract.
        return Api.getDefault(HostType.SERVER_RELEASE).postOrder(id, postId, shopId)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult());
    }
}
