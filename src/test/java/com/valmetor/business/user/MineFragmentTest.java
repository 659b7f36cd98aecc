/*
 * Exercises the mine tab of MainActivity, with UserManager's singleton as the login state that
 * each test changes through TestSupport.login or logout. openMineTab builds the main screen,
 * selects the tab and idles the looper. started() clicks a row and reads the intent Robolectric
 * recorded, so a null result means the row refused to navigate. Two tests hold the StubServer
 * class lock so that a half-finished state can be observed before the reply lands.
 */
package com.valmetor.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.valmetor.R;
import com.valmetor.TestSupport;
import com.valmetor.business.homepage.MainActivity;
import com.valmetor.business.orders.list.MineOrdersActivity;
import com.valmetor.business.user.collection.MineCollectionActivity;
import com.valmetor.business.user.comments.MineCommentsActivity;
import com.valmetor.business.user.info.UserInfoActivity;
import com.valmetor.business.user.login.LoginRegisterActivity;
import com.valmetor.framework.cache.ImgLoader;
import com.valmetor.support.manager.PreferenceManager;
import com.valmetor.support.widget.CommonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The mine tab: logged out, redrawn by a login made elsewhere, restoring the login kept across
 * starts, and the rows that need a login.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Set by openMineTab; loginName and started read views from it, so they work only after
     * openMineTab has run.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    private void openMineTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // Lets the fragment switch posted by the click run, so the tab's views can be found.
        shadowOf(main.getMainLooper()).idle();
    }

    private String loginName() {
        return ((TextView) main.findViewById(R.id.mine_login_name)).getText().toString();
    }

    /** Clicks a row and returns the class name of the screen it started, or null. */
    private String started(int row) {
        main.findViewById(row).performClick();
        // getNextStartedActivity pops the oldest recorded start. Each click therefore needs
        // exactly one call here, or a later call would read a stale intent.
        android.content.Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void loggedOutTheRowsAskToLogIn() {
        openMineTab();
        // Waits for the user-info fetch to end so the logged-out layout is final before it is
        // checked.
        TestSupport.waitFor(() -> !UserManager.getInstance().isLoadingUserInfo());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_login_register).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_login_name).getVisibility());
        ImageView avatar = (ImageView) main.findViewById(R.id.mine_avatar);
        // getCreatedFromResId shows the avatar is still the default head drawable, not a loaded
        // image.
        assertEquals(R.drawable.head_default, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        for (int row : new int[]{R.id.mine_orders, R.id.mine_favorite, R.id.mine_comments}) {
            // Reset for every row, so the toast of an earlier row cannot satisfy this row's
            // assertion.
            ShadowToast.reset();
            assertNull(started(row));
            assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        }
        // Logged out, the avatar opens the login screen; once logged in, the same row opens the
        // profile.
        assertEquals(LoginRegisterActivity.class.getName(), started(R.id.mine_avatar));
    }

    @Test
    public void aLoginElsewhereRedrawsTheTabAndOpensTheRows() {
        openMineTab();
        // The login happens after the tab is already on screen, so the tab must redraw itself
        // without being reopened.
        TestSupport.login("13800000001", "secret1");
        assertEquals("小艾", loginName());
        assertEquals(View.GONE, main.findViewById(R.id.mine_login_register).getVisibility());
        ImageView avatar = (ImageView) main.findViewById(R.id.mine_avatar);
        // The avatar loads asynchronously; a RoundedBitmapDrawable marks that the downloaded image
        // has replaced the default.
        TestSupport.waitFor(() -> avatar.getDrawable() instanceof RoundedBitmapDrawable);

        assertEquals(MineOrdersActivity.class.getName(), started(R.id.mine_orders));
        assertEquals(MineCollectionActivity.class.getName(), started(R.id.mine_favorite));
        assertEquals(MineCommentsActivity.class.getName(), started(R.id.mine_comments));
        assertEquals(UserInfoActivity.class.getName(), started(R.id.mine_avatar));
    }

    @Test
    public void anAvatarArrivingAfterTheTabWasLeftIsDropped() throws Exception {
        TestSupport.login("13800000001", "secret1");
        ImageLoader images = ImgLoader.getImageLoader();
        // Both caches are emptied so the avatar has to come from the server, which the lock below
        // holds back.
        images.clearMemoryCache();
        images.clearDiskCache();
        synchronized (StubServer.class) {
            // The server waits, so the avatar is still loading when the home tab replaces this one.
            openMineTab();
            main.findViewById(R.id.tab_home).performClick();
            shadowOf(main.getMainLooper()).idle();
        }
        // The wait ends once the late bitmap is in the memory cache, meaning the load finished
        // after the tab was left. The check that home is still selected shows that the late result
        // left the screen where it was.
        String avatar = UserManager.getInstance().getAvatarUrl();
        TestSupport.waitFor(() -> !MemoryCacheUtils.findCachedBitmapsForImageUri(avatar, images.getMemoryCache()).isEmpty());
        TestSupport.settle();
        assertTrue(main.findViewById(R.id.tab_home).isSelected());
    }

    @Test
    public void theLoginIsKeptAcrossStarts() {
        TestSupport.login("13800000002", "secret2");
        String udid = UserManager.getInstance().getUdid();
        // A new start: the app remembers nothing but its preferences.
        UserManager.getInstance().logout();
        // Logout gives a new udid (see UserInfoTest), so the old udid is written back under the
        // key the restore reads, as a restarted app would find it.
        PreferenceManager.putString("UDID_PREFRENCE_KEY", udid);
        synchronized (StubServer.class) {
            // The server waits, so the tab shows the login being restored.
            openMineTab();
            // While the reply is held back, the tab shows the restoring-login text and hides the
            // login/register row.
            assertEquals("正在登录...", loginName());
            assertEquals(View.GONE, main.findViewById(R.id.mine_login_register).getVisibility());
        }
        // Once the lock is released the reply lands. The same udid afterwards shows the login was
        // restored rather than a new session started.
        TestSupport.waitFor(() -> "阿博".equals(loginName()));
        assertEquals(udid, UserManager.getInstance().getUdid());
    }

    @Test
    public void requireLoginAsksToLogInWhenLoggedOut() {
        openMineTab();
        // Logged out, requireLogin returns false and shows a CommonDialog that carries the
        // caller's message; its positive button opens the login screen.
        assertFalse(UserManager.getInstance().requireLogin(main, "预订前请先登录"));
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals("请登录", dialog.titleView.getText().toString());
        assertEquals("预订前请先登录", dialog.messageView.getText().toString());
        dialog.positiveButton.performClick();
        assertEquals(LoginRegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
