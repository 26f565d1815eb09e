/*
 * Forwards order actions from the view to mModel and sends each result back. On success the
 * emitted value goes unchanged to the matching mView.onReturn callback. On failure the exception's
 * code and message go to mView.showErrorTip. The presenter keeps no fields of its own, so calls
 * are independent and may be made in any order. A repeated call simply starts another request and
 * adds another subscription.
 */
package com.veldeza.zbapplicationstatistics.ui.order.presenter;

import com.veldeza.zbapplicationstatistics.bean.WmOrder;
import com.veldeza.zbapplicationstatistics.bean.WmPost;
import com.veldeza.zbapplicationstatistics.ui.order.contract.OrderDetailsContract;
import com.veldeza.zblibrary.exception.HttpTimeException;
import com.veldeza.zblibrary.rx.RxSubscriber;

import java.util.List;

public class OrderDetailsPresenter extends OrderDetailsContract.Presenter {

    @Override
    public void getOrder(Long id) {
        // Subscriptions are handed to mRxManage rather than kept here. A failed request reaches
        // the view as an error tip.
        mRxManage.add(mModel.getOrder(id).subscribe(new RxSubscriber<WmOrder>(mContext, false) {
            @Override
            protected void _onNext(WmOrder wmOrder) {
                mView.onReturnWmOrder(wmOrder);
            }

            @Override
            protected void _onError(HttpTimeException e) {
                mView.showErrorTip(e.getCode(), e.getMessage());
            }
        }));
    }

    @Override
    public void jiedan(Long id, Long shopId) {
        // Same pattern as getOrder, but both the order id and the shop id are passed through. The
        // response is typed as Object, so the view receives whatever the model emits, with no
        // check here.
        mRxManage.add(mModel.jiedan(id, shopId).subscribe(new RxSubscriber<Object>(mContext, false) {
            @Override
            protected void _onNext(Object o) {
                mView.onReturnJieDan(o);
            }

            @Override
            protected void _onError(HttpTimeException e) {
                mView.showErrorTip(e.getCode(), e.getMessage());
            }
        }));
    }

    @Override
    public void jujueOrder(Long id, Long shopId) {
        // Mirrors jiedan with the same two ids; only the model call and the view callback differ.
        mRxManage.add(mModel.jujueOrder(id, shopId).subscribe(new RxSubscriber<Object>(mContext, false) {
            @Override
            protected void _onNext(Object o) {
                mView.onReturnJuJue(o);
            }

            @Override
            protected void _onError(HttpTimeException e) {
                mView.showErrorTip(e.getCode(), e.getMessage());
            }
        }));
    }

    @Override
    public void refund(Long id) {
        // Takes only the order id, unlike the two calls above, which also carry a shop id.
        mRxManage.add(mModel.refund(id).subscribe(new RxSubscriber<Object>(mContext, false) {
            @Override
            protected void _onNext(Object o) {
                mView.onReturnRefund(o);
            }

            @Override
            protected void _onError(HttpTimeException e) {
                mView.showErrorTip(e.getCode(), e.getMessage());
            }
        }));
    }

    @Override
    public void postList(Long shopId) {
        // The list is handed on as it is, so an empty list reaches onReturnPostList like any
        // other. No error code is singled out here, unlike in the list presenter.
        mRxManage.add(mModel.postList(shopId).subscribe(new RxSubscriber<List<WmPost>>(mContext, false) {
            @Override
            protected void _onNext(List<WmPost> o) {
                mView.onReturnPostList(o);
            }

            @Override
            protected void _onError(HttpTimeException e) {
                mView.showErrorTip(e.getCode(), e.getMessage());
            }
        }));
    }

    @Override
    public void postOrder(Long order_id, Long postId, Long shopId) {
        // The three ids go to the model in the order order_id, postId, shopId. Swapping these Long
        // arguments still compiles but sends the wrong ids.
        mRxManage.add(mModel.postOrder(order_id, postId, shopId).subscribe(new RxSubscriber<Object>(mContext, false) {
            @Override
            protected void _onNext(Object o) {
                mView.onReturnPostOrder(o);
            }

            @Override
            protected void _onError(HttpTimeException e) {
                mView.showErrorTip(e.getCode(), e.getMessage());
            }
        }));
    }
}
