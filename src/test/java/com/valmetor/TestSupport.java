/*
 * Helpers that the tests call around the app under Robolectric. server prepares shared state
 * before a test, settle drains pending work after it, and post, login and waitFor drive HTTP
 * through the app's own HttpHelper. Replies from OkHttp threads are posted to the main looper, so
 * waiting means running that looper until a condition holds; awaitReplies waits without running
 * it. Private fields of HttpHelper and EventBus are reached by reflection.
 */
package com.valmetor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.valmetor.business.user.UserManager;
import com.valmetor.business.user.po.LoginInfoPo;

import de.greenrobot.event.EventBus;
import com.valmetor.framework.http.HttpCallback;
import com.valmetor.framework.http.HttpHelper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * What the tests share: the stub server (one per JVM, state seeded again for each test) and a
 * wait for OkHttp's replies, which arrive on its own threads and post to the main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the server once and gives it its seed state again; the app starts afresh as a new
     * process would: logged out, and no screens of earlier tests listening on the event bus.
     */
    public static void server() throws Exception {
        StubServer.start();
        StubServer.reset();
        UserManager.getInstance().logout();
        // Setting the static default instance to null makes the next default lookup build a new
        // bus, so subscribers from earlier tests are dropped.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Logs in as the login screen does (user/login), for tests of what lies behind it. */
    public static void login(String account, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("loginname", account);
        params.put("password", password);
        // post blocks until the reply arrives, so the user info is set before login returns; a
        // failed login throws from post.
        LoginInfoPo reply = post("https://mapi.example/user/login", params, LoginInfoPo.class);
        UserManager.getInstance().setUserInfo(reply.userInfo);
    }

    /** The last code the server "sent" to an account, read as its owner reads the phone. */
    public static String sentCode(String account) throws Exception {
        try (InputStream in = new URL("http://mapi.example/stub/authcode?account=" + account).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Posts as the app does and waits for the reply, read as type. */
    @SuppressWarnings("unchecked")
    public static <T> T post(String url, HashMap<String, String> params, Type type) {
        // A one-slot array, because the callback can only change captured state through a final
        // reference; null means no reply yet.
        Object[] reply = new Object[1];
        HttpHelper.getInstance().post(url, params, "test", new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                reply[0] = object;
            }

            @Override
            public void onError() {
                // The failure is stored rather than thrown inside the callback; post throws it
                // itself once the wait ends.
                reply[0] = new AssertionError("request failed: " + url);
            }

            @Override
            public void onRequestCreated(Request request) {
            }

            @Override
            public Type getDataType() {
                return type;
            }
        });
        // Runs the main looper, where the callbacks arrive; a success that delivers null looks
        // like no reply and times out after thirty seconds.
        waitFor(() -> reply[0] != null);
        if (reply[0] instanceof AssertionError) {
            throw (AssertionError) reply[0];
        }
        return (T) reply[0];
    }

    /** The texts a person sees under this view, in layout order, one a line. */
    public static String texts(View view) {
        // Anything not VISIBLE, INVISIBLE included, hides its whole subtree; a view's own text
        // comes before its children's.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /**
     * Lets the replies and image loads a test left running arrive while its app is still there:
     * one arriving after the test would be run by the next test's start, before its app exists.
     * Waits until no request is running and the main looper has stayed idle for 100 ms (at most
     * five seconds).
     */
    public static void settle() throws Exception {
        OkHttpClient okHttp = okHttp();
        long end = System.currentTimeMillis() + 5000;
        // The sleep sits in the update clause, so each round is check, run looper, sleep 20 ms;
        // five quiet rounds in a row end the wait after about 100 ms, and the five-second cap ends
        // it without failing.
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            // busy is read before idle() runs the queue, so a round that had work to run never
            // counts as quiet.
            boolean busy = okHttp.getDispatcher().getRunningCallCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
        }
    }

    private static OkHttpClient okHttp() throws Exception {
        // HttpHelper keeps its client in a private field; the client's dispatcher tells how many
        // calls are still running.
        Field client = HttpHelper.class.getDeclaredField("client");
        client.setAccessible(true);
        return (OkHttpClient) client.get(HttpHelper.getInstance());
    }

    /**
     * Waits until OkHttp has handed every reply to its callback, without running the main looper:
     * the replies arrive as they would while the main thread is still busy.
     */
    public static void awaitReplies() throws Exception {
        OkHttpClient okHttp = okHttp();
        waitFor(() -> okHttp.getDispatcher().getRunningCallCount() == 0, false);
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, true);
    }

    private static void waitFor(BooleanSupplier condition, boolean runLooper) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            if (runLooper) {
                // The looper runs before each check, so a condition met by work already queued is
                // seen in the first round.
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than a checked exception, so callers
                // need no throws clause.
                throw new AssertionError(e);
            }
        }
    }
}
