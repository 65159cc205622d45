/*
 * Pairs the search guide view and presenter; showGuide has an empty default body, and the
 * presenter calls it with null when the request fails.
 */
package com.ui.menu2.contract;

import com.base.BaseContract;
import com.ui.menu2.bean.SearchGuide;

/**
 * <p>描述：搜索指南</p>
 */
public interface SearchGuideContract {

    interface View extends BaseContract.View {

        /**
         * 获取数据成功
         */
        default void showGuide(SearchGuide bean) {

        }
    }

    interface Presenter extends BaseContract.Presenter<View> {
        /**
         * 获取数据
         */
        void fetchGuide();
    }
}
