/*
 * A title bar that inflates its fixed layout into itself and forwards taps on its left and right
 * views to one optional callback; setTitle changes the center text.
 */
package com.elnoren.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.business.R;

/**
 * 通用标题栏：左侧返回、居中标题、右侧按钮
 */
public class CommonTitle extends RelativeLayout {

    public interface CommonTitleCallBackListener {
        void onLeftClick();

        void onRightClick();
    }

    private final TextView titleView;
    private CommonTitleCallBackListener listener;

    public CommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_common_title, this, true);
        titleView = findViewById(R.id.tvTitleText);
        // The listener field is read at click time, so a callback set after construction still
        // gets taps, and with no callback a tap does nothing.
        findViewById(R.id.tvTitleLeft).setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick();
            }
        });
        findViewById(R.id.tvTitleRight).setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick();
            }
        });
    }

    /**
     * A second call replaces the earlier callback, and null detaches it.
     */
    public void setCommonTitleCallBackListener(CommonTitleCallBackListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
