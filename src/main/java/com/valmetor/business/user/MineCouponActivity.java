/*
 * Coupon screen that loads no data: once the layout is inflated it shows the loading view's
 * failure state with a "no coupons" message and hides the content view.
 */
package com.valmetor.business.user;

import android.os.Bundle;
import android.view.View;

import com.valmetor.R;
import com.valmetor.framework.BaseActivity;

public class MineCouponActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.inflateLayoutWithLoading(savedInstanceState, R.layout.activity_mine_coupon, true);
    }

    @Override
    public void onLayoutInflated() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showFailure(2, "暂无可用优惠券");
        contentView.setVisibility(View.INVISIBLE);
    }
}
