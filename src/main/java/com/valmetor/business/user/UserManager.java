/*
 * Process-wide holder of the current session: the profile, a loading flag and a device id.
 * fetchUserInfo sets the flag and posts LoginEvent(false) so views show a logging-in state, then
 * requests the profile. Success stores it through setUserInfo, which posts LoginEvent(true).
 * Failure clears the flag and posts LoginEvent(false) again. Logged in means only that userInfo is
 * non-null. getUdid looks for the device id in memory, then in preferences, and otherwise creates
 * and saves one.
 */
package com.valmetor.business.user;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.valmetor.MyApplication;
import com.valmetor.business.po.ResultPo;
import com.valmetor.business.user.login.LoginRegisterActivity;
import com.valmetor.business.user.po.UserInfoPo;
import com.valmetor.framework.http.HttpCallback;
import com.valmetor.framework.http.HttpHelper;
import com.valmetor.support.manager.PreferenceManager;
import com.valmetor.support.util.DialogUtil;
import com.valmetor.support.util.StringEx;
import com.valmetor.support.util.SystemUtil;
import com.valmetor.support.widget.cropper.CropperActivity;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;

public class UserManager {

    /**
     * Created eagerly when the class loads; getInstance returns this one object.
     */
    private static UserManager instance = new UserManager();

    /**
     * True from the start of fetchUserInfo until its response arrives; MineFragment reads it to
     * show the logging-in label.
     */
    boolean loadingUserInfo;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return instance;
    }

    public void fetchUserInfo() {
        loadingUserInfo = true;
        // The flag is set before this post so listeners see the loading state when they refresh.
        EventBus.getDefault().post(new LoginEvent(false));

        HttpHelper.getInstance().post("https://mapi.app.example/user/getInfo", null, "", new HttpCallback() {
            @Override
            public Type getDataType() {
                return new TypeToken<ResultPo<UserInfoPo>>() {
                }.getType();
            }

            @Override
            public void onSuccess(Object result) {
                ResultPo<UserInfoPo> rp = (ResultPo<UserInfoPo>) result;
                // Any code other than "0" goes through onError.
                if ("0".equals(rp.errorCode)) {
                    // LoginEvent(true) is posted before the flag is cleared, so a listener may
                    // still see loading true; refreshLoginState checks loggedIn first and shows
                    // the name anyway.
                    setUserInfo(rp.result);
                    loadingUserInfo = false;
                } else {
                    onError();
                }
            }

            @Override
            public void onError() {
                loadingUserInfo = false;
                EventBus.getDefault().post(new LoginEvent(false));
            }

            @Override
            public void onRequestCreated(Request request) {

            }
        });
    }

    /**
     * Null means logged out; isLoggedIn, getAvatarUrl and getDisplayName all test it.
     */
    private UserInfoPo userInfo;
    /**
     * Cached device id; empty or null makes getUdid reload or regenerate it.
     */
    private String udid;

    public void setUserInfo(UserInfoPo userInfo) {
        this.userInfo = userInfo;
        EventBus.getDefault().post(new LoginEvent(true));
    }

    /**
     * Clears the cropped avatar, the profile, the cached id and the stored id, so the next getUdid
     * call builds a new id.
     */
    public void logout() {
        CropperActivity.pendingBitmap = null;
        userInfo = null;
        setUdid(null);
        PreferenceManager.putString(
                "UDID_PREFRENCE_KEY", "");
    }

    public boolean isLoadingUserInfo() {
        return loadingUserInfo;
    }

    public boolean isLoggedIn() {
        return userInfo != null;
    }

    public String getAvatarUrl() {
        return isLoggedIn() ? userInfo.avatorurl : null;
    }

    public String getDisplayName() {
        // Returns the first non-empty of nickname, name, mobile and email; for example nickname ""
        // and name "abc" give "abc". It returns "God" when no one is logged in or all four are
        // empty.
        return !isLoggedIn() ? "God" :
                firstNonEmpty(userInfo.nickname, userInfo.name, userInfo.mobile, userInfo.email, "God");
    }

    public UserInfoPo getUserInfo() {
        return userInfo;
    }

    /**
     * Returns "" if every argument is empty or null; getDisplayName passes "God" last, so it never
     * gets "".
     */
    private String firstNonEmpty(String... strings) {
        String result = "";
        for (int i = 0; i < strings.length; i++) {
            if (!TextUtils.isEmpty(strings[i])) {
                result = strings[i];
                break;
            }
        }
        return result;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    /**
     * Lookup order is the in-memory value, then the stored preference, then a newly built id.
     */
    public String getUdid() {
        if (!TextUtils.isEmpty(udid)) {
            return this.udid;
        } else {
            this.udid = PreferenceManager.getString("UDID_PREFRENCE_KEY", "");
            if (!TextUtils.isEmpty(this.udid)) {
                return this.udid;
            } else {
                // The id is the current time in milliseconds followed by the first non-empty of
                // IMEI, Android id, serial, or a fixed text. It is then passed through
                // StringEx.digest and saved. The time prefix makes each new id differ, even on the
                // same device.
                String time = Long.toString(System.currentTimeMillis());
                String imei = SystemUtil.getImei(MyApplication.appContext);
                String androidId = SystemUtil.getAndroidId(MyApplication.appContext);
                String serial = SystemUtil.getSerialNumber(MyApplication.appContext);
                if (!TextUtils.isEmpty(imei)) {
                    this.udid = time + imei;
                } else if (!TextUtils.isEmpty(androidId)) {
                    this.udid = time + androidId;
                } else if (!TextUtils.isEmpty(serial)) {
                    this.udid = time + serial;
                } else {
                    this.udid = time + "lameandroiddevice";
                }

                this.udid = StringEx.digest(this.udid);
                PreferenceManager.putString("UDID_PREFRENCE_KEY", this.udid);
                return this.udid;
            }
        }
    }

    /**
     * Returns true at once when logged in. Otherwise it shows a dialog with cancel and login
     * buttons and returns false without waiting, so the caller should stop; the login button opens
     * LoginRegisterActivity.
     */
    public boolean requireLogin(final Context context, String message) {
        if (isLoggedIn()) {
            return true;
        } else {
            DialogUtil.createDialog(context, "请登录", message, "取消", null, "登录",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginRegisterActivity.start(context, "");
                        }
                    }).show();
            return false;
        }
    }
}
