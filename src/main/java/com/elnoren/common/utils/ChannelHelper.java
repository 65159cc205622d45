/*
 * Looks up the app's own package info with meta-data on every call and returns one string from it.
 */
package com.elnoren.common.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;

public class ChannelHelper {

    private static final String CHANNEL_KEY = "UMENG_CHANNEL";

    /**
     * 渠道名取自 manifest 的 meta-data UMENG_CHANNEL，未配置时为空字符串
     */
    public static String getChannel() {
        try {
            ApplicationInfo info = Utils.getApp().getPackageManager()
                    .getApplicationInfo(Utils.getApp().getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString returns null for a value that is not a string, so that case also
            // ends in the empty-string fallback.
            if (info.metaData != null && info.metaData.getString(CHANNEL_KEY) != null) {
                return info.metaData.getString(CHANNEL_KEY);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is only logged, and the method falls through to the same fallback.
            Logger.log(e.toString());
        }
        return "";
    }
}
