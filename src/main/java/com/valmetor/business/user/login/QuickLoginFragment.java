/*
 * Runs a two-request phone login: the user asks for an SMS code, then submits it, and both
 * requests go through the inherited loadData of ModalDataFetcherFragment. The authMode field marks
 * which request is in flight. getUrl, getLoadingMessage, onRequestFailed and onDataLoaded all read
 * it, so each entry point sets it and params before calling loadData. A successful send sets
 * codeSent, which login requires, and starts a one-second Timer whose ticks pass through a Handler
 * to relabel the send button. A successful login refreshes the user info and finishes the host
 * activity.
 */
package com.valmetor.business.user.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.valmetor.business.detail.WebViewDialog;
import com.valmetor.business.po.ResultPo;
import com.valmetor.business.user.UserManager;
import com.valmetor.framework.http.ModalDataFetcherFragment;
import com.valmetor.R;
import com.valmetor.support.util.SystemUtil;
import com.valmetor.support.util.ToastUtil;
import com.valmetor.support.util.ViewUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 快速登录（手机验证码登录）
 */
public class QuickLoginFragment extends ModalDataFetcherFragment implements View.OnClickListener, TextView.OnEditorActionListener {

    EditText accountName;
    Button sendAuthCodeButton;
    EditText authCodeInput;
    Button loginButton;
    TextView protocolText;

    /**
     * Set by the cast in onAttach, so any other host activity type makes that cast throw.
     */
    private LoginRegisterActivity activity;
    /**
     * Shared by both requests and returned as is by getRequestParams; it is cleared before each
     * request so keys from the other request type never carry over.
     */
    private HashMap<String, String> params;
    private int authMode = 1; // 获取验证码或者登录
    /**
     * Stays false until a send succeeds, and each new send resets it, so login stays blocked until
     * that send answers with success.
     */
    private boolean codeSent = false;
    private String phoneNumber; // 登录时的手机号
    private String authCode; // 登录时的验证码

