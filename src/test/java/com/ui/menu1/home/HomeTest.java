/*
 * Tests the home tab inside the main screen. It covers category tabs built from the server, the
 * sort popup, the search and login entries, banner colours reaching the title bar, failure and
 * retry, and the recommend and category pages. openHome fills the shared main, home and pages
 * fields and waits for the pager adapter, which is set only once the categories answer. listed is
 * package level, so other tests can read a page's goods the same way.
 */
package com.ui.menu1.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.AppDriver;
import com.app.business.R;
import com.ui.main.activity.MainActivity;
import com.ui.menu1.adapter.HomeAdapter;
import com.ui.menu1.bean.GoodsItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The home tab, its recommend page and its category pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final AppDriver driver = new AppDriver();
    private MainActivity main;
    private HomeTabFragment home;
    private ViewPager pages;

    /**
     * Every test except the failure test calls this first, because the fields stay null until it
     * runs.
     */
    private void openHome() {
        main = (MainActivity) driver.toMain();
        home = main.findFragment(HomeTabFragment.class);
        pages = home.getView().findViewById(R.id.viewPage);
        driver.waitFor(() -> pages.getAdapter() != null);
    }

    /**
     * Waits until the page's adapter holds goods, then returns the adapter's data.
     */
    static List<GoodsItem.ListBean> listed(Activity activity, AppDriver driver, View page) {
        RecyclerView list = page.findViewById(R.id.rvRecyclerView);
        HomeAdapter adapter = (HomeAdapter) list.getAdapter();
        driver.waitFor(() -> !adapter.getData().isEmpty());
        return adapter.getData();
    }

    @Test
    public void categoriesBecomeTabsAndTheSortPopupSwitchesThem() {
        openHome();
        // There are five tabs: the recommend page at 0 and one GoodsListFragment for each
        // category, each given the category id and name as arguments. Tab 3 has id 3.
        assertEquals(5, pages.getAdapter().getCount());
        assertEquals("精选", pages.getAdapter().getPageTitle(0));
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(0) instanceof RecommendFragment);
        GoodsListFragment food = (GoodsListFragment) ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(3);
        assertEquals(3, food.getArguments().getInt("id"));
        assertEquals("美食", food.getArguments().getString("keyWord"));

        home.getView().findViewById(R.id.ivSort).performClick();
        // The popup is not one of the fragment's views, so it is found through the application
        // shadow.
        PopupWindow popup = shadowOf(driver.app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Clicking row 2 of the sort list moves the pager to page 2 and dismisses the popup.
        AppDriver.row(popup.getContentView().findViewById(R.id.rvSort), 2).performClick();
        driver.waitFor(() -> pages.getCurrentItem() == 2);
        assertEquals(2, pages.getCurrentItem());
        assertFalse(popup.isShowing());

        // Its view made again, the tab builds its pages afresh around the same recommend page.
        androidx.viewpager.widget.PagerAdapter before = pages.getAdapter();
        // Detaching and then attaching destroys and recreates the tab's view, so the test waits
        // for an adapter other than the one saved before.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        driver.waitFor(() -> pages.getAdapter() != before);
        assertEquals(5, pages.getAdapter().getCount());
        assertEquals("精选", pages.getAdapter().getPageTitle(0));
        // isAdded shows that page 0 of the new adapter is an attached recommend fragment, not a
        // new instance that was never added.
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(0).isAdded());
    }

    @Test
    public void theSearchBarSearchesAndTheLoggedOutIconLogsIn() {
        openHome();
        home.getView().findViewById(R.id.llSearch).performClick();
        assertTrue(driver.nextIntent().getComponent().getClassName().endsWith("SearchActivity"));
        View noLogin = home.getView().findViewById(R.id.ivNoLogIn);
        // While logged out, the no-login icon is visible and leads to the login choice.
        assertEquals(View.VISIBLE, noLogin.getVisibility());
        noLogin.performClick();
        assertTrue(driver.nextIntent().getComponent().getClassName().endsWith("LoginChoiceActivity"));
    }

    @Test
    public void theBannerColourPaintsTheTitle() {
        openHome();
        View title = home.getView().findViewById(R.id.llTitle);
        // The first banner's colour, then each shown banner's, reaches the title on the bus.
        driver.waitFor(() -> !"#3B3C41".equals(home.backgroundColor));
        // Testing containment in the joined string accepts either of the two fixture banner
        // colours.
        assertTrue(home.backgroundColor, "#FF4A4A #FF9900".contains(home.backgroundColor));
        int colour = android.graphics.Color.parseColor(home.backgroundColor);
        // The title bar and the search bar both take the parsed colour as a ColorDrawable.
        assertEquals(colour, ((ColorDrawable) title.getBackground()).getColor());
        assertEquals(colour, ((ColorDrawable) home.getView().findViewById(R.id.llSearch).getBackground()).getColor());
    }

    @Test
    public void failedCategoriesShowTheErrorAndRetryLoadsThem() throws Exception {
        // With the server stopped before the main screen starts, the categories request fails and
        // tvError is shown.
        driver.server.stop();
        main = (MainActivity) driver.toMain();
        home = main.findFragment(HomeTabFragment.class);
        View error = home.getView().findViewById(R.id.tvError);
        driver.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());

        // The error view also serves as retry: with the server back, a click loads the categories
        // and hides the error.
        driver.restartServer();
        error.performClick();
        // pages is read here because openHome was not called in this test.
        pages = home.getView().findViewById(R.id.viewPage);
        driver.waitFor(() -> pages.getAdapter() != null);
        assertEquals(5, pages.getAdapter().getCount());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void theRecommendPagePagesItsGoodsAndOpensTheDetail() {
        openHome();
        RecommendFragment recommend = (RecommendFragment) ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(0);
        List<GoodsItem.ListBean> goods = listed(main, driver, recommend.getView());
        int first = goods.size();
        // The first page holds 10 goods.
        assertEquals(10, first);
        RecyclerView list = recommend.getView().findViewById(R.id.rvRecyclerView);
        HomeAdapter adapter = (HomeAdapter) list.getAdapter();
        driver.waitFor(adapter::isLoadMoreEnable);
        // Reaching the last row through row makes the list ask for its next page, which is
        // appended to the adapter's data.
        AppDriver.row(list, adapter.getItemCount() - 1);
        driver.waitFor(() -> adapter.getData().size() > first);
        assertTrue(adapter.getData().size() > first);

        // The list's first row follows the header.
        AppDriver.row(list, adapter.getHeaderLayoutCount()).performClick();
        Intent detail = driver.nextIntent();
        assertTrue(detail.getComponent().getClassName().endsWith("GoodsDetailActivity"));
        assertEquals(goods.get(0).getItemid(), detail.getStringExtra("id"));
    }

    @Test
    public void theHeaderTilesBannersAndHotStripOpenTheirPages() {
        openHome();
        RecommendFragment recommend = (RecommendFragment) ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(0);
        // The header view sits two parents above the first tile.
        ViewGroup headerView = (ViewGroup) recommend.getView().findViewById(R.id.rlHomeMenu1).getParent().getParent();

        // The first tile opens the 9.9 list with its title, and the third opens the web page at
        // the server's newcomer page.
        headerView.findViewById(R.id.rlHomeMenu1).performClick();
        Intent tile = driver.nextIntent();
        assertTrue(tile.getComponent().getClassName().endsWith("NineDotNineListActivity"));
        assertEquals("9.9包邮", tile.getStringExtra("title"));
        headerView.findViewById(R.id.rlHomeMenu3).performClick();
        Intent web = driver.nextIntent();
        assertTrue(web.getComponent().getClassName().endsWith("CommonWebViewActivity"));
        assertEquals(driver.server.baseUrl() + "page/newcomer.html", web.getStringExtra("url"));

        RecyclerView hot = headerView.findViewById(R.id.rvHot);
        driver.waitFor(() -> hot.getAdapter().getItemCount() > 1);
        // The last row of the hot strip opens the rank list and other rows open a goods detail, so
        // the wait needs more than one row for the two to differ.
        int last = hot.getAdapter().getItemCount() - 1;
        AppDriver.row(hot, last).performClick();
        assertTrue(driver.nextIntent().getComponent().getClassName().endsWith("RankListActivity"));
        AppDriver.row(hot, 0).performClick();
        assertTrue(driver.nextIntent().getComponent().getClassName().endsWith("GoodsDetailActivity"));
    }

    @Test
    public void aCategoryPageListsOnlyItsGoods() {
        openHome();
        // Selecting page 3 lets the pager create the food page's view, which the page needs before
        // it can list goods.
        pages.setCurrentItem(3);
        GoodsListFragment food = (GoodsListFragment) ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(3);
        driver.waitFor(() -> food.getView() != null);
        List<GoodsItem.ListBean> goods = listed(main, driver, food.getView());
        assertFalse(goods.isEmpty());
        for (GoodsItem.ListBean item : goods) {
            int id = Integer.parseInt(item.getItemid());
            // The food category's fixtures are the ids 1013 to 1018.
            assertTrue(item.getItemid(), id >= 1013 && id <= 1018);
        }
    }
}
