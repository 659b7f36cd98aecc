/*
 * Stand-in for org.lucasr.twowayview.TwoWayView (not served): lays all of its adapter's views out
 * in one row (or column), item margin apart. Only the members this app calls.
 */
package org.lucasr.twowayview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class TwoWayView extends LinearLayout {

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    private ListAdapter adapter;
    private int itemMargin;

    public TwoWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrientation(Orientation orientation) {
        setOrientation(orientation == Orientation.HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        layoutItems();
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        layoutItems();
    }

    public void setItemMargin(int itemMargin) {
        this.itemMargin = itemMargin;
        layoutItems();
    }

    /**
     * Every item is built once, with no view recycling or scrolling, unlike TwoWayView. The
     * adapter's changes are not watched, so new data shows only after setAdapter is called again.
     */
    private void layoutItems() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        boolean horizontal = getOrientation() == LinearLayout.HORIZONTAL;
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                if (horizontal) {
                    params.leftMargin = itemMargin;
                } else {
                    params.topMargin = itemMargin;
                }
            }
            addView(child, params);
        }
    }
}
