/*
 * Checks the app's own update endpoint and, when it reports an update, asks UmengUpdateAgent for
 * the details and shows its own dialog. checkUpdate posts the installed version code, version name
 * and channel. A reply with errorCode "0" is sent as message 0x100 to UpdateHandler, which calls
 * handleUpdateInfo on the looper of the thread that built this object. updateType 1 or 2 starts
 * the agent check, and 2 also sets forceUpdate, which makes the dialog non-cancellable and turns
 * its negative button into exit. manualCheck decides whether a "no update" toast appears and which
 * agent call is made.
 */
package com.valmetor.business.update;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.valmetor.R;
import com.valmetor.business.po.ResultPo;
import com.valmetor.framework.http.HttpCallback;
import com.valmetor.framework.http.HttpHelper;
import com.valmetor.support.util.SystemUtil;
import com.valmetor.support.util.ToastUtil;
import com.valmetor.support.widget.CommonDialog;
import com.valmetor.support.widget.CommonDialog$Builder;
import com.squareup.okhttp.Request;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;

public class Update {

    /**
     * Used for the toast, the agent calls and the dialog, and cast to Activity in exitApp, so it
     * must be an Activity whenever a forced dialog can be shown.
     */
    Context context;
    /**
     * Holds the last successful server reply, stored by handleUpdateInfo.
     */
    private UpdateTypePo updateInfo;
    /**
     * When true, failures and "no update" replies show a toast, and the agent check goes through
     * forceUpdate rather than update; it is cleared for updateType 2.
     */
    boolean manualCheck;
    /**
     * Set to true for updateType 2 and never cleared within this class, so later dialogs from the
     * same instance are also forced.
     */
    boolean forceUpdate;

    /**
     * Created in the constructor, so its messages are handled on the looper of the thread that
     * constructed this Update.
     */
    Handler handler;

    public Update(Context context) {
        this.context = context;
        // Both arguments are this; the handler keeps one reference strongly and the other through
        // a WeakReference.
        handler = new UpdateHandler(this, this);
    }

    public void setManualCheck(boolean manualCheck) {
        this.manualCheck = manualCheck;
    }

    /**
     * 检查自己服务器是否有更新
     *
     * @param isManual 是否手动
     */
    public void checkUpdate(boolean isManual) {
        // The flag is set before the request starts because the callbacks and handleUpdateInfo
        // read it.
        setManualCheck(isManual);
        requestUpdateInfo();
    }

    private void requestUpdateInfo() {
        HashMap<String, String> params = new HashMap();
        params.put("versionCode", String.valueOf(SystemUtil.getVersionCode(context)));
        params.put("versionName", SystemUtil.getVersionName(context));
        params.put("channel", AnalyticsConfig.getChannel(context));
        HttpHelper.getInstance().post("https://mapi.app.example/init/update", params, "", new HttpCallback() {
            @Override
            public Type getDataType() {
                // The TypeToken carries the generic type so the HTTP layer can parse into
                // ResultPo<UpdateTypePo>; onSuccess gets it back as Object and casts it.
                return new TypeToken<ResultPo<UpdateTypePo>>() {
                }.getType();
            }

            @Override
            public void onSuccess(Object result) {
                ResultPo<UpdateTypePo> resultPo = (ResultPo<UpdateTypePo>) result;
                // Only errorCode "0" counts as success; any other code goes through onError, so a
                // manual check shows the same toast as a network failure.
                if ("0".equals(resultPo.errorCode)) {
                    // Posting to the handler instead of calling handleUpdateInfo directly makes it
                    // run on the handler's looper thread.
                    Message msg = handler.obtainMessage(0x100, resultPo.result);
                    handler.sendMessage(msg);
                } else {
                    onError();
                }
            }

            @Override
            public void onError() {
                if (manualCheck) {
                    ToastUtil.show(context, "没有可用更新");
                }
            }

            @Override
            public void onRequestCreated(Request request) {

            }
        });
    }

    private void handleUpdateMessage(Message msg) {
        switch (msg.what) {
            // 0x100 is the only code this class sends; any other message is ignored.
            case 0x100:
                handleUpdateInfo(msg.obj);
                break;
            default: {
                break;
            }
        }
    }

