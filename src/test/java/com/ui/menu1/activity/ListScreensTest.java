/*
 * Opens four goods list screens by router path with a title. Each check asserts the shown title,
 * that every listed item meets that screen's rule, and that clicking the first row opens the
 * detail of that same item. check waits on the adapter's data, because a list fills only when its
 * presenter's answer arrives.
 */
package com.ui.menu1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.AppDriver;
import com.app.business.R;
import com.ui.menu1.adapter.HomeAdapter;
import com.ui.menu1.bean.GoodsItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Predicate;

/** The four goods list screens, each listing what its presenter asks for. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    private void check(String path, String title, Predicate<GoodsItem.ListBean> rule) {
        ARouter.getInstance().build(path).withString("title", title).navigation();
        Activity screen = driver.follow();
        assertEquals(title, ((TextView) screen.findViewById(R.id.tvTitleText)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.rvRecyclerView);
        HomeAdapter adapter = (HomeAdapter) list.getAdapter();
        // The wait ends once the first page is in. The assert after it names the path, so an empty
        // screen is reported by its route.
        driver.waitFor(() -> !adapter.getData().isEmpty());
        List<GoodsItem.ListBean> goods = adapter.getData();
        assertFalse(path, goods.isEmpty());
        for (GoodsItem.ListBean item : goods) {
            assertTrue(path + " " + item.getItemid(), rule.test(item));
        }
        // The detail started by the first row must carry the id of goods.get(0).
        AppDriver.row(list, 0).performClick();
        Intent detail = driver.nextIntent();
        assertTrue(detail.getComponent().getClassName().endsWith("GoodsDetailActivity"));
        assertEquals(goods.get(0).getItemid(), detail.getStringExtra("id"));
    }

    @Test
    public void eachListShowsItsGoodsAndOpensTheDetail() {
        driver.toMain();
        // Each rule matches the server's fixtures: end prices at most 9.9 on the 9.9 screen, shop
        // type B on the brand screen, and ids up to 1012 on the clothing screen.
        check("/goods/NineDotNineListActivity", "9.9包邮", g -> Double.parseDouble(g.getItemendprice()) <= 9.9);
        check("/goods/BrandSpecialListActivity", "品牌特卖", g -> "B".equals(g.getShoptype()));
        check("/goods/ClothingHotSaleListActivity", "服饰热卖", g -> Integer.parseInt(g.getItemid()) <= 1012);
        // The rank list, opened from the hot strip, keeps its own title.
        check("/goods/RankListActivity", "优惠券", g -> true);
    }
}
