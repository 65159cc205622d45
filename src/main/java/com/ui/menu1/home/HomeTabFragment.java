/*
 * Builds the home screen, a tab strip over a pager whose pages come from a category list loaded by
 * CategoryGoodsPresenter. showCategories puts the shared RecommendFragment at page 0 and a
 * GoodsListFragment for each later category, keyed by that category's id and name. The selected
 * page, kept in currentPage, decides the header color and whether the recommend page's banners
 * run; onHiddenChanged repeats that choice when the whole screen is hidden or shown. Event-bus
 * messages recolor the header and switch pages, and a tap on the error view reloads the
 * categories.
 */
package com.ui.menu1.home;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.business.R;
import com.base.BaseFragment;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixdavik.TrackingConstants;
import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.livedatabus.LiveDataBus;
import com.elnoren.common.storage.UserStorage;
import com.ui.main.adapter.TitledPagerAdapter;
import com.ui.menu1.bean.Category;
import com.ui.menu1.contract.CategoryMvp;
import com.ui.menu1.popup.HomeSortPopup;
import com.ui.menu1.presenter.CategoryGoodsPresenter;

import java.util.ArrayList;
import java.util.List;

//首页
public class HomeTabFragment extends BaseFragment<CategoryGoodsPresenter> implements CategoryMvp.View {

    private ImageView sortIcon, noLoginIcon;
    private TextView errorView;
    private LinearLayout searchLayout;
    private LinearLayout titleLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> categoryTitles;
    /**
     * Pages in tab order; index 0 is always recommendFragment once categories have loaded.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private HomeSortPopup dropDownMenu;
    /**
     * Last page index reported by onPageSelected; onHiddenChanged reads it to decide between the
     * recommend page's colors and banners or the plain tab color.
     */
    private int currentPage;

    private RecommendFragment recommendFragment;

    /**
     * Header color for page 0 only, as a color string; updateTitleColor replaces it and
     * onPageSelected reapplies it each time page 0 is chosen.
     */
    public String backgroundColor = "#3B3C41";

    public static HomeTabFragment newInstance() {
        return new HomeTabFragment();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateNoLoginVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding the screen always pauses the banners; showing it resumes them only when page 0 is
        // current, so they never run behind another page.
        if (hidden) {
            if (recommendFragment != null) {
                recommendFragment.onHidden();
            }
        } else {
            // Returning to page 0 leaves the header color unchanged, since the color set while on
            // page 0 is still applied.
            if (currentPage == 0) {
                if (recommendFragment != null) {
                    recommendFragment.onShown();
                }
            } else {
                if (recommendFragment != null) {
                    recommendFragment.onHidden();
                }
                titleLayout.setBackgroundColor(ColorUtils.getColor(R.color.mainTabBg));
                searchLayout.setBackgroundColor(ColorUtils.getColor(R.color.mainTabBg));
            }
            updateNoLoginVisibility();
        }
    }

    @Override
    protected void initView(Bundle state) {
        searchLayout = rootView.findViewById(R.id.llSearch);
        titleLayout = rootView.findViewById(R.id.llTitle);
        sortIcon = rootView.findViewById(R.id.ivSort);
        noLoginIcon = rootView.findViewById(R.id.ivNoLogIn);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPage);
        errorView = rootView.findViewById(R.id.tvError);
        // From API 19 the search bar gets 30dp of top padding; older versions get none.
        if (Build.VERSION.SDK_INT >= 19) {
            searchLayout.setPadding(0, SizeUtils.dp2px(30), 0, 0);//设置顶部状态栏高度
        } else {
            searchLayout.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new CategoryGoodsPresenter();
    }

    @Override
    protected void initData() {
        // The title list is reused and emptied, while fragments gets a new list, as the comment
        // below explains.
        if (categoryTitles == null) {
            categoryTitles = new ArrayList<>();
        } else {
            categoryTitles.clear();
        }
        // Replaced, since the pager's current adapter still holds the old pages.
        fragments = new ArrayList<>();
        dropDownMenu = new HomeSortPopup(getContext());
        // Created before categories load because showCategories places this same instance at page
        // 0, and the page listener and onHiddenChanged call it. Kept when initData runs again, as
        // the pager keeps showing it.
        if (recommendFragment == null) {
            recommendFragment = new RecommendFragment();
        }
        // The result arrives in showCategories, or in onLoadFailed if the load fails.
        presenter.loadCategories();
    }

    private static void openSearch(View view) {
        ARouter.getInstance()
            .build("/search/SearchActivity")
            .navigation();
    }

