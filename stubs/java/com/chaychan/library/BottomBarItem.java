package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for BottomBarItem (com.chaychan.library), which no registry serves: one tab of a
 * BottomBarLayout, its icon and word given in the layout.
 */
public class BottomBarItem extends TextView {

    /**
     * Custom library attributes such as the icons are ignored here.
     */
    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
