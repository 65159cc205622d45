/*
 * Gson-decoded response of the app start endpoint. The shared code and msg come from BaseBean, and
 * data holds strings, an int flag and a list of home menu entries. Gson fills the private fields
 * by name, so only getters are needed.
 */
package com.ui.main.bean;

import java.util.List;

/**
 * 启动配置
 */
public class AppStart extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * There is no name mapping, so each field name must match its JSON key exactly.
         */
        private String loginChoiseTopBg;
        private String mainDialogFirst;
        private int isShowCash;
        private List<HomeMenuBean> homeMenu;

        public String getLoginChoiseTopBg() {
            return loginChoiseTopBg;
        }

        public String getMainDialogFirst() {
            return mainDialogFirst;
        }

        /**
         * A missing isShowCash key leaves the int at 0, and a missing homeMenu leaves the list
         * null.
         */
        public int getIsShowCash() {
            return isShowCash;
        }

        public List<HomeMenuBean> getHomeMenu() {
            return homeMenu;
        }

        public static class HomeMenuBean {
            private String title;
            private String desc;
            private String icon;
            private int type;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getIcon() {
                return icon;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
