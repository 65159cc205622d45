/*
 * Declares the screen and presenter roles for search. The View methods have empty defaults, so an
 * implementer overrides only the callbacks it needs, and the presenter receives sort codes 0 to 3
 * with a price range.
 */
package com.ui.search.contract;

import com.base.BaseContract;
import com.ui.menu1.bean.GoodsItem;
import com.ui.search.bean.Search;

public interface SearchContract{
    interface View extends BaseContract.View {
        default void showSearchResult(Search data,int status) {}
        default void showGoodsItems(GoodsItem data, int status) {}
    }

    interface Presenter extends BaseContract.Presenter<View> {
        //分类排序 0 综合 1 销量 2 价格从低到高 3 价格从高到低
        void search(int sort, int start, int end, String key);
        void clearResults();
        void loadMore();
        void searchSorted(int type, int start, int end, String key);
    }
}
