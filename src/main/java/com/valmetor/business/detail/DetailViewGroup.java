/*
 * A FrameLayout that turns downward drags, begun while its listener reports the content at its
 * top, into pull-zoom offsets. onInterceptTouchEvent watches DOWN and MOVE and takes over the
 * gesture once the finger moves down past the touch slop; onTouchEvent then reports half the pull
 * distance through onPullZoom and calls onPullReleased on UP or CANCEL. isDragging is shared by
 * both methods, and without a listener every touch passes through.
 */
package com.valmetor.business.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DetailViewGroup extends FrameLayout {

    private float downY;
    private float lastY;
    /**
     * Minimum movement in pixels, read from the system configuration, before a move counts as a
     * drag.
     */
    private int touchSlop;

    private boolean isDragging = false;
    private DetailViewGroup$OnPullZoomListener zoomListener;
    /**
     * Set once onPullZoom has been reported, so onPullReleased fires only for gestures that
     * actually zoomed.
     */
    private boolean zoomed = false;

    public DetailViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    public void setZoomListener(DetailViewGroup$OnPullZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();

        if (zoomListener == null) {
            return false;
        }

        // UP and CANCEL end any drag and are never intercepted.
        if (action != MotionEvent.ACTION_CANCEL && action != MotionEvent.ACTION_UP) {
            // Once dragging, later events are intercepted without checking isAtTop again.
            if(action != MotionEvent.ACTION_DOWN && isDragging){
                return true;
            }
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // downY is recorded only when at top; otherwise the previous value stays.
                    if (zoomListener.isAtTop()) {
                        this.downY = event.getY();
                        this.lastY = this.downY;
                        isDragging = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (zoomListener.isAtTop()) {
                        float curY = event.getY();
                        float offset = curY - this.lastY;
                        // Needs a downward move larger than the slop; e.g. with slop 16, a 20px
                        // downward move starts a drag, while a 20px upward move (offset -20) does
                        // not.
                        if (Math.abs(offset) > touchSlop && (offset >= 1.0F)) {
                            this.isDragging = true;
                            this.lastY = curY;
                        }

                    }
                    break;
                default:
                    break;
            }
            return isDragging;
        } else {
            isDragging = false;
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomListener == null) {
            return false;
        }

        // A DOWN that touches a screen edge is ignored.
        if ((event.getAction() == MotionEvent.ACTION_DOWN) && (event.getEdgeFlags() != 0)) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    float curY = event.getY();
                    this.lastY = curY;
                    // downY minus current Y is negative for a downward pull; min clamps positions
                    // above downY to 0, and halving gives the offset, e.g. downY 100 and curY 300
                    // gives -200 and an offset of -100.
                    float dragDistance = this.downY - curY;
                    dragDistance = Math.min(dragDistance, 0);
                    int offset = Math.round((dragDistance / 2));
                    zoomListener.onPullZoom(offset);
                    zoomed = true;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture only when at top, so the MOVE events that follow keep
                // arriving here.
                if (zoomListener.isAtTop()) {
                    this.downY = event.getY();
                    this.lastY = this.downY;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Any finished drag consumes the event, whether or not it zoomed.
                if (isDragging) {
                    isDragging = false;

                    if (zoomed) {
                        zoomListener.onPullReleased();
                        zoomed = false;
                        return true;
                    }

                    return true;
                }

                return false;
            default:
                return false;
        }
    }
}
