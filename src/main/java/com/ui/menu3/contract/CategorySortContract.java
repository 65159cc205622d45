/*
 * Pairs the category view and presenter; both view callbacks have empty default bodies, so only an
 * overriding view reacts to category data or to a failed request.
 */
package com.ui.menu3.contract;

import com.base.BaseContract;
import com.ui.menu3.bean.TableCategory;

/**
 * <p>描述：分类</p>
 */
public interface CategorySortContract {

    interface View extends BaseContract.View {

        /**
         * 分类
         */
        default void showCategory(TableCategory bean) {

        }

        /**
         * 接口失败
         */
        default void showError(){

        }
    }

    interface Presenter extends BaseContract.Presenter<View> {
        /**
         * 获取数据
         */
        void fetchCategory();
    }
}
