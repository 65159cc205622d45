/*
 * Gives a fragment the Fragmentation library's stack navigation on top of BaseVisibleFragment, so
 * subclasses get both the immersion helper from the parent and one SupportFragmentDelegate. Each
 * lifecycle callback runs the parent chain and then the delegate, except onDestroyView and
 * onDestroy, which run the delegate before super. Navigation calls (load root, start variants,
 * replace, pop, popTo) and the animator, result and visibility methods all forward to that one
 * delegate, which holds the navigation state they share. The activity field is filled in onAttach
 * from the delegate.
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

public class BaseAppFragment extends BaseVisibleFragment implements ISupportFragment {
    /**
     * Created with this at field initialisation, so it exists before any lifecycle callback; being
     * final, the same instance serves every forwarded call for this fragment's whole life.
     */
    final SupportFragmentDelegate delegate = new SupportFragmentDelegate(this);
    /**
     * Within this class it is assigned only in onAttach, from the delegate rather than the
     * argument, so it is null until then.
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
        this.activity = delegate.getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Returns the delegate's animation without calling super, so the delegate alone decides
        // the transition animation for every enter and exit.
        return delegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // super runs first, which lets BaseVisibleFragment dispatch to its immersion helper before
        // the delegate sees the event; setUserVisibleHint and onHiddenChanged keep the same order.
        super.onActivityCreated(savedInstanceState);
        delegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Called after super so the delegate writes its own state into the same outState bundle.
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
        // The delegate runs before super here and in onDestroy, the reverse of the creation
        // callbacks; in onDestroy that puts it ahead of both RxFragment and the immersion helper's
        // dispatchDestroy.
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
        // Deprecated; post below takes the same Runnable and forwards it to delegate.post instead.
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
        // The two booleans pass through in order to the four-argument loadRootFragment.
        delegate.loadRootFragment(containerId, toFragment, addToBack, isAnim);
    }

    public void startFragment(ISupportFragment toFragment) {
        delegate.start(toFragment);
    }

    /**
     * Unlike startForResult below, this passes the int to delegate.start's two-argument overload.
     */
    public void startWithRequestCode(ISupportFragment toFragment, int requestCode) {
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
        // Searches this fragment's child fragment manager, not the activity's stack, and returns
        // whatever SupportHelper finds for that class.
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }

    /**
     * Left empty so that only subclasses needing lazy loading override it; by default nothing is
     * loaded.
     */
    @Override
    public void onLazyLoad(){

    }
}
