/*
 * Renders the left column of category names and marks the one whose select flag is set.
 * CategorySortFragment sets the flags and refreshes the whole list when a row is tapped.
 */
package com.ui.menu3.adapter;

import androidx.core.content.ContextCompat;

import com.app.business.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ui.menu3.bean.TableCategory;

/**
 * <p>描述：分类左侧内容适配器</p>
 */
public class SortLeftAdapter extends BaseQuickAdapter<TableCategory.GeneralClassifyBean, BaseViewHolder> {

    public SortLeftAdapter() {
        super(R.layout.sort_left_adapter_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TableCategory.GeneralClassifyBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, TableCategory.GeneralClassifyBean item) {
        helper.setText(R.id.tvTitle, item.getMain_name());
        // Both branches set the line and the colour because rows are reused: a row bound first to
        // a selected item and then to an unselected one would otherwise keep the red text and the
        // line.
        if (item.isSelect()) {
            helper.setVisible(R.id.viewLine, true);
            helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext,R.color.colorRed));
        } else {
            helper.setVisible(R.id.viewLine, false);
            helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext,R.color.color333));
        }
    }
}
