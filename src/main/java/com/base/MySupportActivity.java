package com.base;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.b_2;
import me.yokeyword.fragmentation.d_2;
import me.yokeyword.fragmentation.e_2;
import me.yokeyword.fragmentation.g;
import me.yokeyword.fragmentation.i;

/**
 * Every fragment stack operation is forwarded to one delegate, which is created with the activity
 * and lives as long as it does.
 */
public class MySupportActivity extends RxAppCompatActivity implements d_2 {
    final g fragmentDelegate = new g(this);

    @Override
    public g n() {
        return fragmentDelegate;
    }

    @Override
    public b_2 o() {
        return fragmentDelegate.a();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate receives the same saved state after the superclass has restored its own. It
        // is fed again in onPostCreate.
        fragmentDelegate.a(savedInstanceState);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        fragmentDelegate.b(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fragmentDelegate != null) {
            fragmentDelegate.i();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The delegate sees touches first. When it returns true, the event never reaches the view
        // hierarchy.
        if (fragmentDelegate.a(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * This method is final, so back handling always goes through the delegate and subclasses
     * cannot override it.
     */
    @Override
    public final void onBackPressed() {
        fragmentDelegate.g();
    }

    @Override
    public void m() {
        fragmentDelegate.h();
    }

    @Override
    public FragmentAnimator p() {
        return fragmentDelegate.c();
    }

    @Override
    public void a(FragmentAnimator fragmentAnimator) {
        fragmentDelegate.a(fragmentAnimator);
    }

    @Override
    public FragmentAnimator q() {
        return fragmentDelegate.d();
    }

    /**
     * 获取栈内的fragment对象
     */
    public <T extends e_2> T findFragment(Class<T> fragmentClass) {
        // Searches this activity's support fragment manager, not any child manager.
        return i.a(getSupportFragmentManager(), fragmentClass);
    }

    /**
     * 加载多个同级根Fragment
     */
    public void loadMultiRootFragment(int containerId, int showPosition, e_2... toFragments) {
        fragmentDelegate.a(containerId, showPosition, toFragments);
    }

    /**
     * show一个Fragment,hide一个Fragment
     */
    public void showHideFragment(e_2 showFragment, e_2 hideFragment) {
        fragmentDelegate.a(showFragment, hideFragment);
    }

    /**
     * 加载根Fragment
     *
     * @param containerId 容器id
     * @param toFragment  目标Fragment
     */
    public void loadRootFragment(int containerId, @NonNull e_2 toFragment) {
        fragmentDelegate.a(containerId, toFragment);
    }

    /**
     * 启动目标Fragment
     *
     * @param toFragment 目标Fragment
     */
    public void startFragment(@NonNull e_2 toFragment) {
        fragmentDelegate.b(toFragment);
    }

    /**
     * 以指定模式启动目标Fragment
     *
     * @param toFragment 目标Fragment
     * @param launchMode 启动模式
     */
    public void startFragment(e_2 toFragment, int launchMode) {
        fragmentDelegate.a(toFragment, launchMode);
    }

    /**
     * 出栈到目标fragment后启动targetFragment
     *
     * @param targetFragment   启动的目标Fragment
     * @param includeTargetFragment PopTo是否包含目标Fragment
     */
    public void popToFragment(e_2 targetFragment, Class<?> tagetFragmentClass, boolean includeTargetFragment) {
        fragmentDelegate.a(targetFragment, tagetFragmentClass, includeTargetFragment);
    }

    /**
     * 出栈到目标fragment
     *
     * @param targetFragmentClass   目标fragment
     * @param includeTargetFragment 是否包含该fragment
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        fragmentDelegate.a(targetFragmentClass, includeTargetFragment);
    }

    /**
     * 出栈到目标fragment
     *
     * @param targetFragmentClass   目标fragment
     * @param includeTargetFragment 是否包含该fragment
     * @param afterPopTransactionRunnable      出栈后执行的任务
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        fragmentDelegate.a(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    /**
     * 出栈到目标fragment
     *
     * @param targetFragmentClass   目标fragment
     * @param includeTargetFragment 是否包含该fragment
     * @param afterPopTransactionRunnable      出栈后执行的任务
     * @param popAnim               Pop的动画
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        fragmentDelegate.a(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    public e_2 getTopFragment() {
        // Looks only at the activity's support fragment manager.
        return i.a(getSupportFragmentManager());
    }

    /**
     * 回退栈出栈
     */
    public void popBackStack() {
        fragmentDelegate.j();
    }

    @Override
    public void a(Runnable runnable) {
        fragmentDelegate.a(runnable);
    }
}
