/*
 * Drives LoginRegisterActivity under Robolectric and checks what the user sees: titles, field
 * errors, the progress dialog, toasts, and whether the activity finishes. Each test gets a fresh
 * activity from setUp, wrapped in an AccountScreen that types, clicks and reads views by id.
 * TestSupport.server() runs before each test and TestSupport.settle() after it. The quick login
 * page appears only after a click on the login page, so openQuickLogin waits for it before any
 * step uses its views.
 */
package com.valmetor.business.user.login;

import static com.valmetor.business.user.login.AccountScreen.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valmetor.R;
import com.valmetor.TestSupport;
import com.valmetor.business.homepage.MainActivity;
import com.valmetor.business.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The login screen: password login from the mine tab, quick login by SMS code, the agreement, and
 * what each says when the server or the form says no.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The activity under test, replaced by open; passwordLoginFromTheMineTab points it at the
     * activity the mine tab started.
     */
    private LoginRegisterActivity login;
    /**
     * Rebuilt together with login on every open, so it always reads the current activity's views.
     */
    private AccountScreen screen;

    @Before
    public void setUp() throws Exception {
        // Comes before open(null), so the activity is built only after TestSupport.server() has
        // run.
        TestSupport.server();
        open(null);
    }

    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    private void open(Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // AccountScreen reads them. A null intent gives the default page, which the title checks
        // show to be the password login.
        login = Robolectric.buildActivity(LoginRegisterActivity.class, intent).setup().get();
        screen = new AccountScreen(login);
    }

    private void openQuickLogin() {
        // The quick login page is added after this click rather than at once, so the waitFor below
        // polls until its send-code button exists and later steps never look up a view that is not
        // there yet.
        screen.click(R.id.login_mobile_quick_login);
        TestSupport.waitFor(() -> login.findViewById(R.id.quick_login_sent_authcode) != null);
    }

    @Test
    public void passwordLoginFromTheMineTab() {
        // The real main activity is built and its tab clicked, so the login activity tested is the
        // one the mine tab starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // Waits until UserManager no longer reports a user info load in progress before the login
        // button is clicked.
        TestSupport.waitFor(() -> !UserManager.getInstance().isLoadingUserInfo());
        main.findViewById(R.id.mine_login_register).performClick();
        // getNextStartedActivity returns the intent main passed to startActivity, so the login
        // screen is built exactly as the tab opens it.
        open(shadowOf(main).getNextStartedActivity());
        assertEquals("登录", screen.text(R.id.title));

        screen.type(R.id.login_username, "13800000001");
        screen.type(R.id.login_password, "secret1");
        screen.click(R.id.login_login);
        // Read right after the click, while the progress dialog is still showing.
        assertEquals("正在登录...", dialogMessage());
        // Success shows as the login activity finishing; the name and the hidden button on main
        // then show the login reached the mine tab.
        TestSupport.waitFor(login::isFinishing);
        assertEquals("小艾", new AccountScreen(main).text(R.id.mine_login_name));
        assertEquals(View.GONE, main.findViewById(R.id.mine_login_register).getVisibility());
    }

    @Test
    public void passwordLoginSaysWhatWentWrong() {
        // An empty form is checked field by field: the username first, then the password once the
        // username is filled.
        screen.click(R.id.login_login);
        assertEquals("不能为空", screen.error(R.id.login_username));
        screen.type(R.id.login_username, "13800000001");
        screen.click(R.id.login_login);
        assertEquals("不能为空", screen.error(R.id.login_password));
        // No dialog at all means neither empty field led to a request.
        assertNull(ShadowDialog.getLatestDialog());

        screen.type(R.id.login_password, "wrong");
        screen.submit(R.id.login_login);
        // The toast is read straight after submit with no waitFor, so the reply to the wrong
        // password has been shown by then.
        assertEquals("用户名密码不匹配", ShadowToast.getTextOfLatestToast());
        screen.type(R.id.login_username, "13900000000");
        screen.submit(R.id.login_login);
        // An unregistered number gets its own message rather than the mismatch one.
        assertEquals("该用户尚未注册", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());
        // Neither failure logs the user in or closes the screen.
        assertFalse(login.isFinishing());
    }

    @Test
    public void quickLoginBySmsCode() throws Exception {
        openQuickLogin();
        assertEquals("手机号快捷登录", screen.text(R.id.title));
        screen.type(R.id.quick_login_account_name, "13800000002");
        screen.click(R.id.quick_login_sent_authcode);
        // Sending a code shows a progress dialog while the request runs.
        assertEquals("正在获取验证码", dialogMessage());
        TestSupport.waitFor(() -> screen.text(R.id.quick_login_sent_authcode).endsWith("秒\n重新获取"));
        // Once the code is sent, the button turns into a countdown ending in the re-get prompt and
        // stops taking clicks.
        assertFalse(login.findViewById(R.id.quick_login_sent_authcode).isClickable());

        // sentCode supplies the code issued for this number, so the login below uses a real code.
        screen.type(R.id.quick_login_authcode, TestSupport.sentCode("13800000002"));
        screen.click(R.id.quick_login_login);
        assertEquals("正在登录...", dialogMessage());
        // Success is waited on through UserManager; the toast and finishing are checked only after
        // it.
        TestSupport.waitFor(() -> UserManager.getInstance().isLoggedIn());
        assertEquals("快捷登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        // The logged in user's mobile is the number that was typed.
        assertEquals("13800000002", UserManager.getInstance().getUserInfo().mobile);
    }

    @Test
    public void quickLoginSaysWhatWentWrong() {
        openQuickLogin();
        screen.click(R.id.quick_login_login);
        // Logging in before any code was sent is refused with a toast and no request.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        screen.type(R.id.quick_login_account_name, "1380000");
        screen.click(R.id.quick_login_sent_authcode);
        // A seven-digit number fails the phone format check before anything is sent.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        screen.type(R.id.quick_login_account_name, "13900000000");
        screen.submit(R.id.quick_login_sent_authcode);
        // A well-formed but unregistered number is refused with a toast that names the number.
        assertEquals("13900000000尚未注册", ShadowToast.getTextOfLatestToast());

        screen.type(R.id.quick_login_account_name, "13800000001");
        screen.submit(R.id.quick_login_sent_authcode);
        screen.click(R.id.quick_login_login);
        // After a code is sent to a registered number, an empty code field is still refused
        // locally.
        assertEquals("请填写收到的短信验证码", ShadowToast.getTextOfLatestToast());
        screen.type(R.id.quick_login_authcode, "x");
        screen.submit(R.id.quick_login_login);
        // A wrong code fails quick login and the user stays logged out.
        assertEquals("快捷登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void agreementOpensTheServedPage() throws Exception {
        openQuickLogin();
        screen.click(R.id.quick_login_protocol);
        // The agreement opens as a dialog holding a title and a WebView.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("《用户服务协议》", ((TextView) dialog.findViewById(R.id.webview_title)).getText().toString());
        // getLastLoadedUrl gives the address the WebView was asked to load, which the test then
        // fetches itself.
        String url = shadowOf((WebView) dialog.findViewById(R.id.wv)).getLastLoadedUrl();
        assertEquals("http://api.app.example/service.html", url);
        // Fetching the page and finding the agreement's title in its text shows the served page
        // really is the agreement; try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用户服务协议"));
        }
    }
}
