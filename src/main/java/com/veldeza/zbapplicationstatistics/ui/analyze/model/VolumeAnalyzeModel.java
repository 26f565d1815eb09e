package com.veldeza.zbapplicationstatistics.ui.analyze.model;

import com.veldeza.zbapplicationstatistics.api.Api;
import com.veldeza.zbapplicationstatistics.bean.OrderCount;
import com.veldeza.zbapplicationstatistics.bean.OrderInfo;
import com.veldeza.zbapplicationstatistics.ui.analyze.contract.VolumeAnalyzeContract;
import com.veldeza.zblibrary.rx.RxHelper;
import com.veldeza.zblibrary.rx.RxSchedulers;

import java.util.List;

import rx.Observable;

/**
 * Uses the same pipeline as UserAnalyzeModel for every order query. It calls Api.getDefault(1) and
 * applies io_main before handleResult, and passes shopId on unchanged.
 */
public class VolumeAnalyzeModel implements VolumeAnalyzeContract.Model {

    @Override
    public Observable<List<OrderInfo>> orderInfo(Long shopId, String startDate, String endDate) {
        int type = 1;
        Observable<List<OrderInfo>> orderInfo = Api.getDefault(type).orderInfo(shopId,startDate,endDate).
                compose(RxSchedulers.io_main()).
                compose(RxHelper.handleResult());
        return orderInfo;
    }

    @Override
    public Observable<List<OrderInfo>> wmOrderInfo(Long shopId, String startDate, String endDate) {
        int type = 1;
        Observable<List<OrderInfo>> wmOrderInfo = Api.getDefault(type).wmOrderInfo(shopId,startDate,endDate).
                compose(RxSchedulers.io_main()).
                compose(RxHelper.handleResult());
        return wmOrderInfo;
    }

    @Override
    public Observable<Double> getShopOrderSum(Long shopId) {
        int type = 1;
        // getShopOrderSum and getOrderSum call separate endpoints with the same shopId. The
        // presenter routes their results to different view callbacks.
        Observable<Double> shopOrderSum = Api.getDefault(type).getShopOrderSum(shopId).
                compose(RxSchedulers.io_main()).
                compose(RxHelper.handleResult());
        return shopOrderSum;
    }

    @Override
    public Observable<Double> getOrderSum(Long shopId) {
        int type = 1;
        Observable<Double> orderSum = Api.getDefault(type).getOrderSum(shopId).
                compose(RxSchedulers.io_main()).
                compose(RxHelper.handleResult());
        return orderSum;
    }

    @Override
    public Observable<OrderCount> orderCount(Long shopId) {
        int type = 1;
        // orderCount and wmOrderCount return the same OrderCount type. The view can tell them
        // apart only by which callback fires.
        Observable<OrderCount> orderCount = Api.getDefault(type).orderCount(shopId).
                compose(RxSchedulers.io_main()).
                compose(RxHelper.handleResult());
        return orderCount;
    }

    @Override
    public Observable<OrderCount> wmOrderCount(Long shopId) {
        int type = 1;
        Observable<OrderCount> wmOrderCount = Api.getDefault(type).wmOrderCount(shopId).
                compose(RxSchedulers.io_main()).
                compose(RxHelper.handleResult());
        return wmOrderCount;
    }
}
