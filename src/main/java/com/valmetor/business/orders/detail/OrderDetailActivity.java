/*
 * Thin host activity. It sets the frame layout, the title and the up arrow, then places the detail
 * fragment into container_content.
 */
package com.valmetor.business.orders.detail;

import com.valmetor.R;

import android.os.Bundle;

import com.valmetor.framework.BaseActivity;

/**
 * 订单详情页: hosts OrderDetailBaseFragment with the intent's extras ("order_item") as its
 * arguments. The fragment's menu and home-as-up sit in this activity's action bar.
 */
public class OrderDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.inflateLayout(savedInstanceState, R.layout.content_frame);
        setTitle(R.string.order_detail_title);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Only on a fresh start: after recreation the system restores the earlier fragment, so
        // placing it again would add a second copy.
        if (savedInstanceState == null) {
            setContentFragment(OrderDetailBaseFragment.class, getIntent().getExtras(), R.id.container_content);
        }
    }
}
