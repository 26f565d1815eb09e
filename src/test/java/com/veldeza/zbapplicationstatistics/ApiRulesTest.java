/*
 * Checks RxHelper.handleResult against hand-written responses and against real answers from the
 * test server. A status 1 answer must yield its data, and every other status must come out as an
 * HttpTimeException with the expected code and message. The failure helper turns a response
 * observable into the error it ends with.
 */
package com.veldeza.zbapplicationstatistics;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.veldeza.zbapplicationstatistics.api.Api;
import com.veldeza.zblibrary.base.BaseResponse;
import com.veldeza.zblibrary.exception.HttpTimeException;
import com.veldeza.zblibrary.rx.RxHelper;

import org.junit.Test;

import rx.Observable;

public class ApiRulesTest extends ShopServerTest {

    /**
     * Casting each response to BaseResponse<Object> lets one helper accept any data type.
     * toBlocking().first() throws the mapped error here, and a successful answer fails the test
     * instead.
     */
    private static HttpTimeException failure(Observable<? extends BaseResponse<?>> answer) {
        try {
            answer.map(r -> (BaseResponse<Object>) r).compose(RxHelper.handleResult()).toBlocking().first();
        } catch (HttpTimeException e) {
            return e;
        }
        throw new AssertionError("no failure");
    }

    private static BaseResponse<Object> response(String json) {
        // Gson's lenient parsing accepts the unquoted keys and single quotes. With the raw type
        // the data stays untyped, so 'ok' comes back as a String.
        return new Gson().fromJson(json, BaseResponse.class);
    }

    @Test
    public void handleResultPassesDataOnSuccessAndTurnsOtherStatusesIntoTheirErrors() {
        assertEquals("ok", Observable.just(response("{status:1,data:'ok'}")).compose(RxHelper.handleResult())
                .toBlocking().first());
        // Status 0 keeps the server's own message, with code ERROR.
        HttpTimeException serverMessage = failure(Observable.just(response("{status:0,msg:'库存不足'}")));
        assertEquals(HttpTimeException.ERROR, serverMessage.getCode());
        assertEquals("库存不足", serverMessage.getMessage());
        // Status -1 ignores the sent msg and gives code NO_DATA with the class's own text.
        HttpTimeException noData = failure(Observable.just(response("{status:-1,msg:'x'}")));
        assertEquals(HttpTimeException.NO_DATA, noData.getCode());
        assertEquals("无数据", noData.getMessage());
        assertEquals("请先登录", failure(Observable.just(response("{status:2}"))).getMessage());
        // Status 11 maps to NOT_PAY with the generic "error" text.
        HttpTimeException other = failure(Observable.just(response("{status:11,msg:'x'}")));
        assertEquals(HttpTimeException.NOT_PAY, other.getCode());
        assertEquals("error", other.getMessage());
    }

    @Test
    public void serverAsksForLoginWithoutASessionAndAnswersNoDataForAnEmptyList() {
        // Before any login, the order count must come back as NOT_LOGIN. After login, an empty
        // order list and an empty goods report must both give NO_DATA.
        assertEquals(HttpTimeException.NOT_LOGIN, failure(Api.getDefault(1).orderCount(101L)).getCode());
        loginAs("13800000009");
        assertEquals(HttpTimeException.NO_DATA, failure(Api.getDefault(1).orderList(109L, 0, 1, 5)).getCode());
        assertEquals(HttpTimeException.NO_DATA, failure(Api.getDefault(1).goodsInfo(109L, "2010-01-01",
                "2030-01-01", "orderNum")).getCode());
    }
}
