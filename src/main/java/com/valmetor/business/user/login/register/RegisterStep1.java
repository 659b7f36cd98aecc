/*
 * Runs the first registration step, where the user enters a phone number or email, agrees to the
 * terms and asks for a code. The input is checked against the account type held by
 * registerFragment, stored there with setAccountValue, and sent through the inherited loadData
 * using getUrl and getRequestParams. A success answer posts AuthCodeSentEvent on the default
 * EventBus and moves the pager to step index 1. Switching the type goes through registerFragment,
 * which calls back onAccountTypeChanged to refresh the hints.
 */
package com.valmetor.business.user.login.register;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valmetor.business.detail.WebViewDialog;
import com.valmetor.business.user.login.AuthCodeSentEvent;
import com.valmetor.framework.data.BasePo;
import com.valmetor.R;
import com.valmetor.support.util.SystemUtil;
import com.valmetor.support.util.ToastUtil;
import com.valmetor.support.util.ViewUtil;
import com.rey.material.widget.CheckBox;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.HashMap;

public class RegisterStep1 extends RegisterStepFragment implements View.OnClickListener {

    TextInputLayout phoneEmailLayout;
    Button getAuthCodeButton;
    TextView protocolText;
    TextView switchTypeText;
    CheckBox readProtocolCheckBox;

    /**
     * Reused across requests and cleared before each one.
     */
    private HashMap<String, String> params = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(inflater, container, savedInstanceState, R.layout.fragment_register_step_1);
    }

    @Override
    public void onLayoutInflated() {
        // Underlines the agreement text by adding the flag to the existing paint flags.
        protocolText.setPaintFlags(protocolText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        getAuthCodeButton.setOnClickListener(this);
        switchTypeText.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        // Sets the hints for the current type as soon as the views exist; later type changes
        // arrive through onAccountTypeChanged.
        updateHints();
    }


    private void requestAuthCode() {
        String account = phoneEmailLayout.getEditText().getText().toString();
        if (TextUtils.isEmpty(account)) {
            ViewUtil.highlightInvalid(phoneEmailLayout);
            return;
        }
        // The format check follows the current type: mobile uses isMobileNumber and email uses
        // isEmail. A type that is neither skips the check.
        if (registerFragment.isMobile()) {
            if (!SystemUtil.isMobileNumber(account)) {
                ToastUtil.show(registerFragment.getActivity(), "手机号码格式不正确");
                ViewUtil.highlightInvalid(phoneEmailLayout);
                return;
            }
        } else if (registerFragment.isEmail()) {
            if (!SystemUtil.isEmail(account)) {
                ToastUtil.show(registerFragment.getActivity(), "邮箱格式不正确");
                ViewUtil.highlightInvalid(phoneEmailLayout);
                return;
            }
        }
        // 格式正确，则记录邮箱或手机号
        registerFragment.setAccountValue(account);

        if (params == null) {
            params = new HashMap<>();
        } else {
            params.clear();
        }
        params.put("loginname", account);
        // The type is sent as stored, for example "mobile" or "email".
        params.put("type", registerFragment.getAccountType());
        loadData();
    }

    @Override
    protected String getUrl() {
        return "https://api.app.example/authcode/register";
    }

    @Override
    protected HashMap<String, String> getRequestParams() {
        return params;
    }

    @Override
    protected void onDataLoaded(Object data) {
        BasePo result = (BasePo) data;
        // A null result and any code other than "0" both count as failure. For 60009 the toast
        // names the account as already registered; otherwise a generic message is shown.
        if (result == null || !"0".equals(result.errorCode)) {
            String msg = "出错了，请稍后再试";
            if (result != null && "60009".equals(result.errorCode)) {
                String account = phoneEmailLayout.getEditText().getText().toString();
                msg = account + "已经注册";
            }
            ToastUtil.show(getActivity(), msg);
            return;
        }
        EventBus.getDefault().post(new AuthCodeSentEvent());
        registerFragment.showStep(1);
    }

    @Override
    protected void onRequestFailed() {
        ToastUtil.show(getActivity(), "获取验证码失败，稍后再试");
    }

    @Override
    protected Type getDataType() {
        // A plain class literal is enough here because BasePo is used without type arguments.
        return BasePo.class;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_get_auth_code:
                // The agreement box must be checked before any request; otherwise a toast quotes
                // the agreement text.
                if (!readProtocolCheckBox.isChecked()) {
                    ToastUtil.show(getActivity(), "同意" + protocolText.getText() + "方可进行注册");
                } else {
                    requestAuthCode();
                }
                break;
            case R.id.register_register_email:
                switchAccountType();
                break;
            case R.id.register_protocol:
                // The agreement text also serves as the dialog title.
                WebViewDialog.create(getActivity(), "http://api.app.example/service.html", protocolText.getText().toString()).show();
                break;
        }
    }

    /**
     * Only toggles between the two known types. setAccountType then calls onAccountTypeChanged on
     * every step, which here refreshes the hints.
     */
    private void switchAccountType() {
        if (registerFragment.isMobile()) {
            registerFragment.setAccountType("email");
        } else if (registerFragment.isEmail()) {
            registerFragment.setAccountType("mobile");
        }
    }

    private void updateHints() {
        // Sets the header title of step 0, the input hint and the switch link to match the type. A
        // type that is neither leaves them unchanged.
        if (registerFragment.isMobile()) {
            registerFragment.setStepTitle(0, "输入手机号");
            phoneEmailLayout.setHint("输入您的手机号");
            switchTypeText.setText("邮箱注册");
        } else if (registerFragment.isEmail()) {
            registerFragment.setStepTitle(0, "输入邮箱");
            phoneEmailLayout.setHint("输入您的邮箱");
            switchTypeText.setText("手机号注册");
        }
    }

    @Override
    public void onAccountTypeChanged() {
        updateHints();
    }

    @Override
    public void onAccountChanged() {
        // 无需处理
    }

}
