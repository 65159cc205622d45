/*
 * Full-screen, transparent popup with its own presenter. The constructor sets the window size,
 * outside touch, focus and background, inflates the layout into contentView, then runs initView,
 * initData, attaches the presenter, runs initWindow and initListener, and only then installs
 * contentView. Every dismissal goes to onDismiss. The loading methods do nothing here, and
 * bindToLifecycle returns null.
 */
package com.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * PopupWindow基类
 *
 * @param <T> Presenter实现类
 */
public abstract class BasePopupWindow<T extends BaseContract.Presenter> extends PopupWindow implements
        BaseContract.View {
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
     * The subclass hooks run from this constructor, before subclass field initializers. presenter
     * must be assigned in initView or initData to be attached.
     */
    public BasePopupWindow(Context context) {
        super(context);

        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // isFocusEnabled is called from this constructor, so an override must not depend on the
        // subclass's own fields, which are not yet initialized.
        setFocusable(isFocusEnabled());
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Inflated with no parent, so the layout's root layout attributes are not applied; the
        // popup size comes from setWidth and setHeight instead.
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);

        initView();
        initData();
        // Attaches after initView and initData, so presenter must be assigned in one of them.
        attachPresenter();
        initWindow();
        initListener();
        // Every dismissal of the popup is routed to the onDismiss hook.
        setOnDismissListener(this::onDismiss);

        // Installed last, so all hooks work on contentView before it becomes the popup's content.
        setContentView(contentView);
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
    protected abstract void initView();

    /**
     * 初始化属性
     */
    protected abstract void initData();

    /**
     * 窗口设置
     */
    protected void initWindow() {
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
     * 关闭时
     */
    protected void onDismiss() {
    }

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
     * 是否需要动画，默认false
     */
    protected boolean isShowAnimation() {
        return false;
    }

    /**
     * 是否获得焦点，默认获得焦点
     */
    protected boolean isFocusEnabled(){
        return true;
    }
}
