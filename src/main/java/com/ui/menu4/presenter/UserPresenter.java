/*
 * Fetches the logged-in user's profile and income for a UserContract view. Both methods do nothing
 * when no uid is stored. Otherwise they send the uid as userId through the shared API service,
 * apply the common schedulers and the view's lifecycle transformer, and hand any delivered
 * response to showUserInfo or showIncome. The two requests are independent and may complete in
 * either order.
 */
package com.ui.menu4.presenter;

import com.base.BasePresenter;
import com.blankj.utilcode.util.StringUtils;
import com.elnoren.common.net.ResponseCallback;
import com.elnoren.common.net.RxSchedulers;
import com.elnoren.common.net.params.RequestParams;
import com.elnoren.common.storage.UserStorage;
import com.ui.menu4.bean.UserIncome;
import com.ui.menu4.bean.UserInfo;
import com.ui.menu4.contract.UserContract;
import com.utils.ApiServiceProvider;

public class UserPresenter extends BasePresenter<UserContract.View> implements UserContract.Presenter {

    @Override
    public void loadUserInfo() {
        // The uid is checked here as well as in the caller, so a direct call never sends an empty
        // userId.
        if (StringUtils.isEmpty(UserStorage.getInstance().getUid())) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("userId", UserStorage.getInstance().getUid());
        ApiServiceProvider.getApiService()
                .getUserInfo(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo data) {
                        view.showUserInfo(data);
                    }

                    // A failure produces no view call; only a delivered response reaches the view.
                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    @Override
    public void loadIncome() {
        if (StringUtils.isEmpty(UserStorage.getInstance().getUid())) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("userId", UserStorage.getInstance().getUid());
        ApiServiceProvider.getApiService()
                .getUserIncome(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<UserIncome>() {
                    @Override
                    public void onSuccess(UserIncome data) {
                        // The whole response, success flag included, goes to the view, which
                        // checks isSuccess itself.
                        view.showIncome(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }
}
