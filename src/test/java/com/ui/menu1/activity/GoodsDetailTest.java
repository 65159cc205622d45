/*
 * Exercises the goods detail screen against the driver's server: the item's texts, the described
 * html, collecting, buying through the trade page, binding a trade account and sharing. Each test
 * opens the detail by router path with an item id after setting the user id, where an empty uid
 * means logged out. The detail fills its texts when the goods answer arrives, which is why
 * openDetail waits for the end price. The description, collected state and bind check arrive later
 * and are awaited separately. Ids 1001 to 1006 select the server's fixture items.
 */
package com.ui.menu1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.app.AppDriver;
import com.app.business.R;
import com.elnoren.common.storage.UserStorage;
import com.ui.menu4.fragment.OauthActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The goods detail, its description, collecting, buying and sharing. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    private Activity openDetail(String uid, String id) {
        // The uid is set before toMain, so both the main screen and the detail start with it.
        UserStorage.getInstance().setUid(uid);
        driver.toMain();
        ARouter.getInstance().build("/goods/GoodsDetailActivity").withString("id", id).navigation();
        Activity detail = driver.follow();
        TextView endPrice = detail.findViewById(R.id.tvEndPrice);
        // An empty end price means the goods answer has not been shown yet.
        driver.waitFor(() -> endPrice.getText().length() > 0);
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theDetailShowsTheGoodsAndItsDescription() {
        Activity detail = openDetail("", "1001");
        // These are the screen's formatting of fixture 1001: the end price with two decimals, the
        // original price after its label and currency sign, the sale count, the coupon dates
        // joined by a tilde, and the rebate inside the buy button text.
        assertEquals("[icon] 连衣裙", text(detail, R.id.tvTitle));
        assertEquals("58.90", text(detail, R.id.tvEndPrice));
        assertEquals("原价：¥59.00", text(detail, R.id.tvPrice));
        assertEquals("5355人已抢", text(detail, R.id.tvSale));
        assertEquals("2026-12-01~2027-01-31", text(detail, R.id.tvTime));
        assertEquals("领券购买 返¥2.95", text(detail, R.id.btnOpenTaobao));
        assertEquals(View.GONE, detail.findViewById(R.id.tvCouponExplain).getVisibility());

        android.view.ViewGroup web = detail.findViewById(R.id.llWebView);
        // The description is requested after the goods, so its html is awaited on its own, after
        // openDetail has returned.
        driver.waitFor(() -> shadowOf(AppDriver.webViewIn(web)).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(AppDriver.webViewIn(web)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<p>连衣裙 商品详情</p>"));
        // Addresses without a scheme get one; those with one stay as they are.
        assertTrue(html, html.contains("src=\"http://img.example/1001.jpg\""));
        assertTrue(html, html.contains("href=\"https://shop.example/1001\""));
    }

    @Test
    public void leavingBeforeTheDescriptionArrivesDropsIt() throws Exception {
        driver.toMain();
        ARouter.getInstance().build("/goods/GoodsDetailActivity").withString("id", "1001").navigation();
        // The detail is built through an ActivityController instead of follow, so the test can
        // drive pause, stop and destroy itself.
        ActivityController<GoodsDetailActivity> controller = Robolectric.buildActivity(GoodsDetailActivity.class, driver.nextIntent()).setup();
        TextView endPrice = controller.get().findViewById(R.id.tvEndPrice);
        driver.waitFor(() -> endPrice.getText().length() > 0);
        // The description's answer is posted to the page while the user leaves it.
        Thread.sleep(500);
        // The description's answer is still queued on the looper when the screen is destroyed.
        controller.pause().stop().destroy();
        // Running the queued answer after destroy must not bring the screen back or throw, and the
        // screen stays destroyed.
        driver.settle();
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void anEmptyIdClosesTheScreenWithItsToast() {
        driver.toMain();
        ARouter.getInstance().build("/goods/GoodsDetailActivity").withString("id", "").navigation();
        Activity detail = driver.follow();
        // With an empty id the screen finishes itself at once. The toast is posted on the looper,
        // so the test waits for its text.
        assertTrue(detail.isFinishing());
        driver.waitFor(() -> "id 为空".equals(AppDriver.lastToast()));
        assertEquals("id 为空", AppDriver.lastToast());
    }

    @Test
    public void collectingNeedsLoginAndThenMarksTheGoods() {
        Activity loggedOut = openDetail("", "1002");
        // When logged out, the collect click opens the login choice instead of sending the collect
        // request.
        loggedOut.findViewById(R.id.ivCollection).performClick();
        assertTrue(driver.nextIntent().getComponent().getClassName().endsWith("LoginChoiceActivity"));

        Activity detail = openDetail("u100", "1002");
        ImageView collect = detail.findViewById(R.id.ivCollection);
        collect.performClick();
        // The icon turns into the collected drawable only once the server confirms. The drawable
        // is identified by the resource it was created from.
        driver.waitFor(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.goods_detail_collect_yes_3x);
        assertEquals("收藏成功", AppDriver.lastToast());
        assertEquals(R.mipmap.goods_detail_collect_yes_3x, shadowOf(collect.getDrawable()).getCreatedFromResId());

        // Opened again, the collected state comes from the server.
        Activity again = openDetail("u100", "1002");
        ImageView collectAgain = again.findViewById(R.id.ivCollection);
        // A newly opened screen starts without local state, so the collected icon here can only
        // come from the server's answer for u100 and item 1002.
        driver.waitFor(() -> shadowOf(collectAgain.getDrawable()).getCreatedFromResId() == R.mipmap.goods_detail_collect_yes_3x);
        assertEquals(R.mipmap.goods_detail_collect_yes_3x, shadowOf(collectAgain.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aBoundUserBuysThroughTheTradePage() {
        Activity detail = openDetail("u100", "1003");
        // settle lets the pending answers land before the buy click, so the click sees the user's
        // binding state.
        driver.settle();
        detail.findViewById(R.id.btnOpenTaobao).performClick();
        driver.waitFor(() -> AlibcTrade.getShownPage() instanceof AlibcPage);
        AlibcPage page = (AlibcPage) AlibcTrade.getShownPage();
        // The trade page url carries the item id and the user id as its query.
        assertTrue(page.getUrl(), page.getUrl().contains("coupon?itemid=1003&uid=u100"));
    }

    @Test
    public void anUnboundUserBindsTaobaoFirst() {
        // Logged in, but no Taobao account bound on the server.
        Activity detail = openDetail("u200", "1004");
        // The bind dialog is a fragment of the detail, so it is looked up on the detail's own
        // fragment manager.
        FragmentManager fragments = ((FragmentActivity) detail).getSupportFragmentManager();
        driver.settle();
        detail.findViewById(R.id.btnOpenTaobao).performClick();
        driver.waitFor(() -> fragments.findFragmentByTag("BindTaobaoDialog") != null);
        Fragment bind = fragments.findFragmentByTag("BindTaobaoDialog");
        bind.getView().findViewById(R.id.btnAuth).performClick();
        // The oauth screen is started for a result, so it is read from the started-for-result
        // record rather than from nextIntent.
        Intent oauth = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(OauthActivity.class.getName(), oauth.getComponent().getClassName());

        // Taobao's page sends the browser on to the app's token address: the binding is done.
        Activity auth = driver.start(oauth);
        android.webkit.WebView web = auth.findViewById(R.id.webView);
        // Taobao's pages open in the page that holds the app's bridge; other sites go to the browser.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://login.m.taobao.com/login.htm");
        assertEquals("https://login.m.taobao.com/login.htm", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/page");
        assertEquals("https://login.m.taobao.com/login.htm", shadowOf(web).getLastLoadedUrl());
        assertEquals("https://other.example/page", shadowOf(auth).getNextStartedActivity().getDataString());
        // When the token address carrying code and state finishes loading, the oauth screen sets
        // its result and finishes.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://app.example/api/Channelrelation/gettoken?code=c1&state=u200");
        assertTrue(auth.isFinishing());
        // Handing the oauth result back under request code 11 tells the detail that binding is
        // done, after which its bind dialog goes away.
        shadowOf(detail).receiveResult(oauth, 11, shadowOf(auth).getResultIntent());
        driver.waitFor(() -> fragments.findFragmentByTag("BindTaobaoDialog") == null);
        detail.findViewById(R.id.btnOpenTaobao).performClick();
        driver.waitFor(() -> fragments.findFragmentByTag("BindTaobaoDialog") != null);
        assertNull(fragments.findFragmentByTag("BindTaobaoDialog"));
    }

    @Test
    public void sharingOpensTheBoardAndSharesTheGoodsLink() {
        Activity detail = openDetail("u100", "1005");
        detail.findViewById(R.id.ivShare).performClick();
        // The share click shows an alert dialog that lists five platforms. Its item 0 shares to
        // WEIXIN.
        driver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(5, board.getListView().getAdapter().getCount());
        shadowOf(board).clickOnItem(0);
        ShareAction shared = ShareAction.getLastShared();
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        // The shared link ends with the item id as its query, and the title is the goods title of
        // fixture 1005.
        assertTrue(shared.getMedia().toUrl(), shared.getMedia().toUrl().endsWith("?itemid=1005"));
        assertEquals("雪纺衬衫", shared.getMedia().getTitle());
    }

    @Test
    public void scrollingFadesInTheToolbarAndTopReturns() {
        Activity detail = openDetail("", "1006");
        com.custum.ObservableScrollView scroll = detail.findViewById(R.id.scrollView);
        View toolbar = detail.findViewById(R.id.toolbar);
        // A scroll of 40 pixels is expected to fall inside the fade range, so the toolbar
        // background is partly opaque, with an alpha above 0 and below 255.
        scroll.scrollTo(0, 40);
        assertTrue(scroll.getScrollY() > 0);
        int alpha = toolbar.getBackground().getAlpha();
        assertTrue(String.valueOf(alpha), alpha > 0 && alpha < 255);
        // The top button returns the scroll to 0.
        detail.findViewById(R.id.ivTop).performClick();
        assertEquals(0, scroll.getScrollY());
    }
}
