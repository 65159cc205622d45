/*
 * Base fragment that forwards its visibility and lifecycle callbacks to an ImmersionDelegate and
 * gives subclasses empty owner callbacks to override. Each override calls super first, so the
 * fragment's own state, such as the visible hint, is updated before the delegate reads it.
 */
package com.dortara.fragment;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 沉浸式Fragment
 */
public abstract class ImmersionFragment extends Fragment implements ImmersionOwner {
    /**
     * Built during field initialization with this fragment, which implements ImmersionOwner, so
     * the delegate's constructor check passes.
     */
    private ImmersionDelegate delegate = new ImmersionDelegate(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        delegate.dispatchUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From onCreate the delegate fires only the first-visible callback; immersion setup and
        // lazy load wait for onActivityCreated below.
        delegate.dispatchActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        delegate.dispatchViewCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.dispatchResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.dispatchPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delegate.dispatchDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden true sets the visible hint to false through setUserVisibleHint above, which then
        // dispatches to the delegate.
        delegate.setUserVisible(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        delegate.dispatchConfigurationChanged(newConfig);
    }

    @Override
    public void onFragmentFirstVisible() {

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public boolean isImmersionEnabled() {
        // Immersion-bar setup is on by default; overriding this to return false skips
        // initImmersionBar.
        return true;
    }
}
