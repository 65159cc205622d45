/*
 * Pairs a paged goods list view with its presenter, which exposes refresh, loadMore and
 * loadInitial. Batches reach the view through showGoods with a status, a no-op unless overridden.
 */
package com.ui.user.contract;

import com.base.BaseContract;
import com.ui.menu1.bean.GoodsItem;

import java.util.List;

public interface LastViewContract {
    interface LastViewPresenter
            extends BaseContract.Presenter<LastViewView> {
        void refresh();

        void loadMore();

        void loadInitial();
    }

    interface LastViewView
            extends BaseContract.View {
        default void showGoods(List<GoodsItem.ListBean> list, int status) {
        }
    }
}
