/*
 * Runs the last step of password retrieval. It checks the two password fields, then sends the
 * account, the code verified in the step before and the new password. On success it refreshes the
 * user's info and closes the whole flow. A server error code and a failed request both show the
 * same toast.
 */
package com.valmetor.business.user.login.retrievepassword;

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

public class RetrieveStep3 extends RetrieveStepFragment implements View.OnClickListener {

    TextInputLayout passwordInput;

    TextInputLayout passwordConfirmInput;

    Button submitButton;

    /**
     * Reused for each submit and cleared first, so only this request's three keys are sent.
     */
    private HashMap<String, String> params = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(inflater, container, savedInstanceState, R.layout.fragment_register_step3);
    }

    @Override
    public void onLayoutInflated() {
        submitButton.setOnClickListener(this);
    }

    private void submitNewPassword() {
        String password = passwordInput.getEditText().getText().toString();
        String passwordConfirm = passwordConfirmInput.getEditText().getText().toString();

        // Checks run in order and stop at the first problem: an empty password, then an empty
        // confirmation, then a mismatch. Only the field that fails is marked.
        if (TextUtils.isEmpty(password)) {
            ViewUtil.markInvalid(passwordInput);
        } else if (TextUtils.isEmpty(passwordConfirm)) {
            ViewUtil.markInvalid(passwordConfirmInput);
        } else if (!password.equals(passwordConfirm)) {
            ToastUtil.show(parentFragment.getActivity(), "密码不一致, 请确认");
            ViewUtil.markInvalid(passwordConfirmInput);
        } else {
            if (params == null) {
                params = new HashMap<>();
            } else {
                params.clear();
            }

            params.put("loginname", parentFragment.getAccount());
            // The code-check step stored this code on the parent; it is sent again here with the
            // new password.
            params.put("authcode", parentFragment.authCode);
            params.put("password", password);

            loadData();
        }
    }

    @Override
    protected String getUrl() {
        return "https://mapi.app.example/user/forgetPwd";
    }

    @Override
    protected void onDataLoaded(Object data) {
        BasePo po = (BasePo) data;
        // Only errorCode "0" counts as success; a null result falls through to the error toast.
        if (po != null && "0".equals(po.errorCode)) {
            UserManager.getInstance().fetchUserInfo();
            parentFragment.close();
        } else {
            ToastUtil.show(getActivity(), "出错了，请稍后再试");
        }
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
    protected void onRequestFailed() {
        ToastUtil.show(getActivity(), "出错了，请稍后再试");
    }

    /**
     * Left empty, since this step shows nothing of the account.
     */
    @Override
    public void onAccountTypeChanged() {

    }

    /**
     * Empty for the same reason as onAccountTypeChanged.
     */
    @Override
    public void onAccountChanged() {

    }

    @Override
    public void onClick(View v) {
        // Only the submit button has this listener, set in onLayoutInflated.
        switch (v.getId()) {
            case R.id.register_submit:
                submitNewPassword();
                break;
        }
    }
}
