/*
 * Hosts the user info screens under a custom header with a back button, a title and an action
 * text. After the layout is inflated and injected, the back button gets its listener. Once data is
 * ready, UserInfoFragment becomes the content. Fragments then call the chainable setters to change
 * the header.
 */
package com.valmetor.business.user.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.R;
import com.valmetor.framework.BaseActivity;

/**
 * 用户信息activity
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    ImageView backButton;
    TextView title;
    TextView actionMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No saved fragment comes back: it would set the title before it is injected, and
        // onDataReady adds the profile again.
        super.inflateLayout(null, R.layout.user_info_activity);
    }

    @Override
    public void onLayoutInflated() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onDataReady() {
        setContentFragment(UserInfoFragment.class, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userinfo_back_button:
                finish();
                break;
        }
    }

    /**
     * Starts this activity through an intent naming it by explicit class.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, UserInfoActivity.class.getName());
        context.startActivity(intent);
    }

    /**
     * This takes a String, so a call with a string literal picks this overload over
     * Activity.setTitle(CharSequence) and writes the header view, not the window title. It returns
     * this so calls can be chained, and it fails if called before title is injected.
     */
    public UserInfoActivity setTitle(String title) {
        this.title.setText(title);
        return this;
    }

    public UserInfoActivity setActionMenuVisible(boolean visible) {
        actionMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public UserInfoActivity setActionMenuText(String text) {
        actionMenu.setText(text);
        return this;
    }
}
