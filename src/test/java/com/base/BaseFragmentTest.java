/*
 * Tests BaseFragment and MySupportActivity together. TabsActivity loads two TabFragments into one
 * container and shows the first. The tests check that each fragment's hooks run in order as its
 * view is made, and that lazy init and the visibility hook wait until a tab is first shown. They
 * also check that showHideFragment moves visibility between tabs, that destroying before any view
 * exists still completes, and that back closes a fragment's loading layout before finishing the
 * activity.
 */
package com.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.FrameLayout;


import com.app.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /** A tab written in the subclass hook form, as the app's tabs are. */
    public static class TabFragment extends BaseFragment<BasePresenter<BaseContract.View>> {
        /**
         * Records each hook name in call order; "lazy" and "visible" come from the overridden
         * onLazyInitView and initImmersionBar.
         */
        final List<String> hooks = new ArrayList<>();
        String name;
        boolean attachedAtInitData;

        /**
         * Arguments are set before the fragment is attached, so initView can read the name from
         * its bundle.
         */
        static TabFragment newInstance(String name) {
            TabFragment fragment = new TabFragment();
            Bundle args = new Bundle();
            args.putString("name", name);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.view_base_recyclerview;
        }

        @Override
        protected void initView(Bundle bundle) {
            hooks.add("initView");
            // No null check, because the bundle here carries the arguments newInstance set. Every
            // TabFragment must therefore be created through newInstance.
            name = bundle.getString("name");
        }

        @Override
        protected void initPresenter() {
            hooks.add("initPresenter");
            presenter = new BasePresenter<>();
        }

        @Override
        protected void initData() {
            hooks.add("initData");
            attachedAtInitData = presenter.view == this;
        }

        @Override
        protected void initListener() {
            hooks.add("initListener");
        }

        @Override
        public void onLazyInitView(Bundle savedInstanceState) {
            // Calls super before recording, so the "lazy" entry marks the end of lazy init.
            super.onLazyInitView(savedInstanceState);
            hooks.add("lazy");
        }

        @Override
        public void initImmersionBar() {
            // Overridden to record instead of styling bars; the test reads the entry as the sign
            // that BaseFragment treated the tab as shown.
            hooks.add("visible");
        }
    }

    /** The main screen's shape: tabs loaded into one container, one shown at a time. */
    public static class TabsActivity extends MySupportActivity {
        /**
         * Built with the activity, so tests can reach both tabs directly.
         */
        final TabFragment home = TabFragment.newInstance("home");
        final TabFragment mine = TabFragment.newInstance("mine");

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that it applies before any view is
            // created.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // This id matches the container id passed to loadMultiRootFragment below.
            container.setId(R.id.flRootView);
            setContentView(container);
            // Index 0 makes home the shown tab; mine is added but hidden.
            loadMultiRootFragment(R.id.flRootView, 0, home, mine);
        }
    }

    @Test
    public void tabsRunTheirHooksAndReportVisibilityWhenShown() {
        ActivityController<TabsActivity> controller = Robolectric.buildActivity(TabsActivity.class).setup();
        TabsActivity activity = controller.get();

        // The shown tab runs the four hooks, then lazy init, then the visibility hook, all within
        // setup.
        assertEquals(Arrays.asList("initView", "initPresenter", "initData", "initListener", "lazy", "visible"), activity.home.hooks);
        assertEquals("home", activity.home.name);
        assertTrue(activity.home.attachedAtInitData);
        // The hidden tab is built but not yet visible, so its lazy init waits.
        assertEquals(Arrays.asList("initView", "initPresenter", "initData", "initListener"), activity.mine.hooks);
        // findFragment by class returns home here, not mine.
        assertSame(activity.home, activity.findFragment(TabFragment.class));

        // Shows mine and hides home; executePendingTransactions applies this at once so the
        // assertions see it.
        activity.showHideFragment(activity.mine, activity.home);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.mine.isSupportVisible());
        assertFalse(activity.home.isSupportVisible());
        // Showing mine for the first time runs its lazy init and ends with the visibility hook.
        assertEquals("visible", activity.mine.hooks.get(activity.mine.hooks.size() - 1));
        assertTrue(activity.mine.hooks.contains("lazy"));

        // A full teardown of both tabs, including the one shown later, must complete and leave the
        // activity destroyed.
        controller.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void aTabClosedBeforeItsViewIsMadeIsDestroyed() {
        // create() only, so the tabs' views may not exist yet when destroy runs, and destroying
        // must still succeed.
        ActivityController<TabsActivity> controller = Robolectric.buildActivity(TabsActivity.class).create();
        controller.destroy();
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void backPressClosesLoadingFirstThenTheActivity() {
        TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
        // Shows home's loading layout so that back has something to close first.
        activity.home.showLoading(false);

        // The first back press only hides the loading layout; the activity keeps running.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(android.view.View.GONE, activity.home.loadingLayout.getVisibility());

        // With no loading layout shown, the next back press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
