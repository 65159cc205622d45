/*
 * Defines the calls between a goods detail screen and its presenter. Loading the detail, its H5
 * data and its collect state takes a detail id, while makePwd also needs a title and URL. Every
 * view callback defaults to empty, so a view overrides only the results it uses.
 */
package com.ui.menu1.contract;

import com.base.BaseContract;
import com.ui.menu1.bean.CheckAuth;
import com.ui.menu1.bean.Collect;
import com.ui.menu1.bean.GoodsDetail;
import com.ui.menu1.bean.GoodsDetailH5;
import com.ui.menu1.bean.MkPwd;

public interface GoodsDetailMvp {

    interface GoodsDetailView extends BaseContract.View {

        default void onGoodsDetail(GoodsDetail goodsDetail) {
        }

        default void onMkPwd(MkPwd mkPwd) {
        }

        default void onGoodsDetailH5(GoodsDetailH5 goodsDetailH5) {
        }

        default void onCollect(Collect collect) {
        }

        default void onCheckAuth(CheckAuth checkAuth) {
        }

        /**
         * Shares the Collect bean with onCollect, so both the collect request and the collect
         * state check report through the same type.
         */
        default void showCollectState(Collect collect) {
        }
    }

    interface GoodsDetailContract extends BaseContract.Presenter<GoodsDetailView> {

        void loadGoodsDetail(String detailsId);

        void loadGoodsDetailH5(String detailsId);

        void makePwd(String detailsId, String title, String url);

        void loadCollectState(String detailsId);

        /**
         * Unlike the other requests, checkAuth takes no detail id or data bean.
         */
        void checkAuth();

        /**
         * Collect and the recent-view upload take the loaded data bean; the other requests take
         * only the detail id.
         */
        void addCollect(GoodsDetail.DataBean dataBean);

        void uploadGoodsInfo(GoodsDetail.DataBean dataBean);
    }
}
