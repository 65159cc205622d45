/*
 * Lists goods items with pull-to-refresh and paging, fed by GoodsSecondaryListPresenter through
 * the LastViewView callback showGoods. The adapter is built and the first refresh started in
 * initData, before initListeners attaches refresh, load-more and tap handlers to it. A tapped item
 * opens the goods detail screen by its item id.
 */
package com.ui.user.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.business.R;
import com.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ui.main.adapter.WrapContentLinearLayoutManager;
import com.ui.menu1.adapter.HomeAdapter;
import com.ui.menu1.bean.GoodsItem;
import com.ui.user.contract.LastViewContract;
import com.ui.user.presenter.GoodsSecondaryListPresenter;

import java.util.List;

/**
 * ARouter path under which other screens open this list.
 */
@Route(path = "/user/LastViewListActivity")
public class LastViewListActivity
        extends BaseActivity<GoodsSecondaryListPresenter>
        implements LastViewContract.LastViewView {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HomeAdapter adapter;

    @Override
    protected void initView(Bundle bundle) {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rvRecyclerView);
    }

    @Override
    protected void createPresenter() {
        presenter = new GoodsSecondaryListPresenter();
    }

    @Override
    protected void initData() {
        adapter = new HomeAdapter();
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The refresh indicator is turned on manually for the initial load, since no swipe
        // triggered it.
        refreshLayout.setRefreshing(true);
        presenter.refresh();
    }

    private void onRefresh() {
        presenter.refresh();
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(() -> {
            LastViewListActivity.this.onRefresh();
        });

        // The adapter calls onLoadMore as this recyclerView nears its end, asking the presenter
        // for the next page.
        adapter.setOnLoadMoreListener(() -> {
            LastViewListActivity.this.onLoadMore();
        }, recyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            LastViewListActivity.this.onItemClick(adapter, view, position);
        });
    }

    private void onLoadMore() {
        presenter.loadMore();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the adapter field rather than the lambda argument. A null result
        // means there is nothing to open, so the method returns early.
        GoodsItem.ListBean detailBean = (GoodsItem.ListBean) this.adapter.getItem(position);
        if (detailBean == null) {
            return;
        }
        ARouter.getInstance()
                .build("/goods/GoodsDetailActivity")
                .withString("id", detailBean.getItemid())
                .navigation();
    }

    @Override
    public void showGoods(List<GoodsItem.ListBean> list, int status) {
        // The status from the presenter goes straight to the shared handleListData in the base
        // activity along with the adapter and refresh layout.
        handleListData(adapter, refreshLayout, list, status);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_base_activity_list;
    }
}
