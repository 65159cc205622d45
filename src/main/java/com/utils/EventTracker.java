/*
 * Forwards a custom analytics event, with an ID and a label, to MobclickAgent using the
 * application context.
 */
package com.utils;

import com.blankj.utilcode.util.Utils;
import com.umeng.analytics.MobclickAgent;

public class EventTracker {

    public static void logEvent(String eventId, String label){
        MobclickAgent.onEvent(Utils.getApp(), eventId, label);
    }

}
