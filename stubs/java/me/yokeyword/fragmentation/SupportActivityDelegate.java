// Stand-in for Fragmentation's SupportActivityDelegate (library not served): the activity side of
// the fragment stack, with back presses offered to the top fragment first.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {
    private final ISupportActivity support;
    private final FragmentActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FragmentAnimator fragmentAnimator;

    public SupportActivityDelegate(ISupportActivity support) {
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    private TransactionDelegate transactions() {
        return new TransactionDelegate(activity.getSupportFragmentManager());
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction();
    }

    public void onCreate(Bundle savedInstanceState) {
        fragmentAnimator = support.onCreateFragmentAnimator();
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Transactions here run without animation, so no touch ever has to be held back. */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    /** The top fragment may consume the press; otherwise the activity's own handling runs. */
    public void onBackPressed() {
        // Only the top fragment of the activity's manager is asked; Fragmentation offers the press
        // to that fragment's active child first.
        ISupportFragment top = SupportHelper.getTopFragment(activity.getSupportFragmentManager());
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        support.onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            transactions().pop();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    public FragmentAnimator getFragmentAnimator() {
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        transactions().loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        transactions().showHideFragment(showFragment, hideFragment);
    }

    /**
     * No back stack entry is made for the root here, so onBackPressedSupport pops while any entry
     * is left; Fragmentation stacks the root and pops only above one entry.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        transactions().loadRootFragment(containerId, toFragment, false);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    /** SINGLETOP and SINGLETASK reuse a started instance of the same class by popping back to it. */
    public void start(ISupportFragment toFragment, int launchMode) {
        ISupportFragment top = SupportHelper.getTopFragment(activity.getSupportFragmentManager());
        ISupportFragment existing = SupportHelper.findFragment(activity.getSupportFragmentManager(), toFragment.getClass());
        // Unlike Fragmentation, SINGLETOP here also reuses an instance below the top, and the
        // reused one gets no onNewBundle with toFragment's arguments.
        if (launchMode != ISupportFragment.STANDARD && existing != null) {
            transactions().popTo(toFragment.getClass(), false, null);
        } else if (top != null) {
            transactions().start(top, toFragment, null);
        }
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, () -> start(toFragment));
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        transactions().popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    /** Pop animations are not played here, so popAnim has no effect. */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void pop() {
        transactions().pop();
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
