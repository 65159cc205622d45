/*
 * Extends BaseBean with a user's nickname and icon address. The inner DataBean implements
 * Serializable, so it can be put into an Intent or Bundle on its own.
 */
package com.ui.menu4.bean;

import com.ui.main.bean.BaseBean;
import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String nickname;
        private String icon;

        public String getNickname() {
            return nickname;
        }

        public String getIcon() {
            return icon;
        }
    }
}
