/*
 * Pairs a category screen's view with a presenter that loads category lists and goods pages by
 * type and pid type; every view callback defaults to empty.
 */
package com.ui.menu1.contract;

import com.base.BaseContract;
import com.ui.menu1.bean.Category;
import com.ui.menu1.bean.GoodsItem;

import java.util.List;

public interface CategoryMvp {

    interface View extends BaseContract.View {

        default void showGoods(GoodsItem goodsItem, int pageNum) {
        }

        default void showCategories(List<Category> categoryList) {
        }

        /**
         * Empty by default, so a view that ignores load failures need not override it.
         */
        default void onLoadFailed() {
        }
    }

    interface Presenter extends BaseContract.Presenter<View> {

        /**
         * Takes the goods type and the pid type of the list.
         */
        void loadGoods(int type, int pidType);

        void refresh();

        void loadMore();

        void loadCategories();
    }
}
