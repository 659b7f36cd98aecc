/*
 * Base activity that fetches data behind a modal loading dialog instead of swapping views. Nothing
 * loads when the layout is inflated; subclasses call loadData, which shows the dialog and sends
 * the request. Back on the UI thread, the reply either closes the dialog and passes the result to
 * onDataLoaded, or shows a toast and calls onRequestFailed. The destroyed flag stops replies after
 * onDestroy.
 */
package com.valmetor.framework.http;

import android.app.Dialog;
import android.os.Bundle;

import com.valmetor.framework.BaseActivity;
import com.valmetor.support.util.DialogUtil;
import com.valmetor.support.util.NetUtil;
import com.valmetor.support.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.lang.reflect.Type;
import java.util.HashMap;

public abstract class ModalDataFetcherActivity extends BaseActivity {

	/**
	 * Built by the first showLoadingDialog call and then reused, so getLoadingMessage is read only
	 * once for the life of the activity.
	 */
	private Dialog loadingDialog;
	
	boolean destroyed = false;

	@Override
	public void inflateLayout(Bundle savedInstanceState, int layoutResId) {
		super.inflateLayout(savedInstanceState, layoutResId);
		destroyed = false;
	}

	protected HashMap<String, String> getRequestParams() {
		return null;
	}

	protected abstract String getUrl();

	protected abstract void onDataLoaded(Object object);

	protected abstract Type getDataType();

	protected void loadData() {

		showLoadingDialog();

		HashMap<String, String> params = getRequestParams();

		HttpCallback callback = new HttpCallback() {

			@Override
			public void onSuccess(final Object object) {
				if (!destroyed) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (!destroyed) {
								dismissLoadingDialog();

								onDataLoaded(object);
							}
						}
					});
				}
			}

			@Override
			public void onError() {
				if (!destroyed) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!destroyed) {
								if (NetUtil.isNetworkAvailable()) {
									// The toast text depends on NetUtil.isNetworkAvailable: one
									// message when connected, another when offline.
									ToastUtil.show(ModalDataFetcherActivity.this, "出错啦，请您稍后再试");
								} else {
									ToastUtil.show(ModalDataFetcherActivity.this, "网络出问题啦，请检查您的网络");
								}

								// On failure the dialog also closes and onRequestFailed runs.
								dismissLoadingDialog();

								onRequestFailed();
							}
						}
					});
				}
			}

			@Override
			public Type getDataType() {
				return ModalDataFetcherActivity.this.getDataType();
			}

			@Override
			public void onRequestCreated(Request request) {
				ModalDataFetcherActivity.this.onRequestCreated(request);
			}
		};
		if (params != null) {
			sendRequest(getUrl(), params, callback);
		} else {
			sendRequest(getUrl(), callback);
		}
	}
	
	protected void onRequestCreated(Request request) {}

	/**
	 * Calling loadData again while a load is running shows the same dialog again instead of
	 * opening a second one.
	 */
	private void showLoadingDialog() {

		if (loadingDialog == null) {
			loadingDialog = DialogUtil.createLoadingDialog(this, getLoadingMessage(), null);
		}

		loadingDialog.show();
	}

	/**
	 * Empty by default. Subclasses override it to react once the toast has shown and the dialog
	 * has closed.
	 */
	protected void onRequestFailed() {}
	
	protected String getLoadingMessage() {
		return "";
	}

	private void dismissLoadingDialog() {

		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void onDestroy() {
		destroyed = true;
		// The replies skip the dialog from now on, so it is closed here.
		dismissLoadingDialog();
		super.onDestroy();
	}
}
