/*
 * Stand-in for the Umeng update SDK's agent (not served). A check asks the app's own update server
 * (POST init/update, the call Update makes, signed by the app's HttpHelper) and reports its answer
 * to the listener on the main thread; it shows nothing itself. An ignored version is kept in
 * preferences; a download is fetched into the cache folder and then handed to the installer.
 */
package com.umeng.update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.umeng.analytics.AnalyticsConfig;
import com.valmetor.framework.http.HttpCallback;
import com.valmetor.framework.http.HttpHelper;
import com.valmetor.support.util.SystemUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class UmengUpdateAgent {

    private static final String UPDATE_URL = "https://mapi.app.example/init/update";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static UmengUpdateListener updateListener;

    /** The server's answer: updateType 0 none, 1 normal, 2 forced. */
    static class Answer {
        String errorCode;
        Result result;

        static class Result {
            int updateType;
            List<String> updateMessages;
            String version;
            String path;
        }
    }

    /** This stand-in never shows a dialog of its own, so there is nothing to switch off. */
    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /** Automatic check. */
    public static void update(Context context) {
        check(context);
    }

    /** Check asked for by the user. */
    public static void forceUpdate(Context context) {
        check(context);
    }

    private static void check(Context context) {
        final UmengUpdateListener listener = updateListener;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("versionCode", String.valueOf(SystemUtil.getVersionCode(context)));
        params.put("versionName", SystemUtil.getVersionName(context));
        params.put("channel", AnalyticsConfig.getChannel(context));
        HttpHelper.getInstance().post(UPDATE_URL, params, "umeng_update", new HttpCallback() {
            @Override
            public Type getDataType() {
                return Answer.class;
            }

            @Override
            public void onSuccess(Object data) {
                Answer answer = (Answer) data;
                if (answer == null || !"0".equals(answer.errorCode) || answer.result == null) {
                    // Every failure reports 3, the status the SDK uses for a timeout.
                    report(listener, 3, null);
                    return;
                }
                UpdateResponse response = new UpdateResponse();
                response.hasUpdate = answer.result.updateType == 1 || answer.result.updateType == 2;
                response.updateLog = answer.result.updateMessages == null ? "" : TextUtils.join("\n", answer.result.updateMessages);
                response.version = answer.result.version;
                response.path = answer.result.path;
                report(listener, response.hasUpdate ? 0 : 1, response);
            }

            @Override
            public void onError() {
                report(listener, 3, null);
            }

            @Override
            public void onRequestCreated(Request request) {
            }
        });
    }

    private static void report(final UmengUpdateListener listener, final int status, final UpdateResponse response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdateReturned(status, response);
                }
            }
        });
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("umeng_update", Context.MODE_PRIVATE);
    }

    public static boolean isIgnore(Context context, UpdateResponse response) {
        return String.valueOf(response.version).equals(preferences(context).getString("ignored_version", null));
    }

    public static void ignoreUpdate(Context context, UpdateResponse response) {
        preferences(context).edit().putString("ignored_version", String.valueOf(response.version)).apply();
    }

    private static File apkFile(Context context, UpdateResponse response) {
        return new File(context.getCacheDir(), "update-" + response.version + ".apk");
    }

    /** The apk startDownload fetched for this update, or null. */
    public static File downloadedFile(Context context, UpdateResponse response) {
        File file = apkFile(context, response);
        return file.exists() ? file : null;
    }

    public static void startInstall(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Fetches the apk from response.path, then starts its install. */
    public static void startDownload(final Context context, UpdateResponse response) {
        final File file = apkFile(context, response);
        final File part = new File(file.getPath() + ".part");
        HttpHelper.getInstance().get(response.path, "umeng_download", new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A failed download is dropped without a word, while the SDK shows download
                // progress and errors in a notification.
                part.delete();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.body().close();
                    return;
                }
                FileOutputStream out = new FileOutputStream(part);
                try {
                    out.write(response.body().bytes());
                } finally {
                    out.close();
                }
                if (part.renameTo(file)) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            startInstall(context, file);
                        }
                    });
                }
            }
        });
    }
}
