/*
 * Gives the adapter library's load-more footer the layout to inflate and the ids of the views
 * inside it for the loading, failed and end states; the library shows one of them at a time.
 */
package com.custum.widget;

import com.app.business.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * 列表底部加载更多：加载中、加载失败（点击重试）、没有更多
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.llLoadMoreLoading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.tvLoadMoreFail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.tvLoadMoreEnd;
    }
}
