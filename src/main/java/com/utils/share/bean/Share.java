/*
 * Extends BaseBean with the share content, read from one DataBean: title, summary, target address
 * and image address. Nothing here fills these fields; they are only read through getters.
 */
package com.utils.share.bean;

import com.ui.main.bean.BaseBean;

/**
 * 分享内容
 */
public class Share extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shareTitle;
        private String shareSummary;
        private String shareUrl;
        private String shareImg;

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareSummary() {
            return shareSummary;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareImg() {
            return shareImg;
        }
    }
}
