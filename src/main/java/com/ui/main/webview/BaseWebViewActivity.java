/*
 * Hosts a web page in a Tencent X5 WebView with a title bar, a progress bar and back and close
 * buttons, and speeds up loading with a Sonic session when one can be created. initData builds the
 * session for url, configures the WebView, and then either lets the Sonic client drive the first
 * load or loads url directly. The inner WebViewClient passes page-finished events and resource
 * requests to the session. The chrome client fills the title and progress views. onDestroy tears
 * down the WebView, then the session, then the client.
 */
package com.ui.main.webview;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.business.R;
import com.base.BaseActivity;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elnoren.common.utils.Logger;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;
import com.ui.main.webview.jsbridge.JsBridge;
import com.ui.main.webview.sonic.SonicRuntime;
import com.ui.main.webview.sonic.SonicWebClient;

public class BaseWebViewActivity extends BaseActivity {

    protected ImageView backButton;
    protected ImageView closeButton;
    protected TextView titleView;
    protected TextView rightTextView;
    protected WebView webView;
    protected ProgressBar progressBar;
    /**
     * Page to load. Here it is only restored from saved state under the key "url", and an empty
     * value makes initData return before anything is set up.
     */
    protected String url;
    /**
     * Non-null only when a Sonic session was created. Whether it is null decides if initData loads
     * url itself.
     */
    private SonicWebClient sonicClient = null;
    private SonicSession sonicSession;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            url=savedInstanceState.getString("url");
        }
        backButton = findViewById(R.id.ivBack);
        closeButton = findViewById(R.id.ivClose);
        titleView = findViewById(R.id.tvTitle);
        rightTextView = findViewById(R.id.tvRight);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.webViewProgressBar);
    }

    @Override
    protected void initPresenter() {

    }


    @Override
    protected void initData() {
        Logger.print("url---->"+url);
        // Returning here leaves the WebView without clients or settings, so no page loads.
        if (StringUtils.isEmpty(url)) return;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // The Sonic engine is a process-wide singleton. It is created once, with the default
        // config, the first time it is needed.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicRuntime runtime = new SonicRuntime(getApplication());
            SonicConfig config = new SonicConfig.Builder().build();
            SonicEngine.createInstance(runtime, config);
        }
        SonicSessionConfig.Builder sessionConfigBuilder = new SonicSessionConfig.Builder();
        sessionConfigBuilder.setSupportLocalServer(true);
        // createSession may return null. The client is bound only when a session exists; otherwise
        // sonicClient stays null.
        sonicSession = SonicEngine.getInstance().createSession(url, sessionConfigBuilder.build());
        if (null != sonicSession) {
            sonicSession.bindClient(sonicClient = new SonicWebClient());
        } else {
            Logger.print("create sonic session fail!");
        }

        webView.setWebViewClient(new CustomWebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Exposes a JsBridge bound to this activity to page scripts under the name app_js. Scripts
        // can only call it because JavaScript was enabled on the line above.
        webView.addJavascriptInterface(new JsBridge(this), "app_js");
        settings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setSavePassword(false); // 设置是否启用储存密码
        settings.setSaveFormData(false); //设置是否启用存储表单数据
        // Wide viewport together with overview mode makes pages that declare a wider layout fit
        // the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        CustomWebChromeClient chromeClient = new CustomWebChromeClient();
        webView.setWebChromeClient(chromeClient);
        // The Sonic client is bound to the WebView before clientReady, which lets the session
        // start loading into it.
        if (null != sonicClient) {
            sonicClient.bindWebView(webView);
            sonicClient.clientReady();
        } else {
            //防止sonic 初始化失败
            webView.loadUrl(url);
        }
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this::onBackClick);
        closeButton.setOnClickListener(this::onCloseClick);
    }


    /**
     * Steps back in page history first. Only when there is no history does it hide the soft
     * keyboard and finish.
     */
    private void onBackClick(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            KeyboardUtils.hideSoftInput(this);
            finish();
        }
    }


    /**
     * Finishes at once, whatever the page history holds.
     */
    private void onCloseClick(View view) {
        finish();
    }

    @Override
    public void handleBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.handleBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.loadUrl("");
            webView.reload();
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVisibility(View.GONE);
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
        }
        if (null != sonicSession) {
            sonicSession.destroy();
            sonicSession = null;
        }
        if (null != sonicClient) {
            sonicClient.destroyClient();
            sonicClient = null;
        }
        super.onDestroy();
    }

    /**
     * Sends tel: links to the dialer and connects page events and resource loads to the Sonic
     * session.
     */
    private class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView from loading a tel: link itself; ACTION_DIAL only
            // opens the dialer with the number. Any other url gets the default handling.
            if (url.startsWith("tel:")) {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(dialIntent);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }


        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            if (null != sonicSession) {
                // Reports the finished url to the session client.
                sonicSession.getSessionClient().pageFinish(s);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Unwraps the request to its url string so that both overloads share one path.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The session's answer is used only when it is a WebResourceResponse. Returning null
            // lets the WebView fetch the resource itself.
            if (null != sonicSession
                    && sonicSession.getSessionClient().requestResource(url) instanceof WebResourceResponse) {
                return (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
            }
            return null;
        }
    }

    private class CustomWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Shows the alert as a native dialog and confirms the JS result at once, so page
            // script continues without waiting for the user. Returning true marks the alert as
            // handled.
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setMessage(message)
                    .setPositiveButton("确定", null);
            b.setCancelable(false);
            b.create().show();
            result.confirm();
            return true;
        }

        //显示网页标题
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            // Each title that arrives replaces the text in the bar.
            titleView.setText(s);
        }


        //自定义webchromeclient来实现进度条的显示
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // At 100 the bar is hidden; any other value shows it at that value, for example 40
            // shows a bar filled to 40.
            if (progress == 100) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                }
            }
        }
    }
}
