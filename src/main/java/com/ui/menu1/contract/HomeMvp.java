/*
 * Connects the home screen to a presenter that loads banners, home goods and an index slide
 * through three separate calls, with empty default view callbacks.
 */
package com.ui.menu1.contract;

import com.base.BaseContract;
import com.ui.menu1.bean.Banner;
import com.ui.menu1.bean.GoodsItem;
import com.ui.menu1.bean.IndexSlide;

import java.util.List;

public interface HomeMvp {

    interface HomeView extends BaseContract.View {

        default void showIndexSlide(IndexSlide banner) {
        }

        default void showBanners(List<Banner> list) {
        }

        /**
         * Takes no page number, unlike the paged list contracts.
         */
        default void showGoods(GoodsItem goodsItem) {
        }
    }

    interface Presenter extends BaseContract.Presenter<HomeView> {

        void loadBanners();

        void loadHomeGoods();

        void loadIndexSlide();
    }
}
