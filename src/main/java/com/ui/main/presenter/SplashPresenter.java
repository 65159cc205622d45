/*
 * Requests app start data for the splash screen and passes a successful result to the attached
 * view through onAppStart.
 */
package com.ui.main.presenter;

import com.base.BasePresenter;
import com.elnoren.common.net.ResponseCallback;
import com.elnoren.common.net.RxSchedulers;
import com.elnoren.common.net.params.RequestParams;
import com.elnoren.common.utils.ChannelHelper;
import com.ui.main.bean.AppStart;
import com.ui.main.contract.SplashContract;
import com.utils.ApiServiceProvider;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {

    @Override
    public void fetchAppStart() {
        RequestParams params = new RequestParams();
        // The channel from ChannelHelper is the request's only parameter.
        params.put("channel", ChannelHelper.getChannel());
        // The call is composed first with the shared schedulers and then with the view's lifecycle
        // binding before subscribing. A success goes to handleAppStart.
        ApiServiceProvider.getApiService().getAppStart(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<AppStart>() {
                    @Override
                    public void onSuccess(AppStart data) {
                        handleAppStart(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }

                    // Passes the start data straight to the view.
                    public void handleAppStart(AppStart appStart) {
                        view.onAppStart(appStart);
                    }
                });
    }
}
