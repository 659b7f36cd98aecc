/*
 * Launcher activity with two tabs. BaseActivity sets the order of calls: onCreate only asks for
 * the layout, onLayoutInflated wires the tabs and selects home, and onDataReady starts the network
 * work. The timestamp reply overwrites the shared StartupPo.sTimeStamp, and UserManager then
 * fetches the user.
 */
package com.valmetor.business.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.valmetor.R;
import com.valmetor.business.po.ResultPo;
import com.valmetor.business.search.travel.SearchFragment;
import com.valmetor.business.user.MineFragment;
import com.valmetor.business.user.UserManager;
import com.valmetor.framework.BaseActivity;
import com.valmetor.framework.http.HttpCallback;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * The launcher: the home and mine tabs over container_content. On start it takes the server's
 * time for the request headers and restores the login kept on the server for this udid.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    TextView homeTab;
    TextView mineTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inflateLayout(savedInstanceState, R.layout.activity_main);
    }

    @Override
    public void onLayoutInflated() {
        homeTab = (TextView) findViewById(R.id.tab_home);
        mineTab = (TextView) findViewById(R.id.tab_mine);
        homeTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
        // Goes through onClick rather than showing the fragment directly, so the first tab is
        // selected and placed the same way a tap would. Neither tab is selected yet, so the early
        // return does not fire.
        onClick(homeTab);
    }

    @Override
    public void onDataReady() {
        sendRequest("https://mapi.tripshop.example/init/getTimestamp", new HashMap<String, String>(), new HttpCallback() {
            @Override
            public Type getDataType() {
                // The TypeToken keeps the generic ResultPo<StartupPo> type for the parser, which a
                // plain class literal would lose.
                return new TypeToken<ResultPo<StartupPo>>() {
                }.getType();
            }

            @Override
            public void onSuccess(Object object) {
                ResultPo<StartupPo> resultPo = (ResultPo<StartupPo>) object;
                // Only a success code with a non-null timestamp replaces the device-time default;
                // any other reply leaves it as it was.
                if ("0".equals(resultPo.errorCode) && resultPo.result != null && resultPo.result.timestamp != null) {
                    StartupPo.sTimeStamp = resultPo.result.timestamp;
                }
            }

            @Override
            public void onError() {
                // The device's own clock stays in the headers.
            }

            @Override
            public void onRequestCreated(Request request) {
            }
        });
        UserManager.getInstance().fetchUserInfo();
    }

    @Override
    public void onClick(View v) {
        // A tap on the tab already shown does nothing, so its fragment is not rebuilt.
        if (v.isSelected()) {
            return;
        }
        homeTab.setSelected(v == homeTab);
        mineTab.setSelected(v == mineTab);
        // Each switch puts a new instance of the chosen fragment, with empty arguments, into
        // container_content.
        setContentFragment(v == homeTab ? SearchFragment.class : MineFragment.class, new Bundle(), R.id.container_content, 1, false, null, false);
    }
}
