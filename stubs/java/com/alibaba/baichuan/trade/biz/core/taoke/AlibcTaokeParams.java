package com.alibaba.baichuan.trade.biz.core.taoke;

/**
 * Stand-in for the Alibaba trade SDK (not rebuilt here): the affiliate ids of a trade.
 */
public class AlibcTaokeParams {
    private String pid;
    private String unionId;
    private String subPid;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
