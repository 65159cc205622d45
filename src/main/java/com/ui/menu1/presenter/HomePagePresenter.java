/*
 * Requests the three pieces of the home screen: banners, the first page of recommended goods, and
 * the slide data. Each loader is a single request that feeds one view method, and none of them
 * keeps state. They can be called in any order and complete independently of one another.
 */
package com.ui.menu1.presenter;

import com.base.BasePresenter;
import com.elnoren.common.net.ResponseCallback;
import com.elnoren.common.net.RxSchedulers;
import com.elnoren.common.net.params.RequestParams;
import com.ui.menu1.bean.Banner;
import com.ui.menu1.bean.GoodsItem;
import com.ui.menu1.bean.IndexSlide;
import com.ui.menu1.contract.HomeMvp;
import com.ui.menu1.contract.HomeMvp.HomeView;
import com.utils.ApiServiceProvider;

import java.util.List;

/**
 * These requests skip bindToLifecycle, so a response can arrive after the view is gone. Each
 * callback therefore checks view before using it. No spinner is shown, and failures are silent.
 */
public class HomePagePresenter extends BasePresenter<HomeView> implements HomeMvp.Presenter {

    @Override
    public void loadBanners() {
        RequestParams params = new RequestParams();
        params.put("type", 1);
        ApiServiceProvider.getApiService().getBanners(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseCallback<List<Banner>>() {
                    @Override
                    public void onSuccess(List<Banner> banners) {
                        if (view != null) {
                            view.showBanners(banners);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                });
    }

    @Override
    public void loadHomeGoods() {
        RequestParams params = new RequestParams();
        params.put("type", 0);
        params.put("pid_type",0);
        params.put("page", 1);
        ApiServiceProvider.getApiService().getRecommendGoods(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseCallback<GoodsItem>() {
                    @Override
                    public void onSuccess(GoodsItem data) {
                        if (view != null) {
                            view.showGoods(data);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                });
    }


    @Override
    public void loadIndexSlide() {
        ApiServiceProvider.getApiService().getIndexSlide()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseCallback<IndexSlide>() {
                    @Override
                    public void onSuccess(IndexSlide data) {
                        if (view != null) {
                            view.showIndexSlide(data);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                });
    }

}
