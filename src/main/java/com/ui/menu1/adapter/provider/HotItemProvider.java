/*
 * Row provider for goods in the hot ranking list. It inflates home_hot_adapter_item for TYPE_GOODS
 * rows and binds the picture, rank badge, title and final price. On click it logs an event and
 * opens the goods detail screen. convert and onClick only forward to public methods that can be
 * overridden.
 */
package com.ui.menu1.adapter.provider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.business.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.elnoren.common.image.ImageLoader;
import com.ui.menu1.adapter.HomeHotAdapter;
import com.ui.menu1.bean.GoodsItem;
import com.utils.EventTracker;

// 必传泛型为条目项的实体类
public class HotItemProvider extends BaseItemProvider<GoodsItem.ListBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return HomeHotAdapter.TYPE_GOODS;
    }

    @Override
    public int layout() {
        return R.layout.home_hot_adapter_item;
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsItem.ListBean item, int position) {
        bindHotItem(helper, item, position);
    }

    /**
     * 赋值热门排名中的商品信息
     */
    public void bindHotItem(BaseViewHolder helper, GoodsItem.ListBean item, int position) {

        ImageLoader.loadImagePlaceholder(item.getItempic(), helper.getView(R.id.ivGoodIcon), R.mipmap.main_icon_img_default);

        // The layout position, not the position argument, picks the badge. Positions 0 to 2 show
        // the first three badges (setGone with true makes the view visible), and later rows hide
        // it, clearing any badge left on a recycled row.
        int hotIcon = helper.getLayoutPosition();
        if (hotIcon == 0) {
            helper.setGone(R.id.ivHotIcon, true);
            helper.setImageResource(R.id.ivHotIcon, R.mipmap.home_hot_first_3x);
        } else if (hotIcon == 1) {
            helper.setGone(R.id.ivHotIcon, true);
            helper.setImageResource(R.id.ivHotIcon, R.mipmap.home_hot_second_3x);
        }  else if (hotIcon == 2) {
            helper.setGone(R.id.ivHotIcon, true);
            helper.setImageResource(R.id.ivHotIcon, R.mipmap.home_hot_third_3x);
        }  else {
            helper.setGone(R.id.ivHotIcon, false);
        }

        helper.setText(R.id.tvGoodsTitle, item.getItemtitle());
        // The final price is shown as the raw string, without the split used in the main home
        // list.
        helper.setText(R.id.tvEndPrice, item.getItemendprice());
    }

    @Override
    public void onClick(BaseViewHolder helper, GoodsItem.ListBean item, int position) {
        openGoodsDetail(helper, item, position);
    }

    /**
     * 打开热门商品详情
     */
    public void openGoodsDetail(BaseViewHolder helper, GoodsItem.ListBean item, int position) {
        // A null item returns before logging, so no event is recorded and nothing opens.
        if (item == null) {
            return;
        }
        EventTracker.logEvent("shangpin", "首页商品点击");

        // The detail screen receives the item id under the key "id".
        ARouter.getInstance()
                .build("/goods/GoodsDetailActivity")
                .withString("id", item.getItemid())
                .navigation();
    }
}
