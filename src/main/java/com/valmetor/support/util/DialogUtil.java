/*
 * Builds every dialog through CommonDialog$Builder; the overloads only turn their arguments into
 * builder calls, and the resource and text variants end up in the first one.
 */
package com.valmetor.support.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;

import com.valmetor.support.widget.CommonDialog;
import com.valmetor.support.widget.CommonDialog$Builder;

/**
 * The app's dialogs, all on CommonDialog: a null or empty text leaves its part out.
 */
public class DialogUtil {

    /**
     * Each button gets its own listener; the dialog is created but not shown.
     */
    public static Dialog createDialog(Context context, CharSequence title, CharSequence message,
                                      CharSequence negativeText, DialogInterface.OnClickListener negativeListener,
                                      CharSequence positiveText, DialogInterface.OnClickListener positiveListener) {
        return new CommonDialog$Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, positiveListener).create();
    }

    /**
     * Places customView in the dialog; the positive button is given a null listener and the
     * negative one negativeListener.
     */
    public static Dialog createDialog(Context context, CharSequence title, CharSequence message,
                                      CharSequence negativeText, DialogInterface.OnClickListener negativeListener,
                                      CharSequence positiveText, View customView) {
        return new CommonDialog$Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, null).setCustomView(customView).create();
    }

    /**
     * Resolves all four ids with getText, so each must be a valid resource; an unknown id throws
     * Resources.NotFoundException.
     */
    public static Dialog createDialog(Context context, int titleRes, int messageRes,
                                      int negativeRes, DialogInterface.OnClickListener negativeListener,
                                      int positiveRes, DialogInterface.OnClickListener positiveListener) {
        return createDialog(context, context.getText(titleRes), context.getText(messageRes),
                context.getText(negativeRes), negativeListener, context.getText(positiveRes), positiveListener);
    }

    /**
     * Same as createDialog with text as the message; text comes before title here, the reverse of
     * createDialog.
     */
    public static Dialog createTextDialog(Context context, CharSequence text, CharSequence title,
                                          CharSequence negativeText, DialogInterface.OnClickListener negativeListener,
                                          CharSequence positiveText, DialogInterface.OnClickListener positiveListener) {
        return createDialog(context, title, text, negativeText, negativeListener, positiveText, positiveListener);
    }

    public static Dialog createLoadingDialog(Context context, CharSequence message, DialogInterface.OnCancelListener cancelListener) {
        // A ProgressBar serves as the custom view; the dialog can be cancelled only when
        // cancelListener is non-null.
        Dialog dialog = new CommonDialog$Builder(context).setMessage(message)
                .setCustomView(new ProgressBar(context)).setCancelable(cancelListener != null).create();
        // Set after create, so a null listener simply leaves none.
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }
}
