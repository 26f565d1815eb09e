/*
 * Implements the user analysis Model as three thin wrappers around Api calls. Each returns the
 * assembled Observable without subscribing to it; UserAnalyzePresenter subscribes and keeps the
 * Subscription.
 */
package com.veldeza.zbapplicationstatistics.ui.analyze.model;

import com.veldeza.zbapplicationstatistics.api.Api;
import com.veldeza.zbapplicationstatistics.api.HostType;
import com.veldeza.zbapplicationstatistics.bean.CustomerInfo;
import com.veldeza.zbapplicationstatistics.bean.UserPortrait;
import com.veldeza.zbapplicationstatistics.ui.analyze.contract.UserAnalyzeContract;
import com.veldeza.zblibrary.rx.RxHelper;
import com.veldeza.zblibrary.rx.RxSchedulers;

import java.util.List;

import rx.Observable;

/**
 * Every request is built through Api.getDefault(HostType.SERVER_RELEASE). It then passes through
 * the shared scheduler transformer and then handleResult, so presenters receive the payload types
 * declared in the contract.
 */
public class UserAnalyzeModel implements UserAnalyzeContract.Model {


    @Override
    public Observable<List<CustomerInfo>> countList(String startDate, String endDate) {
        // startDate and endDate are passed on unchecked, so their format is up to the caller.
        return Api.getDefault(HostType.SERVER_RELEASE).countList(startDate,endDate)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<List<UserPortrait>> userPortrait(String startDate, String endDate) {
        return Api.getDefault(HostType.SERVER_RELEASE).userPortrait(startDate,endDate)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Integer> totalVisitPv() {
        // Unlike the other two queries, this one takes no date range.
        return Api.getDefault(HostType.SERVER_RELEASE).totalVisitPv()
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult());
    }

}
