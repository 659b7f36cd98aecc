/*
 * Shows a full-width dialog pinned to the bottom of the screen, with an optional title, message,
 * custom view and up to two buttons. The setters only store values in fields. onCreate inflates
 * the layout, binds the views, copies the stored values into them through updateViews, and then
 * sizes and places the window, so values must be set before the dialog is first created. A button
 * click runs the caller's listener first and then dismisses. The negative button always dismisses;
 * the positive one dismisses only while autoDismiss is true.
 */
package com.valmetor.support.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmetor.R;

public class CommonDialog extends Dialog implements View.OnClickListener {

    private View rootView;
    
    /**
     * These view fields stay null until onCreate has bound them.
     */
    public TextView titleView;
    public TextView messageView;
    public View messageDivider;

    public FrameLayout customContainer;

    public Button positiveButton;
    public Button negativeButton;

    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private View customView;

    /**
     * Applied to the message view in updateViews; Gravity.CENTER centres the text both
     * horizontally and vertically.
     */
    private int messageGravity = Gravity.CENTER;

    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    /**
     * When false, the positive button leaves the dialog open after its listener runs; the negative
     * button ignores this flag.
     */
    private boolean autoDismiss = true;

    /**
     * Shared by both buttons, so every dismissal from a click goes through dismiss on the dialog
     * that onClick passes in as this.
     */
    private DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    // the theme argument is ignored; the dialog always uses its own style
    public CommonDialog(Context context, int theme) {
        super(context, R.style.dialog_with_animation);
    }

    public CommonDialog(Context context) {
        this(context, 0);
    }

    /**
     * The order matters: bindViews needs the inflated root, updateViews needs the bound fields,
     * and the window is adjusted after the content is set.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.common_dialog_layout, null);
        setContentView(rootView);
        bindViews(rootView);
        updateViews();
        setupWindow();
    }

    private void setupWindow() {
        Window window = getWindow();
        // Full screen width with a height that follows the content; gravity BOTTOM then pins the
        // dialog to the lower edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private void bindViews(View root) {
        titleView = ButterKnife.findById(root, R.id.dialog_title);
        messageView = ButterKnife.findById(root, R.id.dialog_msg);
        messageDivider = ButterKnife.findById(root, R.id.dialog_divider);
        customContainer = ButterKnife.findById(root, R.id.dialog_custom);

        positiveButton = ButterKnife.findById(root, R.id.dialog_ok);
        negativeButton = ButterKnife.findById(root, R.id.dialog_cancel);

        // Both buttons report to this dialog's onClick, which tells them apart by view id.
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }

    private void updateViews() {
        // A null or empty value hides its view with GONE so it takes no space; the divider is
        // hidden together with the message.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        messageView.setGravity(messageGravity);
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
            messageDivider.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
            messageDivider.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(positiveText)) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(positiveText);
        }

        if (TextUtils.isEmpty(negativeText)) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeText);
        }

        // A custom view replaces whatever the container holds; with none set, the container keeps
        // its inflated contents.
        if (customView != null) {
            customContainer.removeAllViews();
            customContainer.addView(customView);
        }
    }

    /**
     * The listener always runs before dismissal, so it can still read the dialog's views. For
     * example, with autoDismiss false, an OK click calls positiveListener and leaves the dialog
     * showing.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_ok :
                if (positiveListener != null) {
                    positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
                }
                if (autoDismiss) {
                    dismissListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
                }
                break;
            case R.id.dialog_cancel :
                if (negativeListener != null) {
                    negativeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
                }
                dismissListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
                break;
        }
    }

    /**
     * Stores the text without calling super, so the window's own title is not set; the text
     * reaches titleView only through updateViews.
     */
    @Override public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setPositiveText(CharSequence positiveText) {
        this.positiveText = positiveText;
    }

    public void setNegativeText(CharSequence negativeText) {
        this.negativeText = negativeText;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    public void setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(DialogInterface.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }
}
