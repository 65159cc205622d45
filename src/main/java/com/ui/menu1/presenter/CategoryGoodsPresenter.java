/*
 * Pages through a goods list filtered by type and pid type, and loads the category list for a
 * view. Each call to loadGoods remembers its filters so refresh and loadMore can reuse them. page
 * starts at 1 and goes up by one after each successful page. isRefresh picks the status code
 * passed to showGoods. Responses are delivered on the schedulers set by RxSchedulers and bound to
 * the view's lifecycle.
 */
package com.ui.menu1.presenter;

import com.base.BasePresenter;
import com.elnoren.common.net.ResponseCallback;
import com.elnoren.common.net.RxSchedulers;
import com.elnoren.common.net.params.RequestParams;
import com.ui.menu1.bean.Category;
import com.ui.menu1.bean.GoodsItem;
import com.ui.menu1.contract.CategoryMvp;
import com.utils.ApiServiceProvider;

import java.util.List;

public class CategoryGoodsPresenter extends BasePresenter<CategoryMvp.View> implements CategoryMvp.Presenter{

    private boolean isRefresh = true;
    /**
     * Next page to request. Example: refresh asks for page 1 and a success moves it to 2, so the
     * next loadMore asks for page 2. A failure leaves it unchanged, so a retry asks for the same
     * page.
     */
    private int page = 1;

    private int type;
    private int pidType;

    @Override
    public void refresh() {
        page = 1;
        isRefresh = true;
        // Before the first direct loadGoods call, type and pidType are still 0 and are sent as
        // such.
        loadGoods(type, pidType);
    }

    @Override
    public void loadMore() {
        isRefresh = false;
        loadGoods(type, pidType);
    }

    /**
     * Does not reset page, so a direct call with new filters continues from the current page
     * unless refresh is used.
     */
    @Override
    public void loadGoods(int type, int pidType) {
        this.type = type;
        this.pidType = pidType;
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("pid_type", pidType);
        params.put("page", page);
        ApiServiceProvider.getApiService()
                .getGoodsList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<GoodsItem>() {
                    @Override
                    public void onSuccess(GoodsItem goodsItem) {
                        view.hideLoading();
                        page++;
                        // 1 刷新成功 3 加载更多成功
                        int refreshType = isRefresh ? 1 : 3;
                        view.showGoods(goodsItem, refreshType);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.hideLoading();
                        // 2 刷新失败 4 加载更多失败
                        int refreshType = isRefresh ? 2 : 4;
                        // Failures pass null goods, so the view must handle a null item for codes
                        // 2 and 4.
                        view.showGoods(null, refreshType);
                    }
                });

    }

    @Override
    public void loadCategories() {
        // Only category loading shows the loading state, though both success and failure paths of
        // either request call hideLoading.
        view.showLoading(true);
        ApiServiceProvider.getApiService()
                .getCategories()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<List<Category>>() {
                    @Override
                    public void onSuccess(List<Category> categories) {
                        view.hideLoading();
                        view.showCategories(categories);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.hideLoading();
                        view.onLoadFailed();
                    }
                });
    }
}
