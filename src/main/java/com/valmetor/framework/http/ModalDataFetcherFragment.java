/*
 * Fragment counterpart of the modal loader: subclasses call loadData, a loading dialog covers the
 * screen, and the reply is posted to the activity's UI thread. There it closes the dialog before
 * onDataLoaded or onRequestFailed runs. Unlike the activity version, it shows no toast on failure
 * and makes onRequestFailed abstract, so each subclass must handle errors itself. Replies are
 * dropped when the activity is gone or destroyed is set.
 */
package com.valmetor.framework.http;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valmetor.framework.BaseFragment;
import com.valmetor.support.util.DialogUtil;
import com.valmetor.support.util.NetUtil;
import com.squareup.okhttp.Request;

import java.lang.reflect.Type;
import java.util.HashMap;

public abstract class ModalDataFetcherFragment extends BaseFragment {

	private Dialog loadingDialog;
	
	/**
	 * Cleared in createView and set only in onDestroy, so a reply that arrives between
	 * onDestroyView and onDestroy is still delivered.
	 */
	boolean destroyed = false;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutResId) {
		destroyed = false;
		return super.createView(inflater, container, savedInstanceState, layoutResId);
	}

	protected HashMap<String, String> getRequestParams() {
		return null;
	}

	protected abstract String getUrl();

	protected abstract void onDataLoaded(Object object);

	protected abstract Type getDataType();

	/**
	 * Not started automatically; subclasses call it. Each call shows a new dialog.
	 */
	protected void loadData() {

		showLoadingDialog();

		HashMap<String, String> params = getRequestParams();

		HttpCallback callback = new HttpCallback() {

			@Override
			public void onSuccess(final Object object) {
				// A detached fragment has no activity to post to, so the reply is dropped.
				if (getActivity() == null || destroyed) {
					return;
				}
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!destroyed) {
							dismissLoadingDialog();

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
						if (!destroyed) {
							// Network state changes nothing here: either way the dialog closes and
							// onRequestFailed runs.
							if (NetUtil.isNetworkAvailable()) {
								dismissLoadingDialog();
							} else {
								dismissLoadingDialog();
							}

							onRequestFailed();
						}
					}
				});

			}

			@Override
			public Type getDataType() {
				return ModalDataFetcherFragment.this.getDataType();
			}

			@Override
			public void onRequestCreated(Request request) {
				ModalDataFetcherFragment.this.onRequestCreated(request);
			}
		};

		if (params != null) {
			sendRequest(getUrl(), params, callback);
		} else {
			sendRequest(getUrl(), callback);
		}
	}
	
	protected abstract void onRequestFailed();

	protected void onRequestCreated(Request request) {}
	
	protected String getLoadingMessage() {
		return "";
	}
	
	/**
	 * Any dialog from an earlier call is dismissed first, so the field only ever holds the latest
	 * dialog and a reply closes whichever one is showing.
	 */
	private void showLoadingDialog() {
		// Built for each load, so the dialog shows the message of the step being loaded. The call
		// needs an attached activity.
		dismissLoadingDialog();
		loadingDialog = DialogUtil.createLoadingDialog(getActivity(), getLoadingMessage(), null);
		loadingDialog.show();
	}

	private void dismissLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void onDestroy() {
		// Replies that arrive after this point skip both onDataLoaded and onRequestFailed.
		destroyed = true;
		super.onDestroy();
	}
}
