/*
 * Drives password retrieval in LoginRegisterActivity, reached from the login page's menu item;
 * setUp waits until the next-step button exists. Tests follow the pages through screen.page(), 0
 * for the account, 1 for the code, 2 for the new password, and the password page uses the same
 * field ids as registration. The main test ends by logging out and building a fresh activity, to
 * show the old password is refused and the new one logs in.
 */
package com.valmetor.business.user.login.retrievepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valmetor.R;
import com.valmetor.TestSupport;
import com.valmetor.business.user.UserManager;
import com.valmetor.business.user.login.AccountScreen;
import com.valmetor.business.user.login.LoginRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Retrieve the password in three steps from the login screen's "忘记密码": the account, the code,
 * the new password, which then logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrieveTest {

    /**
     * Kept so recreate() can rebuild the activity as a configuration change does.
     */
    private ActivityController<LoginRegisterActivity> controller;
    private LoginRegisterActivity login;
    private AccountScreen screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        open();
        // On the login page the menu item opens retrieval; its pages arrive after the click, hence
        // the wait for the next-step button.
        screen.click(R.id.menu);
        TestSupport.waitFor(() -> login.findViewById(R.id.next_step) != null);
    }

    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    /**
     * Also called after logout, so login and screen point to a new activity partway through a
     * test.
     */
    private void open() {
        controller = Robolectric.buildActivity(LoginRegisterActivity.class).setup();
        login = controller.get();
        screen = new AccountScreen(login);
    }

    private void askCodeFor(String account) {
        screen.type(R.id.retrieve_phone_email, account);
        screen.submit(R.id.next_step);
    }

    /**
     * The new-password page uses the registration field ids.
     */
    private void setPasswords(String password, String confirm) {
        screen.type(R.id.register_password, password);
        screen.type(R.id.register_password_confirm, confirm);
    }

    @Test
    public void retrieveThenTheNewPasswordLogsIn() throws Exception {
        assertEquals("找回密码", screen.text(R.id.title));
        askCodeFor("13800000002");
        // A sent code moves to page 1, which names the number the text went to.
        assertEquals(1, screen.page());
        assertEquals("验证码短信已发送到13800000002", screen.text(R.id.register_auth_code_sent));
        TestSupport.waitFor(() -> screen.text(R.id.menu).endsWith("秒)重新获取"));
        screen.type(R.id.register_auth_code, TestSupport.sentCode("13800000002"));
        screen.submit(R.id.register_submit_authcode);
        assertEquals(2, screen.page());

        setPasswords("abc", "abd");
        screen.click(R.id.register_submit);
        // A mismatch is refused locally with a toast.
        assertEquals("密码不一致, 请确认", ShadowToast.getTextOfLatestToast());
        setPasswords("abc", "abc");
        screen.submit(R.id.register_submit);
        // Matching three-character passwords pass the checks made here and come back as the
        // generic error toast.
        assertEquals("出错了，请稍后再试", ShadowToast.getTextOfLatestToast());
        setPasswords("newpass2", "newpass2");
        screen.click(R.id.register_submit);
        TestSupport.waitFor(() -> UserManager.getInstance().isLoggedIn());
        // A valid new password logs the user in and closes the activity.
        assertTrue(login.isFinishing());

        // Logging out and opening a fresh activity tests the changed password through the ordinary
        // login.
        UserManager.getInstance().logout();
        open();
        screen.type(R.id.login_username, "13800000002");
        screen.type(R.id.login_password, "secret2");
        screen.submit(R.id.login_login);
        // The password this account had before is now refused.
        assertEquals("用户名密码不匹配", ShadowToast.getTextOfLatestToast());
        screen.type(R.id.login_password, "newpass2");
        screen.click(R.id.login_login);
        TestSupport.waitFor(login::isFinishing);
        // The display name shows the new password opened the same account whose password was
        // changed.
        assertEquals("阿博", UserManager.getInstance().getDisplayName());
    }

    @Test
    public void theAccountAndTheCodeAreChecked() {
        screen.type(R.id.retrieve_phone_email, "138");
        screen.click(R.id.next_step);
        // The field takes either kind of account and checks by its shape: "138" gets the phone
        // check and "bob@" the email check.
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        screen.type(R.id.retrieve_phone_email, "bob@");
        screen.click(R.id.next_step);
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        askCodeFor("13900000000");
        assertEquals("13900000000尚未注册", ShadowToast.getTextOfLatestToast());
        // A well-formed but unregistered number is refused and the page stays at 0.
        assertEquals(0, screen.page());

        askCodeFor("bob@example.com");
        // An email account gets a mail-sent message on page 1.
        assertEquals("验证码邮件已发送到bob@example.com", screen.text(R.id.register_auth_code_sent));
        screen.type(R.id.register_auth_code, "x");
        screen.submit(R.id.register_submit_authcode);
        assertEquals("验证码校验失败，稍后再试", ShadowToast.getTextOfLatestToast());
        // A wrong code is refused and the page stays at 1.
        assertEquals(1, screen.page());
    }

    @Test
    public void turningTheScreenWhileRetrievingStartsAgainAtLogin() {
        // The rebuilt activity shows the login page rather than resuming retrieval.
        controller.recreate();
        assertEquals("登录", new AccountScreen(controller.get()).text(R.id.title));
    }
}