    @Override
    protected void initListener() {
        searchLayout.setOnClickListener(HomeTabFragment::openSearch);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored so onHiddenChanged can restore the right state later.
                currentPage = position;
                if (position == 0) {
                    if (recommendFragment != null) {
                        recommendFragment.onShown();
                    }
                    titleLayout.setBackgroundColor(ColorUtils.string2Int(backgroundColor));
                    searchLayout.setBackgroundColor(ColorUtils.string2Int(backgroundColor));
                } else {
                    if (recommendFragment != null) {
                        recommendFragment.onHidden();
                    }
                    titleLayout.setBackgroundColor(ColorUtils.getColor(R.color.mainTabBg));
                    searchLayout.setBackgroundColor(ColorUtils.getColor(R.color.mainTabBg));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        sortIcon.setOnClickListener(this::showSortMenu);
        // Both callbacks make sure tab.getCustomView() is non-null before reading android.R.id.text1 from it.
        // The selected tab is drawn bold in the tab text colors, and the other returns to the
        // default typeface.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.home_tab_item);
                }
                TextView view = tab.getCustomView().findViewById(android.R.id.text1);
                view.setTextColor(tabLayout.getTabTextColors());
                view.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.home_tab_item);
                }
                TextView view = tab.getCustomView().findViewById(android.R.id.text1);
                view.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // A tap on the error view reloads the categories with the same presenter call as initData.
        errorView.setOnClickListener(this::refreshData);
        // Bound to this fragment as lifecycle owner; each color string received becomes the page 0
        // header color.
        LiveDataBus.get()
            .with(TrackingConstants.EventKeys.REFRESH_HOME_COLOR, String.class)
            .observe(this, this::updateTitleColor);
        noLoginIcon.setOnClickListener(this::onNoLoginClick);
        // The Integer received is used as a pager index, so it must be a valid page position in
        // category order.
        LiveDataBus.get()
            .with(TrackingConstants.EventKeys.SORT_CLICK, Integer.class)
            .observe(this, this::switchTab);
    }

    private void showSortMenu(View view) {
        dropDownMenu.showAsDropDown(searchLayout);
    }

    private void refreshData(View view) {
        presenter.loadCategories();
    }

    private void updateTitleColor(String colorString) {
        // Saved first, so onPageSelected reapplies this color on later returns to page 0; the
        // header is recolored at once whatever page is current.
        backgroundColor = colorString;
        titleLayout.setBackgroundColor(ColorUtils.string2Int(colorString));
        searchLayout.setBackgroundColor(ColorUtils.string2Int(colorString));
    }

    private void onNoLoginClick(View view) {
        checkLogin();
    }

    private void switchTab(Integer pageNumber) {
        viewPager.setCurrentItem(pageNumber);
    }

    @Override
    public void showCategories(List<Category> categories) {
        errorView.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        // With a null list the error view is still hidden and the pager shown, but no pages or
        // tabs are added.
        if (categories == null) {
            return;
        }
        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            // The first category's content is replaced by the shared recommend page, but its name
            // is still used as the first title.
            if (i == 0) {
                fragments.add(recommendFragment);
            } else {
                // Example: with categories A, B, C the pages are recommend (titled A), then lists
                // for B and C, each given its category's id and name.
                GoodsListFragment fragment = new GoodsListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", category.getId());
                bundle.putString("keyWord", category.getName());
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            tabLayout.addTab(tabLayout.newTab());
            categoryTitles.add(category.getName());
        }

        TitledPagerAdapter titledPagerAdapter = new TitledPagerAdapter(getChildFragmentManager(), 0, fragments, categoryTitles);
        viewPager.setAdapter(titledPagerAdapter);
        // Keeps up to 20 pages on each side alive, so switching tabs does not recreate the list
        // pages.
        viewPager.setOffscreenPageLimit(20);
        // Links the tab strip to the pager so selecting either one moves the other.
        tabLayout.setupWithViewPager(viewPager);

        // The sort popup gets the same category list, so its positions match the pager indexes.
        if (dropDownMenu != null) {
            dropDownMenu.setCategories(categories);
        }
    }

    private void updateNoLoginVisibility() {
        // The login icon shows whenever the stored uid is null or empty; onResume and
        // onHiddenChanged run this check again.
        if (StringUtils.isEmpty(UserStorage.getInstance().getUid())) {
            noLoginIcon.setVisibility(View.VISIBLE);
        } else {
            noLoginIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFailed() {
        // Swaps the pager for the error view, whose tap listener retries the load.
        errorView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment1;
    }
}
