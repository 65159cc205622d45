/*
 * Shows a goods list that supports pull-to-refresh and load-more, backed by GoodsListPresenter,
 * which delivers each batch through showGoods. initData creates the HomeAdapter and starts the
 * first refresh with the spinner shown. initListeners then wires refresh, load-more and item taps,
 * so it relies on the adapter already existing. Tapping an item opens the goods detail screen with
 * that item's id.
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
import com.ui.user.contract.CollectContract;
import com.ui.user.presenter.GoodsListPresenter;

import java.util.List;

/**
 * Registered with ARouter under this path so other screens can open it by path.
 */
@Route(path = "/user/CollectListActivity")
public class CollectListActivity
        extends BaseActivity<GoodsListPresenter>
        implements CollectContract.CollectView {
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
        presenter = new GoodsListPresenter();
    }

    @Override
    protected void initData() {
        adapter = new HomeAdapter();
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The spinner is shown by hand because this first load does not come from a pull gesture.
        refreshLayout.setRefreshing(true);
        presenter.refresh();
    }

    private void onRefresh() {
        presenter.refresh();
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(() -> {
            CollectListActivity.this.onRefresh();
        });

        // The recyclerView passed here is the list the adapter watches to trigger onLoadMore.
        adapter.setOnLoadMoreListener(() -> {
            CollectListActivity.this.onLoadMore();
        }, recyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            CollectListActivity.this.onItemClick(adapter, view, position);
        });
    }

    private void onLoadMore() {
        presenter.loadMore();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The lambda's adapter parameter is ignored and the item is read from the field. A null
        // item ends the tap without navigating.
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
        // Forwards the list and the presenter's status unchanged to the base activity's
        // handleListData, together with this screen's adapter and refresh view.
        handleListData(adapter, refreshLayout, list, status);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_base_activity_list;
    }
}
