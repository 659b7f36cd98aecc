/*
 * Drives the product page as a user would under Robolectric, against the stub server that setUp
 * seeds afresh for each test and settle drains after it. open builds a search-result row, clicks
 * it, starts the page from the intent that click produced and waits for the list to fill. The
 * tests then find views by id, drive touches and scrolls, and check dialogs, toasts and started
 * activities through Robolectric's shadows. Small helpers read texts, the favourite heart's
 * drawable and the action bar's background alpha.
 */
package com.valmetor.business.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belralio.mechatlibrary.ui.ConversationActivity;
import com.valmetor.R;
import com.valmetor.TestSupport;
import com.valmetor.business.search.filter.po.SearchResultListItem;
import com.valmetor.business.search.travel.SearchResultViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;

/**
 * The product page: opening it from a result row, its scrolling header, the favourite, share,
 * customer service, more details and important info.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    /**
     * Drains this test's running requests and looper work before the next test's setUp.
     */
    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    /** Taps a search result row for the product and waits for the page it opens to load. */
    public static DetailActivity open(String pno) {
        // A bare activity hosts the row, so the intent from the click is read from its shadow as
        // the next started activity.
        Activity results = Robolectric.buildActivity(Activity.class).setup().get();
        SearchResultViewHolder.ProductViewHolderNormal row = new SearchResultViewHolder.ProductViewHolderNormal(results,
                LayoutInflater.from(results), new FrameLayout(results));
        SearchResultListItem item = new SearchResultListItem();
        item.productCodeExt = pno;
        row.bind(item);
        row.itemView.performClick();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(results).getNextStartedActivity())
                .setup().get();
        RecyclerView list = detail.findViewById(R.id.product_detail_list);
        // More than one child is taken as the sign that the product reply has filled the list; the
        // wait runs the main looper, where that reply arrives.
        TestSupport.waitFor(() -> list.getChildCount() > 1);
        return detail;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean heartFull(DetailActivity detail) {
        ImageView heart = detail.findViewById(R.id.detail_favorite);
        // Reads which drawable resource the heart was last given, because an ImageView has no
        // checked state to ask.
        return shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_heart_full;
    }

    private static int barAlpha(DetailActivity detail) {
        // 0 is a fully clear bar and 255 a fully opaque one.
        return detail.findViewById(R.id.detail_action_bar).getBackground().getAlpha();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A 2000 dp tall screen lets the RecyclerView lay out every row, so the lower blocks exist for
     * findViewById.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void openFromAResultRowShowsEveryBlock() {
        DetailActivity detail = open("P1001");

        assertEquals("丽江古城+玉龙雪山3日跟团游", text(detail, R.id.detail_title));
        assertEquals("丽江古城+玉龙雪山3日跟团游", text(detail, R.id.detail_product_title));
        assertEquals("CN￥1299", text(detail, R.id.detail_price));
        assertEquals("门市价￥1699", text(detail, R.id.detail_price_market));
        assertEquals("7.6折", text(detail, R.id.detail_discount));
        assertEquals("酒店接送", text(detail, R.id.detail_tag_4));
        // Unused tag slots are GONE, not blank.
        assertEquals(View.GONE, detail.findViewById(R.id.detail_tag_5).getVisibility());
        assertEquals("漫步世界文化遗产丽江古城\n乘索道登玉龙雪山", text(detail, R.id.detail_one_sentence_intro));
        assertEquals("用时参考: 3天", text(detail, R.id.detail_time_cost));
        // the newest of its 22 comments
        assertEquals("22条评论", text(detail, R.id.detail_comment_number));
        assertEquals("阿博", text(detail, R.id.detail_comment_name));
        assertEquals("2016-03-22", text(detail, R.id.detail_comment_date));
        assertTrue(text(detail, R.id.detail_intro).startsWith("三天走遍丽江古城"));
        assertEquals("费用包含", text(detail, R.id.detail_important_info_title));
        assertEquals("往返大巴\n2晚酒店\n景点首道门票", text(detail, R.id.detail_important_info_content));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_order_select_date).getVisibility());
        ImageView header = detail.findViewById(R.id.detail_bg_img);
        // Images load asynchronously, so the test waits for each drawable instead of checking at
        // once.
        TestSupport.waitFor(() -> header.getDrawable() != null);
        ImageView avatar = detail.findViewById(R.id.avatar);
        TestSupport.waitFor(() -> avatar.getDrawable() != null);
        assertFalse(heartFull(detail));
    }

    @Test
    public void aPageOpenedFromAnotherKeepsItsOwnRows() {
        // P1006 has no comments or important info: header, brief, details and order
        DetailActivity first = open("P1006");
        RecyclerView list = first.findViewById(R.id.product_detail_list);
        open("P1001");
        // The first page's list keeps its own count after a second page with more blocks opens, so
        // the two pages do not share one row list.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void scrollFadesInTheBarAndMovesTheHeaderAtHalfSpeed() {
        DetailActivity detail = open("P1001");
        RecyclerView list = detail.findViewById(R.id.product_detail_list);
        View header = detail.findViewById(R.id.detail_bg_img);
        View title = detail.findViewById(R.id.detail_title);
        // The header image's starting y, against which the half-speed shift is measured.
        float top = header.getY();
        assertEquals(0, barAlpha(detail));
        assertEquals(View.INVISIBLE, title.getVisibility());

        // header row 240, bar 48: 100 up leaves 140 of the row, (1 - 92 / 192) of the way in
        list.scrollBy(0, 100);
        idle();
        // 255 × 100 / 192 is about 132.8, seen here as 132; at this partial fade the title is
        // still hidden.
        assertEquals(132, barAlpha(detail));
        assertEquals(View.INVISIBLE, title.getVisibility());
        // The header moves 50 for the 100 scrolled, half the list's speed.
        assertEquals(top - 50, header.getY(), 0.1);
        // the fade is the bar's own: other backgrounds of that green keep theirs
        View other = new View(detail);
        other.setBackgroundResource(R.color.mogu_green);
        assertEquals(255, other.getBackground().getAlpha());
        assertEquals(255, detail.findViewById(R.id.detail_order_immediately).getBackground().getAlpha());

        list.scrollBy(0, 200);
        idle();
        // 300 in all is past 192, so the fade stops at 255 and the title shows; the header is 150
        // up, still half.
        assertEquals(255, barAlpha(detail));
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(top - 150, header.getY(), 0.1);

        // Scrolling back to the top must undo every effect, not just stop changing them.
        list.scrollBy(0, -300);
        idle();
        assertEquals(0, barAlpha(detail));
        assertEquals(View.INVISIBLE, title.getVisibility());
        assertEquals(top, header.getY(), 0.1);
    }

    @Test
    public void pullingDownAtTheTopZoomsTheHeaderUntilReleased() {
        DetailActivity detail = open("P1001");
        RecyclerView list = detail.findViewById(R.id.product_detail_list);
        View headerRow = list.getChildAt(0);
        View image = detail.findViewById(R.id.detail_bg_img_container);
        View group = detail.findViewById(R.id.product_detail_container);
        // The header image starts at the 240 its row has before any pull.
        assertEquals(240, image.getHeight());

        long t = SystemClock.uptimeMillis();
        // Two moves drag 200 down from the touch at y 300; the header grows by 100, half the drag,
        // and its row grows with the image.
        group.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        group.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400, 0));
        group.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 500, 0));
        idle();
        assertEquals(340, headerRow.getHeight());
        assertEquals(340, image.getHeight());

        group.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500, 0));
        // Advancing the clock 100 ms lets what runs after release finish, and both heights are
        // back to 240.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(240, headerRow.getHeight());
        assertEquals(240, image.getHeight());
    }

    @Test
    public void favouriteAddsAndRemovesForTheUser() {
        TestSupport.login("13800000001", "secret1");
        DetailActivity detail = open("P1012");
        assertFalse(heartFull(detail));

        // The heart flips at the tap, before the server answers; favoriteRequesting tells when the
        // request is done.
        detail.findViewById(R.id.detail_favorite).performClick();
        assertTrue(heartFull(detail));
        TestSupport.waitFor(() -> !detail.favoriteRequesting);
        // A fresh page reads the favourite state from the server, so this proves the add was
        // stored.
        DetailActivity again = open("P1012");
        assertTrue(heartFull(again));

        again.findViewById(R.id.detail_favorite).performClick();
        assertFalse(heartFull(again));
        TestSupport.waitFor(() -> !again.favoriteRequesting);
        assertFalse(heartFull(open("P1012")));
        // A success shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteLoggedOutOrFailedLeavesTheHeartAsItWas() throws Exception {
        DetailActivity detail = open("P1001");
        detail.findViewById(R.id.detail_favorite).performClick();
        // Logged out, the tap only shows a toast and the heart stays empty.
        assertEquals("未登陆", ShadowToast.getTextOfLatestToast());
        assertFalse(heartFull(detail));

        // the server forgets the login: each tap asks to add again and is refused
        TestSupport.login("13800000001", "secret1");
        StubServer.reset();
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            detail.findViewById(R.id.detail_favorite).performClick();
            // Each tap still fills the heart at once, and the refusal then brings a toast and
            // empties it; the toast is reset each round so the wait sees this round's toast.
            assertTrue(heartFull(detail));
            TestSupport.waitFor(() -> "添加收藏失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(heartFull(detail));
        }
    }

    /**
     * A fake entry for a sending app: package, activity name and the label the share list shows.
     */
    private static ResolveInfo sendApp(String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Send";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        info.activityInfo.applicationInfo.nonLocalizedLabel = label;
        return info;
    }

    private static ListView shareList() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.share_gridview);
    }

    private static String label(ListView list, int position) {
        // Builds the row view fresh from the adapter, so the label shows the adapter's current
        // data.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.label_tv)).getText().toString();
    }

    @Test
    public void shareListsTheTextAppsAndWeChatAndSendsTheLink() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        for (String[] app : new String[][]{{"com.example.notes", "记事本"}, {"com.tencent.mm", "微信"}, {"com.example.mail", "邮件"}}) {
            // Registers the three apps as answers to a plain-text send, in this order.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, sendApp(app[0], app[1]));
        }
        DetailActivity detail = open("P1001");

        detail.findViewById(R.id.detail_share).performClick();
        idle();
        ListView list = shareList();
        // WeChat and its moments first, one more app, then the footer that shows the rest
        assertEquals(4, list.getCount());
        assertEquals("微信", label(list, 0));
        assertEquals("朋友圈", label(list, 1));
        assertEquals("记事本", label(list, 2));
        // Position 3 is the footer; the rest is one app, so the mail app takes the footer's place
        // and the count stays 4.
        list.performItemClick(null, 3, 3);
        idle();
        assertEquals(4, list.getCount());
        assertEquals("邮件", label(list, 3));

        // Position 2 is the notes app; the send goes straight to its component, with the title and
        // the product link as text.
        list.performItemClick(null, 2, 2);
        Intent shared = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.example.notes", shared.getComponent().getPackageName());
        assertEquals("【丽江古城+玉龙雪山3日跟团游】http://www.shop.example/product/P1001 （来自于示例应用）",
                shared.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // the WeChat SDK answers as on a device without WeChat: nothing is sent, the dialog closes
        detail.findViewById(R.id.detail_share).performClick();
        idle();
        shareList().performItemClick(null, 0, 0);
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void customerServiceOpensTheChat() {
        DetailActivity detail = open("P1001");
        detail.findViewById(R.id.detail_contact_service).performClick();
        // Read from the application's shadow, not the activity's, since this start is recorded
        // there.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void moreDetailsAndImportantInfoOpenTheirDialogs() {
        DetailActivity detail = open("P1001");
        detail.findViewById(R.id.detail_more_detail).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        // The dialog is checked by type, and its title is read from the dialog's own window.
        assertTrue(more instanceof WebViewDialog);
        assertEquals("更多详情", text(more.getWindow().getDecorView(), R.id.webview_title));
        more.dismiss();

        detail.findViewById(R.id.detail_important_info_more).performClick();
        Dialog important = ShadowDialog.getLatestDialog();
        LinearLayout entries = important.findViewById(R.id.important_info_container);
        // The dialog lists every section, more than the one block shown on the page.
        assertEquals(3, entries.getChildCount());
        assertEquals("取消政策", text(entries.getChildAt(2), R.id.important_info_title));
        assertEquals("午餐和晚餐\n个人消费", text(entries.getChildAt(1), R.id.important_info_content));
        important.findViewById(R.id.important_close).performClick();
        assertFalse(important.isShowing());

        // A product with no more details gets a toast instead of a dialog.
        DetailActivity plain = open("P1010");
        plain.findViewById(R.id.detail_more_detail).performClick();
        assertEquals("暂无更多详情", ShadowToast.getTextOfLatestToast());
    }
}
