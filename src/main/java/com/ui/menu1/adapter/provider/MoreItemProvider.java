/*
 * Row provider for the more row in the hot list. It inflates the home_hot_more_item layout for
 * TYPE_MORE and binds nothing, and any click opens the rank list screen.
 */
package com.ui.menu1.adapter.provider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.business.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ui.menu1.adapter.HomeHotAdapter;
import com.ui.menu1.bean.GoodsItem;

// 必传泛型为条目项的实体类
public class MoreItemProvider extends BaseItemProvider<GoodsItem.ListBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return HomeHotAdapter.TYPE_MORE;
    }

    @Override
    public int layout() {
        return R.layout.home_hot_more_item;
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsItem.ListBean item, int position) {
        bindMoreItem(helper, item, position);
    }

    /**
     * 赋值查看更多
     */
    public void bindMoreItem(BaseViewHolder helper, GoodsItem.ListBean item, int position) {

    }

    @Override
    public void onClick(BaseViewHolder helper, GoodsItem.ListBean item, int position) {
        openRankList(helper, item, position);
    }

    /**
     * 打开热门列表
     */
    public void openRankList(BaseViewHolder helper, GoodsItem.ListBean item, int position) {
        ARouter.getInstance()
                .build("/goods/RankListActivity")
                .navigation();
    }
}
