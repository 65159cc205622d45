/*
 * An RxJava Observer base that passes each emitted value to onSuccess and any error to onFailure.
 */
package com.elnoren.common.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Description: 请求结果回调，成功交给 onSuccess，请求失败（网络、解析）交给 onFailure
 **/
public abstract class ResponseCallback<T> implements Observer<T> {

    /**
     * The Disposable is not kept, so a subclass that needs to cancel the request must override
     * this.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable throwable);
}
