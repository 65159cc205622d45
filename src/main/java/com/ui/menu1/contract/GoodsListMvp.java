package com.ui.menu1.contract;

import com.base.BaseContract;
import com.ui.menu1.bean.GoodsItem;

public interface GoodsListMvp {

    interface View extends BaseContract.View {

        default void showGoods(GoodsItem goodsItem, int pageNum) {
        }
    }

    interface Presenter extends BaseContract.Presenter<View> {

        /**
         * Loads the next page in the given sort order, alongside the refresh and loadMore
         * shortcuts.
         */
        void loadGoods(int sortType);

        void refresh();

        void loadMore();
    }
}
