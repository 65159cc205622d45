/*
 * Gives a fragment the Fragmentation library's stack navigation by forwarding lifecycle callbacks
 * and ISupportFragment calls to one SupportFragmentDelegate, building directly on RxFragment
 * without the immersion helper that BaseAppFragment gets from BaseVisibleFragment. Creation-side
 * callbacks call super before the delegate, while onDestroyView and onDestroy call the delegate
 * first. Navigation calls (loadRootFragment, the start variants, replace, pop, popTo) also go
 * through the delegate, which keeps the state that the animator, result and visibility methods
 * read. The activity field is filled in onAttach from the delegate.
 */
package com.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 所有调用都委托给 SupportFragmentDelegate 的 fragment 基类
 */
public class BaseSupportFragment extends com.trello.rxlifecycle3.components.support.RxFragment implements ISupportFragment {
    /**
     * Built with this when the fragment object is constructed, so it is ready by onAttach;
     * getSupportDelegate hands out this same instance.
     */
    final SupportFragmentDelegate delegate = new SupportFragmentDelegate(this);
    /**
     * Set only in onAttach within this class, from delegate.getActivity(), so it is null before
     * attach.
     */
    protected FragmentActivity activity;

    @Override
    public SupportFragmentDelegate getSupportDelegate(){
        return delegate;
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return delegate.extraTransaction();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        delegate.onAttach(activity);
        // Read after delegate.onAttach has been given the activity, so the value comes from the
        // delegate's view of it.
        this.activity = delegate.getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // No super call here: the delegate's Animation is returned for every transit.
        return delegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        delegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // super runs first, and then the delegate adds its own entries to the same outState.
        delegate.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    public void onDestroyView() {
        // The delegate runs before super, unlike the creation callbacks, so it acts on the
        // fragment before RxFragment's teardown runs.
        delegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        delegate.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        delegate.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    @Deprecated
    public void enqueueAction(Runnable runnable) {
        // Kept for the interface but deprecated; post below is the non-deprecated way to queue a
        // Runnable through the delegate.
        delegate.enqueueAction(runnable);
    }

    @Override
    public void post(Runnable runnable) {
        delegate.post(runnable);
    }

    @Override
    public void onEnterAnimationEnd(Bundle args) {
        delegate.onEnterAnimationEnd(args);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle newBundle) {
        delegate.onLazyInitView(newBundle);
    }

    @Override
    public void onSupportVisible() {
        delegate.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        delegate.onSupportInvisible();
    }

    @Override
    public final boolean isSupportVisible() {
        return delegate.isSupportVisible();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return delegate.onCreateFragmentAnimator();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return delegate.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        delegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public boolean onBackPressedSupport() {
        return delegate.onBackPressedSupport();
    }

    @Override
    public void setFragmentResult(int requestCode, Bundle bundle) {
        delegate.setFragmentResult(requestCode, bundle);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        delegate.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewBundle(Bundle bundle) {
        delegate.onNewBundle(bundle);
    }

    @Override
    public void putNewBundle(Bundle args) {
        delegate.putNewBundle(args);
    }

    protected void lazyInit() {
        delegate.lazyInit();
    }

    protected void bindView(View view) {
        delegate.bindView(view);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        delegate.loadRootFragment(containerId, toFragment);
    }

    public void loadRootFragmentWithAnim(int containerId, ISupportFragment toFragment, boolean addToBack, boolean isAnim) {
        // addToBack and isAnim pass straight through to the four-argument loadRootFragment.
        delegate.loadRootFragment(containerId, toFragment, addToBack, isAnim);
    }

    public void startFragment(ISupportFragment toFragment) {
        delegate.start(toFragment);
    }

    public void startWithRequestCode(ISupportFragment toFragment, int requestCode) {
        // Unlike startForResult, this sends the int to delegate.start's two-argument overload.
        delegate.start(toFragment, requestCode);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        delegate.startForResult(toFragment, requestCode);
    }

    public void startWithPop(ISupportFragment toFragment) {
        delegate.startWithPop(toFragment);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        delegate.startWithPopTo(toFragment, targetFragmentClass, includeTargetFragment);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBack) {
        delegate.replaceFragment(toFragment, addToBack);
    }

    public void pop() {
        delegate.pop();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        delegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    public  <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        // Looks only among this fragment's child fragments; the return value is whatever
        // SupportHelper.findFragment yields for the class.
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }
}
