package com.dortara.fragment;

/**
 * 沉浸式接口
 */
public interface ImmersionOwner {

    /**
     * 第一次可见
     */
    void onFragmentFirstVisible();

    /**
     * 懒加载
     */
    void onLazyLoad();

    /**
     * 可见时
     */
    void onFragmentResume();

    /**
     * 不可见时
     */
    void onFragmentPause();

    /**
     * 是否使用沉浸式
     */
    boolean isImmersionEnabled();

    /**
     * 初始化沉浸式
     */
    void initImmersionBar();
}
