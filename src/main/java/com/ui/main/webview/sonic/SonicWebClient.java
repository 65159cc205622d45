/*
 * Forwards a Sonic session's load requests to one X5 WebView held in a field, and destroys that
 * view when asked.
 */
package com.ui.main.webview.sonic;

import android.os.Bundle;

import com.tencent.smtt.sdk.WebView;
import com.tencent.sonic.sdk.SonicSessionClient;

import java.util.HashMap;

/**
 * Lets a Sonic session load into an X5 WebView. bindWebView must come before any load, since the
 * loads call the view directly.
 */
public class SonicWebClient extends SonicSessionClient {

    private WebView webView;

    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void loadUrl(String url, Bundle bundle) {
        // The bundle is not used; only the URL reaches the view.
        webView.loadUrl(url);
    }

    @Override
    public void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding,
                                    String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadDataWithBaseUrlAndHeader(String baseUrl, String data, String mimeType,
                                             String encoding, String historyUrl,
                                             HashMap<String, String> headers) {
        // The headers map is not passed on, so this loads exactly like the headerless data load.
        loadDataWithBaseUrl(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void destroyClient() {
        if (webView != null) {
            webView.destroy();
            // Clearing the field makes a second destroyClient call do nothing.
            webView = null;
        }
    }
}
