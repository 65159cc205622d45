package com.ui.menu1.contract;

import com.base.BaseContract;
import com.ui.menu1.bean.Category;
import com.ui.menu1.bean.GoodsItem;

import java.util.List;

public interface CategoryMvp {

    /**
     * All callbacks default to no-ops. onLoadFailed reports a failure separately, since showGoods
     * carries no error.
     */
    interface View extends BaseContract.View2 {

        default void showGoods(GoodsItem goodsItem, int pageNum) {
        }

        default void showCategories(List<Category> categoryList) {
        }

        default void onLoadFailed() {
        }
    }

    interface Presenter extends BaseContract.Presenter<View> {

        /**
         * Takes both the category id and its list position.
         */
        void selectCategory(int itemId, int position);

        void refresh();

        void loadMore();

        void loadData();
    }
}
