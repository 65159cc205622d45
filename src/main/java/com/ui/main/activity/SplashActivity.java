/*
 * Runs the launch screen: storage and phone permissions are requested, and once granted a one-shot
 * timer of COUNTDOWN_SECONDS calls navigateToHome, which opens the guide or the main screen by
 * comparing version codes and then finishes. In parallel the presenter fetches the start config,
 * which onAppStart writes under SpUtils keys. countdownDisposable is the shared state: it is
 * disposed before every new request and in onDestroy so a stale timer cannot navigate.
 */
package com.ui.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.business.R;
import com.base.BaseActivity;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.elnoren.common.constant.SpUtils;
import com.elnoren.common.storage.UserStorage;
import com.elnoren.common.net.RxSchedulers;
import com.ui.main.bean.AppStart;
import com.ui.main.contract.SplashContract;
import com.ui.main.presenter.SplashPresenter;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {
    /**
     * Delay in seconds between the permission grant and navigation.
     */
    private static final int COUNTDOWN_SECONDS = 1;

    private LinearLayout splashLayout;
    private Disposable countdownDisposable;

    @Override
    public void setImmersive(boolean immersive) {
        super.setImmersive(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_start;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        splashLayout = findViewById(R.id.llSplash);
    }

    @Override
    protected void initPresenter() {
        presenter = new SplashPresenter();
    }

    @Override
    protected void initData() {
        // Requested on every start: when both are already granted the callback's onGranted runs at
        // once and starts the countdown.
        requestPermissions();
        presenter.fetchAppStart();
    }

    @Override
    protected void initListener() {
        splashLayout.setOnClickListener(view -> onSplashClick(view));
    }

    /**
     * Tapping the splash starts a new request, replacing any running countdown.
     */
    private void onSplashClick(View view) {
        requestPermissions();
    }

    private void requestPermissions() {
        if (countdownDisposable != null) {// 重新申请前先取消计时
            countdownDisposable.dispose();
        }
        PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.PHONE)
                .rationale(SplashActivity::showRationale)
                .callback(new PermissionUtils.SimpleCallback() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onGranted() {
                        countdownDisposable = Observable.timer(COUNTDOWN_SECONDS, TimeUnit.SECONDS)
                                .compose(RxSchedulers.applySchedulers())
                                .subscribe(this::onTick);
                    }

                    // The emitted value is unused; the timer fires once, so navigation happens
                    // once per grant.
                    private void onTick(Long l) throws Exception {
                        navigateToHome();
                    }

                    @Override
                    public void onDenied() {
                        // A refusal ends the app rather than continuing without the permissions.
                        ToastUtils.showShort("权限已拒绝");
                        AppUtils.exitApp();
                    }
                })
                .request();

    }

    /**
     * Always answers again(true), so the request goes on whenever a rationale would be shown.
     */
    private static void showRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }

    public void navigateToHome() {
        // Example: an installed version code 12 over a stored 11 opens the guide, where
        // GuideFragment4 stores 12; with both at 12 the main screen opens directly.
        if (AppUtils.getAppVersionCode() > UserStorage.getInstance().getVersionCode()) {
            ARouter.getInstance().build("/main/GuideActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        } else {
            ARouter.getInstance().build("/main/MainActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        }
        // Finishing removes the splash so back navigation never returns to it.
        finish();
    }

    @Override
    public void onAppStart(AppStart appStart) {
        // A null result is ignored and leaves earlier stored values in place.
        if (appStart == null) {
            return;
        }
        if (appStart.isSuccess()) {
            AppStart.DataBean dataBean = appStart.getData();
            // The whole data bean is stored under appConfig, and three of its fields also under
            // their own keys for direct reads.
            SpUtils.put(Utils.getApp(), "appConfig", dataBean);
            SpUtils.put(Utils.getApp(), "loginChoiseTopBg", dataBean.getLoginChoiseTopBg());
            SpUtils.put(Utils.getApp(), "mainDialogFirst", dataBean.getMainDialogFirst());
            SpUtils.put(Utils.getApp(), "isShowCash", dataBean.getIsShowCash());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending timer so navigateToHome cannot run after the activity is destroyed.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void handleBackPressed() {
    }
}
