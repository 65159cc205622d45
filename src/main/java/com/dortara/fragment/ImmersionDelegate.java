/*
 * Turns a fragment's visibility and lifecycle into owner callbacks. These are a one-time
 * first-visible call, immersion-bar setup, a one-time lazy load once the view is marked created
 * and the fragment is visible, and resume and pause calls. Visibility is read from the fragment's
 * stored user-visible hint, not from method arguments. After dispatchDestroy every dispatch method
 * returns early, except dispatchViewCreated, which still sets its flag first.
 */
package com.dortara.fragment;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 代理委托
 */
public class ImmersionDelegate {
    private Fragment fragment;
    private ImmersionOwner owner;

    /**
     * 第一次是否显示
     */
    private boolean firstVisibleDone;
    /**
     * 第一次是否创建
     */
    private boolean viewCreated;
    /**
     * 懒加载是否完成
     */
    private boolean lazyLoadDone;

    /**
     * Throws IllegalArgumentException when the fragment does not implement ImmersionOwner, so
     * owner stays non-null until dispatchDestroy.
     */
    public ImmersionDelegate(Fragment fragment) {
        this.fragment = fragment;
        if (fragment instanceof ImmersionOwner) {
            owner = (ImmersionOwner) fragment;
        } else {
            throw new IllegalArgumentException("Fragment请实现ImmersionOwner接口");
        }
    }

    /**
     * 每次改变可见性都会调用此方法
     */
    public void dispatchUserVisibleHint(boolean isVisibleToUser) {
        if (fragment == null) {
            return;
        }

        // Reads the hint already stored on the fragment and ignores the parameter;
        // ImmersionFragment sets that hint before dispatching.
        if (fragment.getUserVisibleHint()) {
            if (!firstVisibleDone) {
                owner.onFragmentFirstVisible();
                firstVisibleDone = true;
            }

            // Before the view is marked created, only the first-visible call can fire. For
            // example, a page that becomes visible before onActivityCreated gets onLazyLoad later
            // from dispatchViewCreated, and lazyLoadDone stops a second call.
            if (viewCreated && fragment.getUserVisibleHint()) {
                if (owner.isImmersionEnabled()) {
                    owner.initImmersionBar();
                }
                if (!lazyLoadDone) {
                    owner.onLazyLoad();
                    lazyLoadDone = true;
                }
                owner.onFragmentResume();
            }
        } else {
            // Hiding before the view is created sends no pause.
            if (viewCreated) {
                owner.onFragmentPause();
            }
        }
    }

    public void dispatchActivityCreated(@Nullable Bundle savedInstanceState) {
        if (fragment == null) {
            return;
        }
        if (fragment.getUserVisibleHint() && !firstVisibleDone) {
            owner.onFragmentFirstVisible();
            firstVisibleDone = true;
        }
    }

    public void dispatchViewCreated(@Nullable Bundle savedInstanceState) {
        // Set before the null check, so the flag records creation even after destroy.
        viewCreated = true;
        if (fragment == null) {
            return;
        }

        if (fragment.getUserVisibleHint()) {
            if (owner.isImmersionEnabled()) {
                owner.initImmersionBar();
            }
            if (!lazyLoadDone) {
                owner.onLazyLoad();
                lazyLoadDone = true;
            }
        }
    }

    public void dispatchResume() {
        if (fragment == null) {
            return;
        }
        if (fragment.getUserVisibleHint()) {
            owner.onFragmentResume();
        }
    }

    public void dispatchPause() {
        if (fragment == null) {
            return;
        }
        // Pauses regardless of visibility, unlike dispatchResume.
        owner.onFragmentPause();
    }

    public void dispatchDestroy() {
        fragment = null;
        owner = null;
    }

    public void dispatchConfigurationChanged(Configuration newConfig) {
        if (fragment == null) {
            return;
        }

        if (fragment.getUserVisibleHint()) {
            if (owner.isImmersionEnabled()) {
                owner.initImmersionBar();
            }
            owner.onFragmentResume();
        }
    }

    public void setUserVisible(boolean hidden) {
        if (fragment == null) {
            return;
        }
        // Visible is the inverse of hidden. On an ImmersionFragment this re-enters
        // setUserVisibleHint and so dispatchUserVisibleHint.
        fragment.setUserVisibleHint(!hidden);
    }

    public boolean isUserVisible() {
        if (fragment == null) {
            return false;
        }
        return fragment.getUserVisibleHint();
    }
}
