/*
 * Binds a category's image and name into each home_sort_adapter_item row, with convert delegating
 * to the overridable bindCategory.
 */
package com.ui.menu1.adapter;

import com.app.business.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elnoren.common.image.ImageLoader;
import com.ui.menu1.bean.Category;

/**
 * 首页分类list适配器
 */
public class HomeSortAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {

    public HomeSortAdapter() {
        super(R.layout.home_sort_adapter_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        bindCategory(helper, item);
    }

    /**
     * 赋值商品分类信息
     */
    protected void bindCategory(BaseViewHolder helper, Category item) {
        // The F5F5F5 color shows while loading, and the default mipmap shows if the load fails.
        ImageLoader.loadImagePlaceholderError(item.getImg(), helper.getView(R.id.ivSort), R.color.colorF5F5F5, R.mipmap.main_icon_img_default);
        helper.setText(R.id.tvTitle, item.getName());
    }
}
