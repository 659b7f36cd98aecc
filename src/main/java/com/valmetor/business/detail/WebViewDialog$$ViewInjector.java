/*
 * Binds the dialog's title text, web view and close button from the inflated layout by id, casting
 * each to its field's type; reset clears the same three fields.
 */
package com.valmetor.business.detail;

import com.valmetor.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class WebViewDialog$$ViewInjector {
  /**
   * Every lookup is required, so a layout lacking any of these ids fails here instead of leaving a
   * field null.
   */
  public static void inject(Finder finder, final com.valmetor.business.detail.WebViewDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_title, "field 'webviewTitle'");
    target.titleView = (TextView)view;
    view = finder.findRequiredView(source, R.id.wv, "field 'webview'");
    target.webView = (WebView)view;
    view = finder.findRequiredView(source, R.id.webview_close, "field 'webviewClose'");
    target.closeButton = (ImageView)view;
  }

  public static void reset(com.valmetor.business.detail.WebViewDialog target) {
    target.titleView = null;
    target.webView = null;
    target.closeButton = null;
  }
}
