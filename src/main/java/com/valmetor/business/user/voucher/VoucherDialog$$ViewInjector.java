/*
 * Binds the dialog's four view fields to their views by resource id when its layout is injected,
 * and sets them back to null on reset. Each lookup is required, so a missing id fails the
 * injection, and the quoted string only names the field in that failure.
 */
package com.valmetor.business.user.voucher;

import com.valmetor.R;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.valmetor.support.widget.LoadingView;

public class VoucherDialog$$ViewInjector {
    public static void inject(Finder finder, VoucherDialog target, Object source) {
        target.webView = (android.webkit.WebView) finder.findRequiredView(source, R.id.voucher_webview, "field 'voucherWebview'");
        target.loadingView = (LoadingView) finder.findRequiredView(source, R.id.people_list_loadingview, "field 'peopleListLoadingview'");
        target.closeButton = (android.widget.ImageView) finder.findRequiredView(source, R.id.voucher_close, "field 'voucherClose'");
        target.snapshotButton = (TextView) finder.findRequiredView(source, R.id.voucher_snapshot, "field 'voucherSnapshot'");
    }

    public static void reset(VoucherDialog target) {
        target.webView = null;
        target.loadingView = null;
        target.closeButton = null;
        target.snapshotButton = null;
    }
}
