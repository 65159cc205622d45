/*
 * Groups string keys into nested holder classes. UserKeys supplies the names under which
 * UserStorage saves user data, while SecretKeys and AppKeys hold further lookup names for other
 * settings.
 */
package com.elnoren.common.constant;

/**
 * Description: 固定参数
 **/
public class Constants {

    //用户相关
    public static class UserKeys {
        /**
         * Each value is the stored key name, so changing a string makes reads miss data saved
         * under the old name.
         */
        public static final String uid = "uid";
        public static final String tUid = "tUid";
        public static final String token = "token";
        public static final String mobile = "mobile";
        public static final String userName = "userName";
        public static final String passWord = "passWord";
        public static final String clipboardText = "clipboardText";
        public static final String versionCode = "versionCode";
        public static final String firstEnter = "firstEnter";

    }

    //key
    public class SecretKeys {
        public static final String secretKey = "secret_key";

    }

    public static class AppKeys {
        /**
         * The key text differs from the field name; callers use the field, while storage sees only
         * the string.
         */
        public static final String loginTopBg = "loginChoiseTopBg";
        public static final String mainDialogFirst = "mainDialogFirst";
        public static final String appConfig = "appConfig";
        public static final String isShowCash = "isShowCash";
    }

}
