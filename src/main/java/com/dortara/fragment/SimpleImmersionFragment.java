/*
 * Base fragment that forwards visibility, activity-created, hidden, configuration and destroy
 * events to a SimpleImmersionDelegate, leaving subclasses to implement onLazyLoad. Each override
 * runs super first, so the stored hint is current before the delegate reads it.
 */
package com.dortara.fragment;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 沉浸式Fragment
 */
public abstract class SimpleImmersionFragment extends Fragment implements SimpleImmersionOwner {
    private SimpleImmersionDelegate delegate = new SimpleImmersionDelegate(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        delegate.dispatchUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        delegate.dispatchActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delegate.dispatchDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding sets the hint to false through setUserVisibleHint above, so showing the fragment
        // again can trigger another lazy load.
        delegate.setUserVisible(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        delegate.dispatchConfigurationChanged(newConfig);
    }

    @Override
    public boolean isLazyEnabled() {
        // Lazy loading is on by default; returning false stops every onLazyLoad call.
        return true;
    }
}
