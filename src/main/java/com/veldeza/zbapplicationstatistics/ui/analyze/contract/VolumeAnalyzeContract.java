/*
 * Declares the MVP roles for order volume analysis, with every query keyed by a shop id. Each
 * Model method has a Presenter method of the same name that subscribes to it and hands the result
 * to an onReturn callback on the View. The two order-info queries also deliver chart points
 * through onReturnPointValueList.
 */
package com.veldeza.zbapplicationstatistics.ui.analyze.contract;

import com.veldeza.zbapplicationstatistics.bean.OrderCount;
import com.veldeza.zbapplicationstatistics.bean.OrderInfo;
import com.veldeza.zblibrary.base.BaseModel;
import com.veldeza.zblibrary.base.BasePresenter;
import com.veldeza.zblibrary.base.BaseView;

import java.util.List;

import lecho.lib.hellocharts.model.PointValue;

import rx.Observable;

public interface VolumeAnalyzeContract {

    interface Model extends BaseModel {

        Observable<List<OrderInfo>> orderInfo(Long shopId, String startDate, String endDate);

        Observable<List<OrderInfo>> wmOrderInfo(Long shopId, String startDate, String endDate);

        Observable<Double> getShopOrderSum(Long shopId);

        Observable<Double> getOrderSum(Long shopId);

        Observable<OrderCount> orderCount(Long shopId);

        Observable<OrderCount> wmOrderCount(Long shopId);

    }


    interface View extends BaseView {

        /**
         * value is the raw list and maxY the chart's upper Y bound. maxY is computed from the same
         * list that feeds onReturnPointValueList.
         */
        void onReturnOrderInfo(List<OrderInfo> value, float maxY);

        void onReturnWmOrderInfo(List<OrderInfo> value, float maxY);

        void onReturnShopOrderSum(Double value);

        /**
         * Fed by the Presenter's getOrderSum, not by a method with a matching name.
         */
        void onReturnWmOrderSum(Double value);

        void onReturnOrderCount(OrderCount value);

        void onReturnWmOrderCount(OrderCount value);

        void onReturnPointValueList(List<PointValue> pointValueList,float maxY);
    }

    abstract class Presenter extends BasePresenter<View, Model> {


        public abstract void orderInfo(Long shopId, String startDate, String endDate);

        public abstract void wmOrderInfo(Long shopId, String startDate, String endDate);

        public abstract void getShopOrderSum(Long shopId);

        public abstract void getOrderSum(Long shopId);

        public abstract void orderCount(Long shopId);

        public abstract void wmOrderCount(Long shopId);

    }


}
