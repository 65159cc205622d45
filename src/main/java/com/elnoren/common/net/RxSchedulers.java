/*
 * Provides a reusable transformer for the threads a request runs and reports on.
 */
package com.elnoren.common.net;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description: 线程切换
 **/
public class RxSchedulers {

    /**
     * 在 io 线程请求，在主线程回调
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // Applied with compose before subscribe: subscribeOn sets where the request runs, and
        // observeOn sets where onNext and onError arrive.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
