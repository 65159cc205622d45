package com.alibaba.baichuan.android.trade.page;

/**
 * Stand-in for the Alibaba trade SDK (not rebuilt here): the user's orders.
 */
public class AlibcMyOrdersPage extends AlibcBasePage {
    /**
     * Both arguments are ignored here.
     */
    public AlibcMyOrdersPage(int status, boolean allOrders) {
    }
}
