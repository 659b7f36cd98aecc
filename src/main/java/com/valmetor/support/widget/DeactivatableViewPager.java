package com.valmetor.support.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swipe handling stays off until setPagingEnabled(true) is called. While it is
 * off, both touch methods return false without reaching ViewPager, so touches are neither
 * intercepted from children nor consumed.
 */
public class DeactivatableViewPager extends ViewPager {
    /**
     * Starts false, so a newly created pager ignores swipes.
     */
    private boolean pagingEnabled = false;

    public DeactivatableViewPager(Context context) {
        super(context);
    }

    public DeactivatableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
