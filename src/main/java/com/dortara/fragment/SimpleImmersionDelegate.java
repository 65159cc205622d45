/*
 * Lighter visibility delegate. Visibility changes, activity creation and configuration changes all
 * lead into tryLoadData. That method calls the owner's onLazyLoad only once the view is marked
 * created, the fragment is visible and lazy loading is enabled. No done-flag exists, so each call
 * that passes these checks loads again.
 */
package com.dortara.fragment;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 代理委托
 */
public class SimpleImmersionDelegate {
    private Fragment fragment;
    private SimpleImmersionOwner owner;

    /**
     * 第一次是否创建
     */
    private boolean viewCreated;

    public SimpleImmersionDelegate(Fragment fragment) {
        this.fragment = fragment;
        if (fragment instanceof SimpleImmersionOwner) {
            owner = (SimpleImmersionOwner) fragment;
        } else {
            throw new IllegalArgumentException("Fragment请实现SimpleImmersionOwner接口");
        }
    }

    /**
     * 每次改变可见性都会调用此方法
     */
    public void dispatchUserVisibleHint(boolean isVisibleToUser) {
        // The argument is ignored; tryLoadData reads the fragment's stored hint.
        tryLoadData();

    }

    public void dispatchActivityCreated(@Nullable Bundle savedInstanceState) {
        // Marking creation first lets this same call load if the fragment is already visible.
        viewCreated = true;
        tryLoadData();
    }

    public void dispatchDestroy() {
        fragment = null;
        owner = null;
    }

    public void dispatchConfigurationChanged(Configuration newConfig) {
        tryLoadData();
    }

    public void setUserVisible(boolean hidden) {
        if (fragment == null) {
            return;
        }
        fragment.setUserVisibleHint(!hidden);
    }

    public boolean isUserVisible() {
        if (fragment == null) {
            return false;
        }
        return fragment.getUserVisibleHint();
    }

    /**
     * The checks run in order. A visible fragment before onActivityCreated stops at viewCreated,
     * and after dispatchDestroy the null check stops everything, so owner is never used once it is
     * null.
     */
    private void tryLoadData() {
        if (fragment == null) {
            return;
        }
        if (!viewCreated) {
            return;
        }
        if (!fragment.getUserVisibleHint()) {
            return;
        }
        if (!owner.isLazyEnabled()) {
            return;
        }
        owner.onLazyLoad();
    }
}
