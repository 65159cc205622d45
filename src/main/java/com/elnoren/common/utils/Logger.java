/*
 * Thin wrappers over android.util.Log: log writes at debug level under a given tag or "Logger",
 * and print writes at info level.
 */
package com.elnoren.common.utils;

import android.util.Log;

public class Logger {

    private static final String TAG = "Logger";

    public static void log(String message) {
        log(TAG, message);
    }

    public static void log(String tag, String message) {
        // String.valueOf makes a null message log as the text "null".
        Log.d(tag, String.valueOf(message));
    }

    public static void print(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
