/*
 * Shows a paged, pull-to-refresh list of one kind of message and hands every fetch to a
 * MessagePresenter built with that kind. The first lazy view init starts a refresh, a swipe
 * refreshes, and reaching the list end loads more. The presenter answers through showMessages with
 * a result code that handleListData applies to the adapter and refresh layout. Tapping a message
 * opens the web view only for kind 2 messages that carry a URL.
 */
package com.ui.user.message;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.business.R;
import com.base.BaseFragment;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ui.main.adapter.WrapContentLinearLayoutManager;
import com.ui.user.adapter.MessageAdapter;
import com.ui.user.bean.Message;
import com.ui.user.contract.MessageContract;
import com.ui.user.presenter.MessagePresenter;

import java.util.List;

public class MessageListFragment extends BaseFragment<MessagePresenter> implements MessageContract.MessageView {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MessageAdapter messageAdapter;
    /**
     * Message kind sent to the server, read from the saved-state key "type" and left at 0 when
     * that key is missing. It reaches the presenter only through createPresenter, so it must be
     * set before that runs.
     */
    private int type;

    @Override
    protected void initView(Bundle savedInstanceState) {
        if(savedInstanceState != null && savedInstanceState.containsKey("type")){
            type = savedInstanceState.getInt("type");
        }
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.rvRecyclerView);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The spinner is turned on here because this first load is not started by a swipe, and
        // refresh() also puts the presenter back on page 1.
        refreshLayout.setRefreshing(true);
        presenter.refresh();
    }

    @Override
    protected void createPresenter() {
        presenter = new MessagePresenter(type);
    }

    @Override
    protected void initAdapter() {
        messageAdapter = new MessageAdapter();
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        recyclerView.setAdapter(messageAdapter);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(this::onRefresh);//刷新
        messageAdapter.setOnLoadMoreListener(this::onLoadMore, recyclerView);//加载更多
        messageAdapter.setOnItemClickListener(this::onItemClick);//item点击
    }

    private void onRefresh() {
        presenter.refresh();
    }

    private void onLoadMore() {
        presenter.loadMore();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Message.DataBean dataBean = (Message.DataBean) messageAdapter.getItem(position);
        // Items of any other kind, or without a URL, ignore the tap, and the null check covers a
        // position that has no item.
        if(dataBean != null && dataBean.getMsgType()==2 && !StringUtils.isEmpty(dataBean.getUrl())){//打开WebView
            ARouter.getInstance().build("/main/CommonWebViewActivity").withString("url",dataBean.getUrl()).navigation();
        }
    }

    /**
     * Here type is the presenter's result code (1 or 3 after a refresh or load-more success, 2 or
     * 4 after a failure), not the message-kind field.
     */
    @Override
    public void showMessages(Message data,int type) {
        // The presenter sends null data on failure: the list stops refreshing and shows the failure.
        if(data==null){
            handleListData(messageAdapter,refreshLayout,null,type);
            return;
        }
        if(data.isSuccess()){
            List<Message.DataBean> list = data.getData();
            handleListData(messageAdapter,refreshLayout,list,type);
        } else {
            // A reply that arrives but is not marked successful only stops the spinner and leaves
            // the adapter untouched.
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_base_recyclerview;
    }
}
