/*
 * Runs the verification-code step of password retrieval: it either checks the typed code with the
 * server or asks for a new code. One fragment-wide step value picks the URL, loading text and
 * failure toast, and one reused params map holds the request body. Each AuthCodeSentEvent starts a
 * 60-second countdown on the parent's menu item, and that includes the event this class posts
 * after a successful resend. A Timer thread ticks the countdown and sends each tick to a Handler,
 * which updates the menu. A successful check moves the parent flow to step 2.
 */
package com.valmetor.business.user.login.retrievepassword;

import com.valmetor.R;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valmetor.business.user.login.AuthCodeSentEvent;
import com.valmetor.framework.data.BasePo;
import com.valmetor.support.util.ToastUtil;
import com.valmetor.support.util.ViewUtil;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class RetrieveStep2 extends RetrieveStepFragment implements View.OnClickListener {

    TextView registerAuthCodeSent;

    TextInputLayout registerAuthCode;

    Button registerSubmitAuthcode;

    TextView registerCannotReceiveAuthcode;

    /** 1表示校验验证码, 2表示重新获取验证码 */
    private int step = 1;

    /**
     * Seconds left in the countdown; the timer thread decrements it and the handler reads it to
     * build the label.
     */
    Timer timer;
    int countdown = 60;

    // 每秒刷新倒计时, 倒计时结束后允许重新发送
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1234 is the only message code the timer sends; the handler ignores any other code.
            if (msg.what == 1234) {
                if (countdown > 0) {
                    parentFragment.setMenuText(String.format("(%d秒)重新获取", countdown));
                } else {
                    parentFragment.setMenuText("重新发送");
                    parentFragment.setMenuColor(R.color.subtitle_menu_selector);
                    parentFragment.setMenuClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resendAuthCode();
                        }
                    });
                }
            }
        }
    };

    private HashMap<String, String> params = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        return super.createView(inflater, container, savedInstanceState, R.layout.fragment_register_step2);
    }

    @Override
    public void onLayoutInflated() {
        registerCannotReceiveAuthcode.setVisibility(View.GONE);
        registerSubmitAuthcode.setOnClickListener(this);
        // Clears any resend listener left from an earlier countdown, so the menu does nothing
        // until the next countdown ends.
        parentFragment.setMenuColor(R.color.appbar_menu_selector);
        parentFragment.setMenuClickListener(null);
        updateHint();
    }

    /**
     * EventBus calls this for each AuthCodeSentEvent, including the one onDataLoaded posts after a
     * resend, and each call restarts the countdown.
     */
    public void onEvent(AuthCodeSentEvent event) {
        startCountdown();
    }

    private void startCountdown() {
        parentFragment.setMenuColor(R.color.appbar_menu_selector);
        parentFragment.setMenuClickListener(null);
        // Example: the first tick runs at once and shows 59. Fifty-nine seconds later the sixtieth
        // tick reaches 0, cancels the timer and turns on resend.
        countdown = 60;
        // Cancelling the old timer first means a restart never leaves two timers decrementing the
        // same counter.
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdown--;
                handler.sendEmptyMessage(1234);
                if (countdown <= 0) {
                    timer.cancel();
                }
            }
        }, 0, 1000);
    }

    final void resendAuthCode() {
        // Set before loadData, because getUrl, getLoadingMessage and onRequestFailed all read step
        // to choose the resend variants.
        step = 2;
        if (params == null) {
            params = new HashMap<>();
        } else {
            // Cleared instead of replaced, so the map from getRequestParams holds only this
            // request's keys; otherwise a previous authcode would go out with the resend.
            params.clear();
        }
        params.put("loginname", parentFragment.getAccount());
        params.put("type", parentFragment.getAccountType());

        loadData();
    }

    private void updateHint() {
        // If the account is neither mobile nor email, neither branch runs and the earlier texts
        // stay.
        if (parentFragment.isMobile()) {
            registerAuthCodeSent.setText(String.format("验证码%s已发送到%s", "短信", parentFragment.getAccount()));
            registerAuthCode.setHint(String.format("请输入%s中的验证码", "短信"));
        } else if (parentFragment.isEmail()) {
            registerAuthCodeSent.setText(String.format("验证码%s已发送到%s", "邮件", parentFragment.getAccount()));
            registerAuthCode.setHint(String.format("请输入%s中的验证码", "邮件"));
        }
    }

    private void submitAuthCode() {
        String authCode = registerAuthCode.getEditText().getText().toString();
        if (TextUtils.isEmpty(authCode)) {
            // An empty code only marks the field invalid, and no request is sent.
            ViewUtil.markInvalid(registerAuthCode);
        } else {
            step = 1;
            // Stored on the parent so the final step can send it with the new password.
            parentFragment.authCode = authCode;
            if (params == null) {
                params = new HashMap<>();
            } else {
                params.clear();
            }

            params.put("loginname", parentFragment.getAccount());
            params.put("authcode", authCode);
            // The type here is fixed, while the resend sends the parent's account type.
            params.put("type", "pass");

            loadData();
        }
    }

    @Override
    protected String getUrl() {
        return step == 1 ? "https://mapi.app.example/authcode/check" : "https://mapi.app.example/authcode/forgetPwd";
    }

    @Override
    protected void onDataLoaded(Object data) {
        BasePo po = (BasePo) data;
        // A null result is treated as a failure, the same as any error code other than "0".
        if (po == null) {
            onRequestFailed();
        } else if ("0".equals(po.errorCode)) {
            if (step == 1) {
                // Stopping the countdown before leaving means no more ticks reach the parent's
                // menu.
                timer.cancel();
                parentFragment.goToStep(2);
            } else {
                // A successful resend is announced as an event; onEvent then restarts the
                // countdown.
                EventBus.getDefault().post(new AuthCodeSentEvent());
            }
        } else {
            onRequestFailed();
        }
    }

    @Override
    protected void onRequestFailed() {
        ToastUtil.show(parentFragment.getActivity(), step == 1 ? "验证码校验失败，稍后再试" : "获取验证码失败，稍后再试");
    }

    @Override
    protected HashMap<String, String> getRequestParams() {
        return params;
    }

    @Override
    protected Type getDataType() {
        return BasePo.class;
    }

    @Override
    public void onAccountTypeChanged() {
        updateHint();
    }

    @Override
    public void onAccountChanged() {
        updateHint();
    }

    @Override
    protected String getLoadingMessage() {
        return step == 1 ? "正在校验验证码..." : "正在获取验证码...";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_submit_authcode:
                submitAuthCode();
                break;

            case R.id.register_cannot_receive_authcode:
                // Switches the flow to email and goes back to the first step so a code can be
                // requested there.
                parentFragment.setAccountType("email");
                parentFragment.goToStep(0);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Cancels any running timer so no ticks reach the handler after the view is destroyed.
        if (timer != null) timer.cancel();
        super.onDestroyView();
    }

}
