/*
 * Opens the common web page screen by its router path and checks what reaches its web view, using
 * ShadowWebView to see loads and to play the engine's callbacks by hand. setUp goes to the main
 * screen first, so every test starts from a running app. Pages come from the driver's local
 * server. The page's html is handed over as data with its address as base, and the bridge is
 * fetched under the name it is registered with.
 */
package com.ui.main.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.AppDriver;
import com.app.business.R;
import com.config.AppConfig;
import com.ixdavik.TrackingConstants;
import com.ui.main.webview.jsbridge.JsBridge;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The web page, loaded through its Sonic session, and the page's bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        driver.toMain();
    }

    private Activity open(String url) {
        // The router records the start request, and driver.follow picks it up and returns the page
        // screen.
        ARouter.getInstance().build("/main/CommonWebViewActivity").withString("url", url).navigation();
        return driver.follow();
    }

    private static WebView web(Activity page) {
        // The webView id holds a container, and webViewIn returns the WebView inside it.
        return AppDriver.webViewIn(page.findViewById(R.id.webView));
    }

    @Test
    public void aPageLoadsThroughItsSessionAndShowsItsTitle() {
        String url = driver.server.baseUrl() + "page/newcomer.html";
        Activity page = open(url);
        ShadowWebView shadow = shadowOf(web(page));
        driver.waitFor(() -> shadow.getLastLoadDataWithBaseURL() != null);
        // A base URL equal to the requested address shows that the session handed the fetched html
        // to loadDataWithBaseURL instead of loading the address directly.
        assertEquals(url, shadow.getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadow.getLastLoadDataWithBaseURL().data.contains("<title>新人专享</title>"));

        // The engine reports the title and a tel: link as it renders the page.
        shadow.getWebChromeClient().onReceivedTitle(web(page), "新人专享");
        assertEquals("新人专享", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        // A true return means the page handled the link itself: a tel address becomes a dial
        // intent with the same data rather than a navigation.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web(page), "tel:4000000000"));
        Intent dial = driver.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void theBridgeOpensTheDetailAndClosesThePage() {
        Activity page = open(driver.server.baseUrl() + "page/newcomer.html");
        JsBridge bridge = (JsBridge) shadowOf(web(page)).getJavascriptInterface("app_js");
        // An empty id starts nothing, so nextIntent is null. A real id is passed on as the id
        // extra of the next start.
        bridge.openDetail("");
        assertNull(driver.nextIntent());
        bridge.openDetail("1001");
        assertEquals("1001", driver.nextIntent().getStringExtra("id"));
        bridge.finish();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theIncomePageOpensItsDetailFromTheRightButton() {
        AppConfig.cashOutDetailUrl = driver.server.baseUrl() + "page/cashout-detail.html";
        ARouter.getInstance().build("/main/CommonWebViewActivity")
                .withString("url", driver.server.baseUrl() + "page/cashout.html")
                .withString(TrackingConstants.WebViewSettings.OPEN_TYPE, TrackingConstants.WebViewSettings.OPEN_TYPE)
                .navigation();
        Activity page = driver.follow();
        TextView right = page.findViewById(R.id.tvRight);
        assertEquals("明细", right.getText().toString());
        right.performClick();
        assertEquals(AppConfig.cashOutDetailUrl, driver.nextIntent().getStringExtra("url"));
    }

    @Test
    public void anEmptyAddressLoadsNothing() {
        Activity page = open("");
        // After the looper settles, neither a url load nor a data load has happened for an empty
        // address.
        driver.settle();
        assertNull(shadowOf(web(page)).getLastLoadedUrl());
        assertNull(shadowOf(web(page)).getLastLoadDataWithBaseURL());
    }
}
