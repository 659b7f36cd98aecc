/*
 * Turns a plain click listener into the library's view-tap listener, because the library takes the
 * view's touches.
 */
package com.valmetor.support.widget.photoview;

import android.content.Context;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A zoomable image view; the zooming is the photoview library's. The library takes the view's
 * touches, so a tap comes to it as a view tap, which is handed to the click listener.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    @Override
    public void setOnClickListener(final View.OnClickListener listener) {
        // A null listener clears the tap listener instead of wrapping null, which would throw on
        // the next tap.
        setOnViewTapListener(listener == null ? null : new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                listener.onClick(view);
            }
        });
    }
}
