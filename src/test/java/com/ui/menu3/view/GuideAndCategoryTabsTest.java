/*
 * Robolectric tests that switch the main screen's bottom bar to the search guide tab (child 1) and
 * the category tab (child 2), then check the rows built from the driver's server answers and the
 * screens their taps ask to start. Each test gets its own driver through the rule, and tab() opens
 * MainActivity once and reuses it for later switches. Lists fill after the fragment appears, so
 * every check that follows a network answer first polls through driver.waitFor.
 */
package com.ui.menu3.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.AppDriver;
import com.app.business.R;
import com.ui.main.activity.MainActivity;
import com.ui.menu1.adapter.HomeAdapter;
import com.ui.menu1.bean.GoodsItem;
import com.ui.menu2.view.SearchGuideFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search guide tab, the category tab and its sort list. */
@RunWith(RobolectricTestRunner.class)
public class GuideAndCategoryTabsTest {
    @Rule
    public final AppDriver driver = new AppDriver();
    private MainActivity main;

    /**
     * Clicks the bar child at this index, so positions follow the layout's child order. settle()
     * comes after the click so that the chosen fragment is in place before callers look it up.
     */
    private void tab(int position) {
        if (main == null) {
            main = (MainActivity) driver.toMain();
        }
        ((ViewGroup) main.findViewById(R.id.bottomBarLayout)).getChildAt(position).performClick();
        driver.settle();
    }

    @Test
    public void theGuideTabListsTheServersGuideAndSearches() {
        tab(1);
        SearchGuideFragment guide = main.findFragment(SearchGuideFragment.class);
        RecyclerView list = guide.getView().findViewById(R.id.rvRecyclerView);
        // The adapter is empty until the guide request answers, so asserting at once would count
        // zero rows.
        driver.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("如何搜索优惠券", ((TextView) AppDriver.row(list, 0).findViewById(R.id.tvTitle)).getText().toString());
        guide.getView().findViewById(R.id.llSearch).performClick();
        assertTrue(driver.nextIntent().getComponent().getClassName().endsWith("SearchActivity"));
    }

    @Test
    public void aLeftCategoryShowsItsSubCategoriesWhichOpenTheirGoods() {
        tab(2);
        CategorySortFragment sort = main.findFragment(CategorySortFragment.class);
        RecyclerView left = sort.getView().findViewById(R.id.rvSortLeft);
        RecyclerView right = sort.getView().findViewById(R.id.rvSortRight);
        driver.waitFor(() -> left.getAdapter().getItemCount() > 0);
        // Selecting the third left category fills the right list with groups, each holding its
        // sub-categories in a nested rvItem list.
        AppDriver.row(left, 2).performClick();
        View firstGroup = AppDriver.row(right, 0);
        assertEquals("零食", ((TextView) firstGroup.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView items = firstGroup.findViewById(R.id.rvItem);
        AppDriver.row(items, 0).performClick();
        Intent open = driver.nextIntent();
        assertTrue(open.getComponent().getClassName().endsWith("SortListActivity"));
        // getIntExtra falls back to 0, so this also fails when the extra is absent.
        assertEquals(3, open.getIntExtra("id", 0));

        Activity sortList = driver.start(open);
        assertEquals(open.getStringExtra("keyWord"), ((TextView) sortList.findViewById(R.id.tvTitleText)).getText().toString());
        RecyclerView goods = sortList.findViewById(R.id.rvRecyclerView);
        driver.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        for (GoodsItem.ListBean g : ((HomeAdapter) goods.getAdapter()).getData()) {
            int id = Integer.parseInt(g.getItemid());
            // The item id is the failure message, so a stray good is named. The server data for
            // this sub-category spans ids 1013 to 1018.
            assertTrue(g.getItemid(), id >= 1013 && id <= 1018);
        }
        AppDriver.row(goods, 0).performClick();
        assertTrue(driver.nextIntent().getComponent().getClassName().endsWith("GoodsDetailActivity"));
    }

    @Test
    public void aFailedCategoryLoadOffersARetry() throws Exception {
        // The server is stopped before the tab opens, so the fragment's first category load fails.
        driver.server.stop();
        tab(2);
        CategorySortFragment sort = main.findFragment(CategorySortFragment.class);
        View error = sort.getView().findViewById(R.id.tvError);
        driver.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        driver.restartServer();
        // The error view is itself the retry control. After a successful retry it is hidden and
        // the sort layout is shown.
        error.performClick();
        driver.waitFor(() -> error.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, sort.getView().findViewById(R.id.llSort).getVisibility());
    }
}
