package com.alibaba.baichuan.android.trade;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

/**
 * Stand-in for the Alibaba trade SDK (a trade service, not rebuilt here). show() keeps the page it
 * was asked to show (getShownPage) and, as no trade can happen here, reports a failure to the
 * callback.
 */
public class AlibcTrade {
    private static AlibcBasePage shownPage;

    /**
     * activity, showParams, taokeParams and trackParams are ignored here, while the real SDK uses
     * them to open the page.
     */
    public static int show(Activity activity, AlibcBasePage page, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                           Map<String, String> trackParams, AlibcTradeCallback callback) {
        shownPage = page;
        if (callback != null) {
            callback.onFailure(-1, "trade stand-in: no trade service");
        }
        return 0;
    }

    public static AlibcBasePage getShownPage() {
        return shownPage;
    }
}
