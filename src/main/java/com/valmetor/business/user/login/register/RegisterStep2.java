/*
 * Second registration page: the user types the verification code sent to the account held by
 * registerFragment, and the page either checks that code with the server or asks for a new one.
 * Both requests go through the inherited loadData. authStep decides which URL, loading text and
 * failure toast apply, and onDataLoaded routes the reply by that same value. A one-second Timer
 * counts down from 60 and drives registerFragment's menu text through timerHandler, which turns
 * the menu into a resend button at zero. A successful resend posts AuthCodeSentEvent, which this
 * fragment also receives, and that restarts the countdown.
 */
package com.valmetor.business.user.login.register;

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

public class RegisterStep2 extends RegisterStepFragment implements View.OnClickListener {
    TextView authCodeSentText;
    TextInputLayout authCodeInput;
    Button submitAuthCodeButton;
    TextView cannotReceiveButton;

    /**
     * Each startCountdown creates a new Timer here. It is cancelled when the count reaches zero,
     * after a successful code check, and in onDestroyView.
     */
    Timer countdownTimer;
    /**
     * 1 means the next request checks the typed code and 2 means it asks for a new one. getUrl,
     * onRequestFailed and getLoadingMessage all read it, so it must be set before loadData.
     */
    private int authStep = 1;
    /**
     * Seconds left. The Timer's thread decrements it, and timerHandler reads it when it handles
     * the message.
     */
    int countdown = 60;


