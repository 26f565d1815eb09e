/*
 * Declares the MVP contract for a WmOrder detail screen. The Model returns RxJava Observables that
 * fetch an order, run the jiedan, jujueOrder, refund and postOrder actions, and list a shop's
 * WmPost entries. Each Model call has a Presenter method with the same name and arguments, plus an
 * onReturn callback on the View.
 */
package com.veldeza.zbapplicationstatistics.ui.order.contract;

import com.veldeza.zbapplicationstatistics.bean.WmOrder;
import com.veldeza.zbapplicationstatistics.bean.WmPost;
import com.veldeza.zblibrary.base.BaseModel;
import com.veldeza.zblibrary.base.BasePresenter;
import com.veldeza.zblibrary.base.BaseView;

import java.util.List;

import rx.Observable;

public interface OrderDetailsContract {
    /**
     * The action calls emit a plain Object. Only getOrder and postList carry a typed payload.
     */
    interface Model extends BaseModel {
        Observable<WmOrder> getOrder(Long id);

        Observable<Object> jiedan(Long id, Long shopId);

        Observable<Object> jujueOrder(Long id, Long shopId);

        Observable<Object> refund(Long id);

        Observable<List<WmPost>> postList(Long shopId);

        Observable<Object> postOrder(Long id, Long postId, Long shopId);
    }

    interface View extends BaseView {
        void onReturnWmOrder(WmOrder wmOrder);

        void onReturnJieDan(Object obj);

        void onReturnJuJue(Object obj);

        void onReturnRefund(Object obj);

        void onReturnPostList(List<WmPost> wmPostList);

        void onReturnPostOrder(Object obj);
    }

    /**
     * The BasePresenter type parameters tie this Presenter to this contract's View and Model.
     */
    abstract class Presenter extends BasePresenter<OrderDetailsContract.View, OrderDetailsContract.Model> {
        public abstract void getOrder(Long id);

        public abstract void jiedan(Long id, Long shopId);
        public abstract void jujueOrder(Long id, Long shopId);
        public abstract void refund(Long id);
        public abstract void postList(Long shopId);
        public abstract void postOrder(Long id, Long postId, Long shopId);

    }
}
