/*
 * LinearLayout header view with its own presenter. The constructor inflates the layout to fill the
 * header, then runs the subclass hooks in order, ending with loadAll. A subclass can call loadAll
 * again to refresh. The view has no lifecycle of its own, so its owner must call release to detach
 * the presenter. The loading methods do nothing here, and bindToLifecycle returns null.
 */
package com.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * HeaderView基类
 *
 * @param <T> Presenter实现类
 */
public abstract class BaseHeader<T extends BaseContract.Presenter> extends LinearLayout implements
        View.OnClickListener, BaseContract.View {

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
    protected T presenter;
    /**
     * 布局视图
     */
    protected View contentView;

    /**
     * These hooks run from the superclass-side constructor, before subclass field initializers.
     * presenter must be assigned in createPresenter to get attached.
     */
    public BaseHeader(Context context) {
        super(context);

        initContentView();
        initViews();
        bindListeners();
        createPresenter();
        // Attaches only if createPresenter assigned presenter; otherwise the header runs without
        // one.
        attachPresenter();
        initContent();
        loadAll();
    }

    protected void initContentView() {
        /**
         * inflate
         */
        contentView = View.inflate(getContext(), getLayoutId(), null);
        // The inflated layout is added with MATCH_PARENT in both directions, so it fills the
        // header.
        addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * 获取Layout的Id
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 初始化控件的监听事件
     */
    protected abstract void bindListeners();

    /**
     * 创建 Presenter
     */
    protected abstract void createPresenter();

    /**
     * 初始化内容
     */
    protected abstract void initContent();

    /**
     * 加载数据，也用于刷新
     */
    public abstract void loadAll();

    @Override
    public void showError(String message) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showToast(String message) {
        if (!StringUtils.isEmpty(message))
            ToastUtils.showShort(message);
    }

    @Override
    public void showLoading(boolean canCancel) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Header没有生命周期绑定
     */
    @Override
    public <T> com.trello.rxlifecycle3.LifecycleTransformer<T> bindToLifecycle() {
        return null;
    }

    /**
     * 关联Presenter
     */
    private void attachPresenter() {
        if (presenter != null)
            presenter.attachView(this);
    }

    /**
     * 取消关联Presenter
     */
    private void detachPresenter() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    /**
     * The owner must call this when the header is discarded. hideLoading is a no-op unless a
     * subclass overrides it; the presenter is then detached and cleared.
     */
    public void release() {
        hideLoading();
        detachPresenter();
    }
}
