/*
 * Base activity that requests one URL whenever its layout is inflated and switches between a
 * loading view, an error view with retry, and the content. Subclasses supply the URL, optional
 * parameters and the type to parse into. loadData builds an HttpCallback that posts back to the UI
 * thread and calls onDataLoaded on success. The destroyed flag is set in onDestroy, and after that
 * any reply that arrives does nothing.
 */
package com.valmetor.framework.http;

import android.os.Bundle;
import android.view.View;

import com.valmetor.framework.BaseActivity;
import com.valmetor.framework.data.BasePo;
import com.valmetor.support.util.NetUtil;
import com.squareup.okhttp.Request;

import java.lang.reflect.Type;
import java.util.HashMap;

public abstract class DataFetcherActivity<T extends BasePo> extends BaseActivity {

	private View.OnClickListener retryListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			loadData(true);
		}
	};
	/**
	 * When this is false the show methods leave the views alone, so loadData(false) refreshes
	 * without covering the content. A successful reply still calls onDataLoaded.
	 */
	protected boolean loading = false;
	boolean destroyed = false;

	/**
	 * Always asks the base class to handle the loading view, whatever the subclass would pass.
	 */
	@Override
	public void inflateLayout(Bundle savedInstanceState, int layoutResId) {
		destroyed = false;
		super.inflateLayoutWithLoading(savedInstanceState, layoutResId, true);
		loadData(true);
	}

	@Override
	public void inflateLayoutWithLoading(Bundle savedInstanceState, int layoutResId, boolean handleLoading) {
		destroyed = false;
		super.inflateLayoutWithLoading(savedInstanceState, layoutResId, handleLoading);
		loadData(true);
	}

	public void showLoading() {
		if (withLoading && loading) {
			loadingView.setVisibility(View.VISIBLE);
			loadingView.showLoading();
			contentView.setVisibility(View.GONE);
		}
	}

	public void showError(int code) {
		showErrorMessage(code, null);
	}

	public void showErrorMessage(int code, String message) {
		if (withLoading && loading) {
			loadingView.setClickListener(retryListener);
			loadingView.setVisibility(View.VISIBLE);
			loadingView.showFailure(code, message);
			contentView.setVisibility(View.GONE);
		}
	}

	public void showContent() {
		if (withLoading && loading) {
			loadingView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returning null selects the sendRequest call without parameters. Any map, even an empty one,
	 * selects the call with parameters.
	 */
	protected HashMap<String, String> getRequestParams() {
		return null;
	}

	protected abstract String getUrl();

	protected abstract void onDataLoaded(Object object);

	protected abstract Type getDataType();

	public void loadData(boolean loading) {

		this.loading = loading;
		showLoading();

		HashMap<String, String> params = getRequestParams();

		HttpCallback callback = new HttpCallback() {

			@Override
			public void onSuccess(final Object object) {
				if (!destroyed) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Checked again inside the runnable, because onDestroy can run after
							// the runnable is posted but before it runs.
							if (!destroyed) {
								showContent();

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
								// Code 1 means the network is up, so the server or parsing failed;
								// code 0 means there is no network. Both codes show the retry
								// view.
								if (NetUtil.isNetworkAvailable()) {
									showError(1);
								} else {
									showError(0);
								}
							}
						}
					});
				}
			}

			@Override
			public Type getDataType() {
				return DataFetcherActivity.this.getDataType();
			}

			@Override
			public void onRequestCreated(Request request) {
				DataFetcherActivity.this.onRequestCreated(request);
			}
		};

		if (params != null) {
			sendRequest(getUrl(), params, callback);
		} else {
			sendRequest(getUrl(), callback);
		}
	}
	
	protected void onRequestCreated(Request request) {}
	
	@Override
	public void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}

}
