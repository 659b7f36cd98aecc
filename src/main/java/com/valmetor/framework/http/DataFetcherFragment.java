/*
 * Fragment version of the same auto-loading pattern: createView inflates the layout with loading
 * handling, then requests the URL and drives the loading, error and content views. Replies come
 * back on another thread, are posted to the activity's UI thread, and are dropped once the view is
 * destroyed. Unlike the activity version, destroyed is set in onDestroyView, so a fragment that is
 * kept without its view ignores replies.
 */
package com.valmetor.framework.http;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valmetor.framework.BaseFragment;
import com.valmetor.support.util.NetUtil;
import com.squareup.okhttp.Request;

import java.lang.reflect.Type;
import java.util.HashMap;

public abstract class DataFetcherFragment extends BaseFragment {

	private View.OnClickListener retryListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			loadData(true);
		}
	};
	protected boolean loading = false;
	boolean destroyed = false;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutResId) {
		destroyed = false;
		View view = super.createView(inflater, container, savedInstanceState, layoutResId, true);
		loadData(true);

		return view;
	}

	public void showLoading() {
		if (withLoading && loading) {
			loadingView.setVisibility(View.VISIBLE);
			loadingView.showLoading();
			// INVISIBLE keeps the content's layout space while loading, whereas the error state
			// uses GONE.
			contentView.setVisibility(View.INVISIBLE);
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

	protected HashMap<String, String> getRequestParams() {
		return null;
	}

	protected abstract String getUrl();

	protected abstract void onDataLoaded(Object object);

	protected abstract Type getDataType();

	/**
	 * Each call sends a new request. Earlier requests still in flight are not cancelled, so their
	 * replies also reach onDataLoaded.
	 */
	public void loadData(boolean loading) {

		this.loading = loading;
		showLoading();

		HashMap<String, String> params = getRequestParams();

		HttpCallback callback = new HttpCallback() {

			@Override
			public void onSuccess(final Object object) {
				// getActivity returns null once the fragment is detached, which leaves no UI
				// thread to post to, so the reply is dropped.
				if (getActivity() == null || destroyed) {
					return;
				}
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!destroyed) {
							showContent();

							onDataLoaded(object);
						}
					}
				});
			}

			@Override
			public void onError() {
				if (getActivity() == null || destroyed) {
					return;
				}
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Same codes as the activity version: 1 when there is a network, 0 when
						// there is none.
						if (!destroyed) {
							if (NetUtil.isNetworkAvailable()) {
								showError(1);
							} else {
								showError(0);
							}
						}
					}
				});

			}

			@Override
			public Type getDataType() {
				return DataFetcherFragment.this.getDataType();
			}

			@Override
			public void onRequestCreated(Request request) {
				DataFetcherFragment.this.onRequestCreated(request);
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
	public void onDestroyView() {
		// Set before super so that replies checked after this point skip the views being released.
		// createView clears the flag again.
		destroyed = true;
		super.onDestroyView();
	}

}
