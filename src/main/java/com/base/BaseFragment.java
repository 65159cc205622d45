/*
 * Fragment base for screens hosted by the fragment-stack framework. Each subclass layout is placed
 * inside a shared root that also holds a loading overlay; showLoading, hideLoading and back
 * presses work on that overlay. onAttach stores the context, and onCreate does common setup and
 * restores the saved hidden state. onCreateView runs the subclass hooks, attaching the presenter
 * before the adapter and data are set up; onDestroy detaches it. Becoming visible calls
 * initImmersionBar, so subclasses can style the status bar per page.
 */
package com.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.business.R;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.custum.widget.CustomLoadMoreView;
import com.elnoren.common.util.ListUtils;
import com.elnoren.common.storage.UserStorage;
import com.elnoren.common.widget.EmptyView;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Fragment基类
 *
 * @param <T> Presenter实现类
 */
public abstract class BaseFragment<T extends BaseContract.Presenter> extends BaseAppFragment implements View.OnClickListener, BaseContract.View, ISupportFragment {
    /**
     * Bundle key under which onSaveInstanceState stores the hidden flag; onCreate reads it back.
     */
    private static final String STATE_SAVE_IS_HIDDEN_KEY = "STATE_SAVE_IS_HIDDEN";

    /**
     * 自定义上下文
     */
    protected Context context;
    /**
     * 输出Log使用
     */
    protected final String tag = getClass().getSimpleName();
    /**
     * MVP中的P层实现类
     */
    public T presenter;
    /**
     * 根View
     */
    protected View rootView;

    /**
     * 加载提示框
     */
    protected LinearLayout loadingLayout;
    /**
     * 空布局视图
     */
    protected EmptyView emptyView;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Set before onCreate, so initCommon can build emptyView with it. onDetach clears it
        // again.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before any view exists, so whatever showNetworkError does here cannot rely on the
        // fragment's views.
        initCommon();

        // On restore, the saved hidden flag is applied again, so fragments that were hidden come
        // back hidden instead of all showing at once.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN_KEY);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inflated only once and reused when the view is recreated. initView through
        // initListener still run again on every onCreateView.
        initRootView(inflater, container);

        initView(getArguments());
        // Runs on every onCreateView, so the presenter is attached again whenever the view is
        // recreated.
        initPresenter();
        attachPresenter();
        // The adapter is set up after the presenter is attached and before initData, so loaded
        // data has somewhere to go.
        initAdapter();
        initData();
        initListener();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the hidden flag is written here.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN_KEY, isHidden());
    }

    /**
     * 获取Layout的Id
     *
     * @return
     */
    protected abstract int getLayoutId();

    private void initRootView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // The shared root provides flRootView and the llLoading overlay, and the subclass layout
        // is added inside flRootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.view_base_fragment, container, false);
            FrameLayout flRootView = rootView.findViewById(R.id.flRootView);
            loadingLayout = rootView.findViewById(R.id.llLoading);
            flRootView.addView(inflater.inflate(getLayoutId(), container, false));
        }
    }

    /**
     * 初始化控件
     *
     * @param bundle 创建时传入的 arguments
     */
    protected abstract void initView(Bundle bundle);

    /**
     * 创建 Presenter
     */
    protected void initPresenter() {
        createPresenter();
    }

    protected void createPresenter() {
    }

    /**
     * 初始化列表适配器
     */
    protected void initAdapter() {
    }

    /**
     * 初始化控件的监听事件
     */
    protected void initListener() {
        initListeners();
    }

    protected void initListeners() {
    }

    /**
     * 初始化数据并加载
     */
    protected void initData() {
    }

    /**
     * 可见时设置状态栏
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Called each time the fragment becomes visible; the default hook does nothing.
        initImmersionBar();
    }

    /**
     * 状态栏设置，子类按需覆写
     */
    public void initImmersionBar() {
    }

    @SuppressLint ("MissingPermission")
    private void initCommon() {
        // Uses the context stored in onAttach.
        emptyView = new EmptyView(context);

        ARouter.getInstance().inject(this);

        // Connectivity is checked only once, when the fragment is created.
        if (!NetworkUtils.isConnected()) {
            showNetworkError();
        }
    }

    @Override
    public void showLoading(boolean canCancel) {
        // Requires onCreateView to have run, because loadingLayout is set in initRootView.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showToast(String message) {
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public void onRetry() {
    }

    protected void handleListData(BaseQuickAdapter adapter, SwipeRefreshLayout swipeRefreshLayout, List list, int type) {
        handleListData(adapter, swipeRefreshLayout, list, type, getString(R.string.empty_no_data));
    }

    /**
     * type: 1 刷新, 2 刷新失败, 3 加载更多, 4 加载更多失败
     */
    protected void handleListData(BaseQuickAdapter adapter, SwipeRefreshLayout swipeRefreshLayout, List list, int type, String placeholder) {
        swipeRefreshLayout.setRefreshing(false);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        if (ListUtils.getSize(list) == 0) {
            if (1 == type) {
                adapter.setNewData(null);
                emptyView.setEmptyViewText(placeholder);
                adapter.loadMoreComplete();
                adapter.setEmptyView(emptyView);
            } else if (3 == type) {
                adapter.loadMoreEnd(); //加载到底
            }
        } else {
            if (1 == type) {
                adapter.setNewData(list);
            } else if (3 == type && list != null) {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
            //不满一页时禁用加载更多
            adapter.disableLoadMoreIfNotFullPage();
        }

        //请求失败：获取数据失败 或者 加载更多失败(显示重新加载)
        if (2 == type || 4 == type) {
            adapter.loadMoreFail();
        }

        //当请求没有数据时(!> 0)，显示无数据界面
        if (ListUtils.getSize(adapter.getData()) <= 0) {
            if (2 == type) {
                adapter.setEmptyView(R.layout.view_network_error_view, swipeRefreshLayout);
            } else {
                adapter.setEmptyView(emptyView);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 关联Presenter，仅关联单个Presenter
     */
    private void attachPresenter() {
        // Only a presenter set by the end of initPresenter is attached.
        if (presenter != null)
            presenter.attachView(this);
    }

    /**
     * 取消关联Presenter，仅关联单个Presenter
     */
    private void detachPresenter() {
        if (presenter != null) {
            presenter.detachView();
            // Clearing the field makes a second call a no-op.
            presenter = null;
        }
    }

    /**
     * 检查登录状态
     */
    protected boolean checkLogin() {
        // A missing uid opens the login choice route and returns false.
        if (StringUtils.isEmpty(UserStorage.getInstance().getUid())) {
            ARouter.getInstance().build("/user/LoginChoiceActivity").navigation();
            return false;
        }
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // context is null from here on.
        this.context = null;
    }

    @Override
    public boolean onBackPressedSupport() {
        // While the overlay is showing, a back press only hides it and is consumed. The next back
        // press then reaches the framework's default handling.
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            hideLoading();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Teardown order is hide loading first, then detach and clear the presenter. A fragment
        // destroyed before its view was made has no loading overlay.
        if (loadingLayout != null) {
            hideLoading();
        }
        detachPresenter();
    }
}
