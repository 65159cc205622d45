/*
 * Contract between the MVP layers: View is what screens, dialogs and widgets implement for
 * loading, messages, errors and Rx lifecycle binding, and Presenter attaches to and detaches from
 * one View.
 */
package com.base;

/**
 * MVP分层设计基类
 */
public interface BaseContract {
    interface View {
        void showLoading(boolean canCancel);

        void hideLoading();

        void showError(String message);

        void showMessage(String message);

        void showToast(String message);

        void showNetworkError();

        void onRetry();

        <T> com.trello.rxlifecycle3.LifecycleTransformer<T> bindToLifecycle();
    }

    interface Presenter<T extends View> {
        //绑定View
        void attachView(T view);

        //解绑View
        void detachView();
    }
}
