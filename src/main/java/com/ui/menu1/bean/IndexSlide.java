/*
 * Extends BaseBean with a list of activity images, each a DataBean pairing a thumbnail address
 * with a target address.
 */
package com.ui.menu1.bean;

import com.ui.main.bean.BaseBean;
import java.util.List;

/**
 * 首页活动图
 */
public class IndexSlide extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String thumb;
        private String url;

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }
    }
}
