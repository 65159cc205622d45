package com.alibaba.baichuan.android.trade.page;

/**
 * Stand-in for the Alibaba trade SDK (not rebuilt here): the user's orders.
 */
public class AlibcMyOrdersPage extends AlibcBasePage {
    private final int status;
    private final boolean allOrders;

    public AlibcMyOrdersPage(int status, boolean allOrders) {
        this.status = status;
        this.allOrders = allOrders;
    }
}
