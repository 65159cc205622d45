/*
 * Tests BaseActivity's contract through ListActivity, a small list screen. BaseActivity is
 * expected to call initView with the intent's extras, then initPresenter, initData and
 * initListener, with the presenter already attached when initData runs, and to null the presenter
 * on destroy. In handleListData, page 1 counts as a refresh that replaces rows, any later page
 * appends, an empty page ends loading, and a null list counts as a failure. Empty and failed
 * refreshes show their own empty views.
 */
package com.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.business.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.elnoren.common.widget.EmptyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A list screen written in the subclass hook form, as the app's list activities are. */
    public static class ListActivity extends BaseActivity<BasePresenter<BaseContract.View>> {
        /**
         * Each hook appends its name, so the test can compare the exact call order.
         */
        final List<String> hooks = new ArrayList<>();
        String title;
        /**
         * Captured inside initData itself, which proves the presenter's view was set between
         * initPresenter and initData, not at some later point.
         */
        boolean attachedAtInitData;
        SwipeRefreshLayout refreshLayout;
        /**
         * Created along with the activity, before any hook runs, so tests can reach it through the
         * activity.
         */
        StringAdapter adapter = new StringAdapter();

        @Override
        protected int getLayoutId() {
            // This layout must contain the refreshLayout and rvRecyclerView ids that initView and
            // initData look up.
            return R.layout.view_base_activity_list;
        }

        @Override
        protected void initView(Bundle bundle) {
            hooks.add("initView");
            // Null-checked because an activity built without extras, as in
            // presenterIsDetachedOnDestroy, may receive no bundle.
            title = bundle == null ? null : bundle.getString("title");
            refreshLayout = findViewById(R.id.refreshLayout);
        }

        @Override
        protected void initPresenter() {
            hooks.add("initPresenter");
            // Only created here; BaseActivity does the attaching, which attachedAtInitData checks.
            presenter = new BasePresenter<>();
        }

        @Override
        protected void initData() {
            hooks.add("initData");
            // A reference comparison: true only if BaseActivity set this very activity as the
            // presenter's view before calling initData.
            attachedAtInitData = presenter.view == this;
            RecyclerView recyclerView = findViewById(R.id.rvRecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            // A listener that does nothing. Registering it turns on load more for the adapter,
            // whose status handleListData then changes.
            adapter.setOnLoadMoreListener(() -> { }, recyclerView);
        }

        @Override
        protected void initListener() {
            hooks.add("initListener");
        }
    }

    static class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        StringAdapter() {
            // Uses the platform's one-line item layout, whose text view is android.R.id.text1.
            super(android.R.layout.simple_list_item_1);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item);
        }
    }

    private static ListActivity start() {
        // This extra reaches initView as its bundle, and the first test reads it back as the
        // title.
        Intent intent = new Intent().putExtra("title", "9.9");
        // setup runs create, start, resume and visible, so all hooks have run before this returns.
        return Robolectric.buildActivity(ListActivity.class, intent).setup().get();
    }

    @Test
    public void subclassHooksRunInOrderWithExtrasAndAttachedPresenter() {
        ListActivity activity = start();
        assertEquals(Arrays.asList("initView", "initPresenter", "initData", "initListener"), activity.hooks);
        assertEquals("9.9", activity.title);
        assertTrue(activity.attachedAtInitData);

    }

    @Test
    public void handleListDataRefreshesAppendsEndsAndFails() {
        ListActivity activity = start();
        StringAdapter adapter = activity.adapter;

        // A mutable list is passed for page 1 because rows from later pages are added to the
        // adapter's data.
        activity.handleListData(adapter, activity.refreshLayout, new ArrayList<>(Arrays.asList("a", "b")), 1);
        assertEquals(Arrays.asList("a", "b"), adapter.getData());
        // A non-empty first page leaves load more in its default state, ready for the next page.
        assertEquals(LoadMoreView.STATUS_DEFAULT, adapter.getLoadMoreStatus());

        // Page 3 after page 1: any page other than 1 appends instead of replacing, so "c" joins
        // "a" and "b".
        activity.handleListData(adapter, activity.refreshLayout, Collections.singletonList("c"), 3);
        assertEquals(Arrays.asList("a", "b", "c"), adapter.getData());

        // An empty later page ends loading without touching the three rows.
        activity.handleListData(adapter, activity.refreshLayout, Collections.emptyList(), 3);
        assertEquals(LoadMoreView.STATUS_END, adapter.getLoadMoreStatus());
        assertEquals(3, adapter.getData().size());

        // Null stands for a failed request. On a later page, load more shows the failure and the
        // rows stay as they were.
        activity.handleListData(adapter, activity.refreshLayout, null, 4);
        assertEquals(LoadMoreView.STATUS_FAIL, adapter.getLoadMoreStatus());
        assertEquals(3, adapter.getData().size());
    }

    @Test
    public void emptyRefreshShowsPlaceholderAndFailedRefreshShowsNetworkError() {
        ListActivity activity = start();
        StringAdapter adapter = activity.adapter;
        // Seeds one row so the next call can show that an empty refresh clears it.
        activity.handleListData(adapter, activity.refreshLayout, new ArrayList<>(Collections.singletonList("a")), 1);

        // The five-argument form supplies the empty text. An empty page 1 clears the rows and
        // shows an EmptyView carrying that text.
        activity.handleListData(adapter, activity.refreshLayout, Collections.emptyList(), 1, "nothing here");
        assertTrue(adapter.getData().isEmpty());
        assertTrue(adapter.getEmptyView() instanceof EmptyView);
        assertEquals("nothing here", ((TextView) adapter.getEmptyView().findViewById(R.id.tvEmptyText)).getText().toString());
        // The empty view counts as the adapter's single item, so the item count is 1 while the
        // data is empty.
        assertEquals(1, adapter.getItemCount());

        // Null on page 2 with no rows shown: the empty view is replaced by a plain TextView with
        // the network-error string instead of load more failing.
        activity.handleListData(adapter, activity.refreshLayout, null, 2);
        assertEquals(activity.getString(R.string.empty_network_error), ((TextView) adapter.getEmptyView()).getText().toString());
        // Either outcome stops the refresh indicator.
        assertSame(false, activity.refreshLayout.isRefreshing());
    }

    @Test
    public void presenterIsDetachedOnDestroy() {
        // destroy ends the lifecycle; BaseActivity is expected to drop the presenter, leaving the
        // field null.
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().destroy().get();
        assertNull(activity.presenter);
    }
}
