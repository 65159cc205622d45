/*
 * Binds one goods item into each home_adapter_item row. The library calls convert for each row,
 * which forwards to the overridable bindGoods. bindGoods fills the rank badge, picture, title with
 * a shop-type icon, sales, coupon, final price split at the dot, struck-through original price and
 * an optional amount block. The only state is showHotIcon, fixed at construction.
 */
package com.ui.menu1.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.app.business.R;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elnoren.common.image.ImageLoader;
import com.ui.menu1.bean.GoodsItem;

/**
 * 首页商品列表适配器
 */
public class HomeAdapter extends BaseQuickAdapter<GoodsItem.ListBean, BaseViewHolder> {

    /**
     * When true, the first three rows get rank badges; the no-argument constructor leaves it
     * false.
     */
    private boolean showHotIcon;

    public HomeAdapter(boolean showHotIcon) {
        super(R.layout.home_adapter_item);
        this.showHotIcon = showHotIcon;
    }

    public HomeAdapter() {
        super(R.layout.home_adapter_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsItem.ListBean item) {
        bindGoods(helper, item);
    }

    /**
     * 赋值商品信息
     */
    protected void bindGoods(BaseViewHolder helper, GoodsItem.ListBean item) {
        // setGone(id, true) shows the view and false hides it. Positions 0 to 2 show the first to
        // third badge, and later rows (or all rows when the flag is off) hide it, so recycled rows
        // never keep a stale badge.
        if (showHotIcon) {
            int position = helper.getLayoutPosition();
            if (position == 0) {
                helper.setGone(R.id.ivHotIcon, true);
                helper.setImageResource(R.id.ivHotIcon, R.mipmap.home_hot_first_3x);
            } else if (position == 1) {
                helper.setGone(R.id.ivHotIcon, true);
                helper.setImageResource(R.id.ivHotIcon, R.mipmap.home_hot_second_3x);
            } else if (position == 2) {
                helper.setGone(R.id.ivHotIcon, true);
                helper.setImageResource(R.id.ivHotIcon, R.mipmap.home_hot_third_3x);
            } else {
                helper.setGone(R.id.ivHotIcon, false);
            }
        } else {
            helper.setGone(R.id.ivHotIcon, false);
        }
        // A size suffix is appended to the picture address, with the default mipmap as
        // placeholder.
        ImageLoader.loadImagePlaceholder(item.getItempic() + "_200x200.jpg", helper.getView(R.id.ivGoodIcon), R.mipmap.main_icon_img_default);
        // 商品名称
        TextView tvTitle = helper.getView(R.id.tvTitle);
        // The span at indexes 0 to 6 replaces the six-character "[icon]" prefix with the shop icon
        // and keeps the space after it.
        String title = "[icon] "+item.getItemtitle();
        SpannableString spannable = new SpannableString(title);
        Drawable drawable = null;
        if ("B".equals(item.getShoptype())) {
            drawable = mContext.getResources().getDrawable(R.mipmap.icon_tianmao);
        } else if ("C".equals(item.getShoptype())) {
            drawable = mContext.getResources().getDrawable(R.mipmap.icon_taobao);
        }
        // Shop types other than "B" and "C" leave drawable null, so the plain title is shown
        // without the prefix.
        if (drawable == null) {
            tvTitle.setText(item.getItemtitle());
        } else {
            // A drawable's bounds start empty, so without this the span would draw nothing.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            spannable.setSpan(span, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spannable);
        }

        helper.setText(R.id.tvSale, "月售 : "+item.getItemsale() +"件");
        helper.setText(R.id.tvCouponMoney, item.getCouponmoney()+"元券");
        String strPrice = item.getItemendprice();
        if (!StringUtils.isEmpty(strPrice)) {
            // For example, "19.90" shows "19." and "90", and "20" shows "20" with an empty second
            // part. An empty or null price leaves both views unchanged.
            String[] endPrice = strPrice.split("\\.");
            if (endPrice.length >= 2) {
                helper.setText(R.id.tvEndPriceBefore, endPrice[0] + ".");
                helper.setText(R.id.tvEndPriceAfter, endPrice[1]);
            } else {
                helper.setText(R.id.tvEndPriceBefore, (strPrice));
                helper.setText(R.id.tvEndPriceAfter, "");
            }
        }

        TextView tvItemPrice = helper.getView(R.id.tvPrice);
        tvItemPrice.setText(item.getItemprice());
        // Replaces all paint flags with strike-through plus anti-aliasing.
        tvItemPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The block is shown only when getTkmoneyShow is exactly 1, with the value split the same
        // way as the final price.
        if (item.getTkmoneyShow() == 1) {
            String strTkPrice = String.valueOf(item.getTkmoney());
            if (!StringUtils.isEmpty(strTkPrice)) {
                String[] tkPrices = strTkPrice.split("\\.");
                if (tkPrices.length >= 2) {
                    helper.setText(R.id.tvTkmoneyBefor, tkPrices[0] + ".");
                    helper.setText(R.id.tvTkmoneyAfter, tkPrices[1]);
                } else {
                    helper.setText(R.id.tvTkmoneyBefor, (strTkPrice));
                    helper.setText(R.id.tvTkmoneyAfter, "");
                }
            }
            helper.setGone(R.id.llTkMoney, true);
        } else {
            helper.setGone(R.id.llTkMoney, false);
        }
    }
}
