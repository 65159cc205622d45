/*
 * Runs the login flows for the login view: SMS-code login, third-party login, third-party login
 * with a bound mobile number, and sending the SMS code. Each call builds RequestParams and sends
 * it through the shared API service on the RxSchedulers schedulers, bound to the view's lifecycle.
 * The reply goes to one view callback on success and another on failure. Every flow except the
 * bind shows loading first and hides it in both callbacks, and every login request carries
 * platform 1.
 */
package com.ui.user.presenter;

import com.base.BasePresenter;
import com.blankj.utilcode.util.StringUtils;
import com.elnoren.common.net.ResponseCallback;
import com.elnoren.common.net.RxSchedulers;
import com.elnoren.common.net.params.RequestParams;
import com.elnoren.common.storage.UserStorage;
import com.ui.user.bean.SendSms;
import com.ui.user.bean.User;
import com.ui.user.contract.LoginContract;
import com.utils.ApiServiceProvider;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {
    public static int TYPE_MOBILE = 1;
    public static int TYPE_THIRD_PARTY = 2;

    @Override
    public void loginWithCode(String mobile, String code,String inviteCode) {
        view.showLoading(true);
        RequestParams params = new RequestParams();
        params.put("mobile",mobile);
        params.put("captcha",code);
        params.put("platform",1);
        // The invite code travels under the openid key, and a null or empty code is sent as an
        // empty string so the key is always present.
        if (StringUtils.isEmpty(inviteCode)) {
            params.put("openid", "");
        } else {
            params.put("openid", inviteCode);
        }
        ApiServiceProvider.getApiService().mobileLogin(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<User>() {
                    @Override
                    public void onSuccess(User bean) {
                        view.hideLoading();
                        view.onLoginResult(bean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.hideLoading();
                        view.onLoginFailed();
                    }
                });
    }

    /**
     * Copies openid, unionid, name and iconurl from the third-party profile map into openid,
     * unionId, nickname and avatar. The map itself must not be null, and entries missing from it
     * are read as null.
     */
    @Override
    public void thirdPartyLogin(int fromType, Map<String, String> params) {
        view.showLoading(true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("openid",params.get("openid"));//第三方唯一标识id
        requestParams.put("unionId",params.get("unionid"));//用户unionId
        requestParams.put("nickname",params.get("name"));//用户昵称
        requestParams.put("fromType",fromType);
        String iconUrl = params.get("iconurl");
        // Avatar is sent only when an icon URL exists, with every space removed, so "a b.png"
        // becomes "ab.png".
        if(!StringUtils.isEmpty(iconUrl)){
            iconUrl = iconUrl.replace(" ","");
            requestParams.put("avatar",iconUrl);//头像路径
        }
        requestParams.put("platform",1);
        ApiServiceProvider.getApiService().thirdPartyLogin(requestParams)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<User>() {
                    @Override
                    public void onSuccess(User bean) {
                        view.hideLoading();
                        view.onLoginResult(bean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.hideLoading();
                        view.onLoginFailed();
                    }
                });
    }

    /**
     * Sends the same fields as thirdPartyLogin to the same endpoint without touching the loading
     * state, and adds the code argument under the mobile key when fromType is 2.
     */
    @Override
    public void thirdPartyLoginBind(int fromType, Map<String, String> params, String code) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("openid",params.get("openid"));//第三方唯一标识id
        requestParams.put("unionId",params.get("unionid"));//用户unionId
        requestParams.put("nickname",params.get("name"));//用户昵称
        requestParams.put("fromType",fromType);
        String iconUrl = params.get("iconurl");
        if(!StringUtils.isEmpty(iconUrl)){
            iconUrl = iconUrl.replace(" ","");
            requestParams.put("avatar",iconUrl);//头像路径
        }
        requestParams.put("platform",1);
        // For any other fromType the code argument is not sent at all.
        if(fromType == 2){
            requestParams.put("mobile",code);
        }
        ApiServiceProvider.getApiService().thirdPartyLogin(requestParams)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<User>() {
                    @Override
                    public void onSuccess(User bean) {
                        view.onLoginResult(bean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.onLoginFailed();
                    }
                });
    }

    @Override
    public void sendSmsCode(String mobile) {
        view.showLoading(true);
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        // userId is added only when a uid is stored, so a user without one requests the code by
        // mobile number alone.
        if(!StringUtils.isEmpty(UserStorage.getInstance().getUid())){
            params.put("userId", UserStorage.getInstance().getUid());
        }
        ApiServiceProvider.getApiService().sendSms(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<SendSms>() {
                    @Override
                    public void onSuccess(SendSms data) {
                        view.hideLoading();
                        view.showSmsResult(data);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.hideLoading();
                        view.onSendCodeFailed();
                    }
                });
    }


}
