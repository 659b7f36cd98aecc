/*
 * Tests the base classes the app's screens rest on. capture starts a throwaway JDK HttpServer on a
 * free local port, posts through HttpHelper to it and returns the signing headers and form body it
 * saw; postSendsTheFormAndSignsTheHeaders compares them with values built from UserManager and
 * StartupPo. The nested Screen, a DataFetcherActivity whose url a test can change, shows a load
 * switching between the content view and the loading view, whose text tells a server failure from
 * a missing network and whose refresh button retries. The nested Page checks that FragmentActivity
 * asks the fragment in its container before back closes the activity.
 */
package com.valmetor.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.sun.net.httpserver.HttpServer;
import com.valmetor.R;
import com.valmetor.TestSupport;
import com.valmetor.business.homepage.StartupPo;
import com.valmetor.business.user.UserManager;
import com.valmetor.framework.data.BasePo;
import com.valmetor.framework.http.DataFetcherActivity;
import com.valmetor.framework.http.HttpCallback;
import com.valmetor.framework.http.HttpHelper;
import com.valmetor.support.util.StringEx;
import com.valmetor.support.widget.LoadingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The rules every screen rests on: how HttpHelper signs and sends, how a DataFetcherActivity
 * swaps loading, content and error views, and who answers back first.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    /** Posts through HttpHelper to a local listener and returns what it received. */
    private static Map<String, String> capture(HashMap<String, String> params) throws Exception {
        // Shared by the server's handler thread and the test thread; every access holds its lock,
        // and the handler's notifyAll wakes the waiting test.
        final Map<String, String> seen = new HashMap<>();
        // Port 0 lets the system choose a free port, read back from getAddress when the URL is
        // built.
        HttpServer listener = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        listener.createContext("/", exchange -> {
            synchronized (seen) {
                // Stores each header's first value; a header the request lacks is stored as null.
                for (String name : new String[]{"udid", "client", "version", "timestamp", "channelid", "time_code"}) {
                    seen.put(name, exchange.getRequestHeaders().getFirst(name));
                }
                // The body is stored last and is the key the waiter watches for, so once it is
                // there the headers are too.
                seen.put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                seen.notifyAll();
            }
            // The declared length of 2 matches the two bytes of "{}" written next, so the client
            // gets a whole reply.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        listener.start();
        try {
            // NoCallback ignores the outcome; the test checks what the listener received, not what
            // the client made of the reply.
            HttpHelper.getInstance().post("http://127.0.0.1:" + listener.getAddress().getPort() + "/x", params, "t", new NoCallback());
            synchronized (seen) {
                // Waits up to 10 seconds in 100 ms slices, and wait releases the lock so the
                // handler can store. If nothing arrives, the map comes back without "body" and the
                // asserts below fail.
                long end = System.currentTimeMillis() + 10000;
                while (!seen.containsKey("body") && System.currentTimeMillis() < end) {
                    seen.wait(100);
                }
            }
            return seen;
        } finally {
            // Stops the listener at once on every path, including a timeout or a failed post.
            listener.stop(0);
        }
    }

    @Test
    public void postSendsTheFormAndSignsTheHeaders() throws Exception {
        // A fixed timestamp, so that time_code can be recomputed below.
        StartupPo.sTimeStamp = "1700000000";
        Map<String, String> empty = capture(null);
        // A null map is sent as the placeholder form data=nodata.
        assertEquals("data=nodata", empty.get("body"));
        String udid = UserManager.getInstance().getUdid();
        assertEquals(udid, empty.get("udid"));
        assertEquals("android", empty.get("client"));
        // time_code is the digest of udid, client, version, channel id and the timestamp joined in
        // that order; version and channel id are taken from what was sent, so the test pins only
        // their order, the client and the timestamp.
        assertEquals(StringEx.digest(udid + "android" + empty.get("version") + empty.get("channelid") + "" + "1700000000"),
                empty.get("time_code"));

        HashMap<String, String> params = new HashMap<>();
        params.put("loginname", "13800000001");
        // A single parameter is sent as a plain name=value form.
        assertEquals("loginname=13800000001", capture(params).get("body"));
    }

    @Test
    public void dataFetcherShowsContentThenErrorsByCauseAndRetries() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        final Screen screen = controller.get();
        // The first load starts during setup; loaded turns non-null once onDataLoaded has run.
        TestSupport.waitFor(() -> screen.loaded != null);
        assertEquals(View.VISIBLE, screen.contentView.getVisibility());
        assertEquals(View.GONE, screen.loadingView.getVisibility());

        // A server that answers no such path while the network is up: error 1.
        screen.url = "http://mapi.example/no/such/path";
        // Cleared so a later success can be told apart from this first one.
        screen.loaded = null;
        screen.loadData(true);
        // A failure shows the loading view again with its refresh button visible and the content
        // hidden.
        TestSupport.waitFor(() -> screen.loadingView.getVisibility() == View.VISIBLE
                && screen.loadingView.findViewById(R.id.refresh_button).getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.load_failure_server), info(screen));
        assertEquals(View.GONE, screen.contentView.getVisibility());

        // No network: error 0.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the network can be restored after the offline check.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        screen.loadData(true);
        // With no active network the same kind of load shows the local failure text, so the view
        // tells the two causes apart.
        TestSupport.waitFor(() -> screen.getString(R.string.load_failure_local).equals(info(screen)));

        // Retry once the server answers: content again.
        shadowOf(cm).setActiveNetworkInfo(network);
        // A url that loaded before, so the retry below is expected to succeed.
        screen.url = "https://mapi.tripshop.example/init/getTimestamp";
        // The refresh button starts the load again without a call to loadData from the test.
        screen.loadingView.findViewById(R.id.refresh_button).performClick();
        TestSupport.waitFor(() -> screen.loaded != null);
        assertEquals(View.VISIBLE, screen.contentView.getVisibility());
        assertEquals(View.GONE, screen.loadingView.getVisibility());
    }

    @Test
    public void aReplyThatIsNotJsonShowsTheServerError() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class);
        // a picture where JSON is expected
        controller.get().url = "https://mapi.example/img/ffffff.png";
        // The url is set between building and setup, so the very first load, started during setup,
        // already uses it.
        final Screen screen = controller.setup().get();
        // A reply that is not JSON is reported with the same text as a server failure.
        TestSupport.waitFor(() -> screen.getString(R.string.load_failure_server).equals(info(screen)));
        assertEquals(View.GONE, screen.contentView.getVisibility());
    }

    private static String info(Screen screen) {
        // The failure messages appear in this TextView inside the loading view.
        return ((TextView) screen.loadingView.findViewById(R.id.info_text_view)).getText().toString();
    }

    @Test
    public void backGoesToTheFragmentInTheContainerFirst() {
        // The fragment_name extra names the fragment class FragmentActivity places in its
        // container.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("fragment_name", Page.class.getName());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        Page page = (Page) activity.getFragmentManager().findFragmentById(R.id.container_content);

        page.keep = true;
        // handleBackPressed returning true keeps the activity open; asked counts each call.
        activity.onBackPressed();
        assertEquals(1, page.asked);
        assertFalse(activity.isFinishing());

        page.keep = false;
        // Returning false lets back carry on and finish the activity, and the fragment was still
        // asked first.
        activity.onBackPressed();
        assertEquals(2, page.asked);
        assertTrue(activity.isFinishing());
    }

    /**
     * The smallest DataFetcherActivity: url is read on each load, and loaded is volatile so a poll
     * on another thread sees the value onDataLoaded set.
     */
    public static class Screen extends DataFetcherActivity<BasePo> {
        String url = "https://mapi.tripshop.example/init/getTimestamp";
        volatile Object loaded;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            inflateLayout(savedInstanceState, R.layout.content_frame);
        }

        @Override
        protected String getUrl() {
            return url;
        }

        @Override
        protected HashMap<String, String> getRequestParams() {
            // Each load sends an empty parameter map.
            return new HashMap<>();
        }

        @Override
        protected void onDataLoaded(Object object) {
            loaded = object;
        }

        @Override
        protected Type getDataType() {
            // The reply is expected to parse as a BasePo.
            return BasePo.class;
        }
    }

    /**
     * A fragment whose answer to back is set through keep and whose calls are counted in asked.
     */
    public static class Page extends BaseFragment {
        boolean keep;
        int asked;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return createView(inflater, container, savedInstanceState, R.layout.content_frame);
        }

        @Override
        public boolean handleBackPressed() {
            asked++;
            return keep;
        }
    }

    /**
     * A callback that ignores every outcome; getDataType still gives a type to parse into.
     */
    private static class NoCallback extends HttpCallback {
        @Override
        public void onRequestCreated(Request request) {
        }

        @Override
        public void onSuccess(Object object) {
        }

        @Override
        public void onError() {
        }

        @Override
        public Type getDataType() {
            return BasePo.class;
        }
    }
}