    /**
     * The timer ticks on its own thread. countdownSeconds counts down from 60, and handler reads
     * it to label the button.
     */
    Timer countdownTimer;
    int countdownSeconds = 60;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(inflater, container, savedInstanceState, R.layout.fragment_quick_login);
    }

    @Override
    public void onLayoutInflated() {
        // Both spans start at the length of the fixed prefix and end at the full length, so only
        // the appended agreement title is underlined and coloured.
        String text = "提示：验证码登录将自动注册账号，且代表您同意" + getResources().getString(R.string.user_agreement);
        SpannableString span = new SpannableString(text);
        span.setSpan(new UnderlineSpan(), "提示：验证码登录将自动注册账号，且代表您同意".length(), text.length(), 0);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.global_color)), "提示：验证码登录将自动注册账号，且代表您同意".length(), text.length(), 0);
        protocolText.setText(span);
        protocolText.setOnClickListener(this);

        // Pressing done or enter in the code field submits the login; see onEditorAction.
        authCodeInput.setOnEditorActionListener(this);

        sendAuthCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (LoginRegisterActivity) activity;
        this.activity.setTitle("手机号快捷登录");
        this.activity.setMenuText("");
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while there is no host, because activity is set only in onAttach.
        if (activity == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.quick_login_sent_authcode:
                requestAuthCode();
                break;
            case R.id.quick_login_login:
                loginWithAuthCode();
                break;
            case R.id.quick_login_protocol:
                WebViewDialog.create(getActivity(), "http://api.app.example/service.html", getString(R.string.user_agreement)).show();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void requestAuthCode() {
        // The number is kept in a field because the later login request sends this value, not
        // whatever the input shows at that time.
        phoneNumber = accountName.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ViewUtil.highlightInvalid(accountName);
            return;
        } else if (!SystemUtil.isMobileNumber(phoneNumber)) {
            ToastUtil.show(activity, "请输入正确的手机号");
            ViewUtil.highlightInvalid(accountName);
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        } else {
            params.clear();
        }
        params.put("loginname", phoneNumber);
        params.put("type", "phone");
        // authMode must be set before loadData, because getUrl, getLoadingMessage and
        // onRequestFailed all read it for this request.
        authMode = 1;
        // Cleared so that the success branch in onDataLoaded treats the answer as a fresh send and
        // restarts the countdown.
        codeSent = false;
        loadData();
    }

    private void loginWithAuthCode() {
        // Without a successfully sent code only a toast is shown, and nothing is requested.
        if (!codeSent) {
            ToastUtil.show(activity, "请先获取验证码");
            return;
        }
        authCode = authCodeInput.getText().toString();
        if (TextUtils.isEmpty(authCode)) {
            ViewUtil.highlightInvalid(authCodeInput);
            ToastUtil.show(activity, "请填写收到的短信验证码");
            return;
        }

        if (params == null) {
            params = new HashMap<>();
        } else {
            params.clear();
        }
        // Uses the number that was validated and sent, so editing the input after sending does not
        // change the login.
        params.put("loginname", phoneNumber);
        params.put("type", "login");
        params.put("authcode", authCode);
        params.put("hasinfo", "1");
        // Switches the URL, the loading text and the failure text to their login variants.
        authMode = 2;
        loadData();
    }

    private boolean isSendingCode() {
        return authMode == 1;
    }

    @Override
    protected String getUrl() {
        return isSendingCode() ? "https://api.app.example/authcode/login" : "https://api.app.example/authcode/check";
    }

    @Override
    protected HashMap<String, String> getRequestParams() {
        return params;
    }

    @Override
    protected void onDataLoaded(Object data) {
        // A null result gets a generic message, and onRequestFailed is not called for it.
        ResultPo result = (ResultPo) data;
        if (result == null) {
            ToastUtil.show(getActivity(), "出错了，请稍后再试");
            return;
        }
        // "0" is the only success code. codeSent is false here only after a send, so the countdown
        // starts for sends and never for a login.
        if ("0".equals(result.errorCode)) {
            // 验证码发送成功，或者登录成功
            if (!codeSent) {
                codeSent = true;
                startCountdown();
            }
            if (isSendingCode()) {
                // 请求验证码
                authCodeInput.requestFocus();
            } else {
                // 登录
                ToastUtil.show(activity, "快捷登录成功");
                UserManager.getInstance().fetchUserInfo();
                activity.finish();
            }
        } else {
            // During a send, code 60010 gets a toast naming the number as not registered. Any
            // other error, or any error during login, falls back to onRequestFailed.
            if (isSendingCode() && "60010".equals(result.errorCode)) {
                ToastUtil.show(getActivity(), phoneNumber + "尚未注册");
            } else {
                onRequestFailed();
            }
        }
    }

    @Override
    protected void onRequestFailed() {
        ToastUtil.show(activity, isSendingCode() ? "获取验证码失败" : "快捷登录失败");
    }

    @Override
    protected String getLoadingMessage() {
        return isSendingCode() ? "正在获取验证码" : "正在登录...";
    }

    @Override
    protected Type getDataType() {
        // The anonymous TypeToken subclass captures the generic type ResultPo<Boolean>, which a
        // plain class literal cannot express.
        return new TypeToken<ResultPo<Boolean>>() {}.getType();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Acts when no KeyEvent is given, or on the key-down half of a key press, so one enter
        // press submits once rather than on both down and up.
        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                loginWithAuthCode();
                handled = true;
            }
        }
        return handled;
    }

    private void startCountdown() {
        // Resets to 60 and cancels any running timer first, so repeated sends never run two timers
        // on the same counter.
        countdownSeconds = 60;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        // Delay 0 and period 1000 ms mean the first tick runs at once and takes the counter to 59.
        // After 60 ticks it reaches 0 and the timer cancels itself.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                --countdownSeconds;
                // This runs on the Timer thread, so the button is changed through handler rather
                // than here.
                handler.sendEmptyMessage(9012);
                if (countdownSeconds <= 0) {
                    countdownTimer.cancel();
                }
            }
        }, 0, 1000);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 9012) {
                // While counting, the button is unclickable and shows the remaining seconds; at 0
                // it becomes clickable again with default styling and a retry label.
                if (countdownSeconds > 0) {
                    sendAuthCodeButton.setClickable(false);
                    sendAuthCodeButton.setTextColor(getResources().getColor(R.color.global_color));
                    sendAuthCodeButton.setBackgroundResource(R.drawable.retain_authcode_bg);
                    sendAuthCodeButton.setText("(" + countdownSeconds + ")秒\n重新获取");
                } else {
                    sendAuthCodeButton.setClickable(true);
                    sendAuthCodeButton.setTextColor(getResources().getColor(android.R.color.white));
                    sendAuthCodeButton.setBackgroundResource(R.drawable.global_btn_selector);
                    sendAuthCodeButton.setText("重新获取");
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Stops the ticks once the view is gone, because each tick would otherwise make handler
        // touch sendAuthCodeButton again.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroyView();
    }
}
