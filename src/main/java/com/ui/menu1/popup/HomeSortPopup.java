/*
 * Popup window that shows categories in a four-column grid with a close button. Tapping an entry
 * posts its position on LiveDataBus under SORT_CLICK and dismisses the popup. initListener hooks
 * the adapter created in initData, so initData has to run first. setCategories fills the grid
 * after construction.
 */
package com.ui.menu1.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.business.R;
import com.base.BasePopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavik.TrackingConstants;
import com.jeremyliao.livedatabus.LiveDataBus;
import com.elnoren.common.util.ListUtils;
import com.ui.menu1.adapter.HomeSortAdapter;
import com.ui.menu1.bean.Category;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

public class HomeSortPopup extends BasePopupWindow {

    private RecyclerView sortList;
    private ImageView closeButton;
    private HomeSortAdapter adapter;

    public HomeSortPopup(Context context) {
        super(context);
        // Spans the full screen width and is only as tall as its content needs.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_sort_popup;
    }

    @Override
    protected void initView() {
        closeButton = contentView.findViewById(R.id.ivClose);
        sortList = contentView.findViewById(R.id.rvSort);
    }

    @Override
    protected void initWindow() { }

    @Override
    protected void initData() {
        adapter = new HomeSortAdapter();
        // Four columns per row.
        GridLayoutManager manager = new GridLayoutManager(ContextUtil.getContext(),4);
        sortList.setLayoutManager(manager);
        sortList.setAdapter(adapter);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    protected void initListener() {
        closeButton.setOnClickListener(this::onCloseClicked);
        // The item listener is attached to the adapter built in initData. If that had not run,
        // adapter would still be null here.
        adapter.setOnItemClickListener(this::onItemClicked);
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Subscribers get the tapped position within the adapter's list, not the Category itself.
        // They must map the index back to the same list that was given to setCategories.
        LiveDataBus.get().with(TrackingConstants.EventKeys.SORT_CLICK, Integer.class).setValue(position);
        dismiss();
    }

    public void setCategories(List<Category> categories) {
        // An empty list leaves the grid showing whatever it held before, rather than clearing it.
        if (ListUtils.getSize(categories) > 0) {
            adapter.setNewData(categories);
        }
    }
}
