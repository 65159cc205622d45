/*
 * Shows one category's goods as a pull-to-refresh, load-more list and opens a goods detail screen
 * when an item is tapped. initView reads the category id and keyword that initPresenter hands to a
 * SearchGoodsPresenter, so initView needs to run first. initData builds the adapter that
 * initListener then wires, so that order is needed as well. Refresh and load-more gestures go to
 * the presenter, and results come back through showGoods with a page number that handleListData
 * uses to fill the adapter and the refresh indicator.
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
import com.ui.menu1.contract.GoodsListMvp;
import com.ui.menu1.presenter.SearchGoodsPresenter;
import com.utils.EventTracker;

import java.util.List;

public class GoodsListFragment extends BaseFragment<SearchGoodsPresenter> implements GoodsListMvp.View {

    private HomeAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Filled from the "id" and "keyWord" keys, the same keys HomeTabFragment puts in each page's
     * arguments; they stay 0 and null when a key is absent.
     */
    private int categoryId;
    private String keyWord;

    @Override
    protected void initView(Bundle state) {
        if (state != null) {
            if (state.containsKey("id")) {
                categoryId = state.getInt("id");
            }
            if (state.containsKey("keyWord")) {
                keyWord = state.getString("keyWord");
            }
        }
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.rvRecyclerView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Turns the spinner on before the first request so the first page arrives as a refresh;
        // presenter must already exist here.
        refreshLayout.setRefreshing(true);
        presenter.refresh();
    }

    @Override
    protected void initPresenter() {
        presenter = new SearchGoodsPresenter(categoryId, keyWord);
    }

    @Override
    protected void initData() {
        adapter = new HomeAdapter();
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void refreshData() {
        presenter.refresh();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this::refreshData);
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void loadMore() {
        presenter.loadMore();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item through the adapter field rather than the callback parameter of the same
        // name; a null item ends the click with no event logged and no navigation.
        GoodsItem.ListBean goodsBean = (GoodsItem.ListBean) this.adapter.getItem(position);
        if (goodsBean == null) return;
        EventTracker.logEvent("shangpin", "首页商品点击");
        // The detail screen gets only the item id as the "id" string extra.
        ARouter.getInstance()
            .build("/goods/GoodsDetailActivity")
            .withString("id", goodsBean.getItemid())
            .navigation();
    }

    @Override
    public void showGoods(GoodsItem goodsItem, int currentPage) {
        // A null response still reaches handleListData, with a null list and the same page number,
        // so both outcomes take the same path.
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
}
