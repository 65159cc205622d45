package com.umeng.socialize.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for Umeng share (not served here): the application context.
 */
public class ContextUtil {
    public static Context getContext() {
        return Utils.getApp();
    }
}
