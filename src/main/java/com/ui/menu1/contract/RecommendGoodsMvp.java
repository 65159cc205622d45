/*
 * Contract for a paged recommended-goods list: the presenter offers refresh, loadMore and
 * loadPage, and the view receives goods with their page number.
 */
package com.ui.menu1.contract;

import com.base.BaseContract;
import com.ui.menu1.bean.GoodsItem;

public interface RecommendGoodsMvp {

    interface RecommendGoodsView extends BaseContract.View {

        default void showGoods(GoodsItem goodsItem, int pageNum) {
        }
    }

    interface Presenter extends BaseContract.Presenter<RecommendGoodsView> {

        void refresh();

        void loadMore();

        void loadPage();
    }
}
