/*
 * Rx lifecycle activity that implements the fragment-stack framework's ISupportActivity by
 * forwarding to one SupportActivityDelegate. Lifecycle callbacks, touch dispatch, back presses,
 * fragment animators and all stack operations go to that delegate. onBackPressed is final and
 * always goes to the delegate, so subclasses change back behavior through onBackPressedSupport
 * instead. The helpers below load root fragments, start fragments, show or hide them, and pop the
 * stack. Fragment lookups read the activity's support fragment manager.
 */
package com.base;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;

public class MySupportActivity extends RxAppCompatActivity implements ISupportActivity {
    /**
     * Created with the activity and shared by every method below.
     */
    final SupportActivityDelegate fragmentDelegate = new SupportActivityDelegate(this);

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return fragmentDelegate;
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return fragmentDelegate.extraTransaction();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate is told after the platform's own onCreate has run.
        fragmentDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The delegate is told after the platform's own onPostCreate has run.
        fragmentDelegate.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the delegate after the platform's own onDestroy.
        if (fragmentDelegate != null) {
            fragmentDelegate.onDestroy();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the delegate reports the event as handled, the normal dispatch is skipped entirely.
        if (fragmentDelegate.dispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onBackPressed() {
        // Final, so every back press goes through the delegate.
        fragmentDelegate.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        // The default back handling is the delegate's.
        fragmentDelegate.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return fragmentDelegate.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        fragmentDelegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return fragmentDelegate.onCreateFragmentAnimator();
    }

    /**
     * 获取栈内的fragment对象
     */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        // Searches the activity's support fragment manager only, not the child managers of nested
        // fragments.
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    /**
     * 加载多个同级根Fragment
     */
    public void loadMultiRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        // showPosition is an index into toFragments and picks which of the loaded roots is
        // visible.
        fragmentDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    /**
     * show一个Fragment,hide一个Fragment
     */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        // Shows one fragment and hides the other through the delegate.
        fragmentDelegate.showHideFragment(showFragment, hideFragment);
    }

    /**
     * 加载根Fragment
     *
     * @param containerId 容器id
     * @param toFragment  目标Fragment
     */
    public void loadRootFragment(int containerId, @NonNull ISupportFragment toFragment) {
        // Loads toFragment as the root of the container with id containerId.
        fragmentDelegate.loadRootFragment(containerId, toFragment);
    }

    /**
     * 启动目标Fragment
     *
     * @param toFragment 目标Fragment
     */
    public void startFragment(@NonNull ISupportFragment toFragment) {
        // Starts toFragment with the framework's default launch mode.
        fragmentDelegate.start(toFragment);
    }

    /**
     * 以指定模式启动目标Fragment
     *
     * @param toFragment 目标Fragment
     * @param launchMode 启动模式
     */
    public void startFragment(ISupportFragment toFragment, int launchMode) {
        // launchMode picks how toFragment is started; its values come from the framework.
        fragmentDelegate.start(toFragment, launchMode);
    }

    /**
     * 出栈到目标fragment后启动targetFragment
     *
     * @param targetFragment   启动的目标Fragment
     * @param includeTargetFragment PopTo是否包含目标Fragment
     */
    public void popToFragment(ISupportFragment targetFragment, Class<?> tagetFragmentClass, boolean includeTargetFragment) {
        // Pops back to tagetFragmentClass, including it when includeTargetFragment is true, then
        // starts targetFragment.
        fragmentDelegate.startWithPopTo(targetFragment, tagetFragmentClass, includeTargetFragment);
    }

    /**
     * 出栈到目标fragment
     *
     * @param targetFragmentClass   目标fragment
     * @param includeTargetFragment 是否包含该fragment
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        // Pops back to targetFragmentClass, and removes that fragment too when
        // includeTargetFragment is true.
        fragmentDelegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    /**
     * 出栈到目标fragment
     *
     * @param targetFragmentClass   目标fragment
     * @param includeTargetFragment 是否包含该fragment
     * @param afterPopTransactionRunnable      出栈后执行的任务
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        // Same pop, then runs afterPopTransactionRunnable once it is done.
        fragmentDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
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
        // Same pop with a runnable, using popAnim as the pop animation.
        fragmentDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    public ISupportFragment getTopFragment() {
        // Reads the top of the stack from the activity's support fragment manager.
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }

    /**
     * 回退栈出栈
     */
    public void popBackStack() {
        // Pops the top fragment through the delegate.
        fragmentDelegate.pop();
    }

    @Override
    public void post(Runnable runnable) {
        // Hands the runnable to the delegate to run.
        fragmentDelegate.post(runnable);
    }
}
