/*
 * Checks that the home screen starts with its bottom bar, the home tab selected, and takes its
 * time from the stub server.
 */
package com.valmetor.business.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.valmetor.R;
import com.valmetor.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    @Test
    public void startShowsTheBottomBarAndTakesTheServerTime() {
        // The server clock is fixed in milliseconds, and the startup reply stores it in
        // StartupPo.sTimeStamp as whole seconds: 1700000000000 / 1000 = 1700000000. That reply
        // arrives after setup, hence the wait at the end.
        StubServer.setNow(1700000000000L);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("首页", ((TextView) activity.findViewById(R.id.tab_home)).getText().toString());
        assertEquals("我的", ((TextView) activity.findViewById(R.id.tab_mine)).getText().toString());
        assertTrue(activity.findViewById(R.id.tab_home).isSelected());
        TestSupport.waitFor(() -> "1700000000".equals(StartupPo.sTimeStamp));
    }
}
