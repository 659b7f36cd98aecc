package com.valmetor.support.widget.compundbutton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The forms' radio button (choices of a list or a dialog).
 */
public class RadioButton extends android.widget.RadioButton {

    public RadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
