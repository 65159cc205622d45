/*
 * A ScrollView that reports each scroll change to one optional listener, with the new offsets and
 * the vertical direction. scrollToPosition forwards to scrollTo, whose position change triggers
 * the same report.
 */
package com.custum;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置与方向的 ScrollView
 */
public class ObservableScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollX, int scrollY, boolean scrollUp);
    }

    private OnScrollListener onScrollListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void scrollToPosition(int x, int y) {
        scrollTo(x, y);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // scrollUp compares the new and old top offsets: t=120 after oldt=200 gives true,
            // while a downward or purely horizontal move gives false.
            onScrollListener.onScroll(l, t, t < oldt);
        }
    }
}
