/*
 * Fetches the user's recently viewed goods a page at a time for the last-view view. It uses the
 * same refresh, load-more and result-code scheme as the collection list but a different endpoint,
 * and neither callback calls hideLoading.
 */
package com.ui.user.presenter;

import com.base.BasePresenter;
import com.elnoren.common.net.ResponseCallback;
import com.elnoren.common.net.RxSchedulers;
import com.elnoren.common.net.params.RequestParams;
import com.elnoren.common.storage.UserStorage;
import com.ui.menu1.bean.GoodsItem;
import com.ui.user.contract.LastViewContract;
import com.utils.ApiServiceProvider;

import java.util.List;

public class GoodsSecondaryListPresenter extends BasePresenter<LastViewContract.LastViewView> implements LastViewContract.LastViewPresenter {

    private boolean isRefresh = true;

    /**
     * Starts at 1, returns to 1 on refresh and grows only after a successful reply, so a failed
     * loadMore repeats the same page.
     */
    private int page = 1;

    @Override
    public void refresh() {
        this.page = 1;
        this.isRefresh = true;
        loadInitial();
    }

    @Override
    public void loadMore() {
        this.isRefresh = false;
        loadInitial();
    }

    @Override
    public void loadInitial() {
        RequestParams params = new RequestParams();
        params.put("uid", UserStorage.getInstance().getUid());
        params.put("type",0);
        params.put("pid_type",0);
        params.put("page", page);

        ApiServiceProvider.getApiService().getLastViewList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<List<GoodsItem.ListBean>>() {
                    @Override
                    public void onSuccess(List<GoodsItem.ListBean> bean) {
                        page++;
                        // isRefresh is read when the reply arrives, so if loadMore starts before
                        // an earlier refresh answers, that refresh reports code 3 or 4.
                        int type = isRefresh ? 1 : 3;
                        view.showGoods(bean,type);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        int type = isRefresh ? 2 : 4;
                        view.showGoods(null,type);
                    }
                });
    }
}
