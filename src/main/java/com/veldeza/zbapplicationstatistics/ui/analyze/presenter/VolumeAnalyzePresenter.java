/*
 * Drives the order volume screen. Each of the six methods subscribes to the Model method of the
 * same name, passes the result to a View callback and adds the Subscription to the inherited
 * mRxManage. The two order-info requests also turn the returned list into chart points and a Y
 * bound. They report both the raw list and the points, and every failure ends in showErrorTip with
 * the exception's code and message.
 */
package com.veldeza.zbapplicationstatistics.ui.analyze.presenter;

import com.veldeza.zbapplicationstatistics.bean.OrderCount;
import com.veldeza.zbapplicationstatistics.bean.OrderInfo;
import com.veldeza.zbapplicationstatistics.ui.analyze.contract.VolumeAnalyzeContract;
import com.veldeza.zblibrary.exception.HttpTimeException;
import com.veldeza.zblibrary.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;

import rx.Subscription;

public class VolumeAnalyzePresenter extends VolumeAnalyzeContract.Presenter {


    @Override
    public void orderInfo(Long shopId, String startDate, String endDate) {
        Subscription subscribe = mModel.orderInfo(shopId, startDate, endDate).subscribe(new RxSubscriber<List<OrderInfo>>(mContext, false) {
            @Override
            protected void _onNext(List<OrderInfo> orderInfoList) {
                List<PointValue> pointValueList = new ArrayList<>();
                // maxY starts at 10, so sums that are all below 10 still give a chart height of
                // 10. Sums 4, 18 and 9 give 18.
                float maxY = 10;
                // Walks from last to first, so pointValueList holds the points in reverse order
                // while each point's x stays its original index i; three items give x = 2, 1, 0.
                // Each getSum() must be non-null for floatValue to succeed.
                for (int i = orderInfoList.size() - 1; i >= 0; i--) {
                    OrderInfo orderInfo = orderInfoList.get(i);
                    PointValue pointValue = new PointValue(i, orderInfo.getSum().floatValue());
                    pointValue.setLabel(orderInfo.getDate());
                    if (pointValue.getY() > maxY) {
                        maxY = pointValue.getY();
                    }
                    pointValueList.add(pointValue);
                }
                // Both callbacks get the same maxY. The raw list keeps server order, while the
                // points are reversed.
                mView.onReturnOrderInfo(orderInfoList, maxY);
                mView.onReturnPointValueList(pointValueList, maxY);
            }

            @Override
            protected void _onError(HttpTimeException ex) {
                mView.showErrorTip(ex.getCode(), ex.getMessage());
            }
        });
        // Kept with the presenter's other subscriptions in mRxManage rather than held locally.
        mRxManage.add(subscribe);

    }

    @Override
    public void wmOrderInfo(Long shopId, String startDate, String endDate) {
        Subscription subscribe = mModel.wmOrderInfo(shopId, startDate, endDate).subscribe(new RxSubscriber<List<OrderInfo>>(mContext, false) {
            @Override
            protected void _onNext(List<OrderInfo> orderInfoList) {
                List<PointValue> pointValueList = new ArrayList<>();
                float maxY = 10;
                // Same conversion as orderInfo, including the reverse walk, the original-index x
                // values and the floor of 10 for maxY.
                for (int i = orderInfoList.size() - 1; i >= 0; i--) {
                    OrderInfo orderInfo = orderInfoList.get(i);
                    PointValue pointValue = new PointValue(i, orderInfo.getSum().floatValue());
                    pointValue.setLabel(orderInfo.getDate());
                    if (pointValue.getY() > maxY) {
                        maxY = pointValue.getY();
                    }
                    pointValueList.add(pointValue);
                }
                // The list goes to onReturnWmOrderInfo, but the points go to the same
                // onReturnPointValueList as orderInfo. That call alone does not tell the View
                // which query produced the points.
                mView.onReturnWmOrderInfo(orderInfoList, maxY);
                mView.onReturnPointValueList(pointValueList, maxY);
            }

            @Override
            protected void _onError(HttpTimeException ex) {
                mView.showErrorTip(ex.getCode(), ex.getMessage());
            }
        });
        mRxManage.add(subscribe);
    }

    @Override
    public void getShopOrderSum(Long shopId) {
        Subscription subscribe = mModel.getShopOrderSum(shopId).subscribe(new RxSubscriber<Double>(mContext, false) {
            @Override
            protected void _onNext(Double sum) {
                // The shop order sum is handed over as received, with no formatting or null check.
                mView.onReturnShopOrderSum(sum);
            }

            @Override
            protected void _onError(HttpTimeException ex) {
                mView.showErrorTip(ex.getCode(), ex.getMessage());
            }
        });
        mRxManage.add(subscribe);
    }

    @Override
    public void getOrderSum(Long shopId) {
        Subscription subscribe = mModel.getOrderSum(shopId).subscribe(new RxSubscriber<Double>(mContext, false) {
            @Override
            protected void _onNext(Double sum) {
                // This result is reported as the wm order sum. onReturnShopOrderSum is fed only by
                // getShopOrderSum.
                mView.onReturnWmOrderSum(sum);
            }

            @Override
            protected void _onError(HttpTimeException ex) {
                mView.showErrorTip(ex.getCode(), ex.getMessage());
            }
        });
        mRxManage.add(subscribe);
    }

    @Override
    public void orderCount(Long shopId) {
        Subscription subscribe = mModel.orderCount(shopId).subscribe(new RxSubscriber<OrderCount>(mContext, false) {
            @Override
            protected void _onNext(OrderCount orderCount) {
                // OrderCount is passed through whole; any field selection happens in the View.
                mView.onReturnOrderCount(orderCount);
            }

            @Override
            protected void _onError(HttpTimeException ex) {
                mView.showErrorTip(ex.getCode(), ex.getMessage());
            }
        });
        mRxManage.add(subscribe);
    }

    @Override
    public void wmOrderCount(Long shopId) {
        Subscription subscribe = mModel.wmOrderCount(shopId).subscribe(new RxSubscriber<OrderCount>(mContext, false) {
            @Override
            protected void _onNext(OrderCount orderCount) {
                // Mirrors orderCount but reports through onReturnWmOrderCount, so the View can
                // hold both counts side by side.
                mView.onReturnWmOrderCount(orderCount);
            }

            @Override
            protected void _onError(HttpTimeException ex) {
                mView.showErrorTip(ex.getCode(), ex.getMessage());
            }
        });
        mRxManage.add(subscribe);
    }
}
