/*
 * Handles the goods detail screen. Each method builds RequestParams, calls one endpoint of the
 * shared API service, applies the common schedulers and the view's lifecycle binding, and passes
 * the result to one view method. Detail, H5 detail, makePwd and addCollect show the loading
 * indicator first and hide it on both success and failure. Collect state, upload and checkAuth
 * show no indicator, and their failures are ignored. Every method uses view as soon as it is
 * called, so the view must already be attached.
 */
package com.ui.menu1.presenter;

import com.base.BasePresenter;
import com.elnoren.common.net.ResponseCallback;
import com.elnoren.common.net.RxSchedulers;
import com.elnoren.common.net.params.RequestParams;
import com.elnoren.common.storage.UserStorage;
import com.ui.menu1.bean.CheckAuth;
import com.ui.menu1.bean.Collect;
import com.ui.menu1.bean.GoodsDetail;
import com.ui.menu1.bean.GoodsDetailH5;
import com.ui.menu1.bean.MkPwd;
import com.ui.menu1.contract.GoodsDetailMvp.GoodsDetailContract;
import com.ui.menu1.contract.GoodsDetailMvp.GoodsDetailView;
import com.utils.ApiServiceProvider;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailView> implements GoodsDetailContract {

    @Override
    public void loadGoodsDetail(String id) {
        view.showLoading(true);
        RequestParams params = new RequestParams();
        params.put("itemid", id);
        ApiServiceProvider.getApiService().getGoodsDetail(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<GoodsDetail>() {
                    @Override
                    public void onSuccess(GoodsDetail goodsDetail) {
                        view.hideLoading();
                        view.onGoodsDetail(goodsDetail);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Hiding the indicator here keeps the spinner from staying up after an
                        // error. No error is passed to the view.
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void loadGoodsDetailH5(String id) {
        view.showLoading(true);
        RequestParams params = new RequestParams();
        params.put("itemid", id);
        ApiServiceProvider.getApiService().getGoodsDetailH5(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<GoodsDetailH5>() {
                    @Override
                    public void onSuccess(GoodsDetailH5 goodsDetailH5) {
                        view.hideLoading();
                        view.onGoodsDetailH5(goodsDetailH5);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void makePwd(String id, String title, String url) {
        view.showLoading(true);
        RequestParams params = new RequestParams();
        params.put("itemid", id);
        params.put("title", title);
        params.put("imgurl", url);
        params.put("pid_type", 0);
        params.put("uid", UserStorage.getInstance().getUid());
        ApiServiceProvider.getApiService().makePwd(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<MkPwd>() {
                    @Override
                    public void onSuccess(MkPwd mkPwd) {
                        view.hideLoading();
                        view.onMkPwd(mkPwd);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void loadCollectState(String id) {
        RequestParams params = new RequestParams();
        params.put("uid", UserStorage.getInstance().getUid());
        params.put("itemid", id);
        params.put("type", 0);
        params.put("pid_type",0);
        ApiServiceProvider.getApiService().getCollectState(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<Collect>() {
                    @Override
                    public void onSuccess(Collect collect) {
                        view.showCollectState(collect);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                });
    }

    @Override
    public void addCollect(GoodsDetail.DataBean dataBean) {
        view.showLoading(true);
        RequestParams params = new RequestParams();
        params.put("uid", UserStorage.getInstance().getUid());
        params.put("type", 0);
        params.put("pid_type",0);
        params.put("itemtitle", dataBean.getItemtitle());
        params.put("itemdesc", dataBean.getItemdesc());
        params.put("itemendprice", dataBean.getItemendprice());
        params.put("itemprice", dataBean.getItemprice());
        params.put("itemsale", dataBean.getItemsale());
        params.put("couponmoney", dataBean.getCouponmoney());
        params.put("itemid", dataBean.getItemid());
        params.put("itempic", dataBean.getItempic());
        params.put("couponstarttime", dataBean.getCouponstarttime());
        params.put("couponendtime", dataBean.getCouponendtime());
        params.put("couponurl", dataBean.getCouponurl());
        params.put("tkmoney", dataBean.getTkmoney());
        ApiServiceProvider.getApiService().addCollect(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<Collect>() {
                    @Override
                    public void onSuccess(Collect collect) {
                        view.hideLoading();
                        view.onCollect(collect);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.hideLoading();
                    }
                });
    }


    @Override
    public void uploadGoodsInfo(GoodsDetail.DataBean dataBean) {
        RequestParams params = new RequestParams();
        params.put("uid", UserStorage.getInstance().getUid());
        params.put("type", 0);
        params.put("pid_type",0);
        params.put("itemid", dataBean.getItemid());
        params.put("itemtitle", dataBean.getItemtitle());
        params.put("itemdesc", dataBean.getItemdesc());
        params.put("itemendprice", dataBean.getItemendprice());
        params.put("itemprice", dataBean.getItemprice());
        params.put("itemsale", dataBean.getItemsale());
        params.put("couponmoney", dataBean.getCouponmoney());
        params.put("itempic", dataBean.getItempic());
        params.put("couponstarttime", dataBean.getCouponstarttime());
        params.put("couponendtime", dataBean.getCouponendtime());
        params.put("couponurl", dataBean.getCouponurl());
        params.put("tkmoney", dataBean.getTkmoney());
        ApiServiceProvider.getApiService().uploadGoodsInfo(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<Collect>() {
                    @Override
                    public void onSuccess(Collect collect) {
                    }
                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                });
    }

    @Override
    public void checkAuth() {
        RequestParams params = new RequestParams();
        params.put("uid", UserStorage.getInstance().getUid());
        ApiServiceProvider.getApiService().checkAuth(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<CheckAuth>() {
                    @Override
                    public void onSuccess(CheckAuth checkAuth) {
                        view.onCheckAuth(checkAuth);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                });
    }

}
