/*
 * Carries a collection-status answer: an integer status and a message string, both read-only.
 */
package com.ui.menu1.bean;

/**
 * 收藏状态：status 1 已收藏
 */
public class Collect {
    private int status;
    private String mess;

    public int getStatus() {
        return status;
    }

    public String getMess() {
        return mess;
    }
}
