package com.ixdavik;

/**
 * Analytics event names, parameter keys, bus keys and request codes shared by the screens.
 */
public class TrackingConstants {
    /**
     * 埋点事件常量类
     */
    public static class TrackingEvents{
        //点击事件
        public static final String SHOP_SOURCE = "shangpin";
        /**
         * Each group starts with a type constant (SHOP_SOURCE, BUY_ACTION, BUTTON_TYPE), followed
         * by the event names that belong to that type.
         */
        public static final String HOME_GOODS_CLICK = "首页商品点击";
        public static final String SEARCH_GOODS_CLICK = "搜索商品点击";

        //购买事件
        public static final String BUY_ACTION = "buy";
        public static final String HOME_GOODS_COUPON_CLICK = "首页商品点击领劵";
        public static final String SEARCH_GOODS_BUY = "搜索出来的商品购买";

        //按钮点击事件
        public static final String BUTTON_TYPE = "button";
        public static final String HOME_BUTTON = "首页按钮";
        public static final String SEARCH_BUTTON = "搜索按钮";
        public static final String SORT_BUTTON = "分类按钮";
        public static final String MINE_BUTTON_CLICK = "我的按钮点击";
    }

    /**
     * 参数键
     */
    public static class ParamKeys {
        /**
         * The same key has to be used both where a value is written and where it is read.
         */
        public static final String ITEM = "item";
        public static final String KEY_WORD = "keyWord";
        public static final String TYPE = "type";
        public static final String TITLE = "title";
        public static final String OPEN_ID = "openId";
        public static final String MOBILE = "mobile";
        public static final String ID = "id";
        public static final String URL = "url";
        public static final String TAOBAO_BIND = "taobaoBind";
        public static final String IS_SEARCH = "isSearch";
    }

    public static class WebViewSettings {
        /**
         * Not final, so this can be reassigned at runtime and is not inlined as a compile-time
         * constant.
         */
        public static String OPEN_TYPE = "webViewOpenType1";
    }

    public static class EventKeys {
        /**
         * Not final, so these can be changed at runtime. Keep each key distinct so values posted
         * on the bus do not reach each other's observers.
         */
        public static String REFRESH_HOME_COLOR = "refreshHomeColor";
        public static String SORT_CLICK         = "sortClick";
    }

    public static class RequestCodes {
        /**
         * Distinct values let results be told apart by request code. A new code should not reuse
         * 11, 12 or 13.
         */
        public static final int REQUEST_CODE_ONE        = 11;
        public static final int REQUEST_CODE_TWO        = 12;
        public static final int REQUEST_CODE_THREE      = 13;
    }
}
