/*
 * Runs a web authorization inside a WebView and returns to the caller once the server's token page
 * loads. It loads an authorize address whose state parameter carries the current uid. Navigation
 * to the authorization site and the redirect host stays in the view, and other links go to an
 * external app. When a finished page address contains the token code marker, it sets result code
 * 11 with taobaoBind true and closes.
 */
package com.ui.menu4.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.app.business.R;
import com.base.BaseActivity;
import com.elnoren.common.storage.UserStorage;
import com.ui.main.webview.jsbridge.JsBridge;

public class OauthActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_web_auth;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        WebView webView = findViewById(R.id.webView);
        webView.addJavascriptInterface(new JsBridge(this),
                "app_js"
        );
        String url = "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=https://app.example/api/Channelrelation/gettoken&view=wap&state=" + UserStorage.getInstance().getUid();
        webView.loadUrl(url);
        // The redirect host is parsed back out of the authorize address itself, so the in-view
        // host check follows whatever redirect_uri that address names.
        String redirectHost = Uri.parse(Uri.parse(url).getQueryParameter("redirect_uri")).getHost();
        // A one-element array lets the anonymous client change the flag. It stops the toast, the
        // result and finish() from running again if another matching page finishes before the
        // activity closes.
        boolean[] loaded = {false};
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (url.contains("gettoken?code=") && !loaded[0]) {
                    Toast.makeText(OauthActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
                    loaded[0] = true;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("taobaoBind", true);
                    intent.putExtras(bundle);
                    setResult(11, intent);
                    finish();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only Taobao's pages and the token address open here, beside the app's bridge;
                // any other site goes to the browser.
                String host = Uri.parse(url).getHost();
                if (host != null && (host.equals("taobao.com") || host.endsWith(".taobao.com") || host.equals(redirectHost))) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // Always returns true: allowed hosts are loaded explicitly with loadUrl and the
                // rest leave the view, so the WebView never follows a link on its own.
                return true;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
