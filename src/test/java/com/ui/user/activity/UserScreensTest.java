/*
 * Robolectric tests of the mine tab signed in and signed out, the WeChat and phone sign-in
 * screens, settings, and the collect, recent-view and message lists, all run against the driver's
 * server. The signed-in state is the uid kept in UserStorage. mineTab() writes that uid before
 * MainActivity opens, and the sign-in tests read it back to see who ended up signed in. Answers
 * arrive asynchronously, so each check polls with driver.waitFor. signIn() and confirm() bundle
 * the steps that several tests share.
 */
package com.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.app.AppDriver;
import com.app.business.R;
import com.elnoren.common.storage.UserStorage;
import com.ixdavik.TrackingConstants;
import com.ui.main.activity.MainActivity;
import com.ui.menu1.adapter.HomeAdapter;
import com.ui.menu4.fragment.MineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab, login, settings and the user's lists. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    /**
     * The uid is stored before MainActivity is created so that the mine fragment reads it on first
     * show; an empty uid stands for signed out. Child 3 of the bottom bar is the mine tab.
     */
    private View mineTab(String uid) {
        UserStorage.getInstance().setUid(uid);
        MainActivity main = (MainActivity) driver.toMain();
        ((ViewGroup) main.findViewById(R.id.bottomBarLayout)).getChildAt(3).performClick();
        driver.settle();
        return main.findFragment(MineFragment.class).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutTheMineTabShowsDefaultsAndAsksForLogin() {
        // Signed out, the name shows the sign-in prompt and the income is 0. Entries such as the
        // collection ask for sign-in instead of opening.
        View mine = mineTab("");
        assertEquals("登录/注册", text(mine, R.id.tvUserName));
        assertEquals("0", text(mine, R.id.tvIncome));
        mine.findViewById(R.id.tvCollection).performClick();
        assertTrue(driver.nextIntent().getComponent().getClassName().endsWith("LoginChoiceActivity"));
    }

    @Test
    public void loggedInTheMineTabShowsTheUserAndItsEntries() {
        View mine = mineTab("u100");
        // Both fields are waited on because the profile fills in after the tab is shown. 6.70 and
        // 5.70 are the server's figures for u100.
        driver.waitFor(() -> text(mine, R.id.tvUserName).equals("小优") && !text(mine, R.id.tvIncome).equals("0"));
        assertEquals("6.70", text(mine, R.id.tvIncome));
        assertEquals("5.70", text(mine, R.id.tvCash));

        mine.findViewById(R.id.cardViewIncome).performClick();
        Intent income = driver.nextIntent();
        // The cash-out page carries the uid in its query. The extra's key and its value are the
        // same OPEN_TYPE constant.
        assertTrue(income.getStringExtra("url").contains("page/cashout.html?userId=u100"));
        assertEquals(TrackingConstants.WebViewSettings.OPEN_TYPE, income.getStringExtra(TrackingConstants.WebViewSettings.OPEN_TYPE));

        mine.findViewById(R.id.tvOrder).performClick();
        // Orders are shown through AlibcTrade's my-orders page, so the check reads the page there
        // rather than an intent.
        assertTrue(AlibcTrade.getShownPage() instanceof AlibcMyOrdersPage);
        int opened = FeedbackAPI.getOpenedCount();
        mine.findViewById(R.id.rlFeedback).performClick();
        // Feedback is counted through FeedbackAPI rather than started as an intent, and the uid is
        // passed in its extra info.
        assertEquals(opened + 1, FeedbackAPI.getOpenedCount());
        assertEquals("u100", FeedbackAPI.getAppExtInfo().optString("userId"));
        mine.findViewById(R.id.rlScoring).performClick();
        // Rating opens a market: URI.
        assertEquals("market", driver.nextIntent().getData().getScheme());
        mine.findViewById(R.id.ivMessage).performClick();
        assertTrue(driver.nextIntent().getComponent().getClassName().endsWith("MessageListActivity"));
    }

    @Test
    public void weChatLoginOfANewAccountGoesOnToPhoneLoginWhichBindsIt() {
        driver.toMain();
        ARouter.getInstance().build("/user/LoginChoiceActivity").navigation();
        Activity choice = driver.follow();
        choice.findViewById(R.id.btnWXLogIn).performClick();
        // A new WeChat account has no mobile bound, so the choice screen passes its openId on to
        // phone sign-in instead of finishing.
        Intent phone = driver.nextIntent();
        assertTrue(phone.getComponent().getClassName().endsWith("LoginActivity"));
        String openId = phone.getStringExtra("openId");
        assertTrue(openId != null && !openId.isEmpty());

        LoginActivity login = (LoginActivity) driver.start(phone);
        // The phone screen keeps the openId so that signing in binds it to the mobile account.
        assertEquals(openId, login.openId);
        signIn(login, "13900000002");
        assertTrue(login.isFinishing());
        String uid = UserStorage.getInstance().getUid();
        // Only the u prefix is checked; the rest of the uid comes from the server.
        assertTrue(uid.startsWith("u"));

        // The same WeChat account now signs in at once.
        UserStorage.getInstance().setUid("");
        // Started directly rather than through ARouter, once the uid has been cleared to sign out.
        Activity again = driver.start(new Intent(driver.app, LoginChoiceActivity.class));
        again.findViewById(R.id.btnWXLogIn).performClick();
        // With the openId now bound, the choice screen signs in and finishes without the phone
        // step, landing on the same uid.
        driver.waitFor(again::isFinishing);
        assertEquals(uid, UserStorage.getInstance().getUid());
    }

    /**
     * Drives the phone form. The code tap asks the server to issue a code for this mobile, and the
     * test reads that code back from the server and types it. The final wait ends on either
     * outcome: the screen finishes, or the BindWxDialog fragment appears for an account with no
     * WeChat bound.
     */
    private void signIn(Activity login, String mobile) {
        ((EditText) login.findViewById(R.id.etMobile)).setText(mobile);
        login.findViewById(R.id.tvCode).performClick();
        driver.waitFor(() -> driver.server.issuedCode(mobile) != null);
        ((EditText) login.findViewById(R.id.etCode)).setText(driver.server.issuedCode(mobile));
        login.findViewById(R.id.btnLogIn).performClick();
        driver.waitFor(() -> login.isFinishing() || ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("BindWxDialog") != null);
    }

    @Test
    public void phoneLoginChecksTheMobileCountsDownAndBindsWeChat() {
        driver.toMain();
        ARouter.getInstance().build("/user/LoginActivity").navigation();
        Activity login = driver.follow();
        login.findViewById(R.id.tvCode).performClick();
        // Asking for a code with an empty mobile only shows a toast.
        driver.waitFor(() -> "请输入手机号".equals(AppDriver.lastToast()));
        assertEquals("请输入手机号", AppDriver.lastToast());
        ((EditText) login.findViewById(R.id.etMobile)).setText("1380000");
        login.findViewById(R.id.btnLogIn).performClick();
        driver.waitFor(() -> "请输入正确的手机号".equals(AppDriver.lastToast()));
        assertEquals("请输入正确的手机号", AppDriver.lastToast());

        ((EditText) login.findViewById(R.id.etMobile)).setText("13800000001");
        login.findViewById(R.id.tvCode).performClick();
        TextView code = login.findViewById(R.id.tvCode);
        // Once a code is requested, the code button turns into a disabled countdown.
        driver.waitFor(() -> code.getText().toString().endsWith("s后重新获取"));
        assertTrue(code.getText().toString(), code.getText().toString().endsWith("s后重新获取"));
        assertTrue(!code.isEnabled());
        ((EditText) login.findViewById(R.id.etCode)).setText("0000".equals(driver.server.issuedCode("13800000001")) ? "1111" : "0000");
        login.findViewById(R.id.btnLogIn).performClick();
        driver.waitFor(() -> "验证码错误".equals(AppDriver.lastToast()));
        assertEquals("验证码错误", AppDriver.lastToast());

        // No WeChat bound to this account yet: the bind dialog, then signed in.
        signIn(login, "13800000001");
        Fragment bind = ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("BindWxDialog");
        // Binding from the dialog completes the sign-in as u100, the account the server holds for
        // this mobile.
        bind.getView().findViewById(R.id.tvBindWx).performClick();
        driver.waitFor(() -> "u100".equals(UserStorage.getInstance().getUid()));
        assertEquals("u100", UserStorage.getInstance().getUid());
        assertTrue(login.isFinishing());

        login.findViewById(R.id.tvAgreement).performClick();
        assertTrue(driver.nextIntent().getStringExtra("url").endsWith("agreement.html"));
    }

    /**
     * Presses the positive button of the newest AlertDialog, then settles so that its action has
     * run before the caller checks.
     */
    private void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle();
    }

    @Test
    public void settingsShowTheVersionClearTheCacheAndLogOut() {
        View mine = mineTab("u100");
        mine.findViewById(R.id.ivSetting).performClick();
        Activity settings = driver.follow();
        TextView version = settings.findViewById(R.id.tvVersion);
        driver.waitFor(() -> version.getText().toString().startsWith("新版本"));
        // The version row shows the newer version that the server reports.
        assertEquals("新版本 1.1.0", version.getText().toString());
        // Only the byte-unit suffix is checked, because the cache size varies.
        assertTrue(((TextView) settings.findViewById(R.id.tvCache)).getText().toString().endsWith("B"));

        settings.findViewById(R.id.rlCache).performClick();
        confirm();
        // Six taps on the title bring up a toast reading official.
        for (int i = 0; i < 6; i++) {
            settings.findViewById(R.id.tvTitle).performClick();
        }
        driver.waitFor(() -> "official".equals(AppDriver.lastToast()));
        assertEquals("official", AppDriver.lastToast());

        settings.findViewById(R.id.tvLogout).performClick();
        confirm();
        // Logging out empties the stored uid and closes settings.
        assertEquals("", UserStorage.getInstance().getUid());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theCollectRecentAndMessageListsComeFromTheServer() {
        View mine = mineTab("u100");
        // The detail is opened through ARouter by id. The end price filling in marks the load as
        // finished, so the collect tap acts on a loaded item.
        ARouter.getInstance().build("/goods/GoodsDetailActivity").withString("id", "1007").navigation();
        Activity detail = driver.follow();
        TextView endPrice = detail.findViewById(R.id.tvEndPrice);
        driver.waitFor(() -> endPrice.getText().length() > 0);
        detail.findViewById(R.id.ivCollection).performClick();
        driver.waitFor(() -> "收藏成功".equals(AppDriver.lastToast()));

        // The collect list reads back the item just collected.
        mine.findViewById(R.id.tvCollection).performClick();
        Activity collects = driver.follow();
        HomeAdapter collected = (HomeAdapter) ((RecyclerView) collects.findViewById(R.id.rvRecyclerView)).getAdapter();
        driver.waitFor(() -> !collected.getData().isEmpty());
        assertEquals("1007", collected.getData().get(0).getItemid());

        // Opening the detail also put it at the head of the recent-view list.
        mine.findViewById(R.id.tvRecentView).performClick();
        Activity recent = driver.follow();
        HomeAdapter viewed = (HomeAdapter) ((RecyclerView) recent.findViewById(R.id.rvRecyclerView)).getAdapter();
        driver.waitFor(() -> !viewed.getData().isEmpty());
        assertEquals("1007", viewed.getData().get(0).getItemid());
        AppDriver.row((RecyclerView) recent.findViewById(R.id.rvRecyclerView), 0).performClick();
        assertEquals("1007", driver.nextIntent().getStringExtra("id"));

        mine.findViewById(R.id.ivMessage).performClick();
        Activity messages = driver.follow();
        ViewPager pages = messages.findViewById(R.id.viewPage);
        assertEquals("活动", pages.getAdapter().getPageTitle(0));
        // The page fragment is taken from the FragmentPagerAdapter by index to reach its list.
        RecyclerView first = ((Fragment) ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(0)).getView().findViewById(R.id.rvRecyclerView);
        driver.waitFor(() -> first.getAdapter().getItemCount() > 0);
        assertEquals("双十二活动", ((TextView) AppDriver.row(first, 0).findViewById(R.id.tvTitle)).getText().toString());

        // A page whose first request fails stops its refresh indicator.
        driver.server.stop();
        // Switching to the second page starts its first load while the server is down.
        pages.setCurrentItem(1);
        SwipeRefreshLayout second = ((Fragment) ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(1)).getView().findViewById(R.id.refreshLayout);
        driver.waitFor(() -> !second.isRefreshing());
        assertFalse(second.isRefreshing());
    }
}
