/*
 * Dialog that links a WEIXIN account to the mobile number passed in its "mobile" argument. Tapping
 * the button asks UMShareAPI for the platform's user info. The authListener callback hands the
 * returned map and the mobile to LoginPresenter.thirdPartyLoginBind, and the presenter's answer
 * comes back through onLoginResult. A successful account with a mobile is stored as the signed-in
 * user and any open login screens are closed; one without a mobile is sent to LoginActivity
 * instead.
 */
package com.ui.user.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.business.R;
import com.base.BaseDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elnoren.common.storage.UserStorage;
import com.ui.user.activity.LoginActivity;
import com.ui.user.activity.LoginChoiceActivity;
import com.ui.user.bean.User;
import com.ui.user.contract.LoginContract;
import com.ui.user.presenter.LoginPresenter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class BindWxDialog extends BaseDialog<LoginPresenter> implements LoginContract.LoginView {

    /**
     * Stays null when the dialog was opened without a "mobile" argument, and is passed on to the
     * presenter as it is.
     */
    private String mobile;
    private TextView wxButton;

    /**
     * Only onComplete moves the bind forward; error and cancel just show a toast and leave the
     * dialog open for another try.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            //登录到业务后台
            presenter.thirdPartyLoginBind(LoginPresenter.TYPE_THIRD_PARTY, data, mobile);
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showShort("\u767b\u5f55\u5931\u8d25");
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showShort("\u6388\u6743\u5df2\u53d6\u6d88");
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.user_dialog_bind_wx;
    }

    @Override
    protected void initView(Bundle bundle) {

        if (bundle != null) {
            if (bundle.containsKey("mobile")) {
                mobile = bundle.getString("mobile");
            }
        }
        wxButton = rootView.findViewById(R.id.tvBindWx);

    }

    @Override
    protected void initPresenter() {
        // authListener calls presenter directly, so it must be created here before any bind tap
        // can complete.
        presenter = new LoginPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        wxButton.setOnClickListener(this::bindWeChat);
    }

    private void bindWeChat(View v) {

        UMShareConfig config = new UMShareConfig();
        // The config is applied to the shared UMShareAPI before getPlatformInfo, so it takes
        // effect for this request.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(getContext()).setShareConfig(config);
        UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
    }

    @Override
    public void onLoginResult(User user) {

        // The dialog is dismissed first, whatever the outcome, including a null result.
        dismissDialog();
        if (user == null) return;
        if (user.isSuccess()) {
            User.DataBean bean = user.getData();
            if (bean != null) {
                // A bound account with an empty mobile is not saved as a session; the user is
                // routed to the LoginActivity screen instead.
                if (StringUtils.isEmpty(bean.getMobile())) {
                    ARouter.getInstance().build("/user/LoginActivity").navigation();
                } else {
                    MobclickAgent.onProfileSignIn("WX", bean.getUserId());
                    UserStorage.getInstance().setUid(bean.getUserId());
                    UserStorage.getInstance().setMobile(bean.getMobile());

                    // Each login screen is finished only if it is still alive, so whichever of the
                    // two opened this dialog gets closed.
                    if (ActivityUtils.isActivityExists(getContext().getPackageName(), LoginActivity.class.getCanonicalName())) {
                        ActivityUtils.finishActivity(LoginActivity.class);
                    }

                    if (ActivityUtils.isActivityExists(getContext().getPackageName(), LoginChoiceActivity.class.getCanonicalName())) {
                        ActivityUtils.finishActivity(LoginChoiceActivity.class);
                    }
                }
            }
        } else {
            ToastUtils.showShort(user.getMsg());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance obtained for the host activity once the dialog goes
        // away.
        UMShareAPI.get(getActivity()).release();
    }

}
