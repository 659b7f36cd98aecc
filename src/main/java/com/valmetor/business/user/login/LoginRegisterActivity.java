/*
 * Hosts the login flow. It reads an optional user name from its intent, inflates a title bar plus
 * a container, and starts with LoginFragment in that container. Fragments swap each other in
 * through setContentFragment and drive the shared title bar through setTitle, setMenuText,
 * setMenuColor and setMenuClickListener. Back, from the key or the title-bar arrow, closes the
 * activity on the login screen and otherwise returns to login.
 */
package com.valmetor.business.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.R;
import com.valmetor.framework.BaseActivity;
import com.valmetor.support.util.ViewUtil;

public class LoginRegisterActivity extends BaseActivity implements View.OnClickListener {

    ImageView backButton;

    TextView menuView;

    TextView titleView;

    /**
     * Optional prefill for the login name, read from the USER_NAME extra; it is null when the
     * extra is absent.
     */
    public String userName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        userName = intent.getStringExtra("USER_NAME");

        // No saved fragments come back: they would set the title bar before it is injected, and
        // onDataReady starts again at login.
        super.inflateLayout(null, R.layout.activity_login_register);
    }


    @Override
    public void onLayoutInflated() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onDataReady() {
        setContentFragment(LoginFragment.class, null, R.id.container, 1, false, null, false);
    }

    @Override
    public void onBackPressed() {
        // The title text tells which screen is showing. LoginFragment sets "登录" in onAttach, so a
        // match means login is up and back closes the activity.
        if ("登录".equals(titleView.getText())) {
            finish();
        } else {
            setContentFragment(LoginFragment.class, null, R.id.container);
        }
    }

    /**
     * Stores userName under the same USER_NAME key that onCreate reads.
     */
    public static void start(Context context, String userName) {
        Intent intent = new Intent();
        intent.putExtra("USER_NAME", userName);
        intent.setClassName(context, LoginRegisterActivity.class.getName());
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    public void setTitle(String titleText) {
        ViewUtil.setText(titleView, titleText);
    }

    public void setMenuText(String menuText) {
        // Null or empty text hides the menu entirely.
        if (TextUtils.isEmpty(menuText)) {
            menuView.setVisibility(View.GONE);
        } else {
            menuView.setText(menuText);
            menuView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a color resource id, not a color value.
     */
    public void setMenuColor(int colorId) {
        menuView.setTextColor(getResources().getColor(colorId));
    }

    public void setMenuClickListener(View.OnClickListener clickListener) {
        menuView.setOnClickListener(clickListener);
    }
}
