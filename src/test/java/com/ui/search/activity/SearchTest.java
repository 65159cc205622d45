/*
 * Robolectric tests of the search screen, opened through its ARouter path with a keyword and
 * checked against the driver's server data. open() starts the screen and keeps its result adapter.
 * after() taps a control, waits for the adapter to hold a fresh non-empty list, and returns a
 * copy, so later loads cannot change what the test checks. The tests cover keyword results, the
 * sales and price tabs, the Tmall and coupon filter popup, paging on scroll and the no-result
 * recommendations.
 */
package com.ui.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.AppDriver;
import com.app.business.R;
import com.ui.menu1.adapter.HomeAdapter;
import com.ui.menu1.bean.GoodsItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Searching, its sort tabs, the filter popup, paging and the recommendations. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final AppDriver driver = new AppDriver();
    private Activity search;
    private HomeAdapter results;

    /**
     * Each test starts from MainActivity, so the routed search opens on top of it.
     */
    @Before
    public void setUp() {
        driver.toMain();
    }

    private void open(String keyWord) {
        ARouter.getInstance().build("/search/SearchActivity").withString("keyWord", keyWord).navigation();
        // follow() gives the activity that the routed navigation asked for. Its result adapter is
        // kept for after().
        search = driver.follow();
        results = (HomeAdapter) ((RecyclerView) search.findViewById(R.id.rvRecyclerView)).getAdapter();
    }

    /** Taps a view, then waits for the list to hold a new answer. */
    private List<GoodsItem.ListBean> after(View tap) {
        List<GoodsItem.ListBean> before = results.getData();
        if (tap != null) {
            tap.performClick();
        }
        // The check is by identity: it passes only once getData() returns a different list object
        // than before the tap. With a null tap, it waits for the first answer to replace the
        // initial list.
        driver.waitFor(() -> results.getData() != before && !results.getData().isEmpty());
        // The list is copied because a later load may replace or grow the adapter's list.
        return new ArrayList<>(results.getData());
    }

    private static List<Double> prices(List<GoodsItem.ListBean> goods) {
        List<Double> out = new ArrayList<>();
        for (GoodsItem.ListBean g : goods) {
            // Prices arrive as strings and are parsed to doubles for the ordering checks.
            out.add(Double.parseDouble(g.getItemendprice()));
        }
        return out;
    }

    @Test
    public void aKeywordListsItsGoodsAndTheSortTabsOrderThem() {
        open("衬衫");
        List<GoodsItem.ListBean> found = after(null);
        assertEquals(2, found.size());
        for (GoodsItem.ListBean g : found) {
            assertTrue(g.getItemtitle().contains("衬衫"));
        }
        assertEquals("衬衫", ((EditText) search.findViewById(R.id.etSearch)).getText().toString());

        open("好评");
        // Waits for the first answer so that the sales tap below is measured against it.
        after(null);
        List<GoodsItem.ListBean> bySales = after(search.findViewById(R.id.tvSale));
        for (int i = 1; i < bySales.size(); i++) {
            assertTrue(Integer.parseInt(bySales.get(i - 1).getItemsale()) >= Integer.parseInt(bySales.get(i).getItemsale()));
        }
        // The first tap on the price tab sorts ascending and shows the up arrow. The second tap
        // below reverses both.
        List<Double> up = prices(after(search.findViewById(R.id.llPrice)));
        for (int i = 1; i < up.size(); i++) {
            assertTrue(up.get(i - 1) <= up.get(i));
        }
        assertEquals(R.mipmap.search_price_up_3x, shadowOf(search.findViewById(R.id.ivPrice).getBackground()).getCreatedFromResId());
        List<Double> down = prices(after(search.findViewById(R.id.llPrice)));
        for (int i = 1; i < down.size(); i++) {
            assertTrue(down.get(i - 1) >= down.get(i));
        }
        assertEquals(R.mipmap.search_price_down_3x, shadowOf(search.findViewById(R.id.ivPrice).getBackground()).getCreatedFromResId());
    }

    @Test
    public void theFilterPopupKeepsTmallGoodsWithCoupons() {
        open("好评");
        after(null);
        search.findViewById(R.id.llScreen).performClick();
        // The popup is not an activity, so it is found as the application shadow's latest popup
        // window.
        PopupWindow popup = shadowOf(driver.app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((CheckBox) popup.getContentView().findViewById(R.id.cbTmall)).setChecked(true);
        ((CheckBox) popup.getContentView().findViewById(R.id.cbCoupon)).setChecked(true);
        List<GoodsItem.ListBean> filtered = after(popup.getContentView().findViewById(R.id.btnOk));
        assertTrue(!popup.isShowing());
        // Five goods in the server data are of shop type B with a positive coupon.
        assertEquals(5, filtered.size());
        for (GoodsItem.ListBean g : filtered) {
            assertEquals("B", g.getShoptype());
            assertTrue(Double.parseDouble(g.getCouponmoney()) > 0);
        }
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndAResultOpensTheDetail() {
        open("好评");
        RecyclerView list = search.findViewById(R.id.rvRecyclerView);
        List<GoodsItem.ListBean> first = after(null);
        assertEquals(10, first.size());
        // Paging is enabled only after the first page arrives. The last row below is fetched but
        // not clicked; reaching it is what asks for the next page.
        driver.waitFor(results::isLoadMoreEnable);
        AppDriver.row(list, results.getItemCount() - 1);
        driver.waitFor(() -> results.getData().size() > 10);
        // Ten goods per page: one more page makes 20.
        assertEquals(20, results.getData().size());

        AppDriver.row(list, 0).performClick();
        Intent detail = driver.nextIntent();
        assertEquals(first.get(0).getItemid(), detail.getStringExtra("id"));
        // Results opened from the search list carry isSearch=true, while the recommendations below
        // leave it out.
        assertTrue(detail.getBooleanExtra("isSearch", false));
    }

    @Test
    public void noResultShowsTheRecommendationsWhoseFooterCloses() {
        open("");
        EditText box = search.findViewById(R.id.etSearch);
        // An empty keyword leaves the search box focused for typing.
        assertTrue(box.hasFocus());
        box.setText("没有这个商品");
        // The query runs on the keyboard's search action, not on a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView recommend = search.findViewById(R.id.rvRecommend);
        driver.waitFor(() -> recommend.getVisibility() == View.VISIBLE && ((HomeAdapter) recommend.getAdapter()).getData().size() > 0);
        assertEquals(View.VISIBLE, recommend.getVisibility());
        // With no results, the sort bar is hidden and the recommendation list is shown.
        assertEquals(View.GONE, search.findViewById(R.id.llSort).getVisibility());
        HomeAdapter adapter = (HomeAdapter) recommend.getAdapter();
        // Row 1 maps to data item 0 because the adapter has one row ahead of its data.
        AppDriver.row(recommend, 1).performClick();
        Intent detail = driver.nextIntent();
        assertEquals(adapter.getData().get(0).getItemid(), detail.getStringExtra("id"));
        assertTrue(!detail.hasExtra("isSearch"));
        // The footer, in the adapter's footer row, closes the screen.
        ((android.view.ViewGroup) AppDriver.row(recommend, adapter.getItemCount() - 1)).getChildAt(0).performClick();
        assertTrue(search.isFinishing());
    }
}
