/*
 * Loads the search guide from the API service, shows a loading state while the request runs, and
 * passes the result or a failure to the view through showGuide.
 */
package com.ui.menu2.presenter;

import com.base.BasePresenter;
import com.elnoren.common.net.ResponseCallback;
import com.elnoren.common.net.RxSchedulers;
import com.ui.menu2.bean.SearchGuide;
import com.ui.menu2.contract.SearchGuideContract;
import com.utils.ApiServiceProvider;

/**
 * <p>描述：搜索指南</p>
 */
public class SearchGuidePresenter extends BasePresenter<SearchGuideContract.View> implements SearchGuideContract.Presenter {
    @Override
    public void fetchGuide() {
        view.showLoading(true);
        ApiServiceProvider.getApiService()
                .getSearchGuide()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<SearchGuide>() {

                    @Override
                    public void onSuccess(SearchGuide bean) {
                        handleGuide(bean);
                    }

                    public void handleGuide(SearchGuide bean) {
                        view.hideLoading();
                        view.showGuide(bean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.hideLoading();
                        // Null is the failure signal here: the fragment answers it with its
                        // network-error empty view.
                        view.showGuide(null);
                    }
                });
    }
}
