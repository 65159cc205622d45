package com.alibaba.baichuan.android.trade.page;

/**
 * Stand-in for the Alibaba trade SDK (not rebuilt here): a page the trade SDK can show.
 */
public abstract class AlibcBasePage {
}
