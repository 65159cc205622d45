/*
 * Shows a goods list from TopicGoodsPresenter with pull-to-refresh and load-more, and opens the
 * goods detail screen for a tapped item. initView finds the views, initData builds the adapter and
 * asks for the first page, and initListener binds listeners to that adapter, so it needs initData
 * to have run first. Each page comes back through showGoods and goes to the inherited
 * handleListData.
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
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ui.main.adapter.WrapContentLinearLayoutManager;
import com.ui.menu1.adapter.HomeAdapter;
import com.ui.menu1.bean.GoodsItem;
import com.ui.menu1.contract.TopicGoodsMvp;
import com.ui.menu1.presenter.TopicGoodsPresenter;
import com.utils.EventTracker;

import java.util.List;

@Route(path = "/goods/BrandSpecialListActivity")
public class BrandSpecialListActivity
        extends BaseActivity<TopicGoodsPresenter>
        implements TopicGoodsMvp.TopicGoodsView {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private HomeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.view_base_activity_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title is read only from a saved state bundle; on a first launch the bundle is null
        // and the title is left alone, and an empty saved title is skipped too.
        if (savedInstanceState != null) {
            String title = savedInstanceState.getString("title");
            if (!StringUtils.isEmpty(title)) {
                commonTitle.setTitle(title);
            }
        }

        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rvRecyclerView);
    }

    @Override
    protected void initPresenter() {
        presenter = new TopicGoodsPresenter();
    }

    @Override
    protected void initData() {
        adapter = new HomeAdapter();
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // setRefreshing does not fire the refresh listener, and none is bound yet, so the spinner
        // is shown by hand and the first page is requested directly.
        refreshLayout.setRefreshing(true);
        presenter.refresh();
    }

    private void onRefresh() {
        presenter.refresh();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        adapter.setOnLoadMoreListener(this::onLoadMore, recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onLoadMore() {
        // No page number is passed, so which page comes next is not tracked in this activity.
        presenter.loadMore();
    }

    private void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        // getItem gives null for a position outside the adapter's data, so such a click does
        // nothing.
        GoodsItem.ListBean data = adapter.getItem(position);
        if (data == null) {
            return;
        }

        EventTracker.logEvent("shangpin", "首页商品点击");
        ARouter.getInstance().build("/goods/GoodsDetailActivity")
                .withString("id", data.getItemid())
                .navigation();
    }

    @Override
    public void showGoods(GoodsItem goodsItem, int pageNum) {
        // A null response still reaches handleListData, with a null list, so the inherited
        // handler, which also gets the refresh layout, deals with the missing page for pageNum.
        if (goodsItem == null) {
            handleListData(adapter, refreshLayout, null, pageNum);
            return;
        }

        List<GoodsItem.ListBean> dataList = goodsItem.getList();
        handleListData(adapter, refreshLayout, dataList, pageNum);
    }
}
