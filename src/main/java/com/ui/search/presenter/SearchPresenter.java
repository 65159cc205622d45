/*
 * Runs goods searches against the API service one page at a time and reports each result to the
 * view with a status code. The code separates first-page loads from later pages and success from
 * failure. search stores the query and resets paging, and loadMore repeats the stored query.
 * searchSorted builds the request from the shared page counter, which advances only on a
 * successful response. clearResults instead loads an unfiltered first page of the goods list and
 * reports it through showGoodsItems.
 */
package com.ui.search.presenter;

import com.base.BasePresenter;
import com.blankj.utilcode.util.AppUtils;
import com.elnoren.common.net.RxSchedulers;
import com.elnoren.common.net.ResponseCallback;
import com.elnoren.common.net.params.RequestParams;
import com.ui.menu1.bean.GoodsItem;
import com.ui.search.bean.Search;
import com.ui.search.contract.SearchContract;
import com.utils.ApiServiceProvider;

public class SearchPresenter
        extends BasePresenter<SearchContract.View>
        implements SearchContract.Presenter {
    /**
     * These hold the last query's order, tmall, coupon and keyword so that loadMore can repeat it.
     * page is the next page to request and starts at 1.
     */
    private int page, order, isTmall, isCoupon;
    private String keyword;
    /**
     * Selects the status family: true gives 1 on success and 2 on failure, false gives 3 and 4.
     */
    private boolean isRefresh = true;

    {
        page = 1;
    }

    @Override
    public void search(final int order, int isTmall, int isCoupon, String keyword) {
        this.order = order;
        this.isTmall = isTmall;
        this.isCoupon = isCoupon;
        this.keyword = keyword;
        // Resetting page here makes a new query start from page 1 even after earlier loadMore
        // calls.
        page = 1;
        isRefresh = true;
        searchSorted(order, isTmall, isCoupon, keyword);
    }

    @Override
    public void loadMore() {
        // page is left alone because the last successful response already advanced it, so the
        // stored query goes out for the following page.
        isRefresh = false;
        searchSorted(order, isTmall, isCoupon, keyword);
    }

    @Override
    public void searchSorted(int order, int isTmall, int isCoupon, String keyword) {
        RequestParams map = new RequestParams();
        map.put("type", 0);
        map.put("pid_type", 0);
        // The page value comes from the field, not from a parameter, so callers control paging
        // only through search and loadMore.
        map.put("page", page);

        map.put("order", order);
        map.put("is_tmall", isTmall);
        map.put("is_coupon", isCoupon);
        map.put("keyword", keyword);//关键词
        map.put("version", AppUtils.getAppVersionName());//版本号
        ApiServiceProvider
                .getApiService()
                .searchGoods(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<Search>() {
                    @Override
                    public void onSuccess(Search search) {
                        handleSearchResult(search);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.hideLoading();
                        // Failure leaves page unchanged, so a repeated loadMore asks for the same
                        // page again.
                        int status = isRefresh ? 2 : 4;
                        view.showSearchResult(null, status);
                    }

                    public void handleSearchResult(Search search) {
                        view.hideLoading();
                        // Example: after search, page 1 succeeds and page becomes 2, so the next
                        // loadMore requests page 2.
                        page++;
                        int status = isRefresh ? 1 : 3;
                        view.showSearchResult(search, status);
                    }
                });
    }

    @Override
    public void clearResults() {
        view.showLoading(true);
        RequestParams map = new RequestParams();
        map.put("type", 0);
        map.put("pid_type", 0);
        // Always asks for page 1 with no keyword or filters, and never touches the page counter.
        map.put("page", 1);
        ApiServiceProvider.getApiService()
                .getGoodsList(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseCallback<GoodsItem>() {
                    @Override
                    public void onSuccess(GoodsItem goodsItem) {
                        handleGoodsItem(goodsItem);
                    }

                    public void handleGoodsItem(GoodsItem goodsItem) {
                        view.hideLoading();
                        // The status uses whatever isRefresh the last search or loadMore left,
                        // which is true by default.
                        int status = isRefresh ? 1 : 3;
                        view.showGoodsItems(goodsItem, status);

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.hideLoading();
                        int status = isRefresh ? 2 : 4;
                        view.showGoodsItems(null, status);

                    }
                });
    }
}
