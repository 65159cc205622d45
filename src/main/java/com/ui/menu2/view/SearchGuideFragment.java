/*
 * Shows the search guide tab. initData builds the list, and onLazyInitView asks
 * SearchGuidePresenter for the guide. showGuide then turns the result into either list rows or the
 * shared empty view. Tapping the search bar opens the search screen, and tapping the empty view
 * sends the request again.
 */
package com.ui.menu2.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.business.R;
import com.base.BaseFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.elnoren.common.util.CollectionUtils;
import com.ui.main.adapter.WrapContentLinearLayoutManager;
import com.ui.menu2.adapter.SearchGuideAdapter;
import com.ui.menu2.bean.SearchGuide;
import com.ui.menu2.contract.SearchGuideContract;
import com.ui.menu2.presenter.SearchGuidePresenter;

import java.util.List;

/**
 * <p>描述：搜索指南</p>
 */
public class SearchGuideFragment extends BaseFragment<SearchGuidePresenter> implements SearchGuideContract.View {

    //搜索
    private LinearLayout searchLayout;

    private RecyclerView recyclerView;

    //适配器
    private SearchGuideAdapter guideAdapter;

    public static SearchGuideFragment newInstance() {
        return new SearchGuideFragment();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        searchLayout = rootView.findViewById(R.id.llSearch);
        recyclerView = rootView.findViewById(R.id.rvRecyclerView);
    }

    @Override
    protected void initPresenter() {
        presenter = new SearchGuidePresenter();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The guide is requested from this hook, not from initData; the reply lands in showGuide,
        // which writes into the guideAdapter that initData creates.
        presenter.fetchGuide();
    }

    @Override
    protected void initData() {
        guideAdapter = new SearchGuideAdapter();
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(guideAdapter);
    }

    private static void openSearch(View view) {
        ARouter.getInstance().build("/search/SearchActivity").navigation();
    }

    @Override
    protected void initListener() {
        searchLayout.setOnClickListener(SearchGuideFragment::openSearch);
        // One emptyView is used for both the no-data and the network-error case, so a tap on it
        // retries in either case.
        emptyView.setOnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View v) {
        presenter.fetchGuide();
    }

    @Override
    public void showGuide(SearchGuide bean) {
        // A null bean comes from the presenter's failure path and gets the network-error text; a
        // bean whose data list is empty or null gets the no-data text instead.
        if (bean != null) {
            List<SearchGuide.DataBean> data = bean.getData();
            if (CollectionUtils.size(data) > 0) {
                // setNewData replaces the whole list, so a successful retry shows the new rows
                // rather than adding them to old ones.
                guideAdapter.setNewData(data);
            } else {
                emptyView.setEmptyViewText(getString(R.string.empty_no_data));
                guideAdapter.setEmptyView(emptyView);
            }
        } else {
            emptyView.setEmptyViewText(getString(R.string.empty_network_error));
            guideAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment2;
    }
}
