package com.alibaba.baichuan.trade.biz.core.taoke;

/**
 * Stand-in for the Alibaba trade SDK (not rebuilt here): the affiliate ids of a trade.
 */
public class AlibcTaokeParams {
    /**
     * The ids are dropped here, and the setters are empty.
     */
    public AlibcTaokeParams(String pid, String unionId, String subPid) {
    }

    public void setPid(String pid) {
    }

    public void setUnionId(String unionId) {
    }
}
