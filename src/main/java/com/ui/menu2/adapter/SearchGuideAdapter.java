/*
 * Binds each search guide entry to one row showing a running number, title, description and
 * thumbnail. SearchGuideFragment hands it the whole list through setNewData.
 */
package com.ui.menu2.adapter;

import com.app.business.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elnoren.common.image.ImageLoader;
import com.ui.menu2.bean.SearchGuide;

/**
 * <p>描述：搜索指南适配器</p>
 */
public class SearchGuideAdapter extends BaseQuickAdapter<SearchGuide.DataBean, BaseViewHolder> {

    public SearchGuideAdapter() {
        super(R.layout.search_guide_adapter_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGuide.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, SearchGuide.DataBean item) {
        // The number is added before the string is joined, so layout position 0 shows "1." and
        // position 4 shows "5.".
        helper.setText(R.id.tvPosition, helper.getLayoutPosition() + 1 + ".");
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvDec, item.getDescription());
        ImageLoader.loadImage(item.getThumb(), helper.getView(R.id.ivImg));
    }
}
