/*
 * Router-reachable web page that adds a detail link in the title bar for one page type. When it
 * closes with no MainActivity left, it starts the splash screen. The page type comes only from
 * saved state. A click on the right text opens another instance of this same route with the
 * cash-out detail url.
 */
package com.ui.main.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.config.AppConfig;
import com.ixdavik.TrackingConstants;
import com.ui.main.activity.MainActivity;
import com.ui.main.activity.SplashActivity;

@Route(path = "/main/CommonWebViewActivity")
public class CommonWebViewActivity extends BaseWebViewActivity {

    private String pageType;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(TrackingConstants.WebViewSettings.OPEN_TYPE)) {
            pageType = savedInstanceState.getString(TrackingConstants.WebViewSettings.OPEN_TYPE);
        }
        // The label appears only when the stored value equals the OPEN_TYPE key constant itself.
        // Without saved state, pageType stays null and the right text is left unchanged.
        if (TrackingConstants.WebViewSettings.OPEN_TYPE.equals(pageType)) {
            rightTextView.setText("明细");
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        rightTextView.setOnClickListener(this::onRightClick);
    }


    private void onRightClick(View view) {
        if (TrackingConstants.WebViewSettings.OPEN_TYPE.equals(pageType) && !StringUtils.isEmpty(AppConfig.cashOutDetailUrl)) {
            ARouter.getInstance().build("/main/CommonWebViewActivity")
                    .withString("url", AppConfig.cashOutDetailUrl)
                    .navigation();
        }
    }

    @Override
    protected void onDestroy() {
        // When finishing with no MainActivity in the stack, it starts the splash screen in a new
        // task.
        if (isFinishing() && !ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        super.onDestroy();
    }
}
