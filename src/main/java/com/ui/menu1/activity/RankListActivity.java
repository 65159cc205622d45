/*
 * Shows a paged goods list with pull-to-refresh, fed by RecommendGoodsPresenter. The presenter's
 * refresh and loadMore calls come back through showGoods with a page number, and handleListData
 * from the base activity puts the items into the adapter and stops the refresh spinner. Tapping an
 * item routes to the goods detail screen with its id.
 */
package com.ui.menu1.activity;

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
import com.ui.menu1.contract.RecommendGoodsMvp;
import com.ui.menu1.presenter.RecommendGoodsPresenter;
import com.utils.EventTracker;

import java.util.List;

@Route(path = "/goods/RankListActivity")
public class RankListActivity extends BaseActivity<RecommendGoodsPresenter> implements RecommendGoodsMvp.RecommendGoodsView {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HomeAdapter adapter;

    @Override
    protected void initView(Bundle savedInstance) {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rvRecyclerView);
    }

    @Override
    protected void initPresenter() {
        presenter = new RecommendGoodsPresenter();
    }

    @Override
    protected void initData() {
        // Unlike the nine-point-nine list, the adapter is built with true.
        adapter = new HomeAdapter(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The spinner is shown before the first request, so the first load looks like a
        // pull-to-refresh.
        refreshLayout.setRefreshing(true);
        presenter.refresh();
    }

    private void refresh() {
        presenter.refresh();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this::refresh);
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void loadMore() {
        presenter.loadMore();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the field adapter, and positions without an item are ignored.
        GoodsItem.ListBean bean = (GoodsItem.ListBean) this.adapter.getItem(position);
        if (bean == null) {
            return;
        }
        EventTracker.logEvent("shangpin", "首页商品点击");
        ARouter.getInstance()
                .build("/goods/GoodsDetailActivity")
                .withString("id", bean.getItemid())
                .navigation();
    }

    @Override
    public void showGoods(GoodsItem s, int page) {
        // A null reply still goes to handleListData, with null items for that page.
        if (s == null) {
            handleListData(adapter, refreshLayout, null, page);
        } else {
            List<GoodsItem.ListBean> items = s.getList();
            handleListData(adapter, refreshLayout, items, page);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_base_activity_list;
    }
}
