/*
 * Shows the user page: profile, income figures and shortcuts to orders, cart, favourites, history,
 * messages, settings, feedback, rating, sharing and following. Each time the fragment resumes or
 * becomes visible it reloads, either resetting the page to logged-out defaults or asking
 * UserPresenter for profile and income, which arrive through showUserInfo and showIncome. Those
 * callbacks keep the profile for the settings screen and store the cash-out links in AppConfig,
 * which the income card click later reads. Most shortcuts pass checkLogin() first, then open a
 * routed screen or an Alibc trade page built with the parameters prepared in initData.
 */
package com.ui.menu4.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.app.business.R;
import com.base.BaseFragment;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.config.AppConfig;
import com.ixdavik.TrackingConstants;
import com.google.android.material.card.MaterialCardView;
import com.elnoren.common.utils.ChannelHelper;
import com.elnoren.common.image.ImageLoader;
import com.elnoren.common.constant.SpUtils;
import com.elnoren.common.storage.UserStorage;
import com.gyf.immersionbar.ImmersionBar;
import com.ui.menu4.bean.UserIncome;
import com.ui.menu4.bean.UserInfo;
import com.ui.menu4.contract.UserContract;
import com.ui.menu4.presenter.UserPresenter;
import com.utils.share.ShareBuilder;
import com.utils.share.ShareHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户页
 */
public class MineFragment extends BaseFragment<UserPresenter> implements UserContract.View {

    private SwipeRefreshLayout refreshLayout;

    private ImageView messageIcon, settingIcon, userIcon;


    private TextView userNameText, orderText, cartText, collectionText, recentViewText;
    private RelativeLayout recommendLayout, scoringLayout, feedbackLayout, followLayout;

    private TextView cashText, todayCommissionText, monthCommissionText, incomeTitleText;

    /**
     * Profile from the last successful showUserInfo. It is null until then and is passed as it
     * stands to the settings screen.
     */
    private UserInfo.DataBean userData;

    private MaterialCardView incomeCard;


    /**
     * Extra parameters sent with every Alibc trade page opened here. They are filled once in
     * initData, together with showParams, which uses OpenType.Auto.
     */
    private Map<String, String> tradeParams;
    private AlibcShowParams showParams;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so a change to the stored uid made while the user was away
        // shows up on return.
        refreshUserData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment is not paused, so showing it again must trigger its own reload.
        if (!hidden) {
            refreshUserData();
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        messageIcon = rootView.findViewById(R.id.ivMessage);
        settingIcon = rootView.findViewById(R.id.ivSetting);
        userIcon = rootView.findViewById(R.id.ivUserIcon);

        userNameText = rootView.findViewById(R.id.tvUserName);
        orderText = rootView.findViewById(R.id.tvOrder);
        cartText = rootView.findViewById(R.id.tvShoppingCart);
        collectionText = rootView.findViewById(R.id.tvCollection);
        recentViewText = rootView.findViewById(R.id.tvRecentView);

        recommendLayout = rootView.findViewById(R.id.rlRecommend);
        scoringLayout = rootView.findViewById(R.id.rlScoring);
        feedbackLayout = rootView.findViewById(R.id.rlFeedback);
        followLayout = rootView.findViewById(R.id.rlFollow);

        cashText = rootView.findViewById(R.id.tvCash);
        todayCommissionText = rootView.findViewById(R.id.tvTodayCommission);
        monthCommissionText = rootView.findViewById(R.id.tvMonthCommission);
        incomeTitleText = rootView.findViewById(R.id.tvIncome);

        incomeCard = rootView.findViewById(R.id.cardViewIncome);

        // The income card appears only when the stored flag equals 1; any other stored value hides
        // it.
        if (SpUtils.getInt(Utils.getApp(), "isShowCash") == 1) {
            incomeCard.setVisibility(View.VISIBLE);
        } else {
            incomeCard.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // On KitKat and later, the refresh layout gets new full-size LinearLayout params with an
        // 18dp top margin, replacing those from the layout file; this assumes its parent is a
        // LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.topMargin = SizeUtils.dp2px(18);
            refreshLayout.setLayoutParams(params);
        }
        showParams = new AlibcShowParams(OpenType.Auto, true);
        tradeParams = new HashMap<>();
        tradeParams.put("isv_code", "appisvcode");
        tradeParams.put("alibaba", "阿里巴巴");
    }

