/*
 * Checks that the coupon screen, reached the way a user reaches it (the mine tab, then its coupon
 * row), shows its empty-state text. The intent that the row started is used to build
 * MineCouponActivity.
 */
package com.valmetor.business.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.valmetor.R;
import com.valmetor.TestSupport;
import com.valmetor.business.homepage.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineCouponTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    @Test
    public void couponsShowTheEmptyState() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // Runs the work the tab switch posted, so the coupon row exists before it is looked up and
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mine_coupon).performClick();
        // Robolectric records a started activity but does not launch it, so the test builds the
        // screen itself from that recorded intent.
        MineCouponActivity coupons = Robolectric.buildActivity(MineCouponActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        assertEquals("暂无可用优惠券", ((TextView) coupons.findViewById(R.id.info_text_view)).getText().toString());
    }
}
