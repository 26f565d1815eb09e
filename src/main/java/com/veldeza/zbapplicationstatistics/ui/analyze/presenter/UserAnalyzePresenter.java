/*
 * Drives the user analysis screen. countList, userPortrait and totalVisitPv subscribe to the Model
 * and pass each result unchanged to the View. formatPointValue builds chart points locally,
 * without a request. Every Subscription is added to the inherited mRxManage, so mModel, mView,
 * mContext and mRxManage must be set before any call. Failures of any request reach the View
 * through showErrorTip.
 */
package com.veldeza.zbapplicationstatistics.ui.analyze.presenter;

import android.text.TextUtils;

import com.veldeza.zbapplicationstatistics.bean.CustomerInfo;
import com.veldeza.zbapplicationstatistics.bean.UserPortrait;
import com.veldeza.zbapplicationstatistics.ui.analyze.contract.UserAnalyzeContract;
import com.veldeza.zblibrary.exception.HttpTimeException;
import com.veldeza.zblibrary.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;

import rx.Subscription;

public class UserAnalyzePresenter extends UserAnalyzeContract.Presenter {


    @Override
    public void countList(String startDate, String endDate) {
        Subscription subscription = mModel.countList(startDate, endDate).subscribe(new RxSubscriber<List<CustomerInfo>>(mContext, false) {
            @Override
            protected void _onNext(List<CustomerInfo> customerInfoList) {
                mView.onReturnCountList(customerInfoList);
            }

            // On failure the view gets an error tip and keeps whatever it showed before.
            @Override
            protected void _onError(HttpTimeException ex) {
                mView.showErrorTip(ex.getCode(), ex.getMessage());
            }
        });
        mRxManage.add(subscription);
    }

    @Override
    public void userPortrait(String startDate, String endDate) {
        Subscription subscription = mModel.userPortrait(startDate, endDate).subscribe(new RxSubscriber<List<UserPortrait>>(mContext, false) {
            @Override
            protected void _onNext(List<UserPortrait> userPortraits) {
                // The list is passed as received; the View is expected to give it to the user
                // distribution table.
                mView.onReturnUserPortrait(userPortraits);
            }

            @Override
            protected void _onError(HttpTimeException ex) {
                mView.showErrorTip(ex.getCode(), ex.getMessage());
            }
        });
        mRxManage.add(subscription);
    }

    @Override
    public void formatPointValue(List<CustomerInfo> customerInfoList, String type) {
        List<PointValue> pointValueList = new ArrayList<>();
        float maxY = 10;
        // customerInfoList must not be null. An empty list yields no points and maxY 10.
        for (CustomerInfo value : customerInfoList) {
            PointValue pointValue = new PointValue();
            float y = 0;
            // type must be non-null. Each of the five keys picks one CustomerInfo getter, and any
            // other key leaves y at 0 for every point.
            if (type.equals("visit_uv_new")) {//新增访客数
                if (!TextUtils.isEmpty(value.getVisitUvNew())) {
                    // TextUtils.isEmpty covers null and empty strings, which become 0. Any other
                    // non-numeric string makes Float.valueOf throw NumberFormatException.
                    y = Float.valueOf(value.getVisitUvNew());
                }
            } else if (type.equals("visit_pv")) {
                if (!TextUtils.isEmpty(value.getVisitPv())) {
                    y = Float.valueOf(value.getVisitPv());
                }
            } else if (type.equals("visit_uv")) {
                if (!TextUtils.isEmpty(value.getVisitUv())) {
                    y = Float.valueOf(value.getVisitUv());
                }
            } else if (type.equals("share_uv")) {
                if (!TextUtils.isEmpty(value.getShareUv())) {
                    y = Float.valueOf(value.getShareUv());
                }
            } else if (type.equals("share_pv")) {
                if (!TextUtils.isEmpty(value.getSharePv())) {
                    y = Float.valueOf(value.getSharePv());
                }
            }
            if (y > maxY) {
                maxY = y;
            }
            // x is the list size before the add, which gives consecutive indices from 0 whatever
            // dates the labels carry.
            pointValue.set(pointValueList.size(), y);
            pointValue.setLabel(value.getCreateDate());
            pointValueList.add(pointValue);
        }
        mView.onReturnPointValueList(pointValueList,maxY);
    }

    @Override
    public void totalVisitPv() {
        Subscription subscription = mModel.totalVisitPv().subscribe(new RxSubscriber<Integer>(mContext, false) {
            @Override
            protected void _onNext(Integer integer) {
                mView.onReturnTotalVisitPv(integer);
            }

            @Override
            protected void _onError(HttpTimeException ex) {
                mView.showErrorTip(ex.getCode(), ex.getMessage());
            }
        });
        mRxManage.add(subscription);
    }
}
