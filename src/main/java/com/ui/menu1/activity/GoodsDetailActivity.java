/*
 * Shows one goods item: its image, title, prices, coupon and an HTML description, with buttons to
 * buy through the Alibaba trade SDK, save to the collection and share. initData sends the
 * presenter requests, and the presenter calls back into onGoodsDetail, onCheckAuth,
 * showCollectState, onGoodsDetailH5, onCollect and onMkPwd. Those callbacks fill goodsData,
 * taobaoBound, collectStatus and the url, pid and unionId fields, which onClick reads later, so
 * each button acts on whatever has arrived so far. The description is fetched with OkHttp and
 * loaded into a WebView built in code. Scrolling fades the toolbar in and swaps the icon set.
 */
package com.ui.menu1.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.ali.auth.third.core.MemberSDK;
import com.ali.auth.third.core.callback.LoginCallback;
import com.ali.auth.third.core.model.Session;
import com.ali.auth.third.login.LoginService;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.app.business.R;
import com.base.BaseActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.custum.ObservableScrollView;
import com.gyf.immersionbar.ImmersionBar;
import com.ixdavik.TrackingConstants;
import com.elnoren.common.image.ImageLoader;
import com.elnoren.common.storage.UserStorage;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.ui.main.activity.MainActivity;
import com.ui.main.activity.SplashActivity;
import com.ui.menu1.bean.CheckAuth;
import com.ui.menu1.bean.Collect;
import com.ui.menu1.bean.GoodsDetail;
import com.ui.menu1.bean.GoodsDetailH5;
import com.ui.menu1.bean.GoodsDetailUrl;
import com.ui.menu1.bean.MkPwd;
import com.ui.menu1.contract.GoodsDetailMvp;
import com.ui.menu1.dialog.BindTaobaoDialog;
import com.ui.menu1.presenter.GoodsDetailPresenter;
import com.ui.menu4.fragment.OauthActivity;
import com.utils.EventTracker;
import com.utils.share.ShareBuilder;
import com.utils.share.ShareHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Route(path = "/goods/GoodsDetailActivity")
public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> implements GoodsDetailMvp.GoodsDetailView {

    private Toolbar toolbar;
    /**
     * False until onCheckAuth or the OAuth result in onActivityResult sets it, so an early buy tap
     * shows the bind dialog.
     */
    private boolean taobaoBound;
    private ObservableScrollView scrollView;
    private TextView openTaobaoTextView;
    private ImageView shareButton;
    private ImageView backButton;
    private ImageView goodsImage;
    private TextView detailTitleView;
    private TextView titleView;
    private TextView endPriceView;
    private TextView priceView;
    private TextView saleView;

    private TextView couponMoneyView;
    private TextView couponExplainView;

    private Button openTaobaoButton;
    private ImageView topButton;
    private ImageView collectButton;

    private TextView timeView;
    private LinearLayout webContainer;
    /**
     * Built in initView and nulled in onDestroy; every async load checks it for null before use.
     */
    private WebView webView;
    private AlibcShowParams showParams;
    private AlibcTaokeParams taokeParams;
    private BindTaobaoDialog authDialog;
    /**
     * Read only from the bundle given to initView, under the key "id" that the list screens pass
     * with withString.
     */
    private String goodsId;
    private LinearLayout headerLayout;
    /**
     * Chooses which label the buy event is logged with.
     */
    private boolean fromSearch;

    @Override
    public void setImmersive(boolean isImmersive) {
        // Passes false whatever the caller asked for, then fixes the status bar colour and
        // system-window fitting.
        super.setImmersive(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        ImmersionBar.with(this).statusBarColor(R.color.color333).fitsSystemWindows(true).init();
    }

    @Override
    protected void initView(Bundle savedInstance) {
        if (savedInstance != null) {
            goodsId = savedInstance.getString("id");
            fromSearch = savedInstance.getBoolean("isSearch");
        }
        // finish() does not return, so the rest of initView still runs with an empty id.
        if (StringUtils.isEmpty(goodsId)) {
            ToastUtils.showShort("id 为空");
            finish();
        }

        scrollView = findViewById(R.id.scrollView);
        headerLayout = findViewById(R.id.llHeader);
        goodsImage = findViewById(R.id.ivImg);
        detailTitleView = findViewById(R.id.tvDetailTitle);
        backButton = findViewById(R.id.ivBack);
        shareButton = findViewById(R.id.ivShare);

        titleView = findViewById(R.id.tvTitle);
        endPriceView = findViewById(R.id.tvEndPrice);
        priceView = findViewById(R.id.tvPrice);
        saleView = findViewById(R.id.tvSale);
        couponMoneyView = findViewById(R.id.tvCouponMoney);
        couponExplainView = findViewById(R.id.tvCouponExplain);

        timeView = findViewById(R.id.tvTime);
        openTaobaoTextView = findViewById(R.id.tvOpenTaobao);

        collectButton = findViewById(R.id.ivCollection);
        topButton = findViewById(R.id.ivTop);

        webContainer = findViewById(R.id.llWebView);
        openTaobaoButton = findViewById(R.id.btnOpenTaobao);
        toolbar = findViewById(R.id.toolbar);

        // The WebView is created with the application context and added to the container here;
        // initData configures its settings, so initView must run before initData.
        webView = new WebView(Utils.getApp());
        webContainer.addView(webView);
    }

    @Override
    protected void initPresenter() {
        presenter = new GoodsDetailPresenter();
    }

    @Override
    protected void initData() {
        // Opens trade pages with the Native open type.
        showParams = new AlibcShowParams(OpenType.Native, false);
        // The three values start empty; openTaobaoPage sets pid and unionId before each show.
        taokeParams = new AlibcTaokeParams("", "", "");
        authDialog = BindTaobaoDialog.newInstance();

        WebSettings ws = webView.getSettings();

        // 启用JavaScript
        ws.setJavaScriptEnabled(true);
        // 允许JS自动打开新窗口
        ws.setJavaScriptCanOpenWindowsAutomatically(true);

        // File and content access are turned off, both from the page itself and from file URLs.
        ws.setAllowFileAccess(false);
        ws.setAllowContentAccess(false);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);

        // 支持数据库存储
        ws.setDatabaseEnabled(true);
        // 支持定位
        ws.setGeolocationEnabled(true);
        // 支持LocalStorage
        ws.setDomStorageEnabled(true);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 不显示缩放控件
        ws.setDisplayZoomControls(false);
        // Together with overview mode below, this makes the description page fit the screen width.
        ws.setUseWideViewPort(true);

        // 不使用缓存
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

        ws.setLoadWithOverviewMode(true);

        initScrollListener();

        // 查询淘宝绑定状态
        if (!StringUtils.isEmpty(UserStorage.getInstance().getUid())) {
            presenter.checkAuth();
        }
        // The detail and the H5 description URL are always requested; the collect state needs a
        // logged-in user.
        presenter.loadGoodsDetail(goodsId);
        if (!StringUtils.isEmpty(UserStorage.getInstance().getUid())) {
            presenter.loadCollectState(goodsId);
        }
        presenter.loadGoodsDetailH5(goodsId);

    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        topButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        openTaobaoTextView.setOnClickListener(this);
        openTaobaoButton.setOnClickListener(this);
        // The bind dialog's confirm action starts the Taobao login flow.
        authDialog.setAuthListener(() -> GoodsDetailActivity.this.login());
    }

    /**
     * Closes the dialog and runs Taobao auth; on a valid session it opens OauthActivity for a
     * result, which onActivityResult reads as the new bind state. A failed auth is silently
     * ignored.
     */
    private void login() {
        authDialog.dismiss();
        MemberSDK.getService(LoginService.class).auth(new LoginCallback() {
            @Override
            public void onSuccess(Session session) {
                if (MemberSDK.getService(LoginService.class).checkSessionValid()) {
                    Intent intent = new Intent();
                    intent.setClass(GoodsDetailActivity.this, OauthActivity.class);
                    startActivityForResult(intent, TrackingConstants.RequestCodes.REQUEST_CODE_ONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Both buy controls share this branch.
            case R.id.btnOpenTaobao:
            case R.id.tvOpenTaobao:
                // 阿里百川
                if (fromSearch) {
                    EventTracker.logEvent("buy", "搜索出来的商品购买");
                } else {
                    EventTracker.logEvent("buy", "首页商品点击领劵");
                }
                // Buy flow. When not logged in, only the login screen opens. A bound user opens the
                // cached link when url, pid and unionId are all set. Otherwise the link is
                // requested and onMkPwd opens it, but only once goodsData has loaded. An
                // unbound user gets the bind dialog.
                if (checkLogin()) {
                    if (taobaoBound) {
                        if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(pid) && !StringUtils.isEmpty(unionId)) {
                            openTaobaoPage();
                        } else {
                            // 自定义淘口令
                            if (goodsData != null) {
                                presenter.makePwd(goodsData.getItemid(), goodsData.getItemtitle(), goodsData.getItempic());
                            }
                        }
                    } else {
                        authDialog.showDialog(getSupportFragmentManager());
                    }
                }
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivCollection:
                if (checkLogin()) {
                    // A status of 1 means the item is already collected, so only a toast appears;
                    // otherwise the add request is sent and onCollect handles the reply.
                    if (collectStatus == 1) {
                        ToastUtils.showShort("已收藏");
                    } else {
                        if (goodsData != null) {
                            presenter.addCollect(goodsData);
                        }
                    }
                }
                break;
            case R.id.ivShare:
                // Sharing needs the loaded detail for its title and summary.
                if (goodsData == null) {
                    return;
                }
                ShareBuilder.getInstance()
                        .setType(ShareBuilder.TYPE_WEB)
                        .setShareTitle(goodsData.getItemtitle())
                        .setShareSummary(goodsData.getItemdesc())
                        .setCallback(this::configureShare)
                        .share();
                break;
            case R.id.ivTop:
                scrollView.scrollToPosition(0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Appends the item id to the helper's URL, e.g. "base" with goodsId "123" becomes
     * "base?itemid=123", adds the item picture when present, then opens the menu. An empty URL
     * opens nothing, and any exception is only printed.
     */
    private void configureShare(ShareHelper helper) {
        try {
            String shareUrl = helper.getUrl();
            if (StringUtils.isEmpty(shareUrl)) return;
            shareUrl += "?itemid=" + goodsId;
            helper.setUrl(shareUrl);
            if (!StringUtils.isEmpty(goodsData.getItempic())) {
                helper.setImage(goodsData.getItempic());
            }
            helper.openShareMenu();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 监听滚动变化
     */
    private void initScrollListener() {
        // Both heights are read once; the listener reuses them on every scroll event.
        float titleHeight = getResources().getDimension(R.dimen.title_height);
        float headHeight = getResources().getDimension(R.dimen.head_height);
        scrollView.setOnScrollListener((scrollX, scrollY, scrollUp) -> onScrollChanged(headHeight, titleHeight, scrollX, scrollY, scrollUp));
    }

    private void onScrollChanged(float headHeight, float titleHeight, int scrollX, int scrollY, boolean scrollUp) {
        // Fade distance: the header height minus the title bar height.
        float range = headHeight - titleHeight;
        // Scrolling down inside the range turns the toolbar white and fades it in proportionally.
        // Scrolling down past it makes the bar opaque, with dark icons and the title shown.
        // Scrolling up inside the range fades it back, with light icons and the title hidden.
        // Scrolling up past the range changes nothing.
        if (!scrollUp && scrollY <= range) {
            toolbar.setBackgroundColor(ColorUtils.getColor(R.color.colorWhite));
            setBarAlpha(scrollY, range);
        } else if (!scrollUp && scrollY > range) {
            // 1 divided by 1.0 gives full alpha, 255.
            setBarAlpha(1, 1.0F);
            backButton.setImageResource(R.mipmap.ic_back_dark);
            shareButton.setImageResource(R.mipmap.goods_detail_share_black_3x);
            detailTitleView.setVisibility(View.VISIBLE);
        } else if (scrollUp && scrollY <= range) {
            setBarAlpha(scrollY, range);
            backButton.setImageResource(R.mipmap.ic_back);
            shareButton.setImageResource(R.mipmap.goods_detail_share_white_3x);
            detailTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 按滚动比例设置标题栏背景透明度，返回与分享按钮背景反向变化
     */
    private void setBarAlpha(int scrollY, float range) {
        // Alpha grows linearly with the scroll, e.g. scrollY 50 with range 100 gives 127, while
        // the back and share backgrounds get 128. Callers keep scrollY within range, so alpha
        // stays in 0 to 255.
        int alpha = (int) (Math.abs(scrollY) / Math.abs(range) * 255.0F);
        if (toolbar != null && toolbar.getBackground() != null) {
            toolbar.getBackground().setAlpha(alpha);
        }
        if (backButton != null && backButton.getBackground() != null) {
            backButton.getBackground().setAlpha(255 - alpha);
        }
        if (shareButton != null && shareButton.getBackground() != null) {
            shareButton.getBackground().setAlpha(255 - alpha);
        }
    }

    // 淘口令
    private String url;
    private String pid;
    private String unionId;

    // 详情信息
    private GoodsDetail.DataBean goodsData;

    @Override
    public void onMkPwd(MkPwd mkPwd) {
        // A failed reply leaves the cached link untouched and opens nothing.
        if (mkPwd == null) {
            return;
        }
        if (mkPwd.isSuccess()) {
            MkPwd.DataBeanX dataBeanX = mkPwd.getData();
            url = dataBeanX.getUrl();
            pid = dataBeanX.getPid();
            unionId = dataBeanX.getUnionId();
            openTaobaoPage();
        }
    }

    private void openTaobaoPage() {
        // Without a link only a toast appears, saying the item has no discount.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("亲亲，抱歉该商品暂无优惠");
            return;
        }
        taokeParams.setPid(pid);
        taokeParams.setUnionId(unionId);
        // Shows the item page with the taoke pid and unionId set just above; both trade callbacks
        // are empty.
        AlibcTrade.show(GoodsDetailActivity.this, new AlibcPage(url), showParams, taokeParams, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public void showCollectState(Collect collect) {
        // The initial state shows no toast, unlike onCollect.
        updateCollectState(collect);
    }

    /**
     * The server message is shown, and the status in the response updates the icon.
     */
    @Override
    public void onCollect(Collect collect) {
        if (collect == null) {
            return;
        }
        ToastUtils.showShort(collect.getMess());
        updateCollectState(collect);
    }

    /**
     * Caches the status so the collect button can check it, and swaps the icon: 1 shows the
     * collected image, any other value the uncollected one.
     */
    private void updateCollectState(Collect collect) {
        if (collect == null) {
            return;
        }
        collectStatus = collect.getStatus();
        if (collectStatus == 1) {
            collectButton.setImageResource(R.mipmap.goods_detail_collect_yes_3x);
        } else {
            collectButton.setImageResource(R.mipmap.goods_detail_collect_no_3x);
        }
    }

    /**
     * 获取Taobao授权状态
     *
     * @param s 授权结果
     */
    @Override
    public void onCheckAuth(CheckAuth s) {
        if (s == null) {
            return;
        }
        // Any unsuccessful reply counts as not bound.
        if (s.isSuccess()) {
            taobaoBound = true;
        } else {
            taobaoBound = false;
        }
    }

    /**
     * Starts at 0, so the item counts as not collected until a status arrives.
     */
    private int collectStatus;

    /**
     * 加载详情完成
     *
     * @param s 接口返回值
     */
    @Override
    public void onGoodsDetail(GoodsDetail s) {
        if (s == null) {
            return;
        }
        if (s.isSuccess()) {
            // A successful reply with no data leaves the page unfilled and goodsData null.
            goodsData = s.getData();
            if (goodsData == null) {
                return;
            }
            ImageLoader.loadImagePlaceholderError(goodsData.getItempic(), goodsImage, R.mipmap.main_icon_img_default, R.mipmap.main_icon_img_default);

            // 标题前添加图片占位符
            String str = "[icon] " + goodsData.getItemtitle();
            SpannableString spannableString = new SpannableString(str);
            // 根据店铺类型选择图标
            Drawable drawable = null;
            // Shop type "B" gets one icon and "C" another; any other type shows the plain title
            // without the placeholder.
            if ("B".equals(goodsData.getShoptype())) {
                drawable = getResources().getDrawable(R.mipmap.icon_tianmao);
            } else if ("C".equals(goodsData.getShoptype())) {
                drawable = getResources().getDrawable(R.mipmap.icon_taobao);
            }
            if (drawable == null) {
                titleView.setText(goodsData.getItemtitle());
            } else {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                // 用图标替换占位符 [icon]
                spannableString.setSpan(imageSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                titleView.setText(spannableString);
            }

            endPriceView.setText(goodsData.getItemendprice());
            priceView.setText("原价：¥" + goodsData.getItemprice());
            // Strikes through the original price.
            priceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            saleView.setText(goodsData.getItemsale() + "人已抢");

            couponMoneyView.setText(goodsData.getCouponmoney());
            // 说明为空则隐藏
            if (StringUtils.isEmpty(goodsData.getCouponexplain())) {
                couponExplainView.setVisibility(View.GONE);
            } else {
                couponExplainView.setVisibility(View.VISIBLE);
                couponExplainView.setText(goodsData.getCouponexplain());
            }
            timeView.setText(goodsData.getCouponstarttime() + "~" + goodsData.getCouponendtime());
            openTaobaoButton.setText("领券购买 返¥" + goodsData.getTkmoney());
            // The loaded detail is reported only for a logged-in user.
            if (!StringUtils.isEmpty(UserStorage.getInstance().getUid())) {
                presenter.uploadGoodsInfo(goodsData);
            }
        }
    }

    @Override
    public void onGoodsDetailH5(GoodsDetailH5 s) {
        if (s == null) {
            return;
        }
        // The returned URL is URL-decoded before it is fetched.
        String url = s.getData();

        if (s.isSuccess() && !StringUtils.isEmpty(url)) {
            url = EncodeUtils.urlDecode(url);
            // 加载详情
            fetchDescription(url);
        }
    }

    /**
     * Uses a new client for each call. OkHttp runs the callback off the main thread, so the HTML
     * is posted to the WebView before loading.
     */
    private void fetchDescription(String requestUrl) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // 创建一个Request
        Request request = new Request.Builder()
                .url(requestUrl)
                .get()
                .build();
        // new call
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    String json = response.body().string();
                    if (!StringUtils.isEmpty(json)) {
                        GoodsDetailUrl goodsDetailUrl = GsonUtils.fromJson(json, GoodsDetailUrl.class);
                        if (goodsDetailUrl != null) {
                            GoodsDetailUrl.DataBean dataBeanX = goodsDetailUrl.getData();
                            if (dataBeanX != null) {
                                String desUrl = dataBeanX.getPcDescContent();
                                if (!StringUtils.isEmpty(desUrl)) {
                                    String loadUrl = "<style> img{width:100%;height:auto}p{margin:0 15px;} .desc_anchor{display:none}</style>" +
                                            desUrl.replace("\\\"", "\"")
                                                    .replaceAll("(?<!:)//", "http://")
                                                    .replace("style", "")
                                                    .replace("<td>", "")
                                                    .replace("</td>", "")
                                                    .replace("<tr>", "")
                                                    .replace("</tr>", "");
                                    // webView is null after onDestroy, so a response arriving
                                    // later is dropped here or when its posted load runs.
                                    if (webView != null) {
                                        webView.post(() -> loadHtml(loadUrl));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            private void loadHtml(String loadUrl) {
                if (webView != null) {
                    webView.loadDataWithBaseURL(null, loadUrl, "text/html", "utf-8", null);
                }
            }

            // A failed request leaves the description area empty.
            @Override
            public void onFailure(Call call, IOException e) {
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the OAuth request started by login() updates the bind state, taken from the
        // "taobaoBind" extra.
        if (data != null && requestCode == TrackingConstants.RequestCodes.REQUEST_CODE_ONE) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            taobaoBound = bundle.getBoolean("taobaoBind");
        }
    }

    @Override
    protected void onDestroy() {
        // When this screen closes with no MainActivity in the stack, the splash screen is started
        // in a new task.
        if (isFinishing() && !ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        AlibcTradeSDK.destory();
        // The WebView is stopped, cleared, hidden and destroyed, then nulled, so a description
        // request that finishes later loads nothing.
        if (webView != null) {
            webView.stopLoading();
            webView.loadUrl("");
            webView.reload();
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVisibility(View.GONE);
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
        }
        // The base class runs its teardown after the WebView is released.
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_detail_goods;
    }
}
