package com.alibaba.baichuan.android.trade.model;

/**
 * Stand-in for the Alibaba trade SDK (not rebuilt here): how a page is opened.
 */
public enum OpenType {
    Auto, Native, H5
}
