/*
 * Loads one kind of message for the message view a page at a time. It passes each reply object
 * whole to showMessages with a result code, or null on failure. The kind is fixed at construction
 * and sent on every request with the stored user id and the current page.
 */
package com.ui.user.presenter;

import com.base.BasePresenter;
import com.elnoren.common.net.ResponseCallback;
import com.elnoren.common.net.RxSchedulers;
import com.elnoren.common.net.params.RequestParams;
import com.elnoren.common.storage.UserStorage;
import com.ui.user.bean.Message;
import com.ui.user.contract.MessageContract;
import com.utils.ApiServiceProvider;

/**
 * 消息列表
 */
public class MessagePresenter extends BasePresenter<MessageContract.MessageView> implements MessageContract.MessagePresenter {
    private boolean isRefresh = true;
    /**
     * Reset to 1 by refresh and advanced only after a successful reply, so after a refresh loads
     * page 1 the next loadMore asks for page 2.
     */
    private int page = 1;
    private int msgType;

    public MessagePresenter(int msgType) {
        this.msgType = msgType;
    }

    @Override
    public void refresh() {
        page = 1;
        isRefresh = true;
        loadInitial();
    }

    @Override
    public void loadMore() {
        isRefresh = false;
        loadInitial();
    }

    @Override
    public void loadInitial() {
        RequestParams params = new RequestParams();
        params.put("userId", UserStorage.getInstance().getUid());
        params.put("msgType", msgType);
        params.put("page", page);

        ApiServiceProvider.getApiService().getMessageList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<Message>() {
                    @Override
                    public void onSuccess(Message bean) {
                        view.hideLoading();
                        page++;
                        // Codes 1 and 3 mark refresh and load-more successes, and 2 and 4 below
                        // mark their failures. isRefresh is read when the reply arrives, not when
                        // the request is sent.
                        int type = isRefresh ? 1 : 3;
                        view.showMessages(bean,type);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.hideLoading();
                        int type = isRefresh ? 2 : 4;
                        view.showMessages(null,type);
                    }
                });
    }
}
