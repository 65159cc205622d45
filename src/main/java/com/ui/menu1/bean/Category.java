/*
 * Holds one home-page category as an integer id, a display name and an image address, all
 * read-only.
 */
package com.ui.menu1.bean;

/**
 * 首页分类
 */
public class Category {
    private int id;
    private String name;
    private String img;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