    @Override
    protected void initListener() {
        messageIcon.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        userIcon.setOnClickListener(this);

        orderText.setOnClickListener(this);
        userNameText.setOnClickListener(this);
        cartText.setOnClickListener(this);
        collectionText.setOnClickListener(this);
        recentViewText.setOnClickListener(this);

        recommendLayout.setOnClickListener(this);
        scoringLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);

        incomeCard.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(this::onRefreshData);
    }

    private void onRefreshData() {
        refreshUserData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment4;
    }

    @Override
    public void onClick(View v) {
        // One handler serves every view registered in initListener and switches on the view id. A
        // gated branch does nothing when checkLogin() returns false.
        switch (v.getId()) {
            case R.id.cardViewIncome://收入
                // Needs both a login and a cash-out link. The link is set only by a successful
                // showIncome, so a tap before the income has loaded does nothing.
                if (checkLogin() && !StringUtils.isEmpty(AppConfig.cashOutUrl)) {
                    ARouter.getInstance().build("/main/CommonWebViewActivity")
                            .withString("url", AppConfig.cashOutUrl)
                            .withString(TrackingConstants.WebViewSettings.OPEN_TYPE, TrackingConstants.WebViewSettings.OPEN_TYPE)
                            .navigation();
                }
                break;
            case R.id.tvCollection://收藏夹
                // 判断用户是否登录
                if (checkLogin()) {
                    ARouter.getInstance().build("/user/CollectListActivity").navigation();
                }
                break;
            case R.id.rlFeedback://意见反馈
                try {
                    // The current uid and channel are attached to the feedback as extra info; this
                    // branch is not login-gated, so the uid may be empty. put can throw
                    // JSONException, which the catch absorbs with a stack trace, as it does any
                    // other failure.
                    JSONObject extinfo = new JSONObject();
                    extinfo.put("userId", UserStorage.getInstance().getUid());
                    extinfo.put("channel", ChannelHelper.getChannel());
                    FeedbackAPI.setAppExtInfo(extinfo);
                    FeedbackAPI.openFeedbackActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rlScoring://评分
                try {
                    // Opens the store page for this app's own package. When no app handles the
                    // market scheme, startActivity throws, and the toast says that no app market
                    // is installed.
                    Uri uri = Uri.parse("market://details?id=" + Utils.getApp().getPackageName());
                    Intent goToMarket = new Intent(new Intent(Intent.ACTION_VIEW, uri));
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goToMarket);
                } catch (Exception e) {
                    ToastUtils.showShort("您的手机还没有安装任何应用市场");
                }
                break;
            case R.id.rlRecommend://推荐
                // Builds an image share and passes share() as the callback, which opens the menu
                // on the ShareHelper it receives.
                ShareBuilder.getInstance().setType(ShareBuilder.TYPE_IMAGE).setCallback(MineFragment::share).share();
                break;
            case R.id.rlFollow://关注
                // Launches the app with this package name when it is installed; otherwise a toast
                // says it is missing.
                if (AppUtils.isAppInstalled("com.tencent.mm")) {//微信
                    AppUtils.launchApp("com.tencent.mm");
                } else {
                    ToastUtils.showShort("未安装微信");
                }
                break;
            case R.id.tvOrder://我的订单
                if (checkLogin()) {
                    // Opens the Alibc my-orders page with the shared show and trade params. Both
                    // trade callbacks are empty, so the outcome is not acted on; the cart branch
                    // below works the same way.
                    AlibcMyOrdersPage myOrdersPage = new AlibcMyOrdersPage(0, true);
                    AlibcTrade.show(getActivity(), myOrdersPage, showParams, null, tradeParams, new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                            //交易成功回调
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            //交易失败回调
                        }
                    });
                }
                break;
            case R.id.tvShoppingCart://购物车
                if (checkLogin()) {
                    AlibcMyCartsPage alibcMyCartsPage = new AlibcMyCartsPage();
                    AlibcTrade.show(getActivity(), alibcMyCartsPage, showParams, null, tradeParams, new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                            //交易成功回调
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            //交易失败回调
                        }
                    });
                }
                break;
            case R.id.tvRecentView://最近浏览
                if (checkLogin()) {
                    ARouter.getInstance().build("/user/LastViewListActivity").navigation();
                }
                break;
            case R.id.ivMessage://消息
                if (checkLogin()) {
                    ARouter.getInstance().build("/user/MessageListActivity").navigation();
                }
                break;
            case R.id.ivSetting://设置
                if (checkLogin()) {
                    // userData is still null here if showUserInfo has not succeeded since the
                    // fragment was created.
                    ARouter.getInstance().build("/user/SettingActivity")
                            .withSerializable("item", userData)
                            .navigation();
                }
                break;
            case R.id.ivUserIcon://用户登录
            case R.id.tvUserName:
                // The avatar and the name only run the login check, and its return value is
                // ignored.
                checkLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Callback for the share builder: it opens the share menu on the helper it is given.
     */
    private static void share(ShareHelper shareHelper) {
        shareHelper.openShareMenu();
    }

    private void refreshUserData() {
        // No uid means logged out. The page is reset to the default avatar, the login prompt and
        // zero figures, and the spinner is stopped here because no request will run to stop it.
        if (StringUtils.isEmpty(UserStorage.getInstance().getUid())) {
            ImageLoader.loadCircleImageError(R.mipmap.user_icon_default, userIcon, R.mipmap.user_icon_default);

            userNameText.setText(getText(R.string.loginText));
            cashText.setText("0");
            todayCommissionText.setText("0");
            monthCommissionText.setText("0");
            incomeTitleText.setText("0");
            refreshLayout.setRefreshing(false);
        } else {
            // These are two independent requests, and each response callback stops the spinner. If
            // the income arrives first, the spinner ends before the profile is shown.
            presenter.loadUserInfo();
            presenter.loadIncome();
        }
    }

    @Override
    public void showUserInfo(UserInfo data) {
        // The spinner stops before any check, so a delivered null or unsuccessful response still
        // ends the pull-to-refresh.
        refreshLayout.setRefreshing(false);
        if (data == null) {
            return;
        }
        // An unsuccessful response leaves the previous profile, name and avatar in place.
        if (data.isSuccess()) {
            userData = data.getData();
            if (userData != null) {
                ImageLoader.loadCircleImageError(userData.getIcon(), userIcon, R.mipmap.user_icon_default);
                userNameText.setText(userData.getNickname());
            }
        }
    }

    @Override
    public void showIncome(UserIncome data) {
        refreshLayout.setRefreshing(false);
        if (data == null) {
            return;
        }
        // The figures are shown as the server's strings. The cash-out links are stored globally,
        // so a later income card click uses the newest values.
        if (data.isSuccess()) {
            UserIncome.DataBean dataBean = data.getData();
            cashText.setText(dataBean.getCash());
            todayCommissionText.setText(dataBean.getTodayCommission());
            monthCommissionText.setText(dataBean.getMonthCommission());
            incomeTitleText.setText(dataBean.getIncome());

            AppConfig.cashOutUrl = dataBean.getCashOutUrl();
            AppConfig.cashOutDetailUrl = dataBean.getCashOutDetailUrl();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also forwarded to CallbackContext, with no filtering by request
        // code.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }
}
