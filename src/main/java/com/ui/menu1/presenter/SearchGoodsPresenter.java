/*
 * Pages through search results for one category and keyword, both fixed at construction, with a
 * sort order that each loadGoods call may change. The request always sends type 0 and pid type 2.
 * Paging follows the same rule as the category presenter: page starts at 1, goes up after each
 * success, and resets only in refresh. isRefresh chooses which status code showGoods receives.
 */
package com.ui.menu1.presenter;

import com.base.BasePresenter;
import com.blankj.utilcode.util.StringUtils;
import com.elnoren.common.net.ResponseCallback;
import com.elnoren.common.net.RxSchedulers;
import com.elnoren.common.net.params.RequestParams;
import com.ui.menu1.bean.GoodsItem;
import com.ui.menu1.contract.GoodsListMvp;
import com.utils.ApiServiceProvider;

public class SearchGoodsPresenter extends BasePresenter<GoodsListMvp.View> implements GoodsListMvp.Presenter{

    private boolean isRefresh = true;
    private int page = 1;

    private int cid;
    private String keyword;
    private int sortType;

    public SearchGoodsPresenter(int cid, String keyword){
        this.cid = cid;
        this.keyword = keyword;
    }

    @Override
    public void refresh() {
        page = 1;
        isRefresh = true;
        // Reuses the last sort order; before any loadGoods call that is 0.
        loadGoods(sortType);
    }

    @Override
    public void loadMore() {
        isRefresh = false;
        loadGoods(sortType);
    }

    /**
     * A new sort order passed here keeps the current page. Calling refresh afterwards restarts the
     * new order from page 1.
     */
    @Override
    public void loadGoods(int sortType) {
        this.sortType = sortType;
        RequestParams params = new RequestParams();
        params.put("type", 0);
        params.put("pid_type", 2);
        params.put("page", page);
        params.put("cid", cid);
        params.put("sort", sortType);
        // A null or empty keyword is sent as an empty string, so the keyword parameter is always
        // present.
        if (StringUtils.isEmpty(keyword)) {
            params.put("keyword", "");
        } else {
            params.put("keyword", keyword);
        }
        ApiServiceProvider.getApiService()
                .getGoodsList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<GoodsItem>() {
                    @Override
                    public void onSuccess(GoodsItem goodsItem) {
                        view.hideLoading();
                        // Advances only on success; after a failure, loadMore asks for the same
                        // page again.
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
                        // Codes 2 and 4 come with null goods, so the view must expect a null item
                        // on failure.
                        view.showGoods(null, refreshType);
                    }
                });
    }
}
