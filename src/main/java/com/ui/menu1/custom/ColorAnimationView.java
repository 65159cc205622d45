/*
 * Ties the view's background colour to ViewPager scrolling. It does this by scrubbing a colour
 * animator to a position instead of letting it run. setViewPager installs an inner listener on the
 * pager that turns each scroll position into a play time. The animator then sets backgroundColor
 * through the View setter and calls invalidate on every update. The pager's single listener slot
 * is taken by the inner listener, so a caller's own listener, given through
 * setOnPageChangeListener, is passed each event after the colour has moved.
 */
package com.ui.menu1.custom;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ColorAnimationView extends View implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    /**
     * The optional outside listener. It may be null, and each forwarding call checks for that.
     */
    ViewPager.OnPageChangeListener pageListener;
    /**
     * Created by setViewPager or on the first seek. After that it is only moved with
     * setCurrentPlayTime and never started.
     */
    ValueAnimator animator = null;
    private final static int COLOR_WHITE = 0xFFFFFFFF;
    private final static int COLOR_LIGHT_RED = 0xFFFF8080;
    private final static int COLOR_LIGHT_BLUE = 0xFF8080FF;
    private final static int COLOR_LIGHT_GREEN = 0xFF80FF80;
    /**
     * The length of the whole colour sequence in milliseconds. Scroll progress is scaled onto this
     * range.
     */
    private final static int ANIMATION_DURATION = 3000;

    public ColorAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private PageChangeListener pageChangeListener = new PageChangeListener();

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }

    /**
     * Throws if the pager has no adapter yet. count is the number of pages the colour sequence is
     * spread across. With no customColors, the five-stop default palette is used, which begins and
     * ends in white.
     */
    public void setViewPager(ViewPager pager, int count, int... customColors) {
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pageChangeListener.setPageCount(count);
        // This replaces any listener set earlier through the pager's setter, so outside listeners
        // must go through setOnPageChangeListener here instead.
        pager.setOnPageChangeListener(pageChangeListener);
        if (customColors.length == 0) {
            createDefaultAnimator();
        } else {
            createAnimator(customColors);
        }
    }

    public ColorAnimationView(Context context) {
        this(context, null, 0);
    }

    public ColorAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Builds the default palette lazily if setViewPager never ran.
     */
    private void seekTo(long mills) {
        if (animator == null) {
            createDefaultAnimator();
        }
        // Jumps the animator to that moment without starting it. The new value goes straight to
        // setBackgroundColor.
        animator.setCurrentPlayTime(mills);
    }

    private void createAnimator(int... customColors) {
        // Does nothing if an animator already exists. A repeated setViewPager with custom colours
        // therefore keeps the first sequence, while createDefaultAnimator always builds a new one.
        if (animator == null) {
            animator = ObjectAnimator.ofInt(this, "backgroundColor", customColors);
            // Colours are packed ARGB ints. ArgbEvaluator blends each channel separately, where
            // plain int interpolation would pass through unrelated colours.
            animator.setEvaluator(new ArgbEvaluator());
            animator.setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(this);
        }
    }

    private void createDefaultAnimator() {
        animator = ObjectAnimator.ofInt(this, "backgroundColor", COLOR_WHITE, COLOR_LIGHT_RED, COLOR_LIGHT_BLUE, COLOR_LIGHT_GREEN, COLOR_WHITE);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(this);
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidate();
    }


    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        private int pageCount;

        public void setPageCount(int count) {
            pageCount = count;
        }

        public int getPageCount() {
            return pageCount;
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            // index is the number of gaps between pages. Example: with count 4, index is 3, and
            // page 1 at offset 0.5 seeks to (1.5 / 3) · 3000 = 1500 ms, the middle of the
            // sequence. A single page gives index 0 and is skipped, so nothing is divided by zero.
            int index = getPageCount() - 1;
            if (index != 0) {
                seekTo((int) (((i + v) / index) * ANIMATION_DURATION));
            }
            // Forwarded after the seek, so the outside listener sees the colour already updated
            // for this offset.
            if (pageListener != null) {
                pageListener.onPageScrolled(i, v, i1);
            }
        }

        @Override
        public void onPageSelected(int i) {
            if (pageListener != null) {
                pageListener.onPageSelected(i);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            if (pageListener != null) {
                pageListener.onPageScrollStateChanged(i);
            }
        }
    }

}
