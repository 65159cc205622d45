/*
 * Gson-decoded version-check response whose data holds the version number and name, a status int,
 * the update title and log text, and a url.
 */
package com.ui.main.bean;

import java.io.Serializable;

/**
 * 版本更新
 */
public class RespUpdate extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Implementing Serializable lets this data object, like the BaseBean-based outer object, be
     * passed as a Serializable extra.
     */
    public static class DataBean implements Serializable {
        private int versionCode;
        private String versionName;
        private int status;
        private String updateTitle;
        private String updateLog;
        private String url;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getStatus() {
            return status;
        }

        public String getUpdateTitle() {
            return updateTitle;
        }

        public String getUpdateLog() {
            return updateLog;
        }

        public String getUrl() {
            return url;
        }
    }
}
