/*
 * Runs the two goods-list requests for the view. Each method subscribes to the matching model
 * observable and registers the subscription with mRxManage. It then forwards a successful list to
 * the view's matching onReturn callback, or an error's code and message to showErrorTip. setVM
 * must have supplied mView and mModel before either method is called.
 */
package com.veldeza.zbapplicationstatistics.ui.fragment.presenter;

import com.veldeza.zbapplicationstatistics.bean.GoodInfo;
import com.veldeza.zbapplicationstatistics.ui.fragment.contract.GoodListContract;
import com.veldeza.zblibrary.exception.HttpTimeException;
import com.veldeza.zblibrary.rx.RxSubscriber;

import java.util.List;

public class GoodListPresenter extends GoodListContract.Presenter {
    @Override
    public void goodsInfo(Long shopId, String startTime, String endTime, String sort) {
        // Adding the subscription to mRxManage keeps it with the presenter's other subscriptions
        // instead of leaving it untracked.
        mRxManage.add(mModel.goodsInfo(shopId, startTime, endTime, sort).subscribe(new RxSubscriber<List<GoodInfo>>(mContext, false) {
            @Override
            protected void _onNext(List<GoodInfo> goodInfoList) {
                mView.onReturnGoodsInfo(goodInfoList);
            }

            @Override
            protected void _onError(HttpTimeException e) {
                // In FragmentList this stops the refresh spinner and shows the message as a toast.
                mView.showErrorTip(e.getCode(), e.getMessage());
            }
        }));
    }

    @Override
    public void wmGoodsInfo(Long shopId, String startTime, String endTime, String sort) {
        mRxManage.add(mModel.wmGoodsInfo(shopId, startTime, endTime, sort).subscribe(new RxSubscriber<List<GoodInfo>>(mContext, false) {
            @Override
            protected void _onNext(List<GoodInfo> goodInfoList) {
                // Success goes to onReturnWmGoodsInfo, not onReturnGoodsInfo, so the view can tell
                // which request answered.
                mView.onReturnWmGoodsInfo(goodInfoList);
            }

            @Override
            protected void _onError(HttpTimeException e) {
                mView.showErrorTip(e.getCode(), e.getMessage());
            }
        }));
    }
}
