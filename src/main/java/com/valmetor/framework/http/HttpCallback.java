/*
 * Turns an OkHttp reply into a typed result. A successful status has its body logged, parsed by
 * Gson into getDataType and passed to onSuccess. A failed status, a read error, a parse error or a
 * transport failure all end in onError.
 */
package com.valmetor.framework.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.valmetor.support.util.LogUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.Type;

public abstract class HttpCallback<T> implements Callback {

	private static Gson gson = new Gson();
	
	@Override
	public void onFailure(Request request, IOException e) {
		onError();
	}

	@Override
	public void onResponse(Response response) {
		if (response.isSuccessful()) {
			String json;
			try {
				json = response.body().string();
				LogUtil.logResponse("moguhttp", response, json);
				// The cast to T is unchecked, so getDataType must describe T. An IOException or
				// JsonParseException thrown inside onSuccess also lands in onError.
				Object data = gson.fromJson(json, getDataType());
				onSuccess((T) data);					
			} catch (IOException | JsonParseException e) {
				e.printStackTrace();
				onError();
			}

		} else {
			
			try {
				LogUtil.logResponse("moguhttp", response, response.body().string());
			} catch (IOException e) {
				e.printStackTrace();
			}
			onError();

		}
	}

	public abstract void onRequestCreated(Request request);
	
	public abstract void onSuccess(T object);

	public abstract void onError();

	public abstract Type getDataType();

}
