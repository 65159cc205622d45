/*
 * Shows the home screen's first page: a goods list under a HomeHeaderView header, filled by its
 * own CategoryGoodsPresenter through showGoods. initView, initData and initListener must run in
 * that order, since each uses views or the adapter made by the one before. Pull-to-refresh reloads
 * both the list and the header, while load-more asks only the presenter for the next page.
 * HomeTabFragment calls onShown and onHidden to resume or pause the header's banners as this page
 * gains or loses visibility.
 */
package com.ui.menu1.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.business.R;
import com.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ui.main.adapter.WrapContentLinearLayoutManager;
import com.ui.menu1.adapter.HomeAdapter;
import com.ui.menu1.bean.GoodsItem;
import com.ui.menu1.contract.CategoryMvp;
import com.ui.menu1.header.HomeHeaderView;
import com.ui.menu1.presenter.CategoryGoodsPresenter;
import com.utils.EventTracker;

import java.util.List;

public class RecommendFragment extends BaseFragment<CategoryGoodsPresenter> implements CategoryMvp.View {
    private HomeAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Created in initData; null until then, so every use checks it first.
     */
    private HomeHeaderView headerView;

    @Override
    protected void initView(Bundle state) {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.rvRecyclerView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load refreshes only the list; the header is reloaded only by pull-to-refresh.
        refreshLayout.setRefreshing(true);
        presenter.refresh();
    }

    @Override
    protected void initPresenter() {
        presenter = new CategoryGoodsPresenter();
    }

    @Override
    protected void initData() {
        headerView = new HomeHeaderView(getContext());
        adapter = new HomeAdapter();
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The header sits above the goods items in the same adapter.
        adapter.addHeaderView(headerView);
        // Keeps the header visible while the adapter shows its empty view, so an empty list still
        // shows the header.
        adapter.setHeaderAndEmpty(true);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this::refreshData);
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void refreshData() {
        presenter.refresh();
        // Reloads the header's content along with the list on each pull-to-refresh.
        if (headerView != null) {
            headerView.loadAll();
        }
    }

    private void loadMore() {
        presenter.loadMore();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item through the adapter field; a null item ends the click with no event
        // logged and no navigation.
        GoodsItem.ListBean goodsBean = (GoodsItem.ListBean) this.adapter.getItem(position);
        if (goodsBean == null) return;
        EventTracker.logEvent("shangpin", "首页商品点击");
        ARouter.getInstance()
            .build("/goods/GoodsDetailActivity")
            .withString("id", goodsBean.getItemid())
            .navigation();
    }

    @Override
    public void showGoods(GoodsItem goodsItem, int currentPage) {
        if (goodsItem == null) {
            handleListData(adapter, refreshLayout, null, currentPage);
        } else {
            List<GoodsItem.ListBean> list = goodsItem.getList();
            handleListData(adapter, refreshLayout, list, currentPage);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_base_recyclerview;
    }

    /**
     * May run before initData has created the header, in which case nothing happens.
     */
    public void onShown() {
        if (headerView != null) {
            headerView.resumeBanners();
        }
    }

    /**
     * Safe to call before the header exists; HomeTabFragment calls it when the screen is hidden or
     * another page is chosen.
     */
    public void onHidden() {
        if (headerView != null) {
            headerView.pauseBanners();
        }
    }
}
