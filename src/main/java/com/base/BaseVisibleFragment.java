/*
 * Forwards this fragment's visibility-related events (user-visible hint, activity creation, show
 * and hide, configuration changes and destroy) to a SimpleImmersionDelegate, each after the
 * matching super call. The class is abstract, so concrete subclasses supply the rest of
 * SimpleImmersionOwner.
 */
package com.base;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dortara.fragment.SimpleImmersionDelegate;
import com.dortara.fragment.SimpleImmersionOwner;

public abstract class BaseVisibleFragment extends com.trello.rxlifecycle3.components.support.RxFragment implements SimpleImmersionOwner {
    /**
     * One helper per fragment, created with this at construction so every override reaches the
     * same instance.
     */
    private SimpleImmersionDelegate helper = new SimpleImmersionDelegate(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        helper.dispatchUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        helper.dispatchActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        helper.dispatchDestroy();
    }

    //show和hide的时候需要监听下
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        helper.setUserVisible(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        helper.dispatchConfigurationChanged(newConfig);
    }

    //为true才代表支持
    @Override
    public boolean isLazyEnabled() {
        // Fixed at true, so lazy mode is reported for every subclass that does not override this.
        return true;
    }
}
