/*
 * Shows one goods cell inside a subcategory grid: the item's name and its image, with
 * main_icon_img_default passed as the placeholder. SortRightAdapter creates one instance per bound
 * row and passes the subcategory's info list in through the constructor.
 */
package com.ui.menu3.adapter;

import com.app.business.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elnoren.common.image.ImageLoader;
import com.ui.menu3.bean.TableCategory;

import java.util.List;

/**
 * <p>描述：分类右侧商品适配器</p>
 */
public class SortRightItemAdapter extends BaseQuickAdapter<TableCategory.GeneralClassifyBean.DataBean.InfoBean, BaseViewHolder> {

    public SortRightItemAdapter(List<TableCategory.GeneralClassifyBean.DataBean.InfoBean> data) {
        super(R.layout.sort_right_item_adapter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TableCategory.GeneralClassifyBean.DataBean.InfoBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, TableCategory.GeneralClassifyBean.DataBean.InfoBean item) {
        helper.setText(R.id.tvTitle, item.getSon_name());
        ImageLoader.loadImagePlaceholder(item.getImgurl(), helper.getView(R.id.ivGoodIcon), R.mipmap.main_icon_img_default);
    }
}
