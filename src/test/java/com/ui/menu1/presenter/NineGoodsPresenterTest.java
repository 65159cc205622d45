package com.ui.menu1.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.app.business.R;
import com.base.BaseActivity;
import com.elnoren.common.net.HttpClient;
import com.ui.menu1.bean.GoodsItem;
import com.ui.menu1.contract.NineGoodsMvp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class NineGoodsPresenterTest {

    /** A screen of the 9.9 list, joined to its presenter by the base activity. */
    public static class NineActivity extends BaseActivity<NineGoodsPresenter> implements NineGoodsMvp.NineGoodsView {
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

    private ApiServer server;

    @Before
    public void startServer() throws IOException {
        server = ApiServer.start();
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(HttpClient.BASE_URL_PROPERTY);
    }

    /** Runs the main looper until the view has heard count answers. */
    private static void awaitAnswers(NineActivity activity, int count) throws InterruptedException {
        for (int i = 0; i < 500 && activity.states.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, activity.states.size());
    }

    @Test
    public void refreshLoadMoreAndFailuresReportTheirStates() throws InterruptedException {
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

        server.stop();
        activity.loadMore();
        awaitAnswers(activity, 3);
        assertEquals(4, (int) activity.states.get(2));
        assertNull(activity.pages.get(2));

        activity.refresh();
        awaitAnswers(activity, 4);
        assertEquals(2, (int) activity.states.get(3));
    }
}
