/*
 * Extends BaseBean with the login result's DataBean, which holds the user id and mobile number as
 * strings read through getters.
 */
package com.ui.user.bean;

import com.ui.main.bean.BaseBean;

/**
 * 登录结果：code 201 表示微信尚未绑定手机号
 */
public class User extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String mobile;

        public String getUserId() {
            return userId;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
