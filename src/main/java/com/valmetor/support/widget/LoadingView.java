/*
 * A loading panel that switches between a progress spinner and a result image with a message and a
 * refresh button. The constructor reads the styled attributes. initView then inflates the layout,
 * binds the children through LoadingView$$ViewInjector and applies any icon and message. Callers
 * switch states with showLoading, showFailure or showEmptyState, and hook the refresh button
 * through setClickListener.
 */
package com.valmetor.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmetor.R;

public class LoadingView extends LinearLayout {

    LoadingCircle progressBar;
    TextView infoTextView;
    ImageView loadingResultImageView;
    Button refreshButton;

    private String infoText;

    private Drawable resultIcon;

    private boolean animated = true;

    private boolean refreshEnabled = false;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without attrs the fields keep their defaults: no message, no icon, animated true and
        // refresh off.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
            infoText = array.getString(R.styleable.LoadingView_msg);
            resultIcon = array.getDrawable(R.styleable.LoadingView_icon);
            animated = array.getBoolean(R.styleable.LoadingView_animated, true);
            refreshEnabled = array.getBoolean(R.styleable.LoadingView_refreshEnabled, false);
            // The TypedArray is recycled only after all four reads above.
            array.recycle();
        }
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.loading_view, this);
        // The child fields stay null until this runs, so every method below needs initView to have
        // finished.
        ButterKnife.inject(this);
        if (resultIcon != null) {
            loadingResultImageView.setImageDrawable(resultIcon);
        }
        if (!TextUtils.isEmpty(infoText)) {
            setInfoText(infoText);
        }
    }

    public void setInfoText(String text) {
        infoTextView.setText(text);
    }

    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
        loadingResultImageView.setVisibility(GONE);
        infoTextView.setText("正在加载...");
        infoTextView.setVisibility(GONE);
        refreshButton.setVisibility(GONE);
    }

    public void setFailure(int failureType) {
        showFailure(failureType, null);
    }

    public void showFailure(int failureType, String msg) {
        progressBar.setVisibility(View.GONE);
        loadingResultImageView.setVisibility(VISIBLE);
        // needSetMsg is true for a null or empty msg, and then the type's default string is used.
        boolean needSetMsg = TextUtils.isEmpty(msg);
        // Types 0, 1 and 2 pick the local, server and empty images. Any other type keeps the
        // previous image, now made visible. showFailure(1, null) shows the server image with the
        // load_failure_server text, while showFailure(1, "x") shows the same image with the text
        // "x".
        switch (failureType) {
            case 0:
                loadingResultImageView.setImageResource(R.drawable.failure_local);
                if (needSetMsg)
                    infoTextView.setText(R.string.load_failure_local);
                break;
            case 1:
                loadingResultImageView.setImageResource(R.drawable.failure_server);
                if (needSetMsg)
                    infoTextView.setText(R.string.load_failure_server);
                break;
            case 2:
                loadingResultImageView.setImageResource(R.drawable.failure_empty);
                if (needSetMsg)
                    infoTextView.setText(R.string.load_failure_empty);
                break;
        }
        if (!needSetMsg) {
            infoTextView.setText(msg);
        }
        infoTextView.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.VISIBLE);
    }

    public void showEmptyState() {
        progressBar.setVisibility(VISIBLE);
        loadingResultImageView.setVisibility(GONE);
        infoTextView.setText("");
        infoTextView.setVisibility(VISIBLE);
        refreshButton.setVisibility(GONE);
    }

    public void setClickListener(OnClickListener l) {
        refreshButton.setOnClickListener(l);
    }
}
