/*
 * Nests one string, pcDescContent, inside a DataBean under data. Unlike most answers here, it does
 * not extend BaseBean.
 */
package com.ui.menu1.bean;

/**
 * 商品详情描述
 */
public class GoodsDetailUrl {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pcDescContent;

        public String getPcDescContent() {
            return pcDescContent;
        }
    }
}
