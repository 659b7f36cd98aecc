/*
 * Drives registration in LoginRegisterActivity: setUp clicks register on the login page and waits
 * for step one, and tests follow the pages through screen.page(), 0 for the account, 1 for the
 * code, 2 for the passwords. Each step checks its inputs locally first, answering with toasts or
 * field errors and no dialog, and only then asks the server, whose replies decide whether the page
 * moves on. A finished registration logs the new user in and closes the activity. The controller
 * is kept so one test can rebuild the activity as a rotation would.
 */
package com.valmetor.business.user.login.register;

import static com.valmetor.business.user.login.AccountScreen.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.webkit.WebView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Register in three steps from the login screen: the account and the agreement, the code, the
 * passwords; then the new user is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Kept so recreate() can rebuild the activity as a configuration change does.
     */
    private ActivityController<LoginRegisterActivity> controller;
    private LoginRegisterActivity login;
    private AccountScreen screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        controller = Robolectric.buildActivity(LoginRegisterActivity.class).setup();
        login = controller.get();
        screen = new AccountScreen(login);
        // The register pages replace the login page after this click, so waitFor polls until the
        // get-code button exists.
        screen.click(R.id.login_register);
        TestSupport.waitFor(() -> login.findViewById(R.id.register_get_auth_code) != null);
    }

    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    /**
     * Callers must tick the agreement first, or step one stops at the agreement toast and never
     * asks for a code.
     */
    private void askCodeFor(String account) {
        screen.type(R.id.register_phone_email, account);
        screen.submit(R.id.register_get_auth_code);
    }

    @Test
    public void registerByMobileThenLoggedIn() throws Exception {
        assertEquals("注册", screen.text(R.id.title));
        // Ticks the agreement, which step one needs before it will ask for a code.
        screen.click(R.id.register_read_protocol);
        askCodeFor("13800000009");
        // A sent code moves to page 1, which names the number the text went to.
        assertEquals(1, screen.page());
        assertEquals("验证码短信已发送到13800000009", screen.text(R.id.register_auth_code_sent));
        // The menu item on page 1 counts down before a resend is offered.
        TestSupport.waitFor(() -> screen.text(R.id.menu).endsWith("秒)重新获取"));

        screen.type(R.id.register_auth_code, "x");
        screen.submit(R.id.register_submit_authcode);
        // A wrong code is refused and the page stays where it is.
        assertEquals("验证码校验失败，稍后再试", ShadowToast.getTextOfLatestToast());
        screen.type(R.id.register_auth_code, TestSupport.sentCode("13800000009"));
        screen.click(R.id.register_submit_authcode);
        // The real code is checked behind a progress dialog and then moves to page 2.
        assertEquals("正在校验验证码...", dialogMessage());
        TestSupport.waitFor(() -> screen.page() == 2);

        // The passwords: not empty, the same twice, at least 6; nothing is sent before.
        ShadowDialog.reset();
        // With the code check's dialog cleared, the assertNull below proves none of these bad
        // inputs sent a request.
        screen.click(R.id.register_submit);
        assertEquals("格式不正确", screen.error(R.id.register_password));
        // The checks run in order: empty password, empty confirmation, mismatch, then length;
        // "abc" twice passes the first three and fails only on length.
        screen.type(R.id.register_password, "abc");
        screen.click(R.id.register_submit);
        assertEquals("格式不正确", screen.error(R.id.register_password_confirm));
        screen.type(R.id.register_password_confirm, "abd");
        screen.click(R.id.register_submit);
        assertEquals("密码不一致, 请确认", ShadowToast.getTextOfLatestToast());
        screen.type(R.id.register_password_confirm, "abc");
        screen.click(R.id.register_submit);
        assertEquals("密码长度至少为6位", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // secret9 has seven characters, so it passes the at-least-six rule.
        screen.type(R.id.register_password, "secret9");
        screen.type(R.id.register_password_confirm, "secret9");
        screen.click(R.id.register_submit);
        TestSupport.waitFor(() -> UserManager.getInstance().isLoggedIn());
        assertTrue(login.isFinishing());
        // The new user is logged in under the mobile that was registered.
        assertEquals("13800000009", UserManager.getInstance().getUserInfo().mobile);
    }

    @Test
    public void stepOneWantsTheAgreementAndAnAccountOfTheChosenType() {
        // With the agreement unticked, get code is refused even though the account field is still
        // empty, so the agreement is checked first.
        screen.click(R.id.register_get_auth_code);
        assertEquals("同意《用户服务协议》方可进行注册", ShadowToast.getTextOfLatestToast());
        screen.click(R.id.register_read_protocol);
        screen.type(R.id.register_phone_email, "alice@example.com");
        screen.click(R.id.register_get_auth_code);
        // In the default phone mode an email address fails the phone format check.
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        // The switch changes the mode: the button now offers phone registration, and the hint and
        // the step name ask for an email.
        screen.click(R.id.register_register_email);
        assertEquals("手机号注册", screen.text(R.id.register_register_email));
        assertEquals("输入您的邮箱", ((TextInputLayout) login.findViewById(R.id.register_phone_email)).getHint().toString());
        assertEquals("输入邮箱", screen.text(R.id.register_step_name));
        screen.type(R.id.register_phone_email, "13800000009");
        screen.click(R.id.register_get_auth_code);
        // In email mode a phone number fails the email format check.
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        askCodeFor("alice@example.com");
        assertEquals("alice@example.com已经注册", ShadowToast.getTextOfLatestToast());
        // An already registered email is refused and step one stays on page 0.
        assertEquals(0, screen.page());

        askCodeFor("carol@example.com");
        assertEquals(1, screen.page());
        assertEquals("验证码邮件已发送到carol@example.com", screen.text(R.id.register_auth_code_sent));
        // A new email moves to page 1 with a mail-sent message, and the link for codes that never
        // arrive is hidden in email mode.
        assertEquals(View.GONE, login.findViewById(R.id.register_cannot_receive_authcode).getVisibility());

        screen.click(R.id.register_protocol);
        // The agreement link on step one loads the same served page as quick login does.
        WebView agreement = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.wv);
        assertEquals("http://api.app.example/service.html", shadowOf(agreement).getLastLoadedUrl());
    }

    @Test
    public void turningTheScreenWhileRegisteringStartsAgainAtLogin() {
        // The rebuilt activity shows the login page rather than resuming registration.
        controller.recreate();
        assertEquals("登录", new AccountScreen(controller.get()).text(R.id.title));
    }

    @Test
    public void stepTwoSendsTheCodeAgainAfterTheCountdown() throws Exception {
        screen.click(R.id.register_read_protocol);
        askCodeFor("13800000009");
        // The countdown is a field of the RegisterStep2 fragment, so it is found among the
        // activity's fragments; setting it to 1 lets the resend label appear without waiting out
        // the whole count.
        for (Fragment fragment : login.getFragmentManager().getFragments()) {
            if (fragment instanceof RegisterStep2) {
                ((RegisterStep2) fragment).countdown = 1; // the minute is over
            }
        }
        TestSupport.waitFor(() -> "重新发送".equals(screen.text(R.id.menu)));

        // Resending shows its own progress dialog and then starts the countdown again.
        screen.click(R.id.menu);
        assertEquals("正在获取验证码...", dialogMessage());
        TestSupport.waitFor(() -> screen.text(R.id.menu).endsWith("秒)重新获取"));
        screen.type(R.id.register_auth_code, TestSupport.sentCode("13800000009"));
        screen.submit(R.id.register_submit_authcode);
        // The code from the resend is accepted and moves to page 2.
        assertEquals(2, screen.page());
    }
}
