package com.alibaba.baichuan.android.trade.model;

/**
 * Stand-in for the Alibaba trade SDK (not rebuilt here): how to show a page.
 */
public class AlibcShowParams {
    /**
     * Both arguments are ignored here.
     */
    public AlibcShowParams(OpenType openType, boolean showTitleBar) {
    }
}
