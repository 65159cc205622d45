/*
 * Reads and writes key-value pairs in one private SharedPreferences file. Ints, booleans and
 * strings are stored natively, and put stores any other object as a Gson JSON string that
 * getObject parses back. Writes use apply, so they return before the data reaches disk.
 */
package com.elnoren.common.constant;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Description: SharedPreferences 读写；对象以 JSON 保存
 **/
public class SpUtils {

    private static final String FILE_NAME = "sp_data";

    /**
     * Every helper goes through here, so all keys of every type share the single file "sp_data".
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * 未保存时返回空字符串
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /**
     * 字符串、整数、布尔按原类型保存，其它对象保存为 JSON
     */
    public static void put(Context context, String key, Object value) {
        // A Long such as 5L is none of these three types, so it falls through to JSON and is
        // stored as the string "5"; a null value is stored as the string "null".
        if (value instanceof Integer) {
            putInt(context, key, (Integer) value);
        } else if (value instanceof Boolean) {
            putBoolean(context, key, (Boolean) value);
        } else if (value instanceof String) {
            putString(context, key, (String) value);
        } else {
            putString(context, key, new Gson().toJson(value));
        }
    }

    /**
     * 读取 put 保存的对象，未保存时返回 null
     */
    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        // A key written with putInt or putBoolean makes getString throw ClassCastException; a
        // missing key passes null to Gson, which returns null.
        return new Gson().fromJson(sp(context).getString(key, null), clazz);
    }
}
