/*
 * Hosts the four main tabs and runs app-wide startup checks. initData creates or recovers one
 * fragment per tab into fragments, indexed by the TAB_ constants that also match bottom bar
 * positions, and switchTab shows the chosen one, hides the previous and logs a tracking event.
 * Each resume offers a search dialog for new clipboard text, a first entry without a uid shows the
 * login dialog, and a second back press within 2.5 seconds closes every activity and resets the
 * first-enter flag.
 */
package com.ui.main.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.business.R;
import com.base.BaseActivity;
import com.base.BaseFragment;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.elnoren.common.storage.UserStorage;
import com.ui.main.contract.MainContract;
import com.ui.main.presenter.HomePresenter;
import com.ui.menu1.dialog.LoginDialog;
import com.ui.menu1.home.HomeTabFragment;
import com.ui.menu2.view.SearchGuideFragment;
import com.ui.menu3.view.CategorySortFragment;
import com.ui.menu4.fragment.MineFragment;
import com.ui.search.dialog.SearchKeywordDialog;
import com.utils.AppUpdateChecker;
import com.utils.ClipboardUtils;
import com.utils.EventTracker;

@Route(path = "/main/MainActivity")
public class MainActivity extends BaseActivity<HomePresenter> implements MainContract.View {
    public static final int TAB_HOME = 0;
    public static final int TAB_SEARCH = 1;
    public static final int TAB_CATEGORY = 2;
    public static final int TAB_MINE = 3;

    private BottomBarLayout bottomBar;
    private BaseFragment[] fragments = new BaseFragment[4];
    /**
     * Starts at 0, so the first back press is always more than 2500 ms later and only shows the
     * toast.
     */
    private long lastBackPressTime;

    @Override
    public void setImmersive(boolean immersive) {
        super.setImmersive(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        String content = ClipboardUtils.getText();
        // The text is saved before the dialog opens, so the same clipboard content triggers the
        // dialog only once across resumes; empty text is skipped.
        if (!StringUtils.isEmpty(content) && !UserStorage.getInstance().getClipboardText().equals(content)) {
            UserStorage.getInstance().setClipboardText(content);
            SearchKeywordDialog.newInstance(content).showDialog(getSupportFragmentManager());
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (UserStorage.getInstance().isFirstEnter() && StringUtils.isEmpty(UserStorage.getInstance().getUid())) {//第一次进入app且未登录
            // Cleared at once so the login dialog appears only on the first entry;
            // handleBackPressed sets it back to true on exit.
            UserStorage.getInstance().setFirstEnter(false);
            LoginDialog.newInstance().showDialog(getSupportFragmentManager());
        }
        // 是否需要版本更新
        AppUpdateChecker.getInstance().checkUpdate(false);
        bottomBar = findViewById(R.id.bottomBarLayout);
    }

    @Override
    protected void initPresenter() {
        presenter = new HomePresenter();
    }

    @Override
    protected void initData() {
        BaseFragment fragment = findFragment(HomeTabFragment.class);
        // A found HomeTabFragment means the tabs are already loaded, so all four are looked up
        // instead of loading a second set.
        if (fragment == null) {
            fragments[TAB_HOME] = HomeTabFragment.newInstance();
            fragments[TAB_SEARCH] = SearchGuideFragment.newInstance();
            fragments[TAB_CATEGORY] = CategorySortFragment.newInstance();
            fragments[TAB_MINE] = MineFragment.newInstance();
            loadMultiRootFragment(R.id.flContent, TAB_HOME, fragments[TAB_HOME], fragments[TAB_SEARCH], fragments[TAB_CATEGORY], fragments[TAB_MINE]);
        } else {
            fragments[TAB_HOME] = fragment;
            fragments[TAB_SEARCH] = findFragment(SearchGuideFragment.class);
            fragments[TAB_CATEGORY] = findFragment(CategorySortFragment.class);
            fragments[TAB_MINE] = findFragment(MineFragment.class);
        }
    }

    @Override
    public void initListener() {
        bottomBar.setOnItemSelectedListener((bottomBarItem, previousPosition, currentPosition) -> switchTab(bottomBarItem, previousPosition, currentPosition));
    }

    private void switchTab(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
        // Positions index fragments directly, so they must stay within 0 to 3 in the TAB_ order.
        showHideFragment(fragments[currentPosition], fragments[previousPosition]);
        if (currentPosition == TAB_HOME) {
            EventTracker.logEvent("button", "首页按钮");
        } else if (currentPosition == TAB_SEARCH) {
            EventTracker.logEvent("button", "搜索按钮");
        } else if (currentPosition == TAB_CATEGORY) {
            EventTracker.logEvent("button", "分类按钮");
        } else {
            EventTracker.logEvent("button", "我的按钮点击");
        }
    }

    @Override
    public void handleBackPressed() {
        // Example: a press at 10000 ms shows the toast and stores 10000; another at 11500 is 1500
        // ms later and exits, while one at 13000 is 3000 ms later and shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2500) {
            showToast("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            UserStorage.getInstance().setFirstEnter(true);
            ActivityUtils.finishAllActivities();
        }
    }
}
