package com.alibaba.baichuan.trade.biz.context;

/**
 * Stand-in for the Alibaba trade SDK (not rebuilt here): a trade's result.
 */
public class AlibcTradeResult {
}
