/*
 * Tests the profile screen UserInfoActivity after TestSupport.login. Avatar changes pass through
 * CropperActivity: cropFrom starts the cropper from the profile's recorded intent, answers the
 * cropper's chooser with a file, and then shows its window. returnResult delivers the cropper's
 * result to the profile's fragment by hand. Upload tests then poll getInfo until the avatar URL
 * changes. Other tests cover logout, recreation, and the passengers and contacts dialogs.
 */
package com.valmetor.business.user.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valmetor.R;
import com.valmetor.TestSupport;
import com.valmetor.business.homepage.MainActivity;
import com.valmetor.business.user.UserManager;
import com.valmetor.framework.cache.ImgLoader;
import com.valmetor.support.widget.cropper.CropperActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads the right-hand text of the info row with this id.
     */
    private static String rightText(Activity activity, int itemId) {
        return text(activity.findViewById(itemId), R.id.info_item_right_text);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as u1 and opens the profile. */
    private static UserInfoActivity openProfile() {
        TestSupport.login("13800000001", "secret1");
        return Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    /**
     * Taps the avatar row and lets the cropper pick the given file; returns the cropper. Its window
     * shows once the picker answers, as a device shows a window that asked for a result in onCreate.
     */
    private static CropperActivity cropFrom(UserInfoActivity profile, File picture) {
        profile.findViewById(R.id.userinfo_avatar).performClick();
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        ActivityController<CropperActivity> controller = Robolectric.buildActivity(CropperActivity.class, crop).create().start().resume();
        CropperActivity cropper = controller.get();
        Intent pick = shadowOf(cropper).getNextStartedActivityForResult().intent;
        // The cropper's first request is a chooser; it is answered below with a file URI, as a
        // picker app would.
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        // The file is passed whether or not it exists; a missing file is how the failing-crop test
        // makes the crop fail.
        shadowOf(cropper).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        controller.visible();
        idle();
        return cropper;
    }

    /** Hands the cropper's result to the profile as the framework does: to the fragment that asked. */
    private static void returnResult(UserInfoActivity profile, CropperActivity cropper) {
        assertTrue(cropper.isFinishing());
        // The request code 300 must match the one the fragment used; the fragment in
        // container_content gets the cropper's result code and intent directly.
        profile.getFragmentManager().findFragmentById(R.id.container_content)
                .onActivityResult(300, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    @Test
    public void profileShowsTheUserAndLogOutForgetsHim() {
        TestSupport.login("13800000001", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the user info before the tab opens, so the tab and then the profile show the
        // loaded user.
        TestSupport.waitFor(() -> !UserManager.getInstance().isLoadingUserInfo());
        main.findViewById(R.id.tab_mine).performClick();
        idle();
        main.findViewById(R.id.mine_avatar).performClick();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        assertEquals("个人信息", text(profile.getWindow().getDecorView(), R.id.userinfo_title));
        assertEquals("小艾", rightText(profile, R.id.userinfo_nickname));
        assertEquals("女", rightText(profile, R.id.userinfo_sex));
        assertEquals("1990-05-01", rightText(profile, R.id.userinfo_birthday));
        assertEquals("13800000001", rightText(profile, R.id.userinfo_phonenumber));
        assertEquals("alice@example.com", rightText(profile, R.id.userinfo_email));
        TextView avatar = profile.findViewById(R.id.userinfo_avatar).findViewById(R.id.info_item_right_text);
        // Index 2 of getCompoundDrawables is the right-hand drawable, where the avatar appears
        // once it has loaded.
        TestSupport.waitFor(() -> avatar.getCompoundDrawables()[2] != null);

        String udid = UserManager.getInstance().getUdid();
        // Logout finishes the profile, clears the login, redraws the main tab as logged out and
        // gives a new udid.
        profile.findViewById(R.id.userinfo_logout).performClick();
        idle();
        assertTrue(profile.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_login_register).getVisibility());
        assertNotEquals(udid, UserManager.getInstance().getUdid());
        // A fresh fetch after logout must not log the user back in.
        UserManager.getInstance().fetchUserInfo();
        TestSupport.waitFor(() -> !UserManager.getInstance().isLoadingUserInfo());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void turningTheScreenShowsTheProfileAgain() {
        TestSupport.login("13800000001", "secret1");
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
        // recreate() goes through a configuration change; the nickname must be drawn again from
        // the kept state.
        controller.recreate();
        assertEquals("小艾", rightText(controller.get(), R.id.userinfo_nickname));
    }

    @Test
    public void newAvatarIsUploadedAndGetInfoReturnsIt() throws Exception {
        UserInfoActivity profile = openProfile();
        File picture = new File(profile.getCacheDir(), "photo.png");
        // A 300×200 picture is wider than it is tall, so the square bitmap checked below proves
        // that the cropper made the sides equal.
        Files.write(picture.toPath(), StubServer.png("ff9800", 300, 200));
        CropperActivity cropper = cropFrom(profile, picture);
        cropper.findViewById(R.id.cropper_ok).performClick();
        assertEquals(CropperActivity.pendingBitmap.getWidth(), CropperActivity.pendingBitmap.getHeight());
        returnResult(profile, cropper);

        String before = UserManager.getInstance().getAvatarUrl();
        awaitAvatarOtherThan(before);
        assertNotNull(ImgLoader.getImageLoader().loadImageSync(UserManager.getInstance().getAvatarUrl()));
        // The log proves the upload request went out and got a 200.
        assertTrue(ShadowLog.getLogsForTag("moguhttp").stream().anyMatch(log -> log.msg.startsWith("200 https://mapi.example/user/uploadAvatar")));
    }

    /** Asks getInfo again until it gives another avatar than before. */
    private static void awaitAvatarOtherThan(String before) {
        // Each poll starts a fetch only when none is running, so fetches never overlap, and the
        // loop ends when the server's avatar URL differs from the one before.
        TestSupport.waitFor(() -> {
            if (!UserManager.getInstance().isLoadingUserInfo()) {
                UserManager.getInstance().fetchUserInfo();
            }
            return !before.equals(UserManager.getInstance().getAvatarUrl());
        });
    }

    @Test
    public void anAvatarChosenRightBeforeLeavingIsStillUploaded() throws Exception {
        TestSupport.login("13800000001", "secret1");
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
        UserInfoActivity profile = controller.get();
        File picture = new File(profile.getCacheDir(), "photo.png");
        Files.write(picture.toPath(), StubServer.png("ff9800", 300, 200));
        CropperActivity cropper = cropFrom(profile, picture);
        cropper.findViewById(R.id.cropper_ok).performClick();
        List<Runnable> upload = new ArrayList<>();
        // AsyncTask work is captured instead of run, so the upload started by returnResult waits
        // in the list.
        ShadowPausedAsyncTask.overrideExecutor(upload::add);
        returnResult(profile, cropper);
        // After this, tasks are no longer captured.
        ShadowPausedAsyncTask.overrideExecutor(null);
        String before = UserManager.getInstance().getAvatarUrl();

        // The profile is destroyed before the captured upload runs, so the upload must not depend
        // on the screen still being open.
        controller.pause().stop().destroy(); // the upload starts only after the profile has closed
        // The first captured task is the upload queued by returnResult.
        upload.get(0).run();
        awaitAvatarOtherThan(before);
    }

    @Test
    public void aCropThatFailsAsksToTryAgainLater() {
        UserInfoActivity profile = openProfile();
        // The file was never written, so the crop fails and the profile answers with the
        // try-again-later toast.
        CropperActivity cropper = cropFrom(profile, new File(profile.getCacheDir(), "gone.png"));
        returnResult(profile, cropper);
        assertEquals("失败了，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passengersListTheServersFrequentTravellers() {
        UserInfoActivity profile = openProfile();
        profile.findViewById(R.id.userinfo_passengers).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.people_list_list);
        // Waits until both of the server's travellers are drawn.
        TestSupport.waitFor(() -> list.getChildCount() == 2);

        assertEquals("常用旅客", text(dialog.getWindow().getDecorView(), R.id.people_list_title));
        assertEquals("艾丽", text(list.getChildAt(0), R.id.people_title));
        assertEquals("alice@example.com", text(list.getChildAt(0), R.id.people_email));
        assertEquals("艾明", text(list.getChildAt(1), R.id.people_title));
        // Opened from the profile, the list only shows travellers, so its OK action is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.people_list_action_ok).getVisibility());
    }

    @Test
    public void contactsShowTheEmptyListAndTheLoadError() {
        TestSupport.login("13800000002", "secret2");
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.userinfo_contacts).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView info = dialog.findViewById(R.id.info_text_view);
        // The second account has no contacts, so the empty-list text appears.
        TestSupport.waitFor(() -> "您还没有常用联系人".equals(info.getText().toString()));

        // After logout the refresh request fails, and the same text view shows the load error.
        UserManager.getInstance().logout();
        dialog.findViewById(R.id.refresh_button).performClick();
        TestSupport.waitFor(() -> "出错了，请稍后再试".equals(info.getText().toString()));
    }
}