    // Shows the remaining countdown; once it runs out, offers resending the code
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // 5678 is the only message code the timer task sends, and any other code is ignored.
            if ( msg.what== 5678) {
                // The text uses countdown as it is when the message is handled. The first tick
                // shows 59, and the 60th tick, about 59 seconds after the start, reaches 0 and
                // switches the menu to resend.
                if (countdown > 0) {
                    registerFragment.setMenuText(String.format("(%d秒)重新获取", countdown));
                } else {
                    registerFragment.setMenuText("重新发送");
                    registerFragment.setMenuColor(R.color.subtitle_menu_selector);
                    // The resend listener is installed only at zero. startCountdown and
                    // onLayoutInflated set the listener back to null, so the menu does nothing
                    // while the count runs.
                    registerFragment.setMenuClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resendAuthCode();
                        }
                    });
                }
            }
        }
    };

    private HashMap<String, String> requestParams = new HashMap<>();

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here lets EventBus deliver AuthCodeSentEvent to onEvent, and onDestroyView
        // unregisters again.
        EventBus.getDefault().register(this);
        return super.createView(inflater, container, savedInstanceState, R.layout.fragment_register_step2);
    }

    @Override
    public void onLayoutInflated() {
        submitAuthCodeButton.setOnClickListener(this);
        // The menu starts inactive. It only becomes the resend button when a countdown reaches
        // zero.
        registerFragment.setMenuColor(R.color.appbar_menu_selector);
        registerFragment.setMenuClickListener(null);
        updateHints();
    }

    /**
     * EventBus calls this for every AuthCodeSentEvent posted while the fragment is registered,
     * including the one this fragment posts after a successful resend.
     */
    public void onEvent(AuthCodeSentEvent event) {
        startCountdown();
    }

    private void startCountdown() {
        registerFragment.setMenuColor(R.color.appbar_menu_selector);
        registerFragment.setMenuClickListener(null);
        countdown = 60;
        // Cancelling the previous Timer keeps two tasks from decrementing countdown at the same
        // time when the event arrives again.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        // With delay 0 and a period of 1000 ms the first tick runs at once, so the menu shows 59
        // right away.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run () {
                countdown--;
                timerHandler.sendEmptyMessage(5678);
                if (countdown <= 0)
                {
                    // The task cancels its own Timer only after posting the zero tick, so the
                    // handler still gets the message that enables resend.
                    countdownTimer.cancel();
                }
            }
        }, 0, 1000);
    }

    /**
     * Asks for a new code for the same account. With authStep set to 2, the request sends
     * loginname and the account type, not the fixed "reg" that submitAuthCode uses.
     */
    final void resendAuthCode() {
        authStep = 2;
        if (requestParams == null) {
            requestParams = new HashMap<>();
        } else {
            // Clearing drops keys left from the previous request, such as authcode, so the check
            // and resend requests never mix parameters.
            requestParams.clear();
        }
        requestParams.put("loginname", registerFragment.getAccountValue());
        requestParams.put("type", registerFragment.getAccountType());
        loadData();
    }

    /**
     * The hint text follows the account type. Mobile uses the SMS wording and shows the
     * cannot-receive link, email hides that link, and any other type leaves the views unchanged.
     */
    private void updateHints() {
        if (registerFragment.isMobile()) {
            authCodeSentText.setText(String.format("验证码%s已发送到%s", "短信", registerFragment.getAccountValue()));
            authCodeInput.setHint(String.format("请输入%s中的验证码", "短信"));
            cannotReceiveButton.setVisibility(View.VISIBLE);
            cannotReceiveButton.setOnClickListener(this);
        } else if (registerFragment.isEmail()) {
            cannotReceiveButton.setVisibility(View.GONE);
            authCodeSentText.setText(String.format("验证码%s已发送到%s", "邮件", registerFragment.getAccountValue()));
            authCodeInput.setHint(String.format("请输入%s中的验证码", "邮件"));
        }
    }

    private void submitAuthCode() {
        // An empty code only highlights the field. No request is sent and authStep stays as it
        // was.
        String code = authCodeInput.getEditText().getText().toString();
        if (TextUtils.isEmpty(code)) {
            ViewUtil.highlightInvalid(authCodeInput);
        } else {
            authStep = 1;
            // The typed code is stored on registerFragment before the check, and RegisterStep3
            // later sends it with the password.
            registerFragment.authCode = code;
            if (requestParams == null) {
                requestParams = new HashMap<>();
            } else {
                requestParams.clear();
            }
            requestParams.put("loginname", registerFragment.getAccountValue());
            requestParams.put("authcode", code);
            requestParams.put("type", "reg");
            loadData();
        }
    }

    @Override
    protected String getUrl() {
        return authStep == 1 ? "https://mapi.app.example/authcode/check" : "https://mapi.app.example/authcode/register";
    }

    @Override
    protected void onDataLoaded(Object data) {
        // The cast matches getDataType, which returns BasePo.class. A null reply, or any errorCode
        // other than "0", goes to onRequestFailed.
        BasePo po = (BasePo) data;
        if (po == null) {
            onRequestFailed();
        } else if ("0".equals(po.errorCode)) {
            if (authStep == 1) {
                // A correct code stops the countdown before the page moves to step 2, so the timer
                // no longer changes the menu.
                countdownTimer.cancel();
                registerFragment.showStep(2);
            } else {
                // The successful resend reaches this fragment's onEvent through EventBus, and that
                // restarts the countdown at 60.
                EventBus.getDefault().post(new AuthCodeSentEvent());
            }
        } else {
            onRequestFailed();
        }
    }

    @Override
    protected void onRequestFailed() {
        // The message is chosen by authStep, so it names whichever request was started last.
        ToastUtil.show(registerFragment.getActivity(), authStep == 1 ? "验证码校验失败，稍后再试" : "获取验证码失败，稍后再试");
    }

    @Override
    protected HashMap<String, String> getRequestParams() {
        return requestParams;
    }

    @Override
    protected Type getDataType() {
        return BasePo.class;
    }

    @Override
    protected String getLoadingMessage() {
        return authStep == 1 ? "正在校验验证码..." : "正在获取验证码...";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.register_submit_authcode:
                submitAuthCode();
                break;
            case R.id.register_cannot_receive_authcode:
                // Switches the account type to email and shows step 0.
                registerFragment.setAccountType("email");
                registerFragment.showStep(0);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Cancelling here stops further ticks from posting to timerHandler after the view is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Both account callbacks only refresh the hint texts for the new account or type.
     */
    @Override
    public void onAccountTypeChanged() {
        updateHints();
    }

    @Override
    public void onAccountChanged() {
        updateHints();
    }
}
