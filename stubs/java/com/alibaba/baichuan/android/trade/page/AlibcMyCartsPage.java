package com.alibaba.baichuan.android.trade.page;

/**
 * Stand-in for the Alibaba trade SDK (not rebuilt here): the user's cart.
 */
public class AlibcMyCartsPage extends AlibcBasePage {
}
