/*
 * Holds search-guide entries as a list of DataBean, each with a title, description and thumbnail
 * address. It does not extend BaseBean, so the data list is its only field.
 */
package com.ui.menu2.bean;

import java.util.List;

/**
 * 搜索引导
 */
public class SearchGuide {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String description;
        private String thumb;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
