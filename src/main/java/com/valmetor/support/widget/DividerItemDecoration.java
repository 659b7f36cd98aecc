/*
 * Draws a drawable as a divider after each child of a RecyclerView and reserves room for it, below
 * items when vertical and to the right when horizontal. getItemOffsets makes the space and onDraw
 * paints into it, both sized by the drawable's intrinsic height or width.
 */
package com.valmetor.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration{

    private Drawable divider;

    private int orientation;
    /**
     * The drawable is loaded once and reused for every divider; orientation goes through
     * setOrientation, so an invalid value throws at construction.
     */
    public DividerItemDecoration(Context context,int orientation,int drawable){
        divider = context.getResources().getDrawable(drawable);
        setOrientation(orientation);
    }
    public void setOrientation(int orientation){
        // Any value other than LinearLayoutManager.HORIZONTAL or VERTICAL throws and keeps the
        // previous orientation.
        if(orientation !=LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL){
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if(orientation == LinearLayoutManager.VERTICAL){
            drawVertical(c,parent);
        }else{
            drawHorizontal(c,parent);
        }
    }

    /**
     * For each visible child, the divider spans the parent's width inside its padding and starts
     * just past the child's bottom margin. For example, a child bottom at 200 with a bottomMargin
     * of 4 and a drawable 2 high gives top 204 and bottom 206.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
    @Override

    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Every item, including the last, gets extra space after it equal to the divider's
        // intrinsic size, which matches where drawVertical or drawHorizontal paints.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

}
