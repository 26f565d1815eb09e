/*
 * Implements the main screen's data requests by calling the matching Api endpoint on the release
 * host, passing every argument through unchanged. Each method returns an Observable composed first
 * with RxSchedulers.io_main() and then with RxHelper.handleResult(), so the presenter gets results
 * with the threading and result handling these helpers apply. The class holds no fields, and each
 * call asks Api.getDefault for the service again, so the host choice lives in that one argument.
 */
package com.veldeza.zbapplicationstatistics.ui.main.model;

import com.veldeza.zbapplicationstatistics.api.Api;
import com.veldeza.zbapplicationstatistics.api.HostType;
import com.veldeza.zbapplicationstatistics.bean.CustomerInfo;
import com.veldeza.zbapplicationstatistics.bean.GoodInfo;
import com.veldeza.zbapplicationstatistics.bean.OrderCount;
import com.veldeza.zbapplicationstatistics.bean.OrderInfo;
import com.veldeza.zbapplicationstatistics.bean.ShopOrder;
import com.veldeza.zbapplicationstatistics.bean.WmOrder;
import com.veldeza.zbapplicationstatistics.ui.main.contract.MainContract;
import com.veldeza.zblibrary.rx.RxHelper;
import com.veldeza.zblibrary.rx.RxSchedulers;

import java.util.List;

import rx.Observable;

public class MainModel implements MainContract.Model {

    @Override
    public Observable<OrderCount> orderCount(Long storeId) {
        // Every request goes through Api.getDefault(HostType.SERVER_RELEASE), then
        // RxSchedulers.io_main(), then RxHelper.handleResult(); a new endpoint should keep this
        // order so all calls behave alike.
        return Api.getDefault(HostType.SERVER_RELEASE)
                .orderCount(storeId)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult());
    }

    /**
     * Same chain as orderCount, pointed at the wm endpoint; a change to one chain should also be
     * made to its plain or wm twin.
     */
    @Override
    public Observable<OrderCount> wmOrderCount(Long storeId) {
        return Api.getDefault(HostType.SERVER_RELEASE)
                .wmOrderCount(storeId)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult());
    }

    /**
     * beginTime and endTime are passed as strings unchanged; nothing here parses or checks them,
     * so their format is set by the caller and the server.
     */
    @Override
    public Observable<List<OrderInfo>> orderInfo(Long storeId, String beginTime, String endTime) {
        return Api.getDefault(HostType.SERVER_RELEASE)
                .orderInfo(storeId, beginTime, endTime)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult());
    }

    /**
     * This is the only request without a store id; only the date range is sent.
     */
    @Override
    public Observable<List<CustomerInfo>> countList(String startDate, String endDate) {
        return Api.getDefault(HostType.SERVER_RELEASE)
                .countList(startDate, endDate)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult());
    }

    /**
     * desc is forwarded exactly as given.
     */
    @Override
    public Observable<List<GoodInfo>> goodsInfo(Long storeId, String startDate, String endDate, String desc) {
        return Api.getDefault(HostType.SERVER_RELEASE)
                .goodsInfo(storeId, startDate, endDate, desc)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult());
    }

    /**
     * Paging is left to the caller: pagerNo and pagerSize go straight to the endpoint, and no
     * defaults are applied here for null values.
     */
    @Override
    public Observable<List<WmOrder>> wmOrderList(Long storeId, Integer payStatus, Integer pagerNo, Integer pagerSize) {
        return Api.getDefault(HostType.SERVER_RELEASE)
                .wmOrderList(storeId, payStatus, pagerNo, pagerSize)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<List<ShopOrder>> orderList(Long storeId, Integer payStatus, Integer pagerNo, Integer pagerSize) {
        return Api.getDefault(HostType.SERVER_RELEASE)
                .orderList(storeId, payStatus, pagerNo, pagerSize)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<List<OrderInfo>> wmOrderInfo(Long storeId, String beginTime, String endTime) {
        return Api.getDefault(HostType.SERVER_RELEASE)
                .wmOrderInfo(storeId, beginTime, endTime)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<List<GoodInfo>> wmGoodsInfo(Long storeId, String startDate, String endDate, String desc) {
        return Api.getDefault(HostType.SERVER_RELEASE)
                .wmGoodsInfo(storeId, startDate, endDate, desc)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult());
    }
}
