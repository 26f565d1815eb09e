/*
 * Fetches goods lists from the API on the SERVER_RELEASE host. Each method builds the request
 * observable, then applies RxSchedulers.io_main followed by RxHelper.handleResult, so subscribers
 * receive a List<GoodInfo>. GoodListPresenter subscribes to these observables.
 */
package com.veldeza.zbapplicationstatistics.ui.fragment.model;

import com.veldeza.zbapplicationstatistics.api.Api;
import com.veldeza.zbapplicationstatistics.api.HostType;
import com.veldeza.zbapplicationstatistics.bean.GoodInfo;
import com.veldeza.zbapplicationstatistics.ui.fragment.contract.GoodListContract;
import com.veldeza.zblibrary.rx.RxHelper;
import com.veldeza.zblibrary.rx.RxSchedulers;

import java.util.List;

import rx.Observable;

public class GoodListModel implements GoodListContract.Model {
    @Override
    public Observable<List<GoodInfo>> goodsInfo(Long shopId, String startTime, String endTime, String sort) {
        return Api.getDefault(HostType.SERVER_RELEASE).goodsInfo(shopId, startTime, endTime, sort)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<List<GoodInfo>> wmGoodsInfo(Long shopId, String startTime, String endTime, String sort) {
        // Same pipeline as goodsInfo; only the API method called differs.
        return Api.getDefault(HostType.SERVER_RELEASE).wmGoodsInfo(shopId, startTime, endTime, sort)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult());
    }
}
