/*
 * Adapter that fills the user_message_item row for each Message.DataBean with a circular thumbnail
 * (the default image on error), title, description and add time. convert only delegates to the
 * protected bindItem, so a subclass can change row binding by overriding one method.
 */
package com.ui.user.adapter;

import android.widget.ImageView;

import com.app.business.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elnoren.common.image.ImageLoader;
import com.ui.user.bean.Message;

public class MessageAdapter extends BaseQuickAdapter<Message.DataBean, BaseViewHolder> {

    public MessageAdapter() {
        super(R.layout.user_message_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, Message.DataBean bean) {

        ImageLoader.loadCircleImageError(bean.getThumb(), (ImageView) holder.getView(R.id.ivMessageIcon), R.mipmap.main_icon_img_default);
        holder.setText(R.id.tvTitle, bean.getTitle());
        holder.setText(R.id.tvDescription, bean.getDescription());
        holder.setText(R.id.tvAddTime, bean.getAddtime());

    }
}
