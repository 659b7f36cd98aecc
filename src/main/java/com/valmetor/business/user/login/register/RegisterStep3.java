/*
 * Last registration page: it validates the two password entries, then sends the account, the code
 * saved by the previous step and the password to the register endpoint through the inherited
 * loadData. On a reply with errorCode "0" it asks UserManager to fetch the user info and closes
 * registerFragment. Any other reply shows a generic error toast. The account callbacks do nothing
 * here because every value is read from registerFragment at submit time.
 */
package com.valmetor.business.user.login.register;

import com.valmetor.R;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.valmetor.business.user.UserManager;
import com.valmetor.framework.data.BasePo;
import com.valmetor.support.util.ToastUtil;
import com.valmetor.support.util.ViewUtil;

import java.lang.reflect.Type;
import java.util.HashMap;

public class RegisterStep3 extends RegisterStepFragment implements View.OnClickListener {

    TextInputLayout passwordInput;
    TextInputLayout passwordConfirmInput;
    Button submitButton;

    private HashMap<String, String> requestParams = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(inflater, container, savedInstanceState, R.layout.fragment_register_step3);
    }

    @Override
    public void onLayoutInflated() {
        submitButton.setOnClickListener(this);
    }

    /**
     * Checks run in this order and stop at the first failure: empty password, empty confirmation,
     * mismatch, then fewer than 6 characters. For example, "abc12" typed twice passes the first
     * three checks, fails the length check and highlights the password field.
     */
    private void submitRegistration() {
        String password = passwordInput.getEditText().getText().toString();
        String passwordConfirm = passwordConfirmInput.getEditText().getText().toString();
        if (TextUtils.isEmpty(password)) {
            ViewUtil.highlightInvalid(passwordInput);
        } else if (TextUtils.isEmpty(passwordConfirm)) {
            ViewUtil.highlightInvalid(passwordConfirmInput);
        } else if (!password.equals(passwordConfirm)) {
            ToastUtil.show(registerFragment.getActivity(), "密码不一致, 请确认");
            ViewUtil.highlightInvalid(passwordConfirmInput);
        } else if (password.length() < 6) {
            ToastUtil.show(registerFragment.getActivity(), "密码长度至少为6位");
            ViewUtil.highlightInvalid(passwordInput);
        } else {
            if (requestParams ==null) {
                requestParams = new HashMap<>();
            } else {
                // Clearing keeps only this submission's keys in the shared map.
                requestParams.clear();
            }
            // Either mobile or email is sent as the account key, chosen by the account type. When
            // the type is neither, no account key is added.
            if (registerFragment.isMobile()) {
                requestParams.put("mobile", registerFragment.getAccountValue());
            } else if (registerFragment.isEmail()) {
                requestParams.put("email", registerFragment.getAccountValue());
            }
            // authCode was stored on registerFragment by RegisterStep2 when the user submitted the
            // code.
            requestParams.put("authcode", registerFragment.authCode);
            requestParams.put("password", password);
            requestParams.put("type", registerFragment.getAccountType());
            loadData();
        }
    }

    @Override
    protected String getUrl() {
        return "https://mapi.app.example/user/register";
    }

    @Override
    protected void onDataLoaded(Object data) {
        BasePo po = (BasePo) data;
        // A null reply and any errorCode other than "0" show the same toast as a failed request.
        if (po == null || !"0".equals(po.errorCode)) {
            ToastUtil.show(getActivity(), "出错了，请稍后再试");
        } else {
            // The user info fetch is requested before registerFragment is closed.
            UserManager.getInstance().fetchUserInfo();
            registerFragment.close();
        }
    }

    @Override
    protected void onRequestFailed() {
        ToastUtil.show(getActivity(), "出错了，请稍后再试");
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_submit:
                submitRegistration();
                break;
        }
    }

    @Override
    public void onAccountTypeChanged() {
        // no needs
    }

    @Override
    public void onAccountChanged() {
        // no needs
    }
}
