/*
 * Null-tolerant text setting and error marking for form fields: the marking helpers set an error
 * text where the view allows it, then shake and focus the view.
 */
package com.valmetor.support.util;

import android.animation.ObjectAnimator;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Small view helpers for the forms: texts and the marks on a field that needs the user's attention.
 */
public class ViewUtil {

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            // A null text clears the view.
            view.setText(text == null ? "" : text);
        }
    }

    /**
     * Shakes the view and gives it the focus.
     */
    public static void highlight(View view) {
        if (view == null) {
            return;
        }
        // Offsets in pixels; the run ends at 0, so the view settles back in place.
        ObjectAnimator.ofFloat(view, "translationX", 0, 12, -12, 8, -8, 0).setDuration(300).start();
        view.requestFocus();
    }

    public static void highlightEmpty(View view) {
        markError(view, "不能为空");
        highlight(view);
    }

    public static void highlightInvalid(View view) {
        markError(view, "格式不正确");
        highlight(view);
    }

    public static void markInvalid(View view) {
        markError(view, "输入有误");
        highlight(view);
    }

    private static void markError(View view, String error) {
        if (view instanceof TextInputLayout) {
            // A TextInputLayout's error goes on its inner EditText; other views get only the
            // shake.
            view = ((TextInputLayout) view).getEditText();
        }
        if (view instanceof EditText) {
            ((EditText) view).setError(error);
        }
    }
}
