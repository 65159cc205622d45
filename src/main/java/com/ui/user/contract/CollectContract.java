/*
 * Contract between a paged goods-list screen and its presenter. The presenter offers refresh,
 * loadMore and loadInitial, and the view receives each batch with a status through showGoods,
 * which does nothing by default.
 */
package com.ui.user.contract;

import com.base.BaseContract;
import com.ui.menu1.bean.GoodsItem;

import java.util.List;

public interface CollectContract {
    interface CollectPresenter
            extends BaseContract.Presenter<CollectView> {
        void refresh();

        void loadMore();

        void loadInitial();
    }

    interface CollectView
            extends BaseContract.View {
        default void showGoods(List<GoodsItem.ListBean> list, int status) {
        }
    }
}
