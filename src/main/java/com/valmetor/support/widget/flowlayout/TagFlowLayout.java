/*
 * Builds one child view per adapter item, places the children left to right, and starts a new row
 * where the next child would pass the content width. It also keeps a sorted set of chosen
 * positions. A tap on a child goes to toggle, which changes the set under the maxSelectCount rule,
 * sets every child's selected state through showSelection and then tells the listener. onMeasure
 * and onLayout wrap by the same rule, so the rows that are measured are the rows that are placed;
 * both cast to MarginLayoutParams, which the layout-params overrides make sure of.
 */
package com.valmetor.support.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Set;
import java.util.TreeSet;

/**
 * Shows its adapter's tags in rows, starting a new row where a tag no longer fits, and lets the
 * user choose tags by tapping them: at most one with setMaxSelectCount(1), any number with -1.
 * Chosen tags are in the selected state.
 */
public class TagFlowLayout extends ViewGroup {
    /**
     * Negative means no limit, 1 means a new tap replaces the old choice, and any other value caps
     * the count; with 0, taps can only remove.
     */
    private int maxSelectCount = -1;
    /**
     * Holds positions, not items; the TreeSet keeps them ascending, so listeners and
     * getSelectedList see them in order.
     */
    private final Set<Integer> selected = new TreeSet<Integer>();
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        /**
         * After each tap that changes the choice, with the chosen positions.
         */
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Replaces all children but does not clear the chosen set, so showSelection marks the new
     * views at positions already chosen; the loop copies i into a final local so each click
     * listener keeps its own position.
     */
    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
            addView(tag);
        }
        showSelection();
    }

    /**
     * A copy: changing it changes nothing here.
     */
    public Set<Integer> getSelectedList() {
        return new TreeSet<Integer>(selected);
    }

    /**
     * Replaces the choice without the maxSelectCount check and without calling the listener;
     * positions that have no child are kept but mark nothing.
     */
    public void setSelectedList(Set<Integer> positions) {
        selected.clear();
        selected.addAll(positions);
        showSelection();
    }

    public void clearSelection() {
        selected.clear();
        showSelection();
    }

    /**
     * Example with maxSelectCount 2 and {1, 3}: tapping 3 gives {1}, and tapping 5 returns early
     * with no repaint or callback; with maxSelectCount 1 and {4}, tapping 2 gives {2}.
     */
    private void toggle(int position) {
        if (selected.contains(position)) {
            selected.remove(position);
        } else if (maxSelectCount == 1) {
            selected.clear();
            selected.add(position);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            selected.add(position);
        } else {
            return;
        }
        showSelection();
        if (onSelectListener != null) {
            // The listener gets a fresh copy, so it may keep or change it without touching the set
            // here.
            onSelectListener.onSelected(getSelectedList());
        }
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected.contains(i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width means rows never wrap; otherwise the row limit is the given width
        // less the horizontal padding.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test puts a child wider than the limit on a row of its own instead
            // of closing an empty row. Example with limit 300 and children 120, 120 and 100 wide:
            // rows of 240 and 100, so the measured width is 240 plus padding.
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size within an AT_MOST limit and gives way to an EXACTLY
        // one.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // Same wrap test as onMeasure, with left > padding standing for a non-empty row; if
            // the two tests drift apart, children land outside the measured height.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // Margins offset the child inside its slot, while left and lineHeight advance by the
            // full size including margins.
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Only MarginLayoutParams pass, so the casts in onMeasure and onLayout hold; other params are
     * converted through generateLayoutParams(LayoutParams).
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
