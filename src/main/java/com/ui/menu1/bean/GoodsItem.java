/*
 * Holds one page of goods as a list of ListBean, the item shape that GoodsDetail.DataBean and
 * Search.DataBean reuse. Prices, sale counts, coupon amounts and tk amounts are kept as the
 * strings received, so any arithmetic on them needs parsing first. tkmoneyShow and itemType are
 * the only numeric fields.
 */
package com.ui.menu1.bean;

import java.util.List;

/**
 * 商品列表的一页
 */
public class GoodsItem {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String itemid;
        private String itemtitle;
        private String itempic;
        private String itemprice;
        private String itemendprice;
        private String itemsale;
        private String shoptype;
        private String couponmoney;
        private String tkmoney;
        private int tkmoneyShow;
        /**
         * The only field with a setter, so callers can change it after the object is built. Until
         * then it is 0 unless the answer supplies a value.
         */
        private int itemType;

        public String getItemid() {
            return itemid;
        }

        public String getItemtitle() {
            return itemtitle;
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

        public String getTkmoney() {
            return tkmoney;
        }

        public int getTkmoneyShow() {
            return tkmoneyShow;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
