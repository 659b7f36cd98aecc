/*
 * Drives the About screen under Robolectric, with TestSupport.server() called before each test and
 * TestSupport.settle() after it. check() fakes the installed build's versionCode through the
 * shadowed package manager, builds AboutActivity and clicks the check-version button. The
 * installed code alone decides which answer a test sees: 1 gets an optional update, 2 gets none,
 * and 0 gets a forced one. The result arrives asynchronously, so tests poll with
 * TestSupport.waitFor for the dialog or toast it produces instead of asserting at once.
 */
package com.valmetor.business.setting.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.valmetor.R;
import com.valmetor.TestSupport;
import com.valmetor.business.update.Update;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    /**
     * Reads the text of a dialog child by id; it throws ClassCastException if the view is not a
     * TextView and NullPointerException if the dialog has no such view.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Opens About as the given installed build and taps "check version"; returns the screen. */
    private static AboutActivity check(int versionCode) {
        // The code is written before the activity is built and clicked, so the check reads this
        // value; the package name passed must be the app's own for the change to reach it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.valmetor").versionCode = versionCode;
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.check_version).performClick();
        return about;
    }

    @Test
    public void checkVersionShowsTheServersUpdate() {
        AboutActivity about = check(1);
        assertEquals("1.0", ((TextView) about.findViewById(R.id.version_text)).getText().toString());
        // The dialog appears only after the server replies, hence the poll for a showing dialog
        // rather than an immediate lookup.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", text(dialog, R.id.dialog_title));
        assertEquals("新增常用旅客管理\n修复已知问题", text(dialog, R.id.common_dialog_message));
        assertEquals("以后再说", text(dialog, R.id.dialog_cancel));
        assertEquals("立即更新", text(dialog, R.id.dialog_ok));
        // Back closes the optional-update dialog, unlike the forced one in the next test, which
        // stays up.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theLatestVersionHasNoUpdateAndOneBelowTheMinimumMustUpdate() {
        // Code 2 is the latest build: the user gets the no-update toast and no dialog is ever
        // created.
        check(2);
        TestSupport.waitFor(() -> "没有可用更新".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());

        // Code 0 is below the minimum, so the dialog's cancel button reads exit and back cannot
        // close it.
        check(0);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("退出", text(dialog, R.id.dialog_cancel));
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void rateUsOnADeviceWithoutAnAppStoreKeepsTheScreen() {
        // With checkActivities(true), Robolectric makes startActivity throw when no activity
        // resolves the intent, as on a device without an app store; the screen must survive that
        // without finishing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.evaluate_about).performClick();
        assertFalse(about.isFinishing());
    }

    @Test
    public void aSilentCheckSaysNothingWhenThereIsNoUpdateOrTheCheckFails() throws Exception {
        AboutActivity about = check(2);
        TestSupport.waitFor(() -> "没有可用更新".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the toast recorded by the visible check, so the count at the end only sees what
        // the two silent checks show.
        ShadowToast.reset();

        // checkUpdate(false) is the silent mode; with code 2 there is no update to report.
        new Update(about).checkUpdate(false);
        // The second silent check runs with code -1, the case the test name treats as a failed
        // check.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.valmetor").versionCode = -1;
        new Update(about).checkUpdate(false);
        // Waits for both replies and then drains the main looper, so any toast a reply posted is
        // counted before the assertion.
        TestSupport.awaitReplies();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
