package com.dortara.fragment;

/**
 * 简单的沉浸式接口
 */
public interface SimpleImmersionOwner {

    /**
     * 懒加载
     */
    void onLazyLoad();

    /**
     * 是否使用懒加载
     */
    boolean isLazyEnabled();
}
