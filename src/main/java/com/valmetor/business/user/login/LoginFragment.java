/*
 * Signs the user in with a name and password through ModalDataFetcherFragment's request cycle.
 * onAttach sets up the host LoginRegisterActivity's title bar and its forgot-password menu.
 * onLayoutInflated prefills the name and wires the button, links and keyboard action. login
 * validates the inputs, fills params and calls loadData; the overrides then supply the URL,
 * params, loading text and response type. onDataLoaded maps the reply's errorCode either to
 * finishing the activity or to a toast, and the register, quick-login and retrieve screens replace
 * this one in the activity's container.
 */
package com.valmetor.business.user.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valmetor.R;
import com.valmetor.business.user.UserManager;
import com.valmetor.business.user.login.register.RegisterFragment;
import com.valmetor.business.user.login.retrievepassword.RetrieveFragment;
import com.valmetor.business.user.po.LoginInfoPo;
import com.valmetor.framework.http.ModalDataFetcherFragment;
import com.valmetor.support.util.ToastUtil;
import com.valmetor.support.util.ViewUtil;

import java.lang.reflect.Type;
import java.util.HashMap;

public class LoginFragment extends ModalDataFetcherFragment implements View.OnClickListener, TextView.OnEditorActionListener {

    EditText usernameInput;

    EditText passwordInput;

    Button loginButton;

    TextView registerView;

    TextView quickLoginView;

    /**
     * Host activity, set in onAttach; onClick skips all handling while it is null.
     */
    LoginRegisterActivity activity;
    /**
     * Handed out by getRequestParams; it is null until the first login attempt fills it.
     */
    private HashMap<String, String> params;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(inflater, container, savedInstanceState, R.layout.fragment_login);
    }

    @Override
    public void onLayoutInflated() {
        // A name passed to the activity prefills the field and moves focus to the password.
        if (!TextUtils.isEmpty(activity.userName)) {
            usernameInput.setText(activity.userName);
            passwordInput.requestFocus();
        }
        passwordInput.setOnEditorActionListener(this);
        loginButton.setOnClickListener(this);
        registerView.setOnClickListener(this);
        quickLoginView.setOnClickListener(this);
    }


    @Override
    public void onAttach(Activity activity) {
        // super.onAttach runs first here, and the activity must be a LoginRegisterActivity for the
        // cast.
        super.onAttach(activity);
        this.activity = (LoginRegisterActivity) activity;
        this.activity.setTitle("登录");
        this.activity.setMenuColor(R.color.white);
        // Non-empty menu text makes the menu visible, and clicking it swaps in the
        // password-retrieval screen in the same container.
        this.activity.setMenuText("忘记密码");
        this.activity.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginFragment.this.activity.setContentFragment(RetrieveFragment.class, null, R.id.container);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (activity != null) {
            switch (v.getId()) {
                case R.id.login_login:
                    login();
                    break;
                case R.id.login_register:
                    activity.setContentFragment(RegisterFragment.class, null, R.id.container);
                    break;
                case R.id.login_mobile_quick_login:
                    activity.setContentFragment(QuickLoginFragment.class, null, R.id.container);
                    break;
            }
        }
    }


    private void login() {
        final String username = usernameInput.getText().toString();
        // An empty name or password highlights that field and stops without a request; the name is
        // checked first.
        if (TextUtils.isEmpty(username)) {
            ViewUtil.highlightEmpty(usernameInput);
            return;
        }
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ViewUtil.highlightEmpty(passwordInput);
            return;
        }

        // A new map on each attempt, so a retried login never carries earlier values.
        params = new HashMap<>();
        params.put("loginname", username);
        params.put("password", password);
        params.put("hasinfo", "1");

        loadData();
    }

    @Override
    protected String getUrl() {
        return "https://mapi.example/user/login";
    }

    @Override
    protected HashMap<String, String> getRequestParams() {
        return params;
    }

    @Override
    protected void onDataLoaded(Object data) {
        LoginInfoPo loginInfo = (LoginInfoPo) data;
        // Only errorCode "0" logs in: the user info goes to UserManager and the activity closes.
        // Two known codes get specific messages, and any other code gets a generic one.
        if ("0".equals(loginInfo.errorCode)) {
            UserManager.getInstance().setUserInfo(loginInfo.userInfo);
            getActivity().finish();
        } else if ("01301004".equals(loginInfo.errorCode)) {
            ToastUtil.show(getActivity(), "用户名密码不匹配");
        } else if ("60010".equals(loginInfo.errorCode)) {
            ToastUtil.show(getActivity(), "该用户尚未注册");
        } else {
            ToastUtil.show(getActivity(), "登录错误");
        }
    }

    @Override
    protected void onRequestFailed() {
        // Runs when the request itself fails, as opposed to a reply that carries an error code.
        ToastUtil.show(getActivity(), "登录错误，请稍后再试");
    }

    @Override
    protected String getLoadingMessage() {
        return "正在登录...";
    }

    @Override
    protected Type getDataType() {
        return LoginInfoPo.class;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Logs in on a DONE action or an Enter key-down, and also when there is no key event at
        // all. For example, pressing Enter gives ACTION_DOWN then ACTION_UP; only the down passes,
        // so login runs once. With a null event, both checks pass for any actionId.
        if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN) && (actionId == EditorInfo.IME_ACTION_DONE || event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            login();
            return true;
        }
        return false;
    }
}
