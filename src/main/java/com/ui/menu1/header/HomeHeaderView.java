/*
 * Builds the home page header: three menu tiles filled from a cached app config, a main banner
 * that recolors an arc backdrop, a secondary slide banner, and a horizontal hot-goods list.
 * initViews looks up the views, initContent fills the tiles, sets up the list and asks the
 * presenter for data, and bindListeners attaches click and paging handlers. initContent and
 * bindListeners use the views found in initViews, and loadAll uses the presenter created in
 * createPresenter. The presenter replies through showBanners, showIndexSlide and showGoods.
 * onPageSelected reads bannerList, which only showBanners assigns.
 */
package com.ui.menu1.header;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.support.v4.view.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.business.R;
import com.base.BaseHeader;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.ixdavik.TrackingConstants;
import com.jeremyliao.livedatabus.LiveDataBus;
import com.elnoren.common.util.CollectionUtils;
import com.elnoren.common.image.ImageLoader;
import com.elnoren.common.constant.SpUtils;
import com.ui.main.adapter.WrapContentLinearLayoutManager;
import com.ui.main.bean.AppStart;
import com.ui.menu1.adapter.HomeHotAdapter;
import com.ui.menu1.bean.Banner;
import com.ui.menu1.bean.GoodsItem;
import com.ui.menu1.bean.IndexSlide;
import com.ui.menu1.contract.HomeMvp;
import com.ui.menu1.custom.ArcView;
import com.ui.menu1.presenter.HomePagePresenter;

import java.util.ArrayList;
import java.util.List;

public class HomeHeaderView extends BaseHeader<HomePagePresenter> implements HomeMvp.HomeView {

    /**
     * The three menu slots map by position to entries 0, 1 and 2 of homeMenus; entries beyond the
     * third are never shown or clicked.
     */
    private RelativeLayout menu1Layout;
    private RelativeLayout menu2Layout;
    private RelativeLayout menu3Layout;
    private TextView menu1Title;
    private TextView menu2Title;
    private TextView menu3Title;
    private TextView menu1Desc;
    private TextView menu2Desc;
    private TextView menu3Desc;
    private ImageView menu1Icon;
    private ImageView menu2Icon;
    private ImageView menu3Icon;
    private BGABanner banner;
    private ArcView arcView;
    private BGABanner indexSlideBanner;
    private View indexSlideLine;
    private RecyclerView hotRecycler;

    private HomeHotAdapter hotAdapter;

    /**
     * Read once in initContent from the cached config; stays null when no config is cached.
     */
    private List<AppStart.DataBean.HomeMenuBean> homeMenus;
    /**
     * Holds the list last passed to showBanners so onPageSelected can look up the color for a page
     * index.
     */
    private List<Banner> bannerList;
    private List<IndexSlide.DataBean> slideList;
    /**
     * Number of configured menus, or 0 when no config is cached; each click handler compares it
     * against its slot index before reading homeMenus.
     */
    private int menuCount;

