/*
 * Phone-number login screen. The user requests an SMS code, then submits the mobile and code,
 * optionally with an openId that LoginChoiceActivity passes when a third-party account needs a
 * phone. onClick validates the input and calls LoginPresenter, which answers through
 * showSmsResult, onLoginResult or the failure callbacks. A successful code request starts a
 * 60-second countdown on the code button, kept in countdownTimer and disposed on destroy. A
 * successful login stores the user id and mobile, closes LoginChoiceActivity and finishes; code
 * 201 opens the bind dialog instead.
 */
package com.ui.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.business.R;
import com.base.BaseActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.config.AppConfig;
import com.elnoren.common.storage.UserStorage;
import com.elnoren.common.widget.CleanableEditText;
import com.ui.user.dialog.BindWxDialog;
import com.ui.user.bean.SendSms;
import com.ui.user.bean.User;
import com.ui.user.contract.LoginContract;
import com.ui.user.presenter.LoginPresenter;
import com.umeng.analytics.MobclickAgent;
import com.utils.AppUpdateChecker;

import java.util.concurrent.TimeUnit;

@Route(path = "/user/LoginActivity")
public class LoginActivity
        extends BaseActivity<LoginPresenter>
        implements LoginContract.LoginView {
    /**
     * Meant to receive the openId extra from LoginChoiceActivity; it stays null for a plain phone
     * login and is passed to loginWithCode either way.
     */
    @Autowired
    public String openId;
    /**
     * Static field, replaced with a new BindWxDialog each time initData runs.
     */
    public static BindWxDialog bindPhoneDialog;
    private CleanableEditText mobileInput;
    private EditText codeInput;
    private TextView codeText, agreementText;
    private Button loginButton;
    /**
     * Subscription of the running code countdown; it is null until the first successful code
     * request.
     */
    private Disposable countdownTimer;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation.
        AppUpdateChecker.getInstance().checkUpdate(false);
    }

    @Override
    protected void initView(Bundle bundle) {
        mobileInput = findViewById(R.id.etMobile);
        codeInput = findViewById(R.id.etCode);
        codeText = findViewById(R.id.tvCode);
        loginButton = findViewById(R.id.btnLogIn);
        agreementText = findViewById(R.id.tvAgreement);
    }

    @Override
    protected void createPresenter() {
        presenter = new LoginPresenter();
    }

    @Override
    protected void initData() {
        if (!StringUtils.isEmpty(UserStorage.getInstance().getMobile())) {
            mobileInput.setText(UserStorage.getInstance().getMobile());
            // Puts the cursor after the prefilled stored number.
            mobileInput.setSelection(mobileInput.getText().toString().length());
        }
        bindPhoneDialog = new BindWxDialog();
    }

    @Override
    public void initListeners() {
        // The activity itself handles clicks on both controls, so onClick tells them apart by view
        // id.
        codeText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        agreementText.setOnClickListener(view -> {
            LoginActivity.openAgreement(view);
        });
    }

    private static void openAgreement(View view) {
        ARouter.getInstance()
                .build("/main/CommonWebViewActivity")
                .withString("url", AppConfig.AGREEMENT_URL)
                .navigation();
    }

    @Override
    public void onClick(View view) {
        String mobile = mobileInput.getText().toString();
        int viewId = view.getId();
        // Handles the code button first; click ids other than the code and login buttons fall
        // through and do nothing.
        if (viewId != R.id.btnLogIn) {
            if (viewId == R.id.tvCode) {
                if (StringUtils.isEmpty(mobile)) {
                    showToast("请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobileSimple(mobile)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // Disabling before the request keeps repeated taps from sending several codes.
                // showSmsResult or onSendCodeFailed enables it again.
                codeText.setEnabled(false);
                presenter.sendSmsCode(mobile);
            }
        } else {
            if (StringUtils.isEmpty(mobile)) {
                showToast("请输入手机号");
                return;
            }
            if (!RegexUtils.isMobileSimple(mobile)) {
                showToast("请输入正确的手机号");
                return;
            }
            if (StringUtils.isEmpty(codeInput.getText().toString())) {
                showToast("请输入验证码");
                return;
            }
            KeyboardUtils.hideSoftInput(this);
            presenter.loginWithCode
                    (mobileInput.getText().toString(),
                            codeInput.getText().toString(), openId);
            // Disabled once the request is issued; onLoginResult or onLoginFailed enables it
            // again.
            loginButton.setEnabled(false);
        }
    }

    @Override
    public void onLoginResult(User loginResult) {
        if (loginResult == null) {
            return;
        }
        loginButton.setEnabled(true);
        if (loginResult.isSuccess()) {
            User.DataBean data = loginResult.getData();
            if (data != null) {
                MobclickAgent.onProfileSignIn(data.getUserId());
                UserStorage.getInstance().setUid(data.getUserId());
                UserStorage.getInstance().setMobile(data.getMobile());

                // Closes the login choice screen if it is still open, so finishing here does not
                // return to it.
                if (ActivityUtils.isActivityExists(getPackageName(),
                        LoginChoiceActivity.class.getCanonicalName())) {
                    ActivityUtils.finishActivity(LoginChoiceActivity.class);
                }
                finish();
            }
        } else {
            // For code 201 the message is not shown. The bind dialog opens instead, with the
            // entered mobile as its "mobile" argument.
            if (loginResult.getCode() == 201) {
                //创建绑定弹框
                Bundle args = new Bundle();
                args.putString("mobile", mobileInput.getText().toString());
                bindPhoneDialog.setArguments(args);
                bindPhoneDialog.showDialog(getSupportFragmentManager());
            } else {
                ToastUtils.showShort(loginResult.getMsg());
            }
        }
    }

    @Override
    public void onLoginFailed() {
        loginButton.setEnabled(true);
    }

    @Override
    public void showSmsResult(SendSms smsResult) {
        if (smsResult == null) {
            return;
        }
        ToastUtils.showShort(smsResult.getMsg());
        // Only code 200 starts the countdown. Any other code shows the message and restores the
        // button at once.
        if (smsResult.getCode() == 200) {
            codeText.setBackgroundResource(R.drawable.shape_login_code_bg);
            // Any earlier countdown gets the same dispose call as in onDestroy before the field is
            // overwritten.
            if (countdownTimer != null) {
                countdownTimer.dispose();
            }
            int count = 60;
            // intervalRange(1, 60, 0, 1 s) emits 1 immediately and then one value per second up to
            // 60. The label therefore counts 59s down to 0s, and completion then restores the
            // button.
            countdownTimer = Flowable
                    .intervalRange(1, count, 0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(time ->
                            LoginActivity.this.updateCountdown(count, time))
                    .doOnComplete(() -> {
                        LoginActivity.this.resetCodeButton();
                    }).subscribe();
        } else {
            codeText.setEnabled(true);
            codeText.setText("获取验证码");
            codeText.setBackgroundResource(R.drawable.shape_login_btn_bg);
        }
    }

    private void updateCountdown(int count, Long time) throws Exception {
        // count - time is evaluated before string concatenation, so with count 60 and time 5 the
        // label starts with 55.
        codeText.setText(count - time + "s后重新获取");
    }

    private void resetCodeButton() throws Exception {
        codeText.setEnabled(true);
        codeText.setText("获取验证码");
        codeText.setBackgroundResource(R.drawable.shape_login_btn_bg);
    }

    @Override
    public void onSendCodeFailed() {
        // Same reset as the non-200 branch of showSmsResult, so a failed request also makes the
        // code button usable again.
        codeText.setEnabled(true);
        codeText.setText("获取验证码");
        codeText.setBackgroundResource(R.drawable.shape_login_btn_bg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown still running when the screen is destroyed, so it no longer updates
        // codeText.
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_login;
    }
}
