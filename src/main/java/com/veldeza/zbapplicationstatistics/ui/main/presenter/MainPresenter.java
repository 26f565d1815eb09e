package com.veldeza.zbapplicationstatistics.ui.main.presenter;

import com.veldeza.zbapplicationstatistics.bean.CustomerInfo;
import com.veldeza.zbapplicationstatistics.bean.GoodInfo;
import com.veldeza.zbapplicationstatistics.bean.OrderCount;
import com.veldeza.zbapplicationstatistics.bean.OrderInfo;
import com.veldeza.zbapplicationstatistics.bean.ShopOrder;
import com.veldeza.zbapplicationstatistics.bean.WmOrder;
import com.veldeza.zbapplicationstatistics.ui.main.contract.MainContract;
import com.veldeza.zblibrary.exception.HttpTimeException;
import com.veldeza.zblibrary.rx.RxSubscriber;

import java.util.List;

public class MainPresenter  extends MainContract.Presenter {


    @Override
    public void orderCount(Long shopId) {
        mRxManage.add(mModel.orderCount(shopId).subscribe(new RxSubscriber<OrderCount>(mContext, false) {
            @Override
            protected void _onNext(OrderCount orderCount) {
                mView.onReturnOrderCount(orderCount);
            }

            @Override
            protected void _onError(HttpTimeException e) {
                mView.showErrorTip(e.getCode(), e.getMessage());
            }
        }));
    }

    @Override
    public void wmOrderCount(Long shopId) {
        mRxManage.add(mModel.wmOrderCount(shopId).subscribe(new RxSubscriber<OrderCount>(mContext, false) {
            @Override
            protected void _onNext(OrderCount orderCount) {
                mView.onReturnWmOrderCount(orderCount);
            }

            @Override
            protected void _onError(HttpTimeException e) {
                mView.showErrorTip(e.getCode(), e.getMessage());
            }
        }));
    }

    @Override
    public void orderInfo(Long shopId, String startDate, String endDate) {
        mRxManage.add(mModel.orderInfo(shopId, startDate, endDate).subscribe(new RxSubscriber<List<OrderInfo>>(mContext, false) {
            @Override
            protected void _onNext(List<OrderInfo> orderInfoList) {
                mView.onReturnOrderInfo(orderInfoList);
            }

            @Override
            protected void _onError(HttpTimeException e) {
                mView.showErrorTip(e.getCode(), e.getMessage());
            }
        }));
    }

    @Override
    public void countList(String startDate, String endDate) {
        mRxManage.add(mModel.countList(startDate, endDate).subscribe(new RxSubscriber<List<CustomerInfo>>(mContext, false) {
            @Override
            protected void _onNext(List<CustomerInfo> customerInfoList) {
                mView.onReturnCountList(customerInfoList);
            }

            @Override
            protected void _onError(HttpTimeException e) {
                mView.showErrorTip(e.getCode(), e.getMessage());
            }
        }));
    }

    @Override
    public void goodsInfo(Long shopId, String startDate, String endDate, String desc) {
        mRxManage.add(mModel.goodsInfo(shopId, startDate, endDate, desc).subscribe(new RxSubscriber<List<GoodInfo>>(mContext, false) {
            @Override
            protected void _onNext(List<GoodInfo> goodInfoList) {
                mView.onReturnGoodsInfo(goodInfoList);
            }

            @Override
            protected void _onError(HttpTimeException e) {
                mView.showErrorTip(e.getCode(), e.getMessage());
                if (e.getCode() == HttpTimeException.NO_DATA) {
                    mView.onReturnGoodsNoData();
                }
            }
        }));
    }

    @Override
    public void wmOrderList(Long shopId, Integer status, Integer pagerNo, Integer pagerSize) {
        mRxManage.add(mModel.wmOrderList(shopId, status, pagerNo, pagerSize).subscribe(new RxSubscriber<List<WmOrder>>(mContext, false) {
            @Override
            protected void _onNext(List<WmOrder> wmOrderList) {
                mView.onReturnWmOrderList(wmOrderList);
            }

            @Override
            protected void _onError(HttpTimeException e) {
                mView.showErrorTip(e.getCode(), e.getMessage());
                if (e.getCode() == HttpTimeException.NO_DATA) {
                    mView.onReturnNoData();
                }
            }
        }));
    }

    @Override
    public void orderList(Long shopId, Integer status, Integer pagerNo, Integer pagerSize) {
        mRxManage.add(mModel.orderList(shopId, status, pagerNo, pagerSize).subscribe(new RxSubscriber<List<ShopOrder>>(mContext, false) {
            @Override
            protected void _onNext(List<ShopOrder> orderList) {
                mView.onReturnOrderList(orderList);
            }

            @Override
            protected void _onError(HttpTimeException e) {
                mView.showErrorTip(e.getCode(), e.getMessage());
                if (e.getCode() == HttpTimeException.NO_DATA) {
                    mView.onReturnNoData();
                }
            }
        }));
    }

    @Override
    public void wmOrderInfo(Long shopId, String startDate, String endDate) {
        mRxManage.add(mModel.wmOrderInfo(shopId, startDate, endDate).subscribe(new RxSubscriber<List<OrderInfo>>(mContext, false) {
            @Override
            protected void _onNext(List<OrderInfo> orderInfoList) {
                mView.onReturnWmOrderInfo(orderInfoList);
            }

            @Override
            protected void _onError(HttpTimeException e) {
                mView.showErrorTip(e.getCode(), e.getMessage());
            }
        }));
    }

    @Override
    public void wmGoodsInfo(Long shopId, String startDate, String endDate, String desc) {
        mRxManage.add(mModel.wmGoodsInfo(shopId, startDate, endDate, desc).subscribe(new RxSubscriber<List<GoodInfo>>(mContext, false) {
            @Override
            protected void _onNext(List<GoodInfo> goodInfoList) {
                mView.onReturnWmGoodsInfo(goodInfoList);
            }

            @Override
            protected void _onError(HttpTimeException e) {
                mView.showErrorTip(e.getCode(), e.getMessage());
                if (e.getCode() == HttpTimeException.NO_DATA) {
                    mView.onReturnGoodsNoData();
                }
            }
        }));
    }

}
