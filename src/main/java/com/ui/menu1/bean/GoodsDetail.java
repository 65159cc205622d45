/*
 * Wraps a goods-detail answer on top of BaseBean. Its DataBean inherits every list-item field of
 * GoodsItem.ListBean and adds a description plus the coupon's explanation, start time, end time
 * and address. As a result, code written for list items can take a detail object as well.
 */
package com.ui.menu1.bean;

import com.ui.main.bean.BaseBean;

/**
 * 商品详情
 */
public class GoodsDetail extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * 列表中的商品字段，加上详情与优惠券字段
     */
    public static class DataBean extends GoodsItem.ListBean {
        private String itemdesc;
        private String couponexplain;
        private String couponstarttime;
        private String couponendtime;
        private String couponurl;

        public String getItemdesc() {
            return itemdesc;
        }

        public String getCouponexplain() {
            return couponexplain;
        }

        public String getCouponstarttime() {
            return couponstarttime;
        }

        public String getCouponendtime() {
            return couponendtime;
        }

        public String getCouponurl() {
            return couponurl;
        }
    }
}
