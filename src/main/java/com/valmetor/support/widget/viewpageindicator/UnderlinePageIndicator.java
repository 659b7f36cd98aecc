/*
 * Listens to a ViewPager, stores the page and scroll fraction it reports, and draws one filled
 * rectangle at that spot across the view's full height. Each pager event is then passed on to the
 * listener set here. setViewPager must be called before setCurrentItem, which calls the pager
 * directly.
 */
package com.valmetor.support.widget.viewpageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.valmetor.R;

/**
 * A line under the tab of the pager's current page, following the pager as it scrolls. The tabs
 * are taken to share this view's width equally.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * Together with positionOffset, gives the line's place in tab widths: page 1 with offset 0.5
     * puts it halfway between the second and third tabs.
     */
    private int currentPage;
    private float positionOffset;
    private float indicatorPadding;
    private boolean paddingAlign;

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.mogu_green));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    /**
     * Space left free at each end of the line, in pixels.
     */
    public void setIndicatorPadding(float padding) {
        indicatorPadding = padding;
        invalidate();
    }

    /**
     * With true the line lies inside the view's own left and right padding.
     */
    public void setIsPaddingAlign(boolean align) {
        paddingAlign = align;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No pager or no adapter counts as zero pages, which also keeps the division below from
        // dividing by zero.
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float left = paddingAlign ? getPaddingLeft() : 0;
        // Example: width 400, no padding align and 4 pages give tabs 100 wide; page 1 at offset
        // 0.5 starts at 150 and, with indicatorPadding 10, fills 160 to 240.
        float width = (getWidth() - left - (paddingAlign ? getPaddingRight() : 0)) / count;
        float start = left + width * (currentPage + positionOffset);
        canvas.drawRect(start + indicatorPadding, 0, start + width - indicatorPadding, getHeight(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left edge and positionOffset is how far the next page has
        // come in, so the line slides between tabs during a drag.
        currentPage = position;
        this.positionOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Resets the fraction so a selection that comes without scroll events still puts the line
        // on a whole tab.
        positionOffset = 0;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