    public HomeHeaderView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        arcView = findViewById(R.id.arcView);
        menu1Layout = findViewById(R.id.rlHomeMenu1);
        menu2Layout = findViewById(R.id.rlHomeMenu2);
        menu3Layout = findViewById(R.id.rlHomeMenu3);
        banner = findViewById(R.id.banner);
        indexSlideBanner = findViewById(R.id.indexSlide);
        indexSlideLine = findViewById(R.id.indexSlideLine);
        menu1Title = findViewById(R.id.tvMenu1Title);
        menu2Title = findViewById(R.id.tvMenu2Title);
        menu3Title = findViewById(R.id.tvMenu3Title);
        menu1Desc = findViewById(R.id.tvMenu1Dec);
        menu2Desc = findViewById(R.id.tvMenu2Dec);
        menu3Desc = findViewById(R.id.tvMenu3Dec);
        menu1Icon = findViewById(R.id.ivMenu1Icon);
        menu2Icon = findViewById(R.id.ivMenu2Icon);
        menu3Icon = findViewById(R.id.ivMenu3Icon);
        hotRecycler = findViewById(R.id.rvHot);
        // Posted so it runs after layout, when getWidth returns a real value instead of 0.
        menu1Layout.post(this::resizeMenu1);
    }

    /**
     * Sets the first tile's height to three quarters of its measured width, e.g. width 400 px
     * gives height 300 px. Width 0 with weight 1 lets a LinearLayout parent share out width by
     * weight.
     */
    private void resizeMenu1() {
        int width = menu1Layout.getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, width * 3 / 4, 1);
        menu1Layout.setLayoutParams(params);
    }

    @Override
    protected void createPresenter() {
        presenter = new HomePagePresenter();
    }

    @Override
    protected void initContent() {
        // Menu data comes from the "appConfig" entry in shared preferences; when it is absent, the
        // tiles keep their layout defaults and menuCount stays 0.
        AppStart.DataBean appConfig = SpUtils.getObject(Utils.getApp(),
                "appConfig", AppStart.DataBean.class);
        if (appConfig != null) {
            homeMenus = appConfig.getHomeMenu();
            menuCount = CollectionUtils.size(homeMenus);
            if (menuCount > 0) {
                AppStart.DataBean.HomeMenuBean menu = homeMenus.get(0);
                // A null entry is skipped, so that slot keeps its layout text and icon while later
                // slots are still filled.
                if (menu != null) {
                    menu1Title.setText(menu.getTitle());
                    menu1Desc.setText(menu.getDesc());
                    ImageLoader.loadImage(menu.getIcon(), menu1Icon);
                }
            }
            if (menuCount > 1) {
                AppStart.DataBean.HomeMenuBean menu = homeMenus.get(1);
                if (menu != null) {
                    menu2Title.setText(menu.getTitle());
                    menu2Desc.setText(menu.getDesc());
                    ImageLoader.loadImage(menu.getIcon(), menu2Icon);
                }
            }
            if (menuCount > 2) {
                AppStart.DataBean.HomeMenuBean menu = homeMenus.get(2);
                if (menu != null) {
                    menu3Title.setText(menu.getTitle());
                    menu3Desc.setText(menu.getDesc());
                    ImageLoader.loadImage(menu.getIcon(), menu3Icon);
                }
            }
        }
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        // 0 is RecyclerView's horizontal orientation, so hot goods scroll sideways.
        linearLayoutManager.setOrientation(0);
        // Starts empty; showGoods replaces the data once the presenter answers.
        hotAdapter = new HomeHotAdapter(new ArrayList<>());
        hotRecycler.setLayoutManager(linearLayoutManager);
        hotRecycler.setAdapter(hotAdapter);
        // Requests data only after the adapter is attached, so showGoods always has hotAdapter to
        // fill.
        loadAll();
    }

    @Override
    protected void bindListeners() {
        menu1Layout.setOnClickListener(this::onMenu1Click);
        menu2Layout.setOnClickListener(this::onMenu2Click);
        menu3Layout.setOnClickListener(this::onMenu3Click);
        //banner 图片加载
        banner.setAdapter((BGABanner.Adapter<RelativeLayout, Banner>) HomeHeaderView::loadBannerImage);
        //点击监听
        banner.setDelegate((BGABanner.Delegate<RelativeLayout, Banner>) HomeHeaderView::onBannerClick);
        //滚动监听
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Indexes bannerList, the same list handed to banner.setData in showBanners, so
                // positions line up.
                Banner selected = bannerList.get(position);
                // Pages without a color keep the previous arc color rather than falling back to
                // the default.
                if (selected != null && !StringUtils.isEmpty(selected.getColor())) {
                    arcView.setBgColor(ColorUtils.string2Int(selected.getColor()));
                    // Publishes the color string on the bus so other listeners can recolor to
                    // match the visible banner.
                    LiveDataBus.get().with(TrackingConstants.EventKeys.REFRESH_HOME_COLOR, String.class)
                            .setValue(selected.getColor());
                }
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageScrollStateChanged(int state) { }
        });

        //滚动广告
        indexSlideBanner.setAdapter(
                (BGABanner.Adapter<RelativeLayout, IndexSlide.DataBean>) HomeHeaderView::loadSlideImage);
        indexSlideBanner.setDelegate(
                (BGABanner.Delegate<RelativeLayout, IndexSlide.DataBean>) HomeHeaderView::onSlideClick);
    }

    /**
     * Type 1 opens the entry's URL in the web view; any other type opens the fixed list screen
     * with the entry's title. With fewer than one entry configured, the list screen opens without
     * a title. A null entry does nothing.
     */
    private void onMenu1Click(View v) {
        if (menuCount > 0) {
            AppStart.DataBean.HomeMenuBean menu = homeMenus.get(0);
            if (menu != null) {
                if (menu.getType() == 1) {
                    ARouter.getInstance()
                            .build("/main/CommonWebViewActivity")
                            .withString("url", menu.getUrl())
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/goods/NineDotNineListActivity")
                            .withString("title", menu.getTitle())
                            .navigation();
                }
            }
        } else {
            ARouter.getInstance().build("/goods/NineDotNineListActivity").navigation();
        }
    }

    /**
     * Same rules as the first tile, for entry 1 and the brand special list screen.
     */
    private void onMenu2Click(View v) {
        if (menuCount > 1) {
            AppStart.DataBean.HomeMenuBean menu = homeMenus.get(1);
            if (menu != null) {
                if (menu.getType() == 1) {
                    ARouter.getInstance()
                            .build("/main/CommonWebViewActivity")
                            .withString("url", menu.getUrl())
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/goods/BrandSpecialListActivity")
                            .withString("title", menu.getTitle())
                            .navigation();
                }
            }
        } else {
            ARouter.getInstance().build("/goods/BrandSpecialListActivity").navigation();
        }
    }

    /**
     * Same rules as the first tile, for entry 2 and the clothing hot-sale list screen.
     */
    private void onMenu3Click(View v) {
        if (menuCount > 2) {
            AppStart.DataBean.HomeMenuBean menu = homeMenus.get(2);
            if (menu != null) {
                if (menu.getType() == 1) {
                    ARouter.getInstance()
                            .build("/main/CommonWebViewActivity")
                            .withString("url", menu.getUrl())
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/goods/ClothingHotSaleListActivity")
                            .withString("title", menu.getTitle())
                            .navigation();
                }
            }
        } else {
            ARouter.getInstance().build("/goods/ClothingHotSaleListActivity").navigation();
        }
    }

    /**
     * Fills one banner page's ivImg from the banner's image URL, using the same light grey as both
     * placeholder and error image.
     */
    private static void loadBannerImage(BGABanner banner, RelativeLayout layout, Banner model, int position) {
        ImageView imageView = layout.findViewById(R.id.ivImg);
        ImageLoader.loadImagePlaceholderError(model.getImgurl(), imageView, R.color.colorF5F5F5, R.color.colorF5F5F5);
    }

    /**
     * Clicks on banners without an app URL are ignored.
     */
    private static void onBannerClick(BGABanner banner, RelativeLayout layout, Banner model, int position) {
        if (model != null && !StringUtils.isEmpty(model.getUrl_app())) {
            ARouter.getInstance()
                    .build("/main/CommonWebViewActivity")
                    .withString("url", model.getUrl_app())
                    .navigation();
        }
    }

    private static void loadSlideImage(BGABanner banner, RelativeLayout layout, IndexSlide.DataBean model, int position) {
        ImageView imageView = layout.findViewById(R.id.ivImg);
        ImageLoader.loadImagePlaceholderError(model.getThumb(), imageView, R.color.colorF5F5F5, R.color.colorF5F5F5);
    }

    /**
     * Clicks on slides with an empty URL are ignored; otherwise the URL opens in the common web
     * view.
     */
    private static void onSlideClick(BGABanner banner, RelativeLayout layout, IndexSlide.DataBean model, int position) {
        if (model != null && !StringUtils.isEmpty(model.getUrl())) {
            ARouter.getInstance()
                    .build("/main/CommonWebViewActivity")
                    .withString("url", model.getUrl())
                    .navigation();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_header;
    }

    /**
     * 加载接口数据
     */
    @Override
    public void loadAll() {
        presenter.loadBanners();
        presenter.loadIndexSlide();
        presenter.loadHomeGoods();
    }

    /**
     * 暂停banner
     */
    public void pauseBanners() {
        // Stops only the main banner; the slide banner's playback is left as it is.
        banner.stopAutoPlay();
    }

    /**
     * 重启banner
     */
    public void resumeBanners() {
        banner.startAutoPlay();
    }

    @Override
    public void showBanners(List<Banner> bannerList) {
        // An empty or missing list returns early, keeping the previous banners and bannerList.
        if (CollectionUtils.size(bannerList) == 0) {
            return;
        }
        this.bannerList = bannerList;
        // The first banner's color is applied here so the arc matches the first page without
        // waiting for a page change; without a color it falls back to mainTabBg.
        Banner bean0 = bannerList.get(0);
        if (bean0 != null && !StringUtils.isEmpty(bean0.getColor())) {
            arcView.setBgColor(Color.parseColor(bean0.getColor()));
            LiveDataBus.get().with(TrackingConstants.EventKeys.REFRESH_HOME_COLOR, String.class)
                    .setValue(bean0.getColor());
        } else {
            arcView.setBgColor(ContextCompat.getColor(getContext(), R.color.mainTabBg));
        }
        banner.setData(R.layout.home_header_item, bannerList, null);
    }

    @Override
    public void showIndexSlide(IndexSlide indexSlide) {
        if (indexSlide == null) {
            return;
        }
        // A response that is not successful changes nothing, so the slide banner keeps its
        // previous data and visibility.
        if (indexSlide.isSuccess()) {
            slideList = indexSlide.getData();
            // The divider line is shown and hidden together with the slide banner.
            if (CollectionUtils.size(slideList) > 0) {
                indexSlideBanner.setVisibility(View.VISIBLE);
                indexSlideLine.setVisibility(View.VISIBLE);
                indexSlideBanner.setData(R.layout.home_header_slide_item, slideList, null);
            } else {
                indexSlideBanner.setVisibility(View.GONE);
                indexSlideLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showGoods(GoodsItem goodsItem) {
        if (goodsItem == null) {
            return;
        }
        List<GoodsItem.ListBean> goods = goodsItem.getList();
        // An empty goods list leaves the adapter's previous data in place.
        if (CollectionUtils.size(goods) > 0) {
            // 列表末尾追加一个类型为 1 的条目
            GoodsItem.ListBean listBean = new GoodsItem.ListBean();
            listBean.setItemType(1);
            // Adds the extra entry to the list object returned by getList, so the adapter gets the
            // goods plus one trailing item it can tell apart by type.
            goods.add(listBean);
            hotAdapter.setNewData(goods);
        }
    }
}
