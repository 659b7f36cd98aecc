/*
 * Plain EditText subclass adding no behaviour; its only constructor is the one layout inflation
 * calls.
 */
package com.valmetor.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The booking form's text field.
 */
public class EditTextEx extends EditText {

    public EditTextEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
