/*
 * An EditText that watches its own text and toggles a clear icon on the right. Every text change
 * refreshes the icon. A touch-up over the icon empties the field, and the same watcher then hides
 * the icon.
 */
package com.elnoren.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.app.business.R;

/**
 * 有内容时右侧显示清除图标，点击图标清空输入
 */
public class CleanableEditText extends AppCompatEditText implements TextWatcher {

    private final Drawable clearDrawable;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.common_icon_clear);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set once
        // here to its intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(this);
        // Called at construction so that text already set from XML shows the icon before any edit.
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean show = getText() != null && getText().length() > 0;
        setCompoundDrawables(null, null, show ? clearDrawable : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable. The hit area is measured from the right edge: width 600,
        // right padding 20 and icon width 48 accept x >= 532.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            setText("");
            // Returning true consumes the up event, so the field's own touch handling does not
            // also act on it.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClearIcon();
    }
}
