/*
 * Contract for the login screens. The presenter sends SMS codes, logs in by mobile and code with
 * an optional openId, and handles third-party login and binding. Every view callback has an empty
 * default, so each screen overrides only the ones it uses.
 */
package com.ui.user.contract;

import com.base.BaseContract;
import com.ui.user.bean.SendSms;
import com.ui.user.bean.User;

import java.util.Map;

public interface LoginContract {
    interface LoginPresenter
            extends BaseContract.Presenter<LoginView> {
        void sendSmsCode(String mobile);

        /**
         * openId may be null for a plain phone login.
         */
        void loginWithCode(String mobile, String code, String openId);

        void thirdPartyLogin(int type, Map<String, String> map);

        void thirdPartyLoginBind(int type, Map<String, String> info, String mobile);
    }

    interface LoginView
            extends BaseContract.View {
        default void showSmsResult(SendSms smsResult) {
        }

        default void onLoginResult(User user) {
        }

        default void onSendCodeFailed() {
        }

        default void onLoginFailed() {
        }
    }
}
