/*
 * Extends BaseBean with one DataBean of user income: cash, today's commission, this month's
 * commission and total income, plus two addresses for cashing out and for its details. All amounts
 * are strings as received, so parse them before comparing or adding.
 */
package com.ui.menu4.bean;

import com.ui.main.bean.BaseBean;

/**
 * 用户收益
 */
public class UserIncome extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cash;
        private String todayCommission;
        private String monthCommission;
        private String income;
        private String cashOutUrl;
        private String cashOutDetailUrl;

        public String getCash() {
            return cash;
        }

        public String getTodayCommission() {
            return todayCommission;
        }

        public String getMonthCommission() {
            return monthCommission;
        }

        public String getIncome() {
            return income;
        }

        public String getCashOutUrl() {
            return cashOutUrl;
        }

        public String getCashOutDetailUrl() {
            return cashOutDetailUrl;
        }
    }
}
