/*
 * Shows a looping four-spot loading indicator by cycling the spots' backgrounds. initView inflates
 * the layout, binds spotViews through ButterKnife and starts a one-second repeating ValueAnimator
 * over 0 to 400. The animator's shared listener maps each value to a step and shifts every spot's
 * drawable only when the step changes. Attaching to a window restarts the animator and detaching
 * ends it.
 */
package com.valmetor.support.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.valmetor.R;

public class LoadingSpots extends LinearLayout {

    View[] spotViews;
    private ValueAnimator animator;
    private boolean initialized;
    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {

        // Kept across animators because the listener is reused. It starts at 0, so the first
        // frames keep the layout's own backgrounds until the value reaches 50.
        private int step = 0;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int value = (int) animation.getAnimatedValue();
            int newStep;
            // Steps are 50 apart: value 120 gives step 2, so spot 0 shows drawable 2 and spot 3
            // shows drawable 1. Step 4 wraps to the same drawables as step 0 but still counts as a
            // change.
            if (value >= 200) {
                newStep = 4;
            } else if (value >= 150) {
                newStep = 3;
            } else if (value >= 100) {
                newStep = 2;
            } else if (value >= 50) {
                newStep = 1;
            } else {
                newStep = 0;
            }
            if (step != newStep) {
                step = newStep;
                for (int i = 0; i < spotViews.length; i++) {
                    // Spot i shows drawable (i + step) % 4.
                    spotViews[i].setBackgroundResource(getSpotDrawable((i + newStep) % 4));
                }
            }
        }
    };

    public LoadingSpots(Context context) {
        super(context);
        initView(context);
    }

    public LoadingSpots(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingSpots(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.loading_spots, this);
        ButterKnife.inject(this, this);
        startAnimation();
        initialized = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // initialized keeps this from starting before spotViews is bound; initView has already
        // started the animator once.
        if (initialized) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.end();
        }
    }

    private void startAnimation() {
        // Ends any earlier animator so only one drives the listener at a time.
        stopAnimation();
        animator = ValueAnimator.ofInt(0, 400);
        animator.addUpdateListener(updateListener);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
    }

    private int getSpotDrawable(int index) {
        int drawable;
        switch (index) {
            case 0:
                drawable = R.drawable.common_loadingspot_00;
                break;
            case 1:
                drawable = R.drawable.common_loadingspot_01;
                break;
            case 2:
                drawable = R.drawable.common_loadingspot_02;
                break;
            // Every index other than 0 to 2 gives the last drawable.
            default:
                drawable = R.drawable.common_loadingspot_03;
        }
        return drawable;
    }

}
