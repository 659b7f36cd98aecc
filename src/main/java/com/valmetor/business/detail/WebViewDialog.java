/*
 * Full-screen dialog that shows a title above either a loaded web page or inline HTML, with a
 * close button that dismisses it. create() stores url and title; onCreate then inflates the
 * layout, binds the views and fills them from those fields. url must be non-null by then, since
 * populate calls startsWith on it.
 */
package com.valmetor.business.detail;

import com.valmetor.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class WebViewDialog extends Dialog implements View.OnClickListener {

    TextView titleView;
    WebView webView;
    ImageView closeButton;

    private View contentView;
    private String title;
    private String url;

    public WebViewDialog(Context context) {
        this(context, 0);
    }

    /**
     * The theme argument is not passed on; the dialog always uses the animated dialog style.
     */
    public WebViewDialog(Context context, int theme) {
        super(context , R.style.dialog_with_animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = getLayoutInflater().inflate(R.layout.webview_dialog_layout, null);
        setContentView(contentView);
        // Binding must come before populate, which reads titleView, webView and closeButton.
        ButterKnife.inject(this, contentView);
        populate();
        // Applied after setContentView so the window fills the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    public static WebViewDialog create(Context context, String url, String title) {
        WebViewDialog dialog = new WebViewDialog(context);
        dialog.url = url;
        dialog.title = title;
        return dialog;
    }

    private void populate() {
        titleView.setText(title);
        if (url.startsWith("http://") || url.startsWith("https://")) {
            webView.loadUrl(url);
        } else {
            webView.loadData(url, "text/html; charset=UTF-8", null);
        }
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.webview_close:
            dismiss();
            break;
        }
    }
}
