/*
 * Wraps utilcode's ClipboardUtils.getText so that callers always get a String, never null.
 */
package com.utils;

/**
 * 剪贴板文字
 */
public class ClipboardUtils {

    /**
     * 剪贴板的文字，没有时为空字符串
     */
    public static String getText() {
        CharSequence text = com.blankj.utilcode.util.ClipboardUtils.getText();
        return text == null ? "" : text.toString();
    }
}
