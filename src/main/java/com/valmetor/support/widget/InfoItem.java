/*
 * A list row built from a fixed layout. The constructor reads text, drawables and flags from the
 * InfoItem styled attributes into final fields. initView then inflates the row into this layout,
 * binds its views, and shows or hides each part depending on whether its value is present. The
 * public setters change the tips and the right-hand text afterwards.
 */
package com.valmetor.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmetor.R;

public class InfoItem extends LinearLayout {

    ImageView leftImage;
    TextView titleView;
    TextView tipsView;
    ImageView rightImage;
    TextView rightTextView;

    private final boolean showLeftImage;
    private final boolean showDivider;
    private final boolean showArrow;

    private final Drawable leftDrawable;

    private final CharSequence title;
    private final CharSequence tips;
    private final Drawable tipsBackground;
    private final CharSequence rightTextValue;

    public InfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InfoItem);
        leftDrawable = a.getDrawable(3);
        // Defaults to whether a left drawable was given, so supplying the drawable alone is enough
        // to show it.
        showLeftImage = a.getBoolean(0, leftDrawable != null);
        showDivider = a.getBoolean(1, false);
        showArrow = a.getBoolean(2, true);
        title = a.getText(4);
        tips = a.getText(5);
        tipsBackground = a.getDrawable(7);
        rightTextValue = a.getText(6);
        // Recycled only after every value has been read, because a recycled TypedArray must not be
        // read again.
        a.recycle();

        initView(context);
    }

    private void initView(Context context) {
        // Inflating must come before ButterKnife.inject, since inject looks up the views this
        // inflation creates.
        inflate(context, R.layout.info_item, this);
        ButterKnife.inject(this);
        // The image shows only when the flag is set and a drawable exists; a true flag with no
        // drawable still hides it.
        if(showLeftImage && leftDrawable != null) {
            leftImage.setVisibility(VISIBLE);
            leftImage.setImageDrawable(leftDrawable);
        }
        else {
            leftImage.setVisibility(GONE);
        }
        titleView.setText(title);
        if(TextUtils.isEmpty(tips)) {
            tipsView.setVisibility(GONE);
        }
        else {
            tipsView.setVisibility(VISIBLE);
            tipsView.setText(tips);
        }
        if(TextUtils.isEmpty(rightTextValue)) {
            rightTextView.setVisibility(GONE);
        }
        else {
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(rightTextValue);
        }
        if(tipsBackground != null) {
            // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
            if(Build.VERSION.SDK_INT < 16) {
                tipsView.setBackgroundDrawable(tipsBackground);
            }
            else {
                tipsView.setBackground(tipsBackground);
            }
        }
    }

    public void setRightText(String text){
        // The view is always shown, even when text is empty.
        rightTextView.setVisibility(VISIBLE);
        // Any compound drawable set by setRightTextImg stays beside the new text.
        rightTextView.setText(text);
    }

    public void setTipsVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden tips view frees its space.
        tipsView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTextImg(Drawable drawable){
        // The text is cleared and drawable becomes the right compound drawable. Passing null
        // removes the icon but leaves the view visible.
        rightTextView.setText("");
        rightTextView.setVisibility(VISIBLE);
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
}
