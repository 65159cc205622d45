/*
 * Fetches the user's collected goods a page at a time and reports each page to the collect view
 * with a code that says whether it came from a refresh or a load-more. refresh and loadMore run
 * the same request and differ only in resetting page and setting isRefresh, which the callback
 * reads when the reply arrives.
 */
package com.ui.user.presenter;

import com.base.BasePresenter;
import com.elnoren.common.net.ResponseCallback;
import com.elnoren.common.net.RxSchedulers;
import com.elnoren.common.net.params.RequestParams;
import com.elnoren.common.storage.UserStorage;
import com.ui.menu1.bean.GoodsItem;
import com.ui.user.contract.CollectContract;
import com.utils.ApiServiceProvider;

import java.util.List;

public class GoodsListPresenter extends BasePresenter<CollectContract.CollectView> implements CollectContract.CollectPresenter {
    private boolean isRefresh = true;
    /**
     * Next page to request. It advances only on success, so after a refresh page 1 loads and this
     * becomes 2, and a failed load-more asks for the same page again.
     */
    private int page = 1;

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
        params.put("uid", UserStorage.getInstance().getUid());
        params.put("type",0);
        params.put("pid_type",0);
        params.put("page", page);

        ApiServiceProvider.getApiService().getCollectList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<List<GoodsItem.ListBean>>() {
                    @Override
                    public void onSuccess(List<GoodsItem.ListBean> bean) {
                        view.hideLoading();
                        page++;
                        // 1 marks a refresh success and 3 a load-more success, and the failure
                        // branch below uses 2 and 4.
                        int type = isRefresh ? 1 : 3;
                        view.showGoods(bean,type);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.hideLoading();
                        int type = isRefresh ? 2 : 4;
                        view.showGoods(null,type);
                    }
                });
    }
}
