/*
 * Holds the string route paths for the app's screens as constants, grouped by module into inner
 * classes whose paths all begin with that module's segment, such as /user/ for UserRoutes.
 */
package com.ixdavik;

public class RouterPaths {
    /**
     * These are non-static inner classes, but their static final String fields are compile-time
     * constants, so code reads them as RouterPaths.MainRoutes.MAIN_ACTIVITY without any instance.
     */
    public class MainRoutes{
        public static final String MAIN_ACTIVITY        = "/main/MainActivity";
        public static final String GUIDE_ACTIVITY       = "/main/GuideActivity";
        public static final String COMMON_WEB_VIEW_ACTIVITY        = "/main/CommonWebViewActivity";
    }

    public class UserRoutes{
        public static final String LOGIN_CHOICE_ACTIVITY        = "/user/LoginChoiceActivity";
        public static final String LOGIN_ACTIVITY               = "/user/LoginActivity";
        public static final String SETTING_ACTIVITY             = "/user/SettingActivity";
        public static final String COLLECT_LIST_ACTIVITY        = "/user/CollectListActivity";
        public static final String LAST_VIEW_LIST_ACTIVITY      = "/user/LastViewListActivity";
        public static final String MESSAGE_LIST_ACTIVITY        = "/user/MessageListActivity";
    }

    public class SearchRoutes {
        public static final String SEARCH_ACTIVITY  = "/search/SearchActivity";
    }

    public class GoodsRoutes{
        /**
         * Each path has the form /group/ScreenName; every value in this file is distinct, so no
         * two constants resolve to the same screen.
         */
        public static final String RANK_LIST_ACTIVITY                   = "/goods/RankListActivity";
        public static final String NINE_DOT_NINE_LIST_ACTIVITY          = "/goods/NineDotNineListActivity";
        public static final String BRAND_SPECIAL_LIST_ACTIVITY          = "/goods/BrandSpecialListActivity";
        public static final String CLOTHING_HOT_SALE_LIST_ACTIVITY      = "/goods/ClothingHotSaleListActivity";
        public static final String GOODS_DETAIL_ACTIVITY                = "/goods/GoodsDetailActivity";
        public static final String SORT_LIST_ACTIVITY                   = "/goods/SortListActivity";
    }
}
