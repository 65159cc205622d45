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

    public static class DataBean {
        private String itemid;
        private String itemtitle;
        private String itemdesc;
        private String itempic;
        private String itemprice;
        private String itemendprice;
        private String itemsale;
        private String shoptype;
        private String couponmoney;
        private String couponexplain;
        private String couponstarttime;
        private String couponendtime;
        private String couponurl;
        private String tkmoney;

        public String getItemid() {
            return itemid;
        }

        public String getItemtitle() {
            return itemtitle;
        }

        public String getItemdesc() {
            return itemdesc;
        }

        public String getItempic() {
            return itempic;
        }

        public String getItemprice() {
            return itemprice;
        }

        public String getItemendprice() {
            return itemendprice;
        }

        public String getItemsale() {
            return itemsale;
        }

        public String getShoptype() {
            return shoptype;
        }

        public String getCouponmoney() {
            return couponmoney;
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

        public String getTkmoney() {
            return tkmoney;
        }
    }
}
