/*
 * Declares the MVP roles for the user analysis screen: the Model returns Observables for customer
 * counts, user portraits and total page views, and the Presenter subscribes and forwards each
 * result to a View callback. formatPointValue needs no Model call; it turns an already fetched
 * customer list into chart points.
 */
package com.veldeza.zbapplicationstatistics.ui.analyze.contract;

import com.veldeza.zbapplicationstatistics.bean.CustomerInfo;
import com.veldeza.zbapplicationstatistics.bean.UserPortrait;
import com.veldeza.zblibrary.base.BaseModel;
import com.veldeza.zblibrary.base.BasePresenter;
import com.veldeza.zblibrary.base.BaseView;

import java.util.List;

import lecho.lib.hellocharts.model.PointValue;

import rx.Observable;

public interface UserAnalyzeContract {

    interface Model extends BaseModel {

        Observable<List<CustomerInfo>> countList(String startDate, String endDate);

        Observable<List<UserPortrait>> userPortrait(String startDate, String endDate);

        Observable<Integer> totalVisitPv();
    }


    interface View extends BaseView {



        void onReturnCountList(List<CustomerInfo> customerInfoList);

        void onReturnUserPortrait(List<UserPortrait> customerInfoList);

        void onReturnTotalVisitPv(Integer totalVisitPv);

        /**
         * maxY is the chart's upper Y bound. UserAnalyzePresenter never reports less than 10.
         */
        void onReturnPointValueList(List<PointValue> pointValueList,float maxY);
    }

    abstract class Presenter extends BasePresenter<UserAnalyzeContract.View, UserAnalyzeContract.Model> {

        public abstract void countList(String startDate, String endDate);

        public abstract void userPortrait(String startDate, String endDate);

        public abstract void formatPointValue(List<CustomerInfo> customerInfoList, String type);

        public abstract void totalVisitPv();
    }


}
