package com.veldeza.zblibrary.rx;

import com.veldeza.zblibrary.base.BaseResponse;
import com.veldeza.zblibrary.exception.HttpTimeException;

import rx.Observable;
import rx.functions.Func1;

public class RxHelper {
    /**
     * Unwraps the data of a status 1 answer; any other status becomes an HttpTimeException, which
     * keeps the server's message for status 0 and takes its own message for the other codes.
     */
    public static <T> Observable.Transformer<BaseResponse<T>, T> handleResult() {
        return new Observable.Transformer<BaseResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseResponse<T>> observable) {
                return observable.flatMap(new Func1<BaseResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseResponse<T> result) {
                        if (result.getStatus() == 1) {
                            return Observable.just(result.getData());
                        } else if (result.getStatus() == HttpTimeException.ERROR) {
                            return Observable.error(new HttpTimeException(result.getMsg()));
                        }
                        return Observable.error(new HttpTimeException(result.getStatus()));
                    }
                });
            }
        };
    }
}
