/*
 * Gives page JavaScript three calls: closing the host activity, starting a share through
 * ShareBuilder, and opening the goods detail screen by id through ARouter.
 */
package com.ui.main.webview.jsbridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.utils.share.ShareBuilder;

import java.lang.ref.WeakReference;

/**
 * Methods exposed to the page's JavaScript.
 */
public class JsBridge {
    /**
     * Held weakly so the bridge does not keep a closed activity from being collected.
     */
    private WeakReference<Activity> activityRef;

    public JsBridge(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @JavascriptInterface
    public void finish() {
        // Once the activity is closed and collected there is nothing left to finish.
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.finish();
        }
    }

    @JavascriptInterface
    public void share(int type) {
        // The page picks only the type; the share type is fixed at 1 for every call from the page.
        ShareBuilder.getInstance()
                .setType(type)
                .setShareType(1)
                .share();
    }

    @JavascriptInterface
    public void openDetail(String id) {
        // A null or empty id is dropped instead of opening a detail screen with no id.
        if (StringUtils.isEmpty(id)) {
            return;
        }

        ARouter.getInstance().build("/goods/GoodsDetailActivity")
                .withString("id", id)
                .navigation();
    }

}
