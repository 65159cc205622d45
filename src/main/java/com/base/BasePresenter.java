/*
 * Holds the single attached view; view is null before attachView is called and again after
 * detachView runs.
 */
package com.base;

/**
 * MVP分层设计基类
 *
 * @param <T> View实现类
 */
public class BasePresenter<T extends BaseContract.View> implements BaseContract.Presenter<T> {

    protected T view;

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }
}
