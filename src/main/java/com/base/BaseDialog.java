/*
 * Dialog fragment base that follows the same MVP flow as the activity base. onCreate sets a
 * no-title style. onCreateView makes the window transparent, applies the cancel settings, inflates
 * the layout and runs the subclass hooks in order, attaching the presenter before initData;
 * onDestroy hides loading and detaches it. onStart sizes the window from getDialogWidth and
 * getDialogHeight. showFragment replaces any dialog of the same class in the target manager before
 * showing this one, and swallows an IllegalStateException from the show call.
 */
package com.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.business.R;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.custum.widget.CustomLoadMoreView;
import com.elnoren.common.util.ListUtils;
import com.elnoren.common.storage.UserStorage;
import com.elnoren.common.widget.EmptyView;
import com.elnoren.common.widget.dialog.LoadingDialog;

import java.util.List;

public abstract class BaseDialog<T extends BaseContract.Presenter> extends com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment implements
        BaseContract.View {
    /**
     * 输出Log使用
     */
    protected final String tag = getClass().getSimpleName();
    /**
     * 根布局
     */
    protected View rootView;

    /**
     * 加载对话框
     */
    protected LoadingDialog loadingDialog;

    /**
     * A subclass must set this in initView or initPresenter for it to be attached. detachPresenter
     * clears it in onDestroy.
     */
    protected T presenter;

    /**
     * 空布局视图
     */
    protected EmptyView emptyView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must happen in onCreate: DialogFragment reads the style when it builds the dialog, which
        // is before onCreateView.
        initDialogStyle();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is not shown as a dialog, and then the window setup
        // is skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background leaves only the inflated layout's own background
                // visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置对话框背景为透明
            }

            // Touching outside does not close the dialog unless isCancelOnTouchOutside is
            // overridden to return true.
            dialog.setCanceledOnTouchOutside(isCancelOnTouchOutside());
        }

        // The dialog is cancelable by default; override isBackgroundEnabled to return false to
        // stop the back key from closing it.
        setCancelable(isBackgroundEnabled());

        int layoutId = getLayoutId();
        // Both the root view and emptyView are built anew on every onCreateView.
        rootView = inflater.inflate(layoutId, container, false);
        emptyView = new EmptyView(getContext());

        // As in the activity: views with the arguments, then the presenter, attached before
        // initData and initListener run.
        initView(getArguments());
        initPresenter();
        attachPresenter();
        initData();
        // onDataReady runs right after initData and before listeners are bound. afterInit runs
        // last, once everything is set up.
        onDataReady();
        initListener();
        afterInit();

        return rootView;
    }

    protected abstract int getLayoutId();

    protected void initView(Bundle bundle) {
        initViews(bundle);
    }

    protected void initViews(Bundle bundle) {
    }

    protected void initPresenter() {
    }

    protected abstract void initData();

    protected void onDataReady() {
    }

    protected void initListener() {
        bindListeners();
    }

    protected void bindListeners() {
    }

    protected void afterInit() {
    }

    protected boolean isCancelOnTouchOutside() {
        return false;
    }

    protected boolean isBackgroundEnabled() {
        return true;
    }

    /**
     * WRAP_CONTENT by default; the value is applied to the window in onStart.
     */
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Set after super.onStart has shown the dialog, so this size is the one the window
                // keeps.
                window.setLayout(getDialogWidth(), getDialogHeight());
            }
        }
    }

    public void showFragment(FragmentManager fragmentManager) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // tag is the class's simple name, so an existing dialog of the same class in this manager
        // is removed in the same transaction. At most one such dialog is then present.
        Fragment prev = fragmentManager.findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }

        try {
            // show commits the transaction. If it throws IllegalStateException, for example after
            // the host has saved its state, the dialog is simply not shown.
            show(ft, tag);
        } catch (IllegalStateException e) {
            //忽略状态异常时的显示失败
        }
    }

    public void showDialog(@NonNull FragmentActivity activity) {
        showFragment(activity.getSupportFragmentManager());
    }

    public void showDialog(FragmentManager fragmentManager) {
        showFragment(fragmentManager);
    }

    public void dismissDialog() {
        dismiss();
    }

    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    /**
     * FragmentManager为空时不执行关闭
     */
    @Override
    public void dismiss() {
        // Returns early when the fragment is not attached to a manager. dismissAllowingStateLoss
        // lets dismissing work even after the host has saved its state. dismissDialog and
        // hideLoading both go through here.
        if(getFragmentManager() == null) {
            return;
        }
        dismissAllowingStateLoss();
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
    public void showLoading(boolean canCancel) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance(canCancel);
        }
        // The loading dialog is added to the same manager that holds this dialog.
        loadingDialog.show(getFragmentManager(), "loading");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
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
        // Uses the empty_no_data string as the placeholder text.
        handleListData(adapter, swipeRefreshLayout, list, type, getString(R.string.empty_no_data));
    }

    /**
     * type: 1 刷新, 2 刷新失败, 3 加载更多, 4 加载更多失败
     */
    protected void handleListData(BaseQuickAdapter adapter, SwipeRefreshLayout swipeRefreshLayout, List list, int type, String placeholder) {
        swipeRefreshLayout.setRefreshing(false);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Same rules as the other list helpers: an empty refresh shows the placeholder, an empty
        // load-more ends paging, and a non-empty page replaces or appends rows.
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
            // Types 2 and 4 always mark load-more as failed, whatever list holds.
            adapter.loadMoreFail();
        }

        //当请求没有数据时(!> 0)，显示无数据界面
        if (ListUtils.getSize(adapter.getData()) <= 0) {
            if (2 == type) {
                // Only a failed refresh with no rows left shows the network error layout; every
                // other empty case shows emptyView.
                adapter.setEmptyView(R.layout.view_network_error_view, swipeRefreshLayout);
            } else {
                adapter.setEmptyView(emptyView);
            }
        }
    }

    private void attachPresenter() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    private void detachPresenter() {
        if (presenter != null) {
            presenter.detachView();
            // Clearing the field makes a second call a no-op.
            presenter = null;
        }
    }

    protected void initDialogStyle() {
        // The dialog has no title area and uses the app's base dialog theme.
        setStyle(STYLE_NO_TITLE, R.style.Theme_BaseDialogTheme);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismisses a leftover loading dialog, then detaches the presenter.
        hideLoading();
        detachPresenter();
    }
}
