/*
 * Base activity for the MVP screens. onCreate runs a fixed chain: it inflates the layout, styles
 * the status bar, wires the shared title bar and route injection, then lets the subclass build its
 * views, create a presenter (attached to this activity), load data and bind listeners. The
 * presenter stays attached until onDestroy detaches and clears it. Shared helpers show one loading
 * dialog, toast non-empty messages, send users with no stored uid to the login route, and apply
 * refresh or load-more results to a list adapter. On Android 8.0 with a translucent theme,
 * orientation is reset and later orientation requests are dropped.
 */
package com.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.business.R;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.custum.widget.CustomLoadMoreView;
import com.gyf.immersionbar.ImmersionBar;
import com.elnoren.common.util.ListUtils;
import com.elnoren.common.storage.UserStorage;
import com.elnoren.common.widget.CommonTitle;
import com.elnoren.common.widget.EmptyView;
import com.elnoren.common.widget.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Activity基类
 *
 * @param <T> Presenter实现类
 */
public abstract class BaseActivity<T extends BaseContract.Presenter> extends MySupportActivity implements
        View.OnClickListener, BaseContract.View, CommonTitle.CommonTitleCallBackListener {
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
     * 通用的toolbar
     */
    protected CommonTitle commonTitle;
    /**
     * 加载提示框
     */
    protected LoadingDialog loadingDialog;
    /**
     * 是否启用沉浸式状态栏
     */
    protected boolean immersive = true;
    /**
     * 空布局视图
     */
    protected EmptyView emptyView;

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the MobclickAgent.onPause call in onPause, so the analytics library sees
        // each visit to this screen start and end.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Android 8.0 透明主题下重置屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
            // Runs before super.onCreate, so the fixed orientation from the manifest is cleared
            // before the activity sets itself up. Android 8.0 rejects a fixed orientation on
            // translucent or floating activities.
            resetScreenOrientation();
        }

        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because initViews looks up the title bar by id.
        setContentView(getLayoutId());

        // immersive defaults to true. A subclass that sets the field to false in its own
        // initializer turns the styling off, since field initializers run before onCreate.
        setImmersive(immersive);
        initViews();
        // initViews has already injected route parameters at this point, so initExtra and initView
        // can read injected fields.
        initExtra();
        // getExtras returns null when the launching intent carries no extras, so initView must
        // accept a null bundle.
        initView(getIntent().getExtras());
        initPresenter();
        // 绑定p层
        attachPresenter();
        // attachPresenter has just run, so a subclass must assign presenter in initPresenter for it
        // to be attached. initData comes after it so requests start with the view already
        // attached, and initListener last, once initData has made what it listens to.
        initData();
        initListener();
    }

    @Override
    public void setImmersive(boolean immersive) {
        // Overrides the platform setImmersive without calling super; here the flag only controls
        // the status bar styling in initImmersionBar.
        initImmersionBar(immersive);
    }

    /**
     * 沉浸式状态
     */
    protected void initImmersionBar(boolean immersive) {
        this.immersive = immersive;
        // Styling is applied only when the library reports dark status bar font support. Passing
        // false only skips the call; it does not undo styling applied earlier.
        if(this.immersive && ImmersionBar.isSupportStatusBarDarkFont()) {
            // Gives a white status bar with dark icons, and makes the content fit below the status
            // bar.
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.colorWhite)
                    .init();
        }
    }

    protected void initViews() {
        // context stays null until onCreate reaches this point.
        context = this;

        // Made once per activity and reused by every handleListData call.
        emptyView = new EmptyView(this);

        commonTitle = findViewById(R.id.mCommonTitle);
        // Layouts without a view with id mCommonTitle get no title bar handling, and commonTitle
        // stays null.
        if (commonTitle != null) {
            commonTitle.setCommonTitleCallBackListener(this);
            // The title text comes from the activity's label.
            commonTitle.setTitle(getTitle().toString());
        }
        /**
         * 注入
         */
        ARouter.getInstance().inject(this);
    }

    /**
     * Android 8.0 透明主题下忽略方向设置
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Uses the same check as onCreate. On a translucent Android 8.0 activity the request is
        // silently dropped; on every other device it passes through unchanged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    //检查当前主题是否为透明主题
    private boolean isTranslucent() {
        // Stays false if any reflective step throws, so orientation handling then goes ahead as
        // normal.
        boolean isTranslucent = false;
        try {
            @SuppressLint("PrivateApi")
            Class<?> styleableRes = Class.forName("com.android.internal.R$styleable");
            // Reads the hidden Window styleable array, resolves it against this activity's theme,
            // then calls the hidden static ActivityInfo.isTranslucentOrFloating on the result.
            Field windowField = styleableRes.getField("Window");
            int[] windowStyleable = (int[]) windowField.get(null);
            TypedArray typedArray = obtainStyledAttributes(windowStyleable);
            Method isTranslucentOrFloatingMethod = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            isTranslucentOrFloatingMethod.setAccessible(true);
            isTranslucent = (boolean) isTranslucentOrFloatingMethod.invoke(null, typedArray);
            // Restores the accessibility flag once the reflective call has returned.
            isTranslucentOrFloatingMethod.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucent;
    }

    //将当前Activity的屏幕方向设为未指定
    private boolean resetScreenOrientation() {
        try {
            @SuppressLint("DiscouragedPrivateApi")
            Field mActivityInfoField = Activity.class.getDeclaredField("mActivityInfo");
            mActivityInfoField.setAccessible(true);
            ActivityInfo mActivityInfo = (ActivityInfo) mActivityInfoField.get(this);
            mActivityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            mActivityInfoField.setAccessible(false);
            // Returns true when the field was changed, and false when reflection failed.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void showLoading(boolean canCancel) {
        // The dialog is created once. Only the first call's canCancel is used; later values are
        // ignored while the same instance is reused.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance(canCancel);
        }
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    @Override
    public void hideLoading() {
        // Does nothing if loading was never shown, which lets onDestroy call it unconditionally.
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
        // Null or empty messages produce no toast.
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
        // Stops the refresh spinner for every type, failures included.
        swipeRefreshLayout.setRefreshing(false);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // An empty result means different things per type: a refresh clears the list and shows the
        // placeholder, while a load-more means the last page was reached.
        if (ListUtils.getSize(list) == 0) {
            if (1 == type) {
                // setNewData(null) removes all rows that were shown before.
                adapter.setNewData(null);
                emptyView.setEmptyViewText(placeholder);
                adapter.loadMoreComplete();
                // The placeholder text is set only in this branch. Every other path reuses
                // whatever text emptyView last had.
                adapter.setEmptyView(emptyView);
            } else if (3 == type) {
                adapter.loadMoreEnd(); //加载到底
            }
        } else {
            if (1 == type) {
                // Type 1 replaces the rows and type 3 appends them. Types 2 and 4 leave the rows
                // unchanged even when list has items.
                adapter.setNewData(list);
            } else if (3 == type && list != null) {
                adapter.addData(list);
            }
            // Example: a load-more page of 5 rows on a 20-row page size is appended, marked
            // complete, and then further load-more is turned off because the page is not full.
            adapter.loadMoreComplete();
            //不满一页时禁用加载更多
            adapter.disableLoadMoreIfNotFullPage();
        }

        //请求失败：获取数据失败 或者 加载更多失败(显示重新加载)
        if (2 == type || 4 == type) {
            // Types 2 and 4 mark load-more as failed whatever list holds.
            adapter.loadMoreFail();
        }

        //当请求没有数据时(!> 0)，显示无数据界面
        if (ListUtils.getSize(adapter.getData()) <= 0) {
            // Only a failed refresh shows the network error layout, inflated with
            // swipeRefreshLayout as its parent. For example, type 2 with an empty adapter shows
            // that layout, while type 4 with an empty adapter shows emptyView.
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
     * 获取Layout的Id
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     *
     * @param bundle 启动 Intent 的 extras
     */
    protected abstract void initView(Bundle bundle);

    /**
     * 读取启动参数
     */
    protected void initExtra() {
    }

    /**
     * 创建 Presenter
     */
    protected void initPresenter() {
        // Delegates to createPresenter, so a subclass may override either method, as long as
        // presenter is set before attachPresenter runs.
        createPresenter();
    }

    protected void createPresenter() {
    }

    /**
     * 初始化控件的监听事件
     */
    protected void initListener() {
        // Delegates to initListeners; overriding either one is enough.
        initListeners();
    }

    protected void initListeners() {
    }

    /**
     * 初始化数据并加载
     */
    protected abstract void initData();

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
        // The title bar's left button closes the activity.
        finish();
    }

    /**
     * 检查登录状态
     */
    protected boolean checkLogin() {
        // A missing uid opens the login choice route and returns false, so callers should stop the
        // action that needs a login.
        if (StringUtils.isEmpty(UserStorage.getInstance().getUid())) {
            ARouter.getInstance().build("/user/LoginChoiceActivity").navigation();
            return false;
        }
        return true;
    }

    /**
     * 关联Presenter
     */
    private void attachPresenter() {
        // Only a presenter assigned by the end of initPresenter is attached; one created later is
        // never attached by this class.
        if (presenter != null)
            presenter.attachView(this);
    }

    /**
     * 取消关联Presenter
     */
    private void detachPresenter() {
        if (presenter != null) {
            presenter.detachView();
            // Clearing the field makes a second call a no-op.
            presenter = null;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back presses from the fragment framework are routed through handleBackPressed, so
        // subclasses override a single method. The default falls back to the superclass handling.
        handleBackPressed();
    }

    /**
     * 返回键处理，默认出栈或关闭页面
     */
    public void handleBackPressed() {
        super.onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses a loading dialog that is still showing, then detaches the presenter, so it
        // stops calling this destroyed activity.
        hideLoading();
        detachPresenter();
    }
}
