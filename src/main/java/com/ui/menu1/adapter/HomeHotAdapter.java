/*
 * Multi-type adapter for the hot ranking list that picks a row type from each item's itemType. It
 * delegates layout, binding and clicks to the registered providers, whose viewType values must
 * equal TYPE_GOODS and TYPE_MORE.
 */
package com.ui.menu1.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.ui.menu1.adapter.provider.HotItemProvider;
import com.ui.menu1.adapter.provider.MoreItemProvider;
import com.ui.menu1.bean.GoodsItem;

import java.util.List;

public class HomeHotAdapter extends MultipleItemRvAdapter<GoodsItem.ListBean, BaseViewHolder> {

    public static final int TYPE_GOODS = 0;
    public static final int TYPE_MORE = 1;

    public HomeHotAdapter( @Nullable List data) {
        super(data);
        // Triggers registerItemProvider; rows cannot be matched to providers until it has run.
        finishInitialize();
    }

    @Override
    protected int getViewType(GoodsItem.ListBean listBean) {
        return resolveViewType(listBean);
    }

    /**
     * 根据条目类型返回对应的视图类型
     */
    protected int resolveViewType(GoodsItem.ListBean item) {
        // itemType 1 maps to the more row; 0 and any unknown value fall back to the goods row.
        if (item.getItemType() == 0) {
            return TYPE_GOODS;
        } else if (item.getItemType() == 1) {
            return TYPE_MORE;
        }

        return TYPE_GOODS;
    }

    @Override
    public void registerItemProvider() {

        mProviderDelegate.registerProvider(new HotItemProvider());
        mProviderDelegate.registerProvider(new MoreItemProvider());
    }
}
