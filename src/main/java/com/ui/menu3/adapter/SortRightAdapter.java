/*
 * Renders each subcategory of the chosen left category as a title over a three-column grid of
 * goods, which SortRightItemAdapter draws. Tapping a grid cell opens the goods list screen for
 * that cell's name within the current category.
 */
package com.ui.menu3.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.business.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ui.menu3.bean.TableCategory;

import java.util.List;

/**
 * <p>描述：分类右侧内容适配器</p>
 */
public class SortRightAdapter extends BaseQuickAdapter<TableCategory.GeneralClassifyBean.DataBean, BaseViewHolder> {

    //分类Id
    private int categoryId;

    public SortRightAdapter() {
        super(R.layout.sort_right_adapter_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TableCategory.GeneralClassifyBean.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, TableCategory.GeneralClassifyBean.DataBean item) {
        helper.setText(R.id.tvTitle, item.getNext_name());
        //商品列表
        List<TableCategory.GeneralClassifyBean.DataBean.InfoBean> goodData = item.getInfo();

        RecyclerView goodList = helper.getView(R.id.rvItem);
        // A fresh inner adapter and grid manager are built on every bind, so a reused row never
        // keeps the previous subcategory's goods.
        SortRightItemAdapter goodAdapter = new SortRightItemAdapter(goodData);
        goodList.setLayoutManager(new GridLayoutManager(mContext, 3));
        goodList.setAdapter(goodAdapter);
        //商品点击事件
        goodAdapter.setOnItemClickListener((adapter, view, position) -> {
            TableCategory.GeneralClassifyBean.DataBean.InfoBean it = goodAdapter.getItem(position);
            // categoryId is read when the cell is tapped, not when the row is bound, so it is
            // whatever setCategoryId last stored for the whole adapter; the fragment sets it
            // before each setNewData.
            if (it != null) {
                //跳转商品列表
                ARouter.getInstance().build("/goods/SortListActivity")
                        .withInt("id", categoryId)
                        .withString("keyWord", it.getSon_name())
                        .navigation();
            }
        });
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