    private void handleUpdateInfo(Object info) {
        // A null result does nothing, not even the manual-check toast.
        if (info != null) {
            updateInfo = (UpdateTypePo) info;
            boolean hasUpdate = false;
            // 0 and any value other than 1 or 2 leave hasUpdate false.
            switch (updateInfo.updateType) {
                case 1:
                    // 普通更新
                    hasUpdate = true;
                    break;
                case 2:
                    // 强制更新
                    setManualCheck(false);
                    hasUpdate = true;
                    forceUpdate = true;
                    break;
                default:
                    break;
            }
            if (hasUpdate) {
                startUmengUpdate();
            } else {
                if (manualCheck) {
                    ToastUtil.show(context, "没有可用更新");
                }
            }
        }
    }

    private void startUmengUpdate() {
        // Auto popup is turned off so the only UI is showUpdateDialog, driven by this listener.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateResponse) {
                // Statuses other than 0 are dropped with no toast, even on a manual check.
                switch (updateStatus) {
                    case 0:
                        // 有更新
                        boolean ignored = UmengUpdateAgent.isIgnore(context, updateResponse);
                        if (!ignored) {
                            showUpdateDialog(updateResponse);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        if (manualCheck) {
            UmengUpdateAgent.forceUpdate(context);
        } else {
            UmengUpdateAgent.update(context);
        }
    }

    /**
     * 显示更新信息
     */
    private void showUpdateDialog(final UpdateResponse response) {
        if (response != null) {
            // response.updateLog becomes the dialog text unchanged.
            StringBuffer updateLog = new StringBuffer();
            updateLog.append(response.updateLog);
            // Uses the shared common dialog layout; the update log goes into its message view and
            // the view becomes the dialog's custom content.
            View content = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
            TextView message = (TextView) content.findViewById(R.id.common_dialog_message);
            message.setText(updateLog);

            CommonDialog$Builder builder = new CommonDialog$Builder(context);
            builder.setTitle(R.string.common_dialog_title_update);
            // Forced: the button exits the app. Otherwise it records the version as ignored, so
            // the isIgnore check in the listener skips it next time.
            builder.setNegativeButton(forceUpdate ? R.string.btn_exit : R.string.beforehand
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (forceUpdate) exitApp();
                            else UmengUpdateAgent.ignoreUpdate(context, response);
                        }
                    });
            builder.setPositiveButton(R.string.btn_instantly,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // If the agent already has a downloaded file for this response it
                            // installs it; a missing or deleted file starts a new download.
                            File file = UmengUpdateAgent.downloadedFile(context, response);
                            if (file != null && file.exists()) {
                                UmengUpdateAgent.startInstall(context, file);
                            } else {
                                UmengUpdateAgent.startDownload(context, response);
                            }
                        }
                    });
            builder.setCustomView(content);


            // For forced updates, cancel, touches outside and the back key (through
            // backKeyListener) are all blocked, so the dialog is left only through its buttons.
            builder.setCancelable(!forceUpdate);
            CommonDialog dialog = builder.create();
            if (forceUpdate) {
                dialog.setOnKeyListener(backKeyListener);
            }
            dialog.setCanceledOnTouchOutside(!forceUpdate);
            dialog.show();
        }
    }

    /**
     * Returns true for the back key to consume it; every other key returns false and is handled
     * normally.
     */
    private DialogInterface.OnKeyListener backKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
    };

    /**
     * Throws ClassCastException if the Update was built with a non-Activity context. Finishes the
     * activity, then calls Application.onTerminate directly.
     */
    final void exitApp() {
        Activity activity = (Activity) context;
        activity.finish();
        activity.getApplication().onTerminate();
    }

    /**
     * Forwards each message to the Update it looks up through updateRef.
     */
    static final class UpdateHandler extends Handler {

        final Update outer;

        private WeakReference<Update> updateRef;


        public UpdateHandler(Update outer, Update update) {
            this.outer = outer;
            updateRef = new WeakReference<>(update);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the Update has been collected the message is dropped.
            Update update = updateRef.get();
            if (update != null) {
                update.handleUpdateMessage(msg);
            }
        }
    }
}
