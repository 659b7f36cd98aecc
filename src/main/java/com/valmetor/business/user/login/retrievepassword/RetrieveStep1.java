/*
 * First page of password recovery: the user enters a phone number or email, and the page works out
 * the type from the text, validates it and asks the server to send a code to it. The account and
 * type are written into parentFragment, which tells all pages about the change. On success the
 * page posts AuthCodeSentEvent and moves the pager to step 1. The errorCode "60010" gets its own
 * toast built from the typed account.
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

import com.valmetor.business.user.login.AuthCodeSentEvent;
import com.valmetor.framework.data.BasePo;
import com.valmetor.support.util.SystemUtil;
import com.valmetor.support.util.ToastUtil;
import com.valmetor.support.util.ViewUtil;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.HashMap;

public class RetrieveStep1 extends RetrieveStepFragment implements View.OnClickListener {
    TextInputLayout accountInput;
    Button nextButton;
    View container;

    private HashMap<String, String> requestParams = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(inflater, container, savedInstanceState, R.layout.fragment_retrieve_step1);
    }

    @Override
    public void onLayoutInflated() {
        // The container view starts hidden.
        container.setVisibility(View.GONE);
        accountInput.setHint("请输入您的账号");
        nextButton.setOnClickListener(this);
    }

    private void submitAccount() {
        String account = accountInput.getEditText().getText().toString();
        if (TextUtils.isEmpty(account)) {
            ViewUtil.highlightInvalid(accountInput);
        } else {
            // check input format
            if (account.contains("@")) {
                parentFragment.setAccountType("email");
            } else {
                parentFragment.setAccountType("mobile");
            }
            // The type is set on parentFragment before validation, so a rejected input still
            // changes the type and notifies the pages.
            if (parentFragment.isMobile()) {
                if (!SystemUtil.isMobileNumber(account)) {
                    ToastUtil.show(parentFragment.getActivity(), "手机号码格式不正确");
                    ViewUtil.highlightInvalid(accountInput);
                    return;
                }
            } else if (parentFragment.isEmail()) {
                if (!SystemUtil.isEmail(account)) {
                    ToastUtil.show(parentFragment.getActivity(), "邮箱格式不正确");
                    ViewUtil.highlightInvalid(accountInput);
                    return;
                }
            }
            // The account is stored only after validation passes.
            parentFragment.setAccount(account);
            if (requestParams == null) {
                requestParams = new HashMap<>();
            } else {
                requestParams.clear();
            }
            requestParams.put("loginname", account);
            requestParams.put("type", parentFragment.getAccountType());
            loadData();
        }
    }

    @Override
    protected String getUrl() {
        return "https://mapi.app.example/authcode/forgetPwd";
    }

    @Override
    protected HashMap<String, String> getRequestParams() {
        return requestParams;
    }

    @Override
    protected void onDataLoaded(Object data) {
        BasePo po = (BasePo) data;
        if (po == null || !"0".equals(po.errorCode)) {
            // The toast reads the field again when the reply arrives, so it shows what is typed at
            // that moment, not necessarily what was sent.
            String msg = (po != null && "60010".equals(po.errorCode)) ? accountInput.getEditText().getText().toString() + "尚未注册" : "出错了，请稍后再试";
            ToastUtil.show(getActivity(), msg);
        } else {
            // Subscribers on the default EventBus get the event before the pager moves to page 1.
            EventBus.getDefault().post(new AuthCodeSentEvent());
            parentFragment.goToStep(1);
        }
    }

    @Override
    protected void onRequestFailed() {
        ToastUtil.show(getActivity(), "获取验证码失败，稍后再试");
    }

    @Override
    protected Type getDataType() {
        return BasePo.class;
    }

    @Override
    protected String getLoadingMessage() {
        return "正在获取验证码...";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_step:
                submitAccount();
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
