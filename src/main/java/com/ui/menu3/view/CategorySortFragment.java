/*
 * Shows the category tab as two linked lists: top-level categories on the left, and on the right
 * their subcategories with goods grids. initData sets up both lists and asks
 * TableCategoryPresenter for data. showCategory preselects the first category and fills both
 * sides, while showError hides the lists behind a tappable retry text. A left tap moves the
 * selection, scrolls that row toward the middle of the left list and swaps the right list to that
 * category.
 */
package com.ui.menu3.view;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.business.R;
import com.base.BaseFragment;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.elnoren.common.util.CollectionUtils;
import com.ui.main.adapter.WrapContentLinearLayoutManager;
import com.ui.menu3.adapter.SortLeftAdapter;
import com.ui.menu3.adapter.SortRightAdapter;
import com.ui.menu3.bean.TableCategory;
import com.ui.menu3.contract.CategorySortContract;
import com.ui.menu3.presenter.TableCategoryPresenter;

import java.util.List;

/**
 * <p>描述：分类</p>
 */
public class CategorySortFragment extends BaseFragment<TableCategoryPresenter> implements CategorySortContract.View {

    //搜索
    private LinearLayout searchLayout;

    //分类内容
    private LinearLayout sortLayout;
    //左侧列表
    private RecyclerView leftList;
    private SortLeftAdapter leftAdapter;
    //右侧列表
    private RecyclerView rightList;
    private SortRightAdapter rightAdapter;

    private TextView errorText;
    //左侧列表高度
    private int itemHeight;


    public static CategorySortFragment newInstance() {
        return new CategorySortFragment();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        searchLayout = rootView.findViewById(R.id.llSearch);
        sortLayout = rootView.findViewById(R.id.llSort);
        leftList = rootView.findViewById(R.id.rvSortLeft);
        rightList = rootView.findViewById(R.id.rvSortRight);
        errorText = rootView.findViewById(R.id.tvError);
        //4.4及以上设置顶部内边距
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchLayout.setPadding(0, SizeUtils.dp2px(30), 0, 0);
        } else {
            searchLayout.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new TableCategoryPresenter();
    }

    @Override
    protected void initData() {
        //左侧列表
        leftAdapter = new SortLeftAdapter();
        leftList.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        leftList.setAdapter(leftAdapter);

        //右侧列表
        rightAdapter = new SortRightAdapter();
        rightList.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Both adapters are attached before the fetch below, because showCategory writes into both
        // of them.
        rightList.setAdapter(rightAdapter);
        //获取分类内容
        presenter.fetchCategory();
    }

    private static void openSearch(View view) {
        ARouter.getInstance().build("/search/SearchActivity").navigation();
    }


    @Override
    protected void initListener() {
        searchLayout.setOnClickListener(CategorySortFragment::openSearch);
        //左侧事件监听
        leftAdapter.setOnItemClickListener(this::onLeftItemClick);
        //错误重试点击
        errorText.setOnClickListener(this::onRetryClick);
    }

    private void onLeftItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<TableCategory.GeneralClassifyBean> data = leftAdapter.getData();
        // Exactly one item ends up selected: the tapped index gets true and every other item
        // false, and the full refresh then redraws each row's line and colour.
        for (int i = 0; i < data.size(); i++) {
            TableCategory.GeneralClassifyBean item = data.get(i);
            item.setSelect(position == i);
        }
        leftAdapter.notifyDataSetChanged();

        // The list height is read once, on the first tap after layout; if it reads 0, nothing is
        // cached and no scroll happens, so the next tap measures again.
        if (itemHeight == 0) {
            itemHeight = leftList.getHeight();
        }
        //调整位置至选择点父布局中间
        if (itemHeight > 0) {
            // With the default pivot at half the row height, this moves the row's centre to the
            // list's centre. For example, a 600px list and an 80px row at y=400 with pivot 40 give
            // 400 - 300 + 40 = 140, a scroll down of 140px; a negative result scrolls up.
            int scrollY = (int) ((view.getY() - (itemHeight / 2) + view.getPivotY()));
            leftList.smoothScrollBy(0, scrollY);
        }
        //右侧分类
        TableCategory.GeneralClassifyBean item = leftAdapter.getItem(position);
        if (item != null) {
            // The id is set before the data, so grid taps in the new rows route with this
            // category's id.
            rightAdapter.setCategoryId(item.getCid());
            List<TableCategory.GeneralClassifyBean.DataBean> goodData = item.getData();
            rightAdapter.setNewData(goodData);
            //回到初始位置
            rightList.scrollToPosition(0);
        }
    }

    /**
     * 重试点击
     */
    private void onRetryClick(View v) {
        presenter.fetchCategory();
    }

    @Override
    public void showCategory(TableCategory bean) {
        // A null result leaves the screen as it was, including any error text already showing.
        if (bean == null) {
            return;
        }
        sortLayout.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        // Only code 1 fills the lists; any other code still reveals the list area but keeps the
        // previous contents.
        if (bean.getCode() == 1) {
            //左侧列表数据
            List<TableCategory.GeneralClassifyBean> leftData = bean.getGeneral_classify();
            if (CollectionUtils.size(leftData) > 0) {
                //默认选中第一个
                TableCategory.GeneralClassifyBean oneItem = leftData.get(0);
                if (oneItem != null) {
                    // The flag is set before setNewData so the first row binds as selected on its
                    // first draw; the right list is replaced only when that category has a data
                    // list.
                    oneItem.setSelect(true);
                    List<TableCategory.GeneralClassifyBean.DataBean> rightData = oneItem.getData();
                    if (rightData != null) {
                        rightAdapter.setCategoryId(oneItem.getCid());
                        rightAdapter.setNewData(rightData);
                    }
                }
                leftAdapter.setNewData(leftData);
            }
        }
    }

    @Override
    public void showError() {
        // The lists are hidden, not cleared; tapping errorText calls fetchCategory again.
        sortLayout.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment3;
    }
}
