/*
 * Extends BaseBean with one DataBeanX holding a url together with pid and unionId strings, all
 * read-only. The nested type is named DataBeanX, not DataBean.
 */
package com.ui.menu1.bean;

import com.ui.main.bean.BaseBean;

/**
 * 购买链接
 */
public class MkPwd extends BaseBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private String url;
        private String pid;
        private String unionId;

        public String getUrl() {
            return url;
        }

        public String getPid() {
            return pid;
        }

        public String getUnionId() {
            return unionId;
        }
    }
}
