/*
 * Inflates a one-text layout into itself and lets callers set its message.
 */
package com.elnoren.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.business.R;

/**
 * 列表空布局：一行提示文字
 */
public class EmptyView extends FrameLayout {

    private final TextView textView;

    /**
     * This is the only constructor and it takes just a Context, so the view is built in code;
     * inflating it from XML would need a constructor that also takes an AttributeSet.
     */
    public EmptyView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_empty, this, true);
        textView = findViewById(R.id.tvEmptyText);
    }

    public void setEmptyViewText(String text) {
        textView.setText(text);
    }
}
