/*
 * Plain TextView subclass with no added behaviour, built only through the inflation constructor.
 */
package com.valmetor.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The comments' text view.
 */
public class HulkText extends TextView {

    public HulkText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
