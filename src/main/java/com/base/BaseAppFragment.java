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
 * Adds the same navigation delegation on top of the immersion base. Each fragment therefore owns
 * two delegates: this one and the inherited immersion helper.
 */
public class BaseAppFragment extends BaseVisibleFragment implements ISupportFragment {
    final SupportFragmentDelegate delegate = new SupportFragmentDelegate(this);
    protected FragmentActivity activity;

    @Override
    public SupportFragmentDelegate t(){
        return delegate;
    }

    @Override
    public ExtraTransaction u() {
        return delegate.a();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        delegate.a(activity);
        // The field is read back only after the delegate is attached, so it is null until
        // onAttach.
        this.activity = delegate.q();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.a(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return delegate.a(transit, enter, nextAnim);
    }

    /**
     * Super runs the immersion helper's dispatch first. The navigation delegate is notified after
     * it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        delegate.c(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.b(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.b();
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.c();
    }

    /**
     * Notified before super, while the view is still alive.
     */
    @Override
    public void onDestroyView() {
        delegate.d();
        super.onDestroyView();
    }

    /**
     * Navigation teardown runs first. Super then calls the immersion helper's dispatchDestroy.
     */
    @Override
    public void onDestroy() {
        delegate.e();
        super.onDestroy();
    }

    /**
     * Super updates the immersion helper first, then the navigation delegate gets the same flag.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        delegate.a(hidden);
    }

    /**
     * Both delegates receive the hint, immersion first through super.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        delegate.b(isVisibleToUser);
    }

    @Override
    @Deprecated
    public void a(Runnable runnable) {
        delegate.a(runnable);
    }

    @Override
    public void b(Runnable runnable) {
        delegate.b(runnable);
    }

    @Override
    public void c(Bundle args) {
        delegate.d(args);
    }

    @Override
    public void d(@Nullable Bundle newBundle) {
        delegate.e(newBundle);
    }

    @Override
    public void v() {
        delegate.f();
    }

    @Override
    public void w() {
        delegate.g();
    }

    /**
     * Final, so subclasses cannot change this answer.
     */
    @Override
    public final boolean x() {
        return delegate.h();
    }

    @Override
    public FragmentAnimator y() {
        return delegate.i();
    }

    @Override
    public FragmentAnimator z() {
        return delegate.j();
    }

    @Override
    public void a(FragmentAnimator fragmentAnimator) {
        delegate.a(fragmentAnimator);
    }

    @Override
    public boolean c_() {
        return delegate.k();
    }

    @Override
    public void a(int requestCode, Bundle bundle) {
        delegate.a(requestCode, bundle);
    }

    @Override
    public void a(int requestCode, int resultCode, Bundle data) {
        delegate.a(requestCode, resultCode, data);
    }

    @Override
    public void e(Bundle bundle) {
        delegate.f(bundle);
    }

    @Override
    public void f(Bundle args) {
        delegate.g(args);
    }

    /**
     * Separate from onLazyLoad: this forwards to the navigation delegate. It is not the immersion
     * lazy callback.
     */
    protected void lazyInit() {
        delegate.l();
    }

    protected void bindView(View view) {
        delegate.a(view);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        delegate.a(containerId, toFragment);
    }

    public void loadRootFragmentWithAnim(int containerId, ISupportFragment toFragment, boolean addToBack, boolean isAnim) {
        delegate.a(containerId, toFragment, addToBack, isAnim);
    }

    public void startFragment(ISupportFragment toFragment) {
        delegate.b(toFragment);
    }

    public void startWithRequestCode(ISupportFragment toFragment, int requestCode) {
        delegate.a(toFragment, requestCode);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        delegate.b(toFragment, requestCode);
    }

    public void startWithPop(ISupportFragment toFragment) {
        delegate.c(toFragment);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        delegate.a(toFragment, targetFragmentClass, includeTargetFragment);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBack) {
        delegate.a(toFragment, addToBack);
    }

    public void pop() {
        delegate.m();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        delegate.a(targetFragmentClass, includeTargetFragment);
    }

    public  <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.a(getChildFragmentManager(), fragmentClass);
    }

    /**
     * Empty default so subclasses override it only when they have something to load.
     */
    @Override
    public void onLazyLoad(){

    }
}
