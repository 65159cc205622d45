/*
 * Entry screen that offers WEIXIN login through UMShareAPI or a switch to the phone login screen.
 * authListener shows loading during authorization, keeps the returned openid and passes the whole
 * data map to LoginPresenter.thirdPartyLogin. onLoginResult then stores the user, or opens
 * LoginActivity with the openId when the account has no mobile yet; either way this screen
 * finishes. onActivityResult forwards results to UMShareAPI and onDestroy releases it.
 */
package com.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.business.R;
import com.base.BaseActivity;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.elnoren.common.constant.SpUtils;
import com.elnoren.common.image.ImageLoader;
import com.elnoren.common.storage.UserStorage;
import com.ui.user.bean.User;
import com.ui.user.contract.LoginContract;
import com.ui.user.presenter.LoginPresenter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.utils.AppUpdateChecker;

import java.util.Map;

@Route(path = "/user/LoginChoiceActivity")
public class LoginChoiceActivity
        extends BaseActivity<LoginPresenter>
        implements LoginContract.LoginView {
    private Button wxLoginButton, phoneLoginButton;
    private ImageView bgImage;
    /**
     * Set from the authorization data's "openid" entry and forwarded to LoginActivity when the
     * account still needs a mobile.
     */
    private String openId;

    /**
     * Every end state of the authorization hides the loading that onStart showed.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LoginChoiceActivity.this.showLoading(true);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LoginChoiceActivity.this.hideLoading();
            // Stored before the presenter call so it is available when onLoginResult runs.
            openId = data.get("openid");
            presenter.thirdPartyLogin(LoginPresenter.TYPE_MOBILE, data);

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LoginChoiceActivity.this.hideLoading();
            ToastUtils.showShort("登录失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LoginChoiceActivity.this.hideLoading();
            ToastUtils.showShort("授权已取消");
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        AppUpdateChecker.getInstance().checkUpdate(false);
    }

    @Override
    protected void initView(Bundle bundle) {
        wxLoginButton = findViewById(R.id.btnWXLogIn);
        phoneLoginButton = findViewById(R.id.btnPhoneLogIn);
        bgImage = findViewById(R.id.ivBg);
    }

    @Override
    protected void createPresenter() {
        presenter = new LoginPresenter();
    }

    @Override
    protected void initData() {
        // Loads the top background from the address stored under "loginChoiseTopBg", using the
        // bundled image both as placeholder and on error.
        ImageLoader.loadImagePlaceholderError(SpUtils.getString(Utils.getApp(),
                "loginChoiseTopBg"),
                bgImage, R.mipmap.login_choise_top_bg,
                R.mipmap.login_choise_top_bg);
    }

    @Override
    public void initListeners() {
        wxLoginButton.setOnClickListener(view -> {
            LoginChoiceActivity.this.onWeChatLoginClick(view);
        });
        // A static method reference is enough here because opening phone login needs only ARouter,
        // not the activity.
        phoneLoginButton.setOnClickListener(LoginChoiceActivity::onPhoneLoginClick);
    }

    private void onWeChatLoginClick(View view) {
        UMShareConfig config = new UMShareConfig();
        // The config is applied before getPlatformInfo so this request asks for authorization when
        // fetching user info.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    private static void onPhoneLoginClick(View view) {
        ARouter.getInstance().build("/user/LoginActivity").navigation();
    }

    @Override
    public void onLoginResult(User loginResult) {
        if (loginResult == null) {
            return;
        }
        if (loginResult.isSuccess()) {
            User.DataBean data = loginResult.getData();
            if (data != null) {
                // An empty mobile sends the user to phone login with the openId instead of storing
                // the user.
                if (StringUtils.isEmpty(data.getMobile())) {
                    ARouter.getInstance().build("/user/LoginActivity").withString("openId", openId).navigation();
                } else {
                    // Sign-in is recorded with "WX" as provider, unlike phone login, which uses
                    // the one-argument call.
                    MobclickAgent.onProfileSignIn("WX", data.getUserId());
                    UserStorage.getInstance().setUid(data.getUserId());
                    UserStorage.getInstance().setMobile(data.getMobile());
                }
                finish();
            }
        } else {
            ToastUtils.showShort(loginResult.getMsg());
        }
    }

    @Override
    public void onLoginFailed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the activity result to deliver the authorization outcome to
        // authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_login_choice;
    }
}
