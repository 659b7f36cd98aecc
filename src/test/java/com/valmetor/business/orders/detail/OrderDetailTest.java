/*
 * Exercises the order detail screen opened with an order item as its extra. open waits until the
 * detail reply has filled the options menu, menu rebuilds that menu outside any action bar, select
 * fires an item by its title, and screen flattens the shown texts for whole-page comparisons. The
 * tests cover the detail and traveller layout, the payment countdown and pay button, cancel and
 * refund behind a confirm dialog, pages left before their replies land, the voucher dialog with
 * its snapshot, retry and reply timing, and the share menu. Several tests hold the StubServer
 * class lock to keep a reply back until the page is in a chosen state.
 */
package com.valmetor.business.orders.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Picture;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.valmetor.R;
import com.valmetor.TestSupport;
import com.valmetor.business.orders.list.OrdersListPo$OrdersListItemPo;
import com.valmetor.business.po.ResultPo;
import com.valmetor.business.user.voucher.VoucherDialog;
import com.valmetor.framework.http.HttpHelper;
import com.valmetor.support.widget.CommonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.login("13800000001", "secret1");
    }

    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    /** The detail as a row of my orders opens it: the row's item is the extra. */
    private static OrderDetailActivity open(String orderNo, String status) {
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent(orderNo, status)).setup().get();
        // The menu gains items only after the detail reply is in, so an empty menu means the page
        // is still loading.
        TestSupport.waitFor(() -> menu(activity).size() > 0);
        return activity;
    }

    private static Intent intent(String orderNo, String status) {
        OrdersListPo$OrdersListItemPo item = new OrdersListPo$OrdersListItemPo();
        item.orderNo = orderNo;
        item.mainOrderNo = orderNo;
        item.orderStatus = status;
        return new Intent().putExtra("order_item", item);
    }

    /** The options menu as the action bar builds it. */
    private static Menu menu(Activity activity) {
        // The PopupMenu only supplies a blank Menu, which the activity fills as it would fill its
        // action bar's menu.
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        // The prepare pass follows creation as it does on a device, so any visibility set while
        // preparing is in place when the items are read.
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        return menu;
    }

    private static String menuTitles(Activity activity) {
        StringBuilder titles = new StringBuilder();
        Menu menu = menu(activity);
        for (int i = 0; i < menu.size(); i++) {
            // Only visible items count; each is followed by a space, and trim removes the last
            // one, e.g. "在线客服 申请退款".
            titles.append(menu.getItem(i).isVisible() ? menu.getItem(i).getTitle() + " " : "");
        }
        return titles.toString().trim();
    }

    private static void select(Activity activity, String title) {
        Menu menu = menu(activity);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Every item whose title matches is selected; a title with no matching item does
            // nothing, so a misspelt title fails only at the next assertion.
            if (title.equals(item.getTitle().toString())) {
                activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
            }
        }
    }

    private static String screen(Activity activity) {
        // TestSupport.texts gives the content's texts in order, each ending with a newline, as the
        // expected strings below show.
        return TestSupport.texts(activity.findViewById(R.id.container_content));
    }

    private static CommonDialog confirm() {
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        // The latest dialog must be a CommonDialog that is still showing, which catches a confirm
        // dialog that never opened.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void detailShowsTheOrderWithItsTravellers() {
        OrderDetailActivity activity = open("O1010", "257");

        assertEquals("已付款，待出行\n查看行程确认单\n大理苍山洱海4日跟团游\n出行日期：\n2024-06-08\n套餐：\n默认\n出行人数：\n1成人,1儿童\n"
                + "订单信息\n订单号：O1010\n订单金额：￥3160.0\n实付金额：￥3160.0\n下单时间：2024-05-08 19:30:00\n"
                + "联系人信息\n姓名：艾丽\n手机：13800000001\n邮箱：alice@example.com\n"
                + "出行人信息\n中文姓名:艾丽\n性别:女\n电话:13800000001\n出行人信息\n中文姓名:艾小米\n性别:男\n生日:2016-03-02\n",
                screen(activity));
        assertEquals("在线客服 申请退款", menuTitles(activity));
    }

    @Test
    public void aTravellerGroupWithoutItsListLeavesTheOtherGroupsShown() {
        OrderDetailActivity activity = open("O1010", "257");
        OrderDetailBaseFragment detail = (OrderDetailBaseFragment) activity.getFragmentManager().findFragmentById(R.id.container_content);
        // The reply is fetched directly with the fragment's own URL, parameters and data type so
        // it can be changed before the fragment sees it.
        ResultPo<OrderDetailPo> reply = TestSupport.post(detail.getUrl(), detail.getRequestParams(), detail.getDataType());
        // Clearing the list of the first booking's first traveller group drops the adult from the
        // count and from the traveller sections, while the child's section stays.
        reply.result.bookingInfos.get(0).travellers.get(0).traveller = null;
        detail.onDataLoaded(reply);
        assertTrue(screen(activity).contains("出行人数：\n1儿童\n"));
        assertTrue(screen(activity).endsWith("联系人信息\n姓名：艾丽\n手机：13800000001\n邮箱：alice@example.com\n"
                + "出行人信息\n中文姓名:艾小米\n性别:男\n生日:2016-03-02\n"));
    }

    @Test
    public void anUnpaidOrderCountsDownItsDayEachMinuteAndPays() throws Exception {
        // The date is parsed in the default time zone; with the server clock fixed, the remaining
        // time shown is exact to the minute.
        StubServer.setNow(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-05-20 11:30:10").getTime());
        OrderDetailActivity activity = open("O1012", "256");

        TestSupport.waitFor(() -> screen(activity).contains("请在22小时30分内完成付款，超时订单将自动取消"));
        // Advancing the main looper by one minute fires the countdown's next tick without waiting
        // in real time.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertTrue(screen(activity).contains("请在22小时29分内完成付款"));
        assertEquals("在线客服 取消订单", menuTitles(activity));

        activity.findViewById(R.id.order_detail_state_btn).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.valmetor.business.detail.pay.PayActivity", pay.getComponent().getClassName());
        assertEquals("O1012", pay.getStringExtra("PAY_ORDER_NUMBER"));
    }

    @Test
    public void cancelAsksFirstThenCancelsOnlyAnUnpaidOrder() {
        OrderDetailActivity activity = open("O1012", "256");
        select(activity, "取消订单");
        assertEquals("确定要取消该订单吗？\n取消\n确定\n", TestSupport.texts(confirm().getWindow().getDecorView()));
        // Both calls to confirm() return the same latest dialog.
        confirm().positiveButton.performClick();

        // the reply's thread shows the toast, then closes the page
        TestSupport.waitFor(() -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast()) && activity.isFinishing());
        assertEquals("com.valmetor.business.orders.list.MineOrdersActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Reopening the same order with its old status still offers cancel, but the order was
        // already cancelled above, so this attempt fails.
        OrderDetailActivity stale = open("O1012", "256");
        select(stale, "取消订单");
        confirm().positiveButton.performClick();
        TestSupport.waitFor(() -> "订单取消失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refundAsksFirstThenRefundsAPaidOrder() {
        // This paid order's menu offers refund; its confirm dialog has a title line that the
        // cancel dialog lacks.
        OrderDetailActivity activity = open("O1011", "257");
        select(activity, "申请退款");
        assertEquals("申请退款\n确定要为该订单申请退款吗？\n取消\n确定\n", TestSupport.texts(confirm().getWindow().getDecorView()));
        confirm().positiveButton.performClick();

        TestSupport.waitFor(() -> "订单退款成功".equals(ShadowToast.getTextOfLatestToast()) && activity.isFinishing());
    }

    @Test
    public void leavingBeforeTheServerTimeOrTheCancelIsAnsweredKeepsTheAppRunning() throws Exception {
        // Exceptions that nothing catches, on any thread, land in this list; the previous handler
        // is restored in finally.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ActivityController<OrderDetailActivity> timeLeft;
            // The page is set up while the server is held, and its replies are awaited only after
            // the lock is released.
            synchronized (StubServer.class) {
                timeLeft = Robolectric.buildActivity(OrderDetailActivity.class, intent("O1012", "256")).setup();
            }
            TestSupport.awaitReplies();
            synchronized (StubServer.class) {
                shadowOf(timeLeft.get().getMainLooper()).idle(); // the detail asks for the server time
                // The page is destroyed while the server is still held, so the server-time reply
                // reaches a destroyed page.
                timeLeft.pause().stop().destroy();
            }
            TestSupport.awaitReplies();

            ActivityController<OrderDetailActivity> cancelLeft = Robolectric.buildActivity(OrderDetailActivity.class, intent("O1012", "256")).setup();
            TestSupport.waitFor(() -> menu(cancelLeft.get()).size() > 0);
            select(cancelLeft.get(), "取消订单");
            synchronized (StubServer.class) {
                // In the same way, the cancel request goes out and the page is destroyed before
                // its reply can arrive.
                confirm().positiveButton.performClick();
                cancelLeft.pause().stop().destroy();
            }
            TestSupport.awaitReplies();
            TestSupport.settle();
            // An empty list prints as "[]", so any recorded crash shows up in the failure message.
            assertEquals("[]", crashes.toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    /** The host's WebView renders nothing: this one gives the page as a plain white sheet. */
    @Implements(WebView.class)
    public static class ShadowDrawingWebView extends ShadowWebView {
        @Implementation
        protected Picture capturePicture() {
            Picture picture = new Picture();
            // The width of 360 is what the saved image is checked for further down.
            picture.beginRecording(360, 640).drawColor(Color.WHITE);
            picture.endRecording();
            return picture;
        }
    }

    @Test
    @Config(shadows = ShadowDrawingWebView.class)
    public void theVoucherOfAPaidOrderShowsAndSavesAsAPicture() throws Exception {
        OrderDetailActivity activity = open("O1011", "257");
        activity.findViewById(R.id.order_detail_state_btn).performClick();
        VoucherDialog dialog = (VoucherDialog) ShadowDialog.getLatestDialog();
        WebView page = dialog.findViewById(R.id.voucher_webview);
        // This runs the page-loaded callbacks of the WebView's client; after them the snapshot
        // button is labelled for saving.
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        TextView snapshot = dialog.findViewById(R.id.voucher_snapshot);
        TestSupport.waitFor(() -> "截图保存".equals(snapshot.getText().toString()));
        assertEquals(View.VISIBLE, page.getVisibility());
        // The dialog hands the voucher to the WebView as data, so the last loaded data holds the
        // voucher's HTML.
        assertTrue(shadowOf(page).getLastLoadData().data.contains("<h2>行程确认单</h2><p>订单号：O1011</p><p>产品：丽江古城+玉龙雪山3日跟团游</p>"));

        snapshot.performClick();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Saving completes later and ends with a single notification, hence the wait.
        TestSupport.waitFor(() -> shadowOf(manager).size() == 1);
        Notification notice = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("行程确认单已经保存到您的系统相册，请您妥善保管", notice.extras.getString(Notification.EXTRA_TEXT));
        // The notification's content intent carries the saved image's URI, and decoding that image
        // gives back the 360-pixel width the shadow drew.
        Uri saved = shadowOf(notice.contentIntent).getSavedIntent().getData();
        assertEquals(360, BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(saved)).getWidth());
    }

    @Test
    public void aVoucherThatFailedToLoadOffersARetry() {
        OrderDetailActivity activity = open("O1011", "257");
        VoucherDialog dialog;
        // the server answers nothing meanwhile, and the request is dropped as on a lost connection
        synchronized (StubServer.class) {
            activity.findViewById(R.id.order_detail_state_btn).performClick();
            dialog = (VoucherDialog) ShadowDialog.getLatestDialog();
            // The voucher request is tagged with the dialog's hash code, so cancelling that tag
            // while the server is held drops the request before any answer.
            HttpHelper.getInstance().cancel(String.valueOf(dialog.hashCode()));
        }
        View retry = dialog.findViewById(R.id.refresh_button);
        TestSupport.waitFor(() -> retry.getVisibility() == View.VISIBLE);

        retry.performClick();
        View page = dialog.findViewById(R.id.voucher_webview);
        TestSupport.waitFor(() -> page.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aVoucherShowsWhenItsReplyCameWhileItWasOpening() throws Exception {
        OrderDetailActivity activity = open("O1011", "257");
        VoucherDialog dialog = VoucherDialog.create(activity, "O1011");
        // show() creates the dialog, which sends the request, before the dialog counts as showing
        dialog.create();
        // The reply is awaited between create() and show(), so it lands while the dialog does not
        // yet count as showing; the page must still appear once show() runs.
        TestSupport.awaitReplies();
        dialog.show();
        View page = dialog.findViewById(R.id.voucher_webview);
        TestSupport.waitFor(() -> page.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theVoucherComesOverHttps() {
        OrderDetailActivity activity = open("O1011", "257");
        activity.findViewById(R.id.order_detail_state_btn).performClick();
        View page = ShadowDialog.getLatestDialog().findViewById(R.id.voucher_webview);
        TestSupport.waitFor(() -> page.getVisibility() == View.VISIBLE);
        // The HTTP layer logs each reply under the tag moguhttp as a status followed by the URL;
        // the voucher must come from the https address.
        assertTrue(ShadowLog.getLogsForTag("moguhttp").stream().anyMatch(log -> log.msg.startsWith("200 https://api.travel.example/order/voucher")));
    }

    @Test
    public void theMenuOfACompletedOrderChatsAndSharesTheProductLink() {
        // One text/plain ACTION_SEND target is registered, so the share dialog has a single entry
        // at position 0 to click.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Send";
        mail.activityInfo.applicationInfo = new ApplicationInfo();
        mail.activityInfo.applicationInfo.packageName = "com.example.mail";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
        OrderDetailActivity activity = open("O1008", "260");
        assertEquals("在线客服 分享", menuTitles(activity));

        select(activity, "在线客服");
        assertEquals("com.belralio.mechatlibrary.ui.ConversationActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        select(activity, "分享");
        ListView targets = ShadowDialog.getLatestDialog().findViewById(R.id.share_gridview);
        targets.performItemClick(null, 0, 0);
        // The shared text puts the product title in brackets, followed by the product link and the
        // app's name.
        assertEquals("【三亚蜈支洲岛一日游】http://www.tripshop.example/product/P1007 （来自于示例应用）",
                shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }
}
