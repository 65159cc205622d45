package com.alibaba.baichuan.android.trade;

/**
 * Stand-in for the Alibaba trade SDK (not rebuilt here): there is nothing to release.
 */
public class AlibcTradeSDK {
    public static void destory() {
    }
}
