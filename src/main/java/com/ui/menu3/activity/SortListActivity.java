/*
 * Hosts a GoodsListFragment for one category or keyword. SortRightAdapter routes here with an "id"
 * int and a "keyWord" string.
 */
package com.ui.menu3.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.business.R;
import com.base.BaseActivity;
import com.ui.menu1.home.GoodsListFragment;

/**
 * <p>描述：商品列表页面</p>
 */
@Route(path = "/goods/SortListActivity")
public class SortListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.sort_list_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle=savedInstanceState;
        if (bundle.containsKey("keyWord")){//根据关键字搜索
            commonTitle.setTitle(bundle.getString("keyWord"));
        }
        GoodsListFragment fragment = new GoodsListFragment();
        // The whole bundle given to initView becomes the fragment's arguments, so the fragment
        // sees the same keys; the title changes only when a keyword is present.
        fragment.setArguments(bundle);
        loadRootFragment(R.id.flContent, fragment);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initListener() {
    }

    @Override
    protected void initData() {

    }
}
