/*
 * Fetches paged WmOrder and ShopOrder lists for a shop. Shop id, status, page number and page size
 * are forwarded unchanged to the Api service, and io_main and then handleResult are composed onto
 * each result.
 */
package com.veldeza.zbapplicationstatistics.ui.order.model;

import com.veldeza.zbapplicationstatistics.api.Api;
import com.veldeza.zbapplicationstatistics.api.HostType;
import com.veldeza.zbapplicationstatistics.bean.ShopOrder;
import com.veldeza.zbapplicationstatistics.bean.WmOrder;
import com.veldeza.zbapplicationstatistics.ui.order.contract.OrderListContract;
import com.veldeza.zblibrary.rx.RxHelper;
import com.veldeza.zblibrary.rx.RxSchedulers;

import java.util.List;

import rx.Observable;

public class OrderListModel implements OrderListContract.Model {
    @Override
    public Observable<List<WmOrder>> wmOrderList(Long shopId, Integer status, Integer pagerNo, Integer pageSize) {
        return Api.getDefault(HostType.SERVER_RELEASE).wmOrderList(shopId, status, pagerNo, pageSize)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.<List<WmOrder>>handleResult());
    }

    @Override
    public Observable<List<ShopOrder>> orderList(Long shopId, Integer status, Integer pagerNo, Integer pageSize) {
        // This is the same pipeline on a different endpoint. The explicit <List<ShopOrder>>
        // witness types the unwrapped page.
        return Api.getDefault(HostType.SERVER_RELEASE).orderList(shopId, status, pagerNo, pageSize)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.<List<ShopOrder>>handleResult());
    }
}
