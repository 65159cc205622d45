/*
 * Extends BaseBean with a single string data field, exposed read-only.
 */
package com.ui.menu1.bean;

import com.ui.main.bean.BaseBean;

/**
 * 商品详情描述的地址（URL 编码）
 */
public class GoodsDetailH5 extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
