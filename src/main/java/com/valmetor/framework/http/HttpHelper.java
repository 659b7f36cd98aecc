/*
 * Sends requests through one shared OkHttpClient and adds the same identifying headers to each.
 * post, get and postPictures queue their calls and return at once, while uploadFile waits for the
 * reply on the calling thread. Each method hands the built request to
 * HttpCallback.onRequestCreated before sending it. Tags set on the requests let cancel drop the
 * calls that share one.
 */
package com.valmetor.framework.http;

import android.os.Build;
import android.text.TextUtils;

import com.valmetor.MyApplication;
import com.valmetor.business.homepage.StartupPo;
import com.valmetor.business.user.UserManager;
import com.valmetor.support.manager.ChannelManager;
import com.valmetor.support.util.StringEx;
import com.valmetor.support.util.SystemUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class HttpHelper {

	/**
	 * Built when the class loads. Together with the private constructor, this means all requests
	 * share one client.
	 */
	private static HttpHelper instance = new HttpHelper();

	private OkHttpClient client;

	private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
	
	public static final MediaType MARKDOWN_MEDIA_TYPE = MediaType.parse("text/x-markdown; charset=utf-8");
	
	private static final MediaType PNG_MEDIA_TYPE = MediaType.parse("image/png");

	public static HttpHelper getInstance() {
		return instance;
	}

	private HttpHelper() {
		client = new OkHttpClient();
	}

	/**
	 * Callbacks for queued calls run on an OkHttp worker thread, not the UI thread, which is why
	 * the fetcher classes post back with runOnUiThread.
	 */
	public void post(String url, HashMap<String, String> params, Object tag, Callback callback) {
		RequestBody body = buildFormBody(params);

		Request request = buildCommonRequestBuilder().tag(tag).url(url).post(body).build();

		if (callback instanceof HttpCallback)
			((HttpCallback) callback).onRequestCreated(request);

		client.newCall(request).enqueue(callback);

	}

	public void get(String url, String tag, Callback callback) {
		Request request = buildCommonRequestBuilder().tag(tag).url(url).build();

		if (callback instanceof HttpCallback)
			((HttpCallback) callback).onRequestCreated(request);

		client.newCall(request).enqueue(callback);
	}

	/**
	 * Blocks until the reply arrives and then calls the callback on this same thread, so on
	 * Android it needs a background thread. The part is always named pictures with the file name
	 * userAvatar.png, whatever the file is actually called.
	 */
	public void uploadFile(String url, File file, Callback callback) {

		RequestBody requestBody = new MultipartBuilder().type(MultipartBuilder.FORM)
				.addPart(Headers.of("Content-Disposition", "form-data; name=\"pictures\"; filename=\"userAvatar.png\""),
						RequestBody.create(PNG_MEDIA_TYPE, file))
				.build();
		Request request = buildCommonRequestBuilder().url(url).post(requestBody).build();

		if (callback instanceof HttpCallback)
			((HttpCallback) callback).onRequestCreated(request);

		try {
			Response response = client.newCall(request).execute();
			callback.onResponse(response);
		} catch (IOException e) {
			e.printStackTrace();
			callback.onFailure(request, e);
		}
	}

	/**
	 * One multipart POST: the form fields, then the JPEG files as parts "pictures[0]", "pictures[1]"...
	 */
	public void postPictures(String url, HashMap<String, String> params, List<File> pictures, Object tag, Callback callback) {
		// params must not be null here, unlike in post, where null becomes a placeholder field. An
		// empty picture list sends only the form fields.
		MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
		for (String key : params.keySet()) {
			builder.addFormDataPart(key, params.get(key));
		}
		for (int i = 0; i < pictures.size(); i++) {
			builder.addFormDataPart("pictures[" + i + "]", pictures.get(i).getName(), RequestBody.create(MediaType.parse("image/jpeg"), pictures.get(i)));
		}
		Request request = buildCommonRequestBuilder().tag(tag).url(url).post(builder.build()).build();

		if (callback instanceof HttpCallback)
			((HttpCallback) callback).onRequestCreated(request);

		client.newCall(request).enqueue(callback);
	}

	/**
	 * A null or empty tag does nothing; it is never passed to the client.
	 */
	public void cancel(String tag) {
		if (!TextUtils.isEmpty(tag)) {
			client.cancel(tag);
		}
	}

	private RequestBody buildFormBody(HashMap<String, String> params) {

		FormEncodingBuilder builder = new FormEncodingBuilder();

		// A form is never sent empty: null or empty params become the single field data=nodata,
		// while a map holding id to 3 becomes id=3.
		if (null != params && null != params.keySet() && 0 != params.keySet().size()) {
			for (String key : params.keySet()) {
				builder.add(key, params.get(key));
			}
		} else {
			builder.add("data", "nodata");
		}
		return builder.build();
	}

	private Request.Builder buildCommonRequestBuilder() {
		// All values are read fresh for each request, so a new udid or startup timestamp applies
		// from the next call on.
		String udid = UserManager.getInstance().getUdid();
		String version = SystemUtil.getVersionName(MyApplication.appContext);
		String android_version = Build.VERSION.RELEASE;
		String timestamp = StartupPo.sTimeStamp;
		String channelid = ChannelManager.getChannelId(MyApplication.appContext);
		// The digest covers the header values plus the startup private key, joined with no
		// separators in this order. Changing any input, or the order, changes time_code.
		String time_code = StringEx.digest(udid + "android" + version + channelid + StartupPo.sPrivatekey + timestamp);
		return new Request.Builder().header("udid", udid).header("client", "android").header("version", version)
				.header("android_version", android_version).header("timestamp", timestamp).header("channelid", channelid)
				.header("time_code", time_code);
	}
}
