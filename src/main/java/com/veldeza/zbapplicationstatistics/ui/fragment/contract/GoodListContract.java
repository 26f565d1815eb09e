/*
 * Declares the presenter, view and model roles for the goods list screen. Each of the two
 * requests, goodsInfo and wmGoodsInfo, takes a shop id, a start time, an end time and a sort key.
 * Each appears once in every role and returns its list to the view through its own callback.
 */
package com.veldeza.zbapplicationstatistics.ui.fragment.contract;

import com.veldeza.zbapplicationstatistics.bean.GoodInfo;
import com.veldeza.zblibrary.base.BaseModel;
import com.veldeza.zblibrary.base.BasePresenter;
import com.veldeza.zblibrary.base.BaseView;

import java.util.List;

import rx.Observable;

public interface GoodListContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void goodsInfo(Long shopId, String startTime, String endTime, String sort);

        public abstract void wmGoodsInfo(Long shopId, String startTime, String endTime, String sort);
    }

    interface View extends BaseView {
        void onReturnGoodsInfo(List<GoodInfo> goodInfoList);

        void onReturnWmGoodsInfo(List<GoodInfo> goodInfoList);
    }

    interface Model extends BaseModel {
        Observable<List<GoodInfo>> goodsInfo(Long shopId, String startTime, String endTime, String sort);

        Observable<List<GoodInfo>> wmGoodsInfo(Long shopId, String startTime, String endTime, String sort);
    }
}
