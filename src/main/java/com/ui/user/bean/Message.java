/*
 * Extends BaseBean with one page of messages. Each DataBean holds a title, description, thumbnail,
 * add time as a string, an integer msgType and a target address.
 */
package com.ui.user.bean;

import com.ui.main.bean.BaseBean;
import java.util.List;

/**
 * 消息列表的一页
 */
public class Message extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String description;
        private String thumb;
        private String addtime;
        /**
         * An int, so an entry whose answer omits it reads as 0.
         */
        private int msgType;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getThumb() {
            return thumb;
        }

        public String getAddtime() {
            return addtime;
        }

        public int getMsgType() {
            return msgType;
        }

        public String getUrl() {
            return url;
        }
    }
}
