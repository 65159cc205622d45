package com.alibaba.sdk.android.feedback.impl;

import org.json.JSONObject;

/**
 * Stand-in for Alibaba feedback (a feedback service, not rebuilt here): keeps the extra info it is
 * given and counts the times its page was asked for.
 */
public class FeedbackAPI {
    private static JSONObject appExtInfo;
    private static int opened;

    public static void setAppExtInfo(JSONObject info) {
        appExtInfo = info;
    }

    /**
     * Opens nothing here, while the real API starts the feedback page.
     */
    public static void openFeedbackActivity() {
        opened++;
    }

    public static JSONObject getAppExtInfo() {
        return appExtInfo;
    }

    public static int getOpenedCount() {
        return opened;
    }
}
