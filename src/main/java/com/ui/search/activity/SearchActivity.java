/*
 * Runs the product search screen: it takes a keyword from the input box, asks the presenter for
 * results, and shows them in a paged result list. When a search fails or returns nothing, it shows
 * a recommendation list instead, whose footer closes the screen. A tab row chooses the sort order
 * in typeClassify; lowPrice and highPrice come from a filter popup, and every new search sends all
 * three with the keyword. The presenter calls back into showSearchResult and showGoodsItems. Item
 * taps open the goods detail route. The window is dimmed while the filter popup is open and
 * restored when it closes.
 */
package com.ui.search.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.business.R;
import com.base.BaseActivity;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elnoren.common.util.ListUtils;
import com.ui.main.adapter.WrapContentLinearLayoutManager;
import com.ui.menu1.adapter.HomeAdapter;
import com.ui.menu1.bean.GoodsItem;
import com.ui.search.bean.Search;
import com.ui.search.contract.SearchContract;
import com.ui.search.popup.SearchFilterPopup;
import com.ui.search.presenter.SearchPresenter;
import com.utils.EventTracker;

import java.util.List;

/**
 * 商品搜索界面
 */
@Route(path = "/search/SearchActivity")
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View {
    //搜索关键词
    private String keyWord;
    // 0 综合 1 销量 2 价格从低到高 3 价格从高到低
    private int typeClassify;
    /**
     * Both lists use the same adapter class: resultAdapter holds search hits with load-more
     * paging, and recommendAdapter holds recommended goods with a header and footer.
     */
    private HomeAdapter resultAdapter;
    private HomeAdapter recommendAdapter;
    /**
     * Filter popup opened from llScreen; its listener supplies the price range.
     */
    private SearchFilterPopup sortPopup;
    /**
     * Price range sent as the start and end arguments of presenter.search; 0 and 0 is the
     * unfiltered state. Every sort-tab tap resets both to 0, and only the filter popup sets them.
     */
    private int lowPrice;
    private int highPrice;
    /**
     * Kept as a field so initListener can make a tap on it close the screen.
     */
    private View footerView;
    private ImageView ivBack;
    private EditText etSearch;
    private TextView tvSearch;
    private RelativeLayout rlSearch;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView rvRecyclerView;
    private RecyclerView rvRecommend;
    private LinearLayout llSort, llPrice, llScreen;
    private TextView tvOverAll, tvSale, tvPrice, tvScreen;
    private ImageView ivPrice, ivScreen;

    @Override
    protected int getLayoutId() {
        return R.layout.search_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only a key saved in the instance state fills keyWord here; otherwise it stays null and
        // initData opens the screen in empty-input mode.
        if (savedInstanceState != null && savedInstanceState.containsKey("keyWord")) {
            keyWord = savedInstanceState.getString("keyWord");
        }
        ivBack = findViewById(R.id.ivBack);
        llSort = findViewById(R.id.llSort);
        etSearch = findViewById(R.id.etSearch);
        tvSearch = findViewById(R.id.tvSearch);
        rlSearch = findViewById(R.id.rlSearch);
        refreshLayout = findViewById(R.id.refreshLayout);
        rvRecyclerView = findViewById(R.id.rvRecyclerView);
        rvRecommend = findViewById(R.id.rvRecommend);
        llPrice = findViewById(R.id.llPrice);
        llScreen = findViewById(R.id.llScreen);
        tvOverAll = findViewById(R.id.tvOverAll);
        tvSale = findViewById(R.id.tvSale);
        tvPrice = findViewById(R.id.tvPrice);
        tvScreen = findViewById(R.id.tvScreen);
        ivPrice = findViewById(R.id.ivPrice);
        ivScreen = findViewById(R.id.ivScreen);
    }


    @Override
    protected void initPresenter() {
        presenter = new SearchPresenter();
    }

    @Override
    protected void initData() {
        //筛选框
        sortPopup = new SearchFilterPopup(this);
        //搜索结果
        resultAdapter = new HomeAdapter();
        rvRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvRecyclerView.setAdapter(resultAdapter);
        //推荐界面
        recommendAdapter = new HomeAdapter();
        // Inflated without a parent, so the adapter adds it to the list itself.
        View headerView = LayoutInflater.from(this).inflate(R.layout.search_recommend_header, null);
        footerView = LayoutInflater.from(this).inflate(R.layout.search_recommend_footer, null);
        recommendAdapter.addHeaderView(headerView);
        recommendAdapter.addFooterView(footerView);
        rvRecommend.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvRecommend.setAdapter(recommendAdapter);

        // With no keyword, the box is focused and the keyboard shown. With a keyword, the keyboard
        // stays hidden and a search starts at once. Either way the Overall tab (tab 1) is then
        // highlighted, which matches the default typeClassify of 0.
        if (StringUtils.isEmpty(keyWord)) {
            //无关键词进入的界面 输入法打开
            etSearch.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else {
            //带关键词跳进来的界面，输入法不需要打开
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            etSearch.setText(keyWord);
            // Puts the cursor after the prefilled text, so typing appends to it.
            etSearch.setSelection(etSearch.getText().length());
            doSearch(keyWord);
        }

        //初始状态tab
        updateSortTabs(1);
    }

    @Override
    protected void initListener() {
        // Only the keyboard's search action is consumed; returning false for other actions leaves
        // them to the default handling.
        etSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch(etSearch.getText().toString());
                return true;
            }
            return false;
        });
        // Pull-to-refresh reads the current text of the box, not keyWord. The tab and filter paths
        // use keyWord, the last submitted search.
        refreshLayout.setOnRefreshListener(() -> {
            presenter.search(typeClassify, lowPrice, highPrice, etSearch.getText().toString());
        });
        // Paging state is held by the presenter; this only asks it for the next page.
        resultAdapter.setOnLoadMoreListener(() -> {
            presenter.loadMore();
        }, rvRecyclerView);
        resultAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            // getItem can return null for a position outside the data, so taps there are ignored.
            GoodsItem.ListBean bean = (GoodsItem.ListBean) resultAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            // Logs the result tap before navigating. The isSearch extra tells the detail screen
            // that the item came from a search.
            EventTracker.logEvent("shangpin", "\u641c\u7d22\u5546\u54c1\u70b9\u51fb");
            ARouter.getInstance().build("/goods/GoodsDetailActivity")
                    .withString("id", bean.getItemid())
                    .withBoolean("isSearch", true)
                    .navigation();
        });
        recommendAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            GoodsItem.ListBean bean = (GoodsItem.ListBean) recommendAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            ARouter.getInstance().build("/goods/GoodsDetailActivity")
                    .withString("id", bean.getItemid())
                    .navigation();
        });
        // Reverses the dimming done when the popup was opened, from 0.5 back to 1.
        sortPopup.setOnDismissListener(() -> animateBackground(0.5f, 1f));
        footerView.setOnClickListener(v -> finish());
        // Applying a price range keeps the current sort, stores the bounds, and searches with
        // keyWord.
        sortPopup.setListener((low, high) -> {
            sortPopup.dismiss();
            lowPrice = low;
            highPrice = high;
            refreshLayout.setRefreshing(true);
            presenter.search(typeClassify, lowPrice, highPrice, keyWord);
        });
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvOverAll.setOnClickListener(this);
        tvSale.setOnClickListener(this);
        llPrice.setOnClickListener(this);
        llScreen.setOnClickListener(this);
    }

    /**
     * 搜索
     */
    private void doSearch(String keyword) {
        // keyWord is overwritten even when the text is empty, but no request is made then, so
        // later tab taps search with that empty value.
        keyWord = keyword;
        if (!StringUtils.isEmpty(keyword)) {
            refreshLayout.setRefreshing(true);
            presenter.search(typeClassify, lowPrice, highPrice, keyword);
            // The keyboard is hidden only when a search is actually sent.
            KeyboardUtils.hideSoftInput(this);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.tvSearch:
                doSearch(etSearch.getText().toString());
                break;
            case R.id.tvOverAll:
                // The Overall and Sales tabs each set a fixed sort (0 or 1) and clear the price
                // range.
                refreshLayout.setRefreshing(true);
                updateSortTabs(1);
                typeClassify = 0;
                lowPrice = 0;
                highPrice = 0;
                presenter.search(typeClassify, lowPrice, highPrice, keyWord);
                break;
            case R.id.tvSale:
                refreshLayout.setRefreshing(true);
                updateSortTabs(2);
                typeClassify = 1;
                lowPrice = 0;
                highPrice = 0;
                presenter.search(typeClassify, lowPrice, highPrice, keyWord);
                break;
            case R.id.llPrice:
                refreshLayout.setRefreshing(true);
                // Repeated taps toggle between ascending (2) and descending (3). Coming from 0 or
                // 1, the first tap gives 2; for example, 0 goes to 2, then 3, then 2.
                if (typeClassify == 2) {
                    typeClassify = 3;
                } else if (typeClassify == 3) {
                    typeClassify = 2;
                } else {
                    typeClassify = 2;
                }
                // Must run after typeClassify changes, because tab 3 picks its arrow icon from the
                // new value.
                updateSortTabs(3);
                lowPrice = 0;
                highPrice = 0;
                presenter.search(typeClassify, lowPrice, highPrice, keyWord);
                break;
            case R.id.llScreen:
                // Only highlights the tab and opens the popup; the search waits for the popup
                // listener.
                updateSortTabs(4);
                //背景变暗
                animateBackground(1f, 0.5f);
                // Offsets are converted from dp, so the popup lands at the same place on any
                // screen density.
                sortPopup.showAsDropDown(llScreen, SizeUtils.dp2px(-150f), SizeUtils.dp2px(-10f));
                break;
        }
    }

    /**
     * The tab numbers 1 to 4 (Overall, Sales, Price, Filter) are separate from typeClassify's 0 to
     * 3. The chosen tab gets the highlight colour and the others the grey colour. Any value
     * outside 1 to 4 changes nothing.
     */
    private void updateSortTabs(int type) {
        if (type == 1) {
            tvOverAll.setTextColor(ColorUtils.getColor(R.color.colorFF004B));
            tvSale.setTextColor(ColorUtils.getColor(R.color.color999));
            tvPrice.setTextColor(ColorUtils.getColor(R.color.color999));
            ivPrice.setBackgroundResource(R.mipmap.search_price_n_3x);
            tvScreen.setTextColor(ColorUtils.getColor(R.color.color999));
            ivScreen.setBackgroundResource(R.mipmap.search_screen_n_3x);
        } else if (type == 2) {
            tvSale.setTextColor(ColorUtils.getColor(R.color.colorFF004B));
            tvOverAll.setTextColor(ColorUtils.getColor(R.color.color999));
            tvPrice.setTextColor(ColorUtils.getColor(R.color.color999));
            ivPrice.setBackgroundResource(R.mipmap.search_price_n_3x);
            tvScreen.setTextColor(ColorUtils.getColor(R.color.color999));
            ivScreen.setBackgroundResource(R.mipmap.search_screen_n_3x);
        } else if (type == 3) {
            tvPrice.setTextColor(ColorUtils.getColor(R.color.colorFF004B));
            tvOverAll.setTextColor(ColorUtils.getColor(R.color.color999));
            tvSale.setTextColor(ColorUtils.getColor(R.color.color999));
            // Only the Price tab shows a direction: 2 gives the up icon, 3 the down icon, anything
            // else the neutral one.
            if (typeClassify == 2) {
                ivPrice.setBackgroundResource(R.mipmap.search_price_up_3x);
            } else if (typeClassify == 3) {
                ivPrice.setBackgroundResource(R.mipmap.search_price_down_3x);
            } else {
                ivPrice.setBackgroundResource(R.mipmap.search_price_n_3x);
            }
            tvScreen.setTextColor(ColorUtils.getColor(R.color.color999));
            ivScreen.setBackgroundResource(R.mipmap.search_screen_n_3x);
        } else if (type == 4) {
            tvScreen.setTextColor(ColorUtils.getColor(R.color.colorFF004B));
            tvOverAll.setTextColor(ColorUtils.getColor(R.color.color999));
            tvPrice.setTextColor(ColorUtils.getColor(R.color.color999));
            ivPrice.setBackgroundResource(R.mipmap.search_price_n_3x);
            tvSale.setTextColor(ColorUtils.getColor(R.color.color999));
            ivScreen.setBackgroundResource(R.mipmap.search_screen_p_3x);
        }
    }

    /**
     * 搜索结果
     */
    @Override
    public void showSearchResult(Search data, int start) {
        //null 展示推荐商品，数据为空，展示推荐商品
        if (data == null) {
            // A null response is treated like an empty one: results hidden, sort row hidden,
            // recommendations shown.
            rvRecommend.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.GONE);
            presenter.clearResults();
            llSort.setVisibility(View.GONE);
            return;
        }
        // A successful response whose data object is null leaves every view as it was.
        if (data.isSuccess()) {
            Search.DataBean dataBean = data.getData();
            if (dataBean != null) {
                // A non-empty list shows the sort row and the results. start is passed on to
                // handleListData unchanged.
                if (ListUtils.getSize(dataBean.getList()) > 0) {
                    llSort.setVisibility(View.VISIBLE);
                    rvRecommend.setVisibility(View.GONE);
                    rlSearch.setVisibility(View.VISIBLE);
                    handleListData(resultAdapter, refreshLayout, dataBean.getList(), start);
                } else {
                    rvRecommend.setVisibility(View.VISIBLE);
                    rlSearch.setVisibility(View.GONE);
                    llSort.setVisibility(View.GONE);
                    presenter.clearResults();
                }
            }
        } else {
            // A failed response falls back to recommendations, as an empty result does.
            rvRecommend.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.GONE);
            llSort.setVisibility(View.GONE);
            presenter.clearResults();
        }
    }

    /**
     * 推荐界面
     */
    @Override
    public void showGoodsItems(GoodsItem data, int start) {
        // Null or empty data leaves the recommendations already shown in place.
        if (data == null) {
            return;
        }
        List<GoodsItem.ListBean> list = data.getList();
        if (ListUtils.getSize(list) > 0) {
            // Replaces the whole list rather than appending.
            recommendAdapter.setNewData(list);
        }
    }

    /**
     * 变暗/恢复屏幕亮度
     *
     * @param fromAlpha
     * @param toAlpha
     */
    private void animateBackground(float fromAlpha, float toAlpha) {
        Window window = getWindow();
        // Each frame of the 500 ms animation writes the current value into the window alpha, so
        // the whole window fades, not just one view.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromAlpha, toAlpha);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(animation -> setWindowAlpha(window, animation));
        valueAnimator.start();
    }

    /**
     * Static, so the frame callback holds only the window it was given.
     */
    private static void setWindowAlpha(Window window, ValueAnimator animation) {
        //设置窗口透明度
        WindowManager.LayoutParams params = window.getAttributes();
        // The animator was built with ofFloat, so the boxed value is a Float.
        params.alpha = (float) animation.getAnimatedValue();
        window.setAttributes(params);
    }

}
