/*
 * Shows an order's voucher in a full-screen dialog. It posts the order id to the voucher endpoint,
 * renders the returned HTML in a web view, and lets the user save a snapshot of the page to the
 * system gallery. Replies go from loadVoucher's callback onto the UI thread, where showVoucher
 * either loads the HTML or falls back to showError. The active flag gates showLoading, showError
 * and showContent, so only a load started with loading enabled changes those views. The snapshot
 * button stays blank and unclickable until the page finishes loading.
 */
package com.valmetor.business.user.voucher;

import com.valmetor.R;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.valmetor.business.po.ResultPo;
import com.valmetor.framework.http.HttpCallback;
import com.valmetor.framework.http.HttpHelper;
import com.valmetor.support.util.ImageUtil;
import com.valmetor.support.util.NetUtil;
import com.valmetor.support.util.NotificationUtil;
import com.valmetor.support.util.ToastUtil;
import com.valmetor.support.util.ViewUtil;
import com.valmetor.support.widget.LoadingView;
import com.squareup.okhttp.Request;

import java.lang.reflect.Type;
import java.util.HashMap;

public class VoucherDialog extends Dialog implements View.OnClickListener {
    WebView webView;
    LoadingView loadingView;
    ImageView closeButton;
    TextView snapshotButton;

    /**
     * Set by create before show. With the plain constructor it stays null and goes into the
     * request params as null.
     */
    String orderId;

    /**
     * Copied from loadVoucher's argument; while it is false, the show methods leave the views as
     * they are.
     */
    private boolean active;
    Context context;

    public VoucherDialog(Context context) {
        this(context, 0);
    }

    public VoucherDialog(Context context, int theme) {
        super(context, R.style.dialog_with_animation);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = getLayoutInflater().inflate(R.layout.voucher, null);
        this.setContentView(content);
        ButterKnife.inject(this, content);
        setupViews();
        // Stretches the dialog window to fill the screen in both directions instead of sizing it
        // to its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * The order id must be set before show runs onCreate, because onCreate sends the request.
     */
    public static VoucherDialog create(Context context, String orderId) {
        VoucherDialog dialog = new VoucherDialog(context);
        dialog.orderId = orderId;
        return dialog;
    }

    private void setupViews() {
        closeButton.setOnClickListener(this);
        // The button is blanked and disabled here and enabled only by onPageFinished in
        // showVoucher, so a snapshot can't be taken of an empty page.
        snapshotButton.setText("");
        snapshotButton.setClickable(false);
        snapshotButton.setOnClickListener(this);
        loadVoucher(true);
    }

    private void loadVoucher(boolean withLoading) {
        // Recorded before showLoading so the loading state appears for this request; the retry
        // listener also passes true.
        this.active = withLoading;
        showLoading();
        HashMap<String, String> postParams = buildParams();
        String url = getVoucherUrl();
        HttpCallback callback = new HttpCallback() {

            @Override
            public Type getDataType() {
                // Tells the HTTP layer to parse the body as a ResultPo wrapping a VoucherInfo,
                // which showVoucher then casts back.
                return new TypeToken<ResultPo<VoucherInfo>>() {
                }.getType();
            }

            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onError() {
                // Callbacks can arrive after the dialog is dismissed, so they are dropped then.
                // The error code is 1 when the network is available and 0 when it is not. Like
                // onSuccess, the views are touched on the UI thread, and isShowing is checked there.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            if (NetUtil.isNetworkAvailable())
                                showError(1, null);
                            else
                                showError(0, null);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final Object obj) {
                // Rendering is posted to the UI thread. isShowing is checked there: the reply can
                // come while show() is still running, and the dialog can close before the run.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) showVoucher(obj);
                    }
                });
            }
        };
        // Posted with this dialog's hash code as the request tag.
        sendRequest(url, postParams, callback);
    }

    private void showVoucher(Object obj) {
        ResultPo<VoucherInfo> resultPo = (ResultPo<VoucherInfo>) obj;
        // A null reply, a null result or empty HTML all show the failure message with type 1, the
        // same type used for errors while the network is up.
        if (resultPo == null || resultPo.result == null || TextUtils.isEmpty(resultPo.result.mhtml)) {
            showError(1, "获取行程确认单失败");
        } else {
            // Set before loadData so the finish callback is already in place for this load.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    ViewUtil.setText(snapshotButton, "截图保存");
                    snapshotButton.setClickable(true);
                }
            });
            // The content view is shown right away, before the page finishes rendering.
            webView.loadData(resultPo.result.mhtml, "text/html; charset=UTF-8", null);
            showContent();
        }
    }

    private void sendRequest(String url, HashMap<String, String> postParams, HttpCallback callback) {
        HttpHelper.getInstance().post(url, postParams, String.valueOf(hashCode()), callback);
    }

    private String getVoucherUrl() {
        return "https://api.travel.example/order/voucher";
    }

    protected HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        return params;
    }

    @Override
    public void onClick(View v) {
        // One listener serves both buttons, and the view id tells them apart.
        switch (v.getId()) {
            case R.id.voucher_snapshot:
                takeScreenshot();
                break;
            case R.id.voucher_close:
                dismiss();
                break;
        }
    }

    private void takeScreenshot() {
        // The page is captured on the UI thread; only drawing it to a bitmap and saving it run in
        // the background.
        final Picture picture = webView.capturePicture();
        // A one-element array lets the anonymous task write the saved image URI in doInBackground
        // and read it in showResult.
        final String[] savedImageUri = new String[1];
        new AsyncTask<Void, Void, Boolean>() {
            protected Boolean doInBackground(Void... params) {
                try {
                    // The bitmap is sized to the whole captured page, not just the visible part,
                    // at four bytes per pixel; a 1080 by 5000 page needs about 21.6 MB.
                    Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    picture.draw(canvas);
                    // Any exception while drawing or saving makes the task return false, which
                    // shows the failure toast.
                    savedImageUri[0] = ImageUtil.insertImage(context.getContentResolver(), bitmap, orderId, "Voucher信息，请妥善保管");
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }

            protected void onPostExecute(Boolean success) {
                showResult(success);
            }

            protected void onCancelled() {
                ToastUtil.show(context, "截图失败，请稍后再试");
            }

            // On success, a notification is posted that opens the saved image in a viewer when
            // tapped; on failure, the same toast as onCancelled is shown.
            protected void showResult(Boolean success) {
                if (success) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(savedImageUri[0]));
                    PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationUtil.showNotification(context, "行程确认单", "行程确认单已经保存到您的系统相册，请您妥善保管", "行程确认单已截图", pIntent, true);
                } else {
                    ToastUtil.show(context, "截图失败，请稍后再试");
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Takes effect only while active: shows the spinner and hides the web view.
     */
    public void showLoading() {
        if (active) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showLoading();
            webView.setVisibility(View.GONE);
        }
    }

    public void showError(int failureType, String msg) {
        if (active) {
            // The retry listener is attached each time an error is shown, so tapping the failure
            // view reloads with loading enabled.
            loadingView.setClickListener(retryClickListener);
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showFailure(failureType, msg);
            webView.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadVoucher(true);
        }
    };

    /**
     * Resets the loading view to its empty state before hiding it, then shows the web view.
     */
    public void showContent() {
        if (active) {
            loadingView.showEmptyState();
            loadingView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }
}
