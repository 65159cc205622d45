// Stand-in for Fragmentation's SupportFragmentDelegate (library not served): the fragment side of
// the fragment stack. It reports onSupportVisible/onSupportInvisible when the fragment is resumed
// and shown (not hidden, user-visible), calls onLazyInitView once before the first visible report,
// and passes results and new bundles between fragments.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {
    private final ISupportFragment support;
    private final Fragment fragment;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FragmentActivity activity;
    private FragmentAnimator fragmentAnimator;
    private Bundle savedInstanceState;
    private Bundle newBundle;
    private View view;
    private boolean supportVisible;
    private boolean lazyInitDone;
    private int requestCode;
    private ISupportFragment resultTarget;
    private int resultCode;
    private Bundle resultData;

    public SupportFragmentDelegate(ISupportFragment support) {
        this.support = support;
        this.fragment = (Fragment) support;
    }

    private TransactionDelegate transactions() {
        return new TransactionDelegate(fragment.getParentFragmentManager());
    }

    private TransactionDelegate childTransactions() {
        return new TransactionDelegate(fragment.getChildFragmentManager());
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction();
    }

    public void onAttach(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        fragmentAnimator = support.onCreateFragmentAnimator();
    }

    /** Transitions are not animated here. */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        if (fragment.isResumed()) {
            updateVisible();
        }
    }

    /**
     * Nothing is saved here; Fragmentation keeps the animator and the hidden state in outState, so
     * show and hide come back after the activity is recreated.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
        updateVisible();
    }

    public void onPause() {
        dispatchSupportVisible(false);
    }

    public void onDestroyView() {
        view = null;
        lazyInitDone = false;
    }

    /** A fragment started for a result hands it to its starter when it goes. */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (resultTarget != null) {
            resultTarget.onFragmentResult(requestCode, resultCode, resultData);
        }
    }

    public void onHiddenChanged(boolean hidden) {
        if (fragment.isResumed()) {
            updateVisible();
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (fragment.isResumed()) {
            updateVisible();
        }
    }

    /**
     * Only this fragment's hidden flag and user-visible hint count here; Fragmentation also treats
     * a fragment as invisible while its parent is, and passes each change on to its child
     * fragments.
     */
    private void updateVisible() {
        dispatchSupportVisible(!fragment.isHidden() && fragment.getUserVisibleHint());
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            lazyInit();
            support.onSupportVisible();
            if (newBundle != null) {
                support.onNewBundle(newBundle);
                newBundle = null;
            }
        } else {
            support.onSupportInvisible();
        }
    }

    /** Calls onLazyInitView once for this view. */
    public void lazyInit() {
        if (!lazyInitDone) {
            lazyInitDone = true;
            support.onLazyInitView(savedInstanceState);
        }
    }

    /** Runnables given to post then run on this view's queue. */
    public void bindView(View view) {
        this.view = view;
    }

    @Deprecated
    public void enqueueAction(Runnable runnable) {
        post(runnable);
    }

    public void post(Runnable runnable) {
        if (view != null) {
            view.post(runnable);
        } else {
            handler.post(runnable);
        }
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onNewBundle(Bundle args) {
    }

    /** Handed to onNewBundle when this fragment is started again as a single instance. */
    public void putNewBundle(Bundle newBundle) {
        this.newBundle = newBundle;
        if (supportVisible) {
            support.onNewBundle(newBundle);
            this.newBundle = null;
        }
    }

    /**
     * The child root gets no back stack entry here, where Fragmentation's two-argument form adds
     * one.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        childTransactions().loadRootFragment(containerId, toFragment, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        // allowAnim is ignored here, unlike Fragmentation, where it lets the root's enter
        // animation play.
        childTransactions().loadRootFragment(containerId, toFragment, addToBackStack);
    }

    public void start(ISupportFragment toFragment) {
        transactions().start(support, toFragment, null);
    }

    /** SINGLETOP and SINGLETASK hand the arguments to a started instance instead of adding one. */
    public void start(ISupportFragment toFragment, int launchMode) {
        ISupportFragment existing = SupportHelper.findFragment(fragment.getParentFragmentManager(), toFragment.getClass());
        // Unlike Fragmentation, SINGLETOP here also reuses an instance below the top by popping
        // back to it.
        if (launchMode != ISupportFragment.STANDARD && existing != null) {
            transactions().popTo(toFragment.getClass(), false, null);
            existing.putNewBundle(((Fragment) toFragment).getArguments());
        } else {
            start(toFragment);
        }
    }

    /**
     * The request is kept in fields of the started fragment's delegate, not in its arguments as in
     * Fragmentation, so it is lost if that fragment is recreated.
     */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportFragmentDelegate to = toFragment.getSupportDelegate();
        to.requestCode = requestCode;
        to.resultTarget = support;
        start(toFragment);
    }

    public void startWithPop(ISupportFragment toFragment) {
        transactions().replace(fragment.getId(), toFragment, false);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        transactions().popTo(targetFragmentClass, includeTargetFragment, () -> start(toFragment));
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        transactions().replace(fragment.getId(), toFragment, addToBackStack);
    }

    public void pop() {
        transactions().pop();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        transactions().popTo(targetFragmentClass, includeTargetFragment, null);
    }
}
