/*
 * Loads one page of a shop's orders in two variants, each backed by a different model call and
 * item type (WmOrder and ShopOrder), and passes the page to the view. Unlike the other order
 * presenters, it treats an empty result separately: an error whose code is
 * HttpTimeException.NO_DATA goes to onErrorForNoData instead of the error tip.
 */
package com.veldeza.zbapplicationstatistics.ui.order.presenter;

import com.veldeza.zbapplicationstatistics.bean.ShopOrder;
import com.veldeza.zbapplicationstatistics.bean.WmOrder;
import com.veldeza.zbapplicationstatistics.ui.order.contract.OrderListContract;
import com.veldeza.zblibrary.exception.HttpTimeException;
import com.veldeza.zblibrary.rx.RxSubscriber;

import java.util.List;

public class OrderListPresenter extends OrderListContract.Presenter {
    @Override
    public void wmOrderList(Long shopId, Integer status, Integer pagerNo, Integer pagerSize) {
        // shopId, status, pagerNo and pagerSize go to the model unchanged. No paging arithmetic or
        // range check happens here, so page numbering is whatever the model expects.
        mRxManage.add(mModel.wmOrderList(shopId, status, pagerNo, pagerSize).subscribe(new RxSubscriber<List<WmOrder>>(mContext, false) {
            @Override
            protected void _onNext(List<WmOrder> wmOrderList) {
                mView.onReturnWmOrderList(wmOrderList);
            }

            @Override
            protected void _onError(HttpTimeException e) {
                // NO_DATA reaches the view as onErrorForNoData, any other code as an error
                // tip.
                if (e.getCode() == HttpTimeException.NO_DATA) {
                    mView.onErrorForNoData();
                } else {
                    mView.showErrorTip(e.getCode(), e.getMessage());
                }
            }
        }));
    }

    @Override
    public void orderList(Long shopId, Integer status, Integer pagerNo, Integer pagerSize) {
        // Takes the same paging arguments as wmOrderList, but the items come back as ShopOrder and
        // go to onReturnOrderList.
        mRxManage.add(mModel.orderList(shopId, status, pagerNo, pagerSize).subscribe(new RxSubscriber<List<ShopOrder>>(mContext, false) {
            @Override
            protected void _onNext(List<ShopOrder> orderList) {
                mView.onReturnOrderList(orderList);
            }

            @Override
            protected void _onError(HttpTimeException e) {
                // Same rule as wmOrderList.
                if (e.getCode() == HttpTimeException.NO_DATA) {
                    mView.onErrorForNoData();
                } else {
                    mView.showErrorTip(e.getCode(), e.getMessage());
                }
            }
        }));
    }

}
