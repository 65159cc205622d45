/*
 * Drives the app from launch through the splash, the guide and the main screen with the shared
 * AppDriver rule. Each test asserts on the screens, started intents, stored preferences and
 * dialogs that each step produces. Tests that need the main screen reach it with toMain. The first
 * two call launch directly to see what the splash does with and without granted permissions.
 * Dialogs are found by fragment tag, and waitFor polls the looper wherever a result arrives later.
 */
package com.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.app.AppDriver;
import com.app.business.R;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.elnoren.common.constant.SpUtils;
import com.elnoren.common.storage.UserStorage;
import com.ui.guide.activity.GuideActivity;
import com.ui.menu1.home.HomeTabFragment;
import com.ui.menu4.fragment.MineFragment;
import com.ui.search.activity.SearchActivity;
import com.ui.user.activity.LoginChoiceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The splash, the guide and the main screen with its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    /**
     * Returns null while no fragment with that tag is added, which is why callers poll it through
     * waitFor before using it.
     */
    private static Fragment dialog(Activity activity, String tag) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void firstStartStoresTheConfigAndTheGuideLeadsToTheMainScreen() {
        driver.grantPermissions();
        driver.launch();
        // With permissions granted the splash continues, and on a first start it leads to the
        // guide rather than to the main screen.
        Activity guide = driver.follow();
        assertTrue(guide instanceof GuideActivity);
        // Before moving on, the splash has stored the fetched start configuration: a flag equal to
        // 1 and two picture paths, checked only by their file name endings.
        assertEquals(1, SpUtils.getInt(Utils.getApp(), "isShowCash"));
        assertTrue(SpUtils.getString(Utils.getApp(), "mainDialogFirst").endsWith("dialog_first.jpg"));
        assertTrue(SpUtils.getString(Utils.getApp(), "loginChoiseTopBg").endsWith("login_bg.jpg"));

        ViewPager pages = guide.findViewById(R.id.viewPage);
        assertEquals(4, pages.getAdapter().getCount());
        // Only the last of the four guide pages holds cardView, so the test moves to index 3 and
        // waits for the view before clicking it.
        pages.setCurrentItem(3);
        driver.waitFor(() -> guide.findViewById(R.id.cardView) != null);
        guide.findViewById(R.id.cardView).performClick();
        assertTrue(driver.follow() instanceof MainActivity);
        // Leaving the guide stores the app's current version code in user storage.
        assertEquals(AppUtils.getAppVersionCode(), UserStorage.getInstance().getVersionCode());
    }

    @Test
    public void deniedPermissionsAreAskedForAndTheSplashWaits() {
        // Without grantPermissions the first intent the splash sends is the permission request
        // screen, so neither the guide nor the main screen starts.
        driver.launch();
        Intent asked = driver.nextIntent();
        assertTrue(asked.getComponent().getClassName().endsWith("UtilsTransActivity"));
    }

    @Test
    public void theBottomBarSwitchesTabsAndTheLoginDialogLeadsToLogin() {
        Activity main = driver.toMain();
        assertTrue(main instanceof MainActivity);
        MainActivity activity = (MainActivity) main;
        Fragment home = activity.findFragment(HomeTabFragment.class);
        Fragment mine = activity.findFragment(MineFragment.class);
        assertFalse(home.isHidden());
        ((ViewGroup) main.findViewById(R.id.bottomBarLayout)).getChildAt(3).performClick();
        driver.waitFor(mine::isVisible);
        assertTrue(home.isHidden());
        assertFalse(mine.isHidden());

        // Logged out on the first start: the login dialog, whose picture opens the login choice.
        Fragment login = dialog(main, "LoginDialog");
        assertNotNull(login);
        login.getView().findViewById(R.id.ivLogIn).performClick();
        assertEquals(LoginChoiceActivity.class.getName(), driver.nextIntent().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionOffersTheUpdateWhoseDownloadIsInstalled() {
        Activity main = driver.toMain();
        // The update dialog appears only after the version check answers with a newer version,
        // hence the wait before it is read.
        driver.waitFor(() -> dialog(main, "UpdateDialog") != null);
        Fragment update = dialog(main, "UpdateDialog");
        assertNotNull(update);
        // Confirming downloads the package to external storage as app-1.1.0.apk and then asks to
        // install it as a package archive through a content uri.
        update.getView().findViewById(R.id.btnOk).performClick();
        Intent install = driver.nextIntent();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "app-1.1.0.apk").exists());
    }

    @Test
    public void newClipboardTextOffersASearch() {
        ClipboardManager clipboard = (ClipboardManager) driver.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is filled before the main screen starts, so the text is there when the
        // screen first resumes.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "连衣裙"));
        Activity main = driver.toMain();
        driver.waitFor(() -> dialog(main, "SearchKeywordDialog") != null);
        Fragment keyword = dialog(main, "SearchKeywordDialog");
        keyword.getView().findViewById(R.id.cardViewSearch).performClick();
        Intent search = driver.nextIntent();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("连衣裙", search.getStringExtra("keyWord"));

        // Back on the main screen, the same text is not offered again.
        driver.settle();
        // Resuming by hand runs the clipboard check again with the same text; the missing dialog
        // shows that the text was remembered after it was offered.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        driver.settle();
        assertNull(dialog(main, "SearchKeywordDialog"));
    }

    @Test
    public void backTwiceLeavesTheApp() {
        Activity main = driver.toMain();
        ViewPager tabs = main.findViewById(R.id.viewPage);
        // Back is pressed only once the tabs are built.
        driver.waitFor(() -> tabs.getAdapter() != null);
        // The first back shows the toast and keeps the screen; a second back right after it
        // finishes the screen.
        main.onBackPressed();
        driver.waitFor(() -> AppDriver.lastToast() != null);
        assertEquals("再按一次退出程序", AppDriver.lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
