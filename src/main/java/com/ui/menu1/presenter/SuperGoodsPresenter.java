/*
 * Fetches the super-goods list in pages. refresh starts over at page 1, while loadMore asks for
 * the page after the last one that succeeded. Each outcome is passed to showGoods with a code that
 * tells the view whether to replace the list, append to it or show a failure.
 */
package com.ui.menu1.presenter;

import com.base.BasePresenter;
import com.elnoren.common.net.ResponseCallback;
import com.elnoren.common.net.RxSchedulers;
import com.elnoren.common.net.params.RequestParams;
import com.ui.menu1.bean.GoodsItem;
import com.ui.menu1.contract.SuperGoodsMvp;
import com.ui.menu1.contract.SuperGoodsMvp.SuperGoodsView;
import com.utils.ApiServiceProvider;

public class SuperGoodsPresenter extends BasePresenter<SuperGoodsView> implements SuperGoodsMvp.Presenter {

    /**
     * Chooses which pair of state codes the callbacks report, refresh or load-more.
     */
    private boolean refresh = true;

    /**
     * The page to request next, starting at 1. It is incremented only on success.
     */
    private int page = 1;

    @Override
    public void refresh() {
        page = 1;
        refresh = true;
        loadPage();
    }

    @Override
    public void loadMore() {
        // page is not changed here, because it was already advanced when the previous response
        // succeeded.
        refresh = false;
        loadPage();
    }

    @Override
    public void loadPage() {
        RequestParams params = new RequestParams();
        params.put("type", 0);
        params.put("pid_type",0);
        params.put("page", page);
        ApiServiceProvider.getApiService().getSuperGoods(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<GoodsItem>() {
                    @Override
                    public void onSuccess(GoodsItem data) {
                        view.hideLoading();
                        // Example: a refresh loads page 1 and sets page to 2, and a following
                        // loadMore asks for page 2. When a request fails, page is not incremented,
                        // so retrying asks for the same page.
                        page++;
                        // 1: refreshed, 3: more loaded
                        int state = refresh ? 1 : 3;
                        view.showGoods(data, state);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.hideLoading();
                        // 2: refresh failed, 4: load more failed
                        int state = refresh ? 2 : 4;
                        // On failure the data is null, and the view tells the cases apart by the
                        // state code alone.
                        view.showGoods(null, state);
                    }
                });
    }
}
