/*
 * Holds one home-page carousel entry: an image address, an in-app link address and a colour
 * string, read only through getters.
 */
package com.ui.menu1.bean;

/**
 * 首页轮播图
 */
public class Banner {
    private String imgurl;
    private String url_app;
    private String color;

    public String getImgurl() {
        return imgurl;
    }

    public String getUrl_app() {
        return url_app;
    }

    public String getColor() {
        return color;
    }
}
