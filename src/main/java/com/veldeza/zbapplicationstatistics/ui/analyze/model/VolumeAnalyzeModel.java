/*
 * Provides the six order queries of the volume analysis Model, each returning the assembled
 * Observable without subscribing; VolumeAnalyzePresenter subscribes and registers the
 * Subscription. They form three pairs, and within a pair only the Api method differs: orderInfo
 * and wmOrderInfo, getShopOrderSum and getOrderSum, and orderCount and wmOrderCount.
 */
package com.veldeza.zbapplicationstatistics.ui.analyze.model;

import com.veldeza.zbapplicationstatistics.api.Api;
import com.veldeza.zbapplicationstatistics.api.HostType;
import com.veldeza.zbapplicationstatistics.bean.OrderCount;
import com.veldeza.zbapplicationstatistics.bean.OrderInfo;
import com.veldeza.zbapplicationstatistics.ui.analyze.contract.VolumeAnalyzeContract;
import com.veldeza.zblibrary.rx.RxHelper;
import com.veldeza.zblibrary.rx.RxSchedulers;

import java.util.List;

import rx.Observable;

/**
 * Uses the same pipeline as UserAnalyzeModel for every order query. It calls
 * Api.getDefault(HostType.SERVER_RELEASE) and applies io_main before handleResult, and passes
 * shopId on unchanged.
 */
public class VolumeAnalyzeModel implements VolumeAnalyzeContract.Model {

    @Override
    public Observable<List<OrderInfo>> orderInfo(Long shopId, String startDate, String endDate) {
        // Only the two order-info queries take a date range; the sums and counts take shopId
        // alone.
        return Api.getDefault(HostType.SERVER_RELEASE).orderInfo(shopId,startDate,endDate).
                compose(RxSchedulers.io_main()).
                compose(RxHelper.handleResult());
    }

    @Override
    public Observable<List<OrderInfo>> wmOrderInfo(Long shopId, String startDate, String endDate) {
        return Api.getDefault(HostType.SERVER_RELEASE).wmOrderInfo(shopId,startDate,endDate).
                compose(RxSchedulers.io_main()).
                compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Double> getShopOrderSum(Long shopId) {
        // Emits a single Double total, which VolumeAnalyzePresenter passes to
        // onReturnShopOrderSum.
        return Api.getDefault(HostType.SERVER_RELEASE).getShopOrderSum(shopId).
                compose(RxSchedulers.io_main()).
                compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Double> getOrderSum(Long shopId) {
        // VolumeAnalyzePresenter delivers this result to onReturnWmOrderSum, making it the
        // counterpart of getShopOrderSum on the View.
        return Api.getDefault(HostType.SERVER_RELEASE).getOrderSum(shopId).
                compose(RxSchedulers.io_main()).
                compose(RxHelper.handleResult());
    }

    @Override
    public Observable<OrderCount> orderCount(Long shopId) {
        // Emits one OrderCount object rather than a list; the wm variant below differs only in the
        // Api call.
        return Api.getDefault(HostType.SERVER_RELEASE).orderCount(shopId).
                compose(RxSchedulers.io_main()).
                compose(RxHelper.handleResult());
    }

    @Override
    public Observable<OrderCount> wmOrderCount(Long shopId) {
        return Api.getDefault(HostType.SERVER_RELEASE).wmOrderCount(shopId).
                compose(RxSchedulers.io_main()).
                compose(RxHelper.handleResult());
    }
}
