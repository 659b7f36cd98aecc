/*
 * Shows a spinner image that turns continuously while the view is in a window. Every constructor
 * goes through initView, which inflates the layout, binds the image with this as both target and
 * source, and builds one rotation object that every start reuses.
 */
package com.valmetor.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.valmetor.R;

public class LoadingCircle extends FrameLayout {

    ImageView spinnerImage;
    private RotateAnimation rotate;

    public LoadingCircle(Context context) {
        super(context);
        initView(context);
    }

    public LoadingCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.loading_circle, this);
        ButterKnife.inject(this, this);
        // Pivots at 0.5 of the image's own width and height, so it turns a full 360 degrees about
        // its centre.
        rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // One turn every 1000 ms at constant speed, repeating without end and restarting from 0
        // each time.
        rotate.setDuration(1000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.RESTART);
        // Detaching clears the rotation, and onAttachedToWindow starts it again.
        spinnerImage.startAnimation(rotate);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        spinnerImage.startAnimation(rotate);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    private void stopAnimation() {
        // Skips the call when spinnerImage is null, for instance after
        // LoadingCircle$$ViewInjector.reset.
        if(spinnerImage != null) {
            spinnerImage.clearAnimation();
        }
    }
}
