/*
 * Checks the 9.9 list presenter through a minimal activity that records every showGoods call.
 * BaseActivity creates the presenter through initPresenter and joins it to the view, so refresh
 * and loadMore can be called straight on the activity. Each answer appends one goods page and one
 * state number. The test reads them in order: 1 for the first refresh, 3 for an empty next page, 4
 * with a null page once the server is down, and 2 for a refresh while it stays down.
 */
package com.ui.menu1.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.app.AppDriver;
import com.app.business.R;
import com.base.BaseActivity;
import com.ui.menu1.bean.GoodsItem;
import com.ui.menu1.contract.NineGoodsMvp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class NineGoodsPresenterTest {

    /** A screen of the 9.9 list, joined to its presenter by the base activity. */
    public static class NineActivity extends BaseActivity<NineGoodsPresenter> implements NineGoodsMvp.NineGoodsView {
        /**
         * pages and states grow together, one entry per answer, so the same index in both belongs
         * to the same answer.
         */
        final List<GoodsItem> pages = new ArrayList<>();
        final List<Integer> states = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            return R.layout.view_base_activity_list;
        }

        @Override
        protected void initView(Bundle bundle) {
        }

        @Override
        protected void initPresenter() {
            // Only the presenter is created here; the layout holds nothing the test reads, and the
            // other hooks stay empty.
            presenter = new NineGoodsPresenter();
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void initListener() {
        }

        void refresh() {
            presenter.refresh();
        }

        void loadMore() {
            presenter.loadMore();
        }

        @Override
        public void showGoods(GoodsItem goodsItem, int pageNum) {
            pages.add(goodsItem);
            states.add(pageNum);
        }
    }

    @Rule
    public final AppDriver driver = new AppDriver();

    /** Runs the main looper until the view has heard count answers. */
    private void awaitAnswers(NineActivity activity, int count) {
        // Asserting equality after waiting for at least count also catches an extra answer that
        // arrived in the same run.
        driver.waitFor(() -> activity.states.size() >= count);
        assertEquals(count, activity.states.size());
    }

    @Test
    public void refreshLoadMoreAndFailuresReportTheirStates() {
        // setup runs create, start and resume, so the presenter is joined to the view before
        // refresh is called.
        NineActivity activity = Robolectric.buildActivity(NineActivity.class).setup().get();

        activity.refresh();
        awaitAnswers(activity, 1);
        List<GoodsItem.ListBean> first = activity.pages.get(0).getList();
        assertEquals(1, (int) activity.states.get(0));
        assertFalse(first.isEmpty());
        for (GoodsItem.ListBean item : first) {
            assertTrue(Double.parseDouble(item.getItemendprice()) <= 9.9);
        }

        // The 9.9 goods fit on one page, so the next page is empty.
        activity.loadMore();
        awaitAnswers(activity, 2);
        assertEquals(3, (int) activity.states.get(1));
        assertEquals(0, activity.pages.get(1).getList().size());

        // With the server stopped, loadMore fails: it reports state 4 with a null page.
        driver.server.stop();
        activity.loadMore();
        awaitAnswers(activity, 3);
        assertEquals(4, (int) activity.states.get(2));
        assertNull(activity.pages.get(2));

        activity.refresh();
        awaitAnswers(activity, 4);
        // The server is still stopped, so this refresh fails too, and a failed refresh reports 2
        // where a failed load more reported 4.
        assertEquals(2, (int) activity.states.get(3));
    }
}
