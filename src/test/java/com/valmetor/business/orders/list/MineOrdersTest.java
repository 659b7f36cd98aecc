/*
 * Drives the order-list screen under Robolectric, logging in before each activity is built. The
 * helpers reach into the pager's four fragments. tab fetches a fragment by index, and waitForLists
 * blocks until every tab has an adapter. row creates and binds a fresh view holder for a position,
 * so any row can be read whether or not it is on screen. scrollToEnd waits for the list's last
 * item to become a normal row. The tests check row texts, tab counts, badges, paging, reload on a
 * new intent, header tab switching, the empty state and the screen each row or button opens.
 */
package com.valmetor.business.orders.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v13.app.FragmentPagerAdapter;
import android.view.View;

import com.valmetor.TestSupport;
import com.valmetor.business.search.travel.SearchTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MineOrdersTest {

    /**
     * Set by open and kept so a test can send lifecycle events, such as a new intent, to the same
     * activity; tests that build their own activity leave it unset.
     */
    private ActivityController<MineOrdersActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    private MineOrdersActivity open(String account, String password) {
        // setup drives create, start and resume in one call, so the login must already be in place
        // when the activity first runs.
        TestSupport.login(account, password);
        controller = Robolectric.buildActivity(MineOrdersActivity.class).setup();
        return controller.get();
    }

    private static MineOrderFragment tab(MineOrdersActivity activity, int index) {
        // Reads the fragment through the pager adapter's getItem and casts it, so all four pages
        // are expected to be MineOrderFragment.
        return (MineOrderFragment) ((FragmentPagerAdapter) activity.viewpager.getAdapter()).getItem(index);
    }

    private static void waitForLists(MineOrdersActivity activity) {
        TestSupport.waitFor(() -> {
            // Four tabs, indices 0 to 3; a tab's adapter is null until its first list arrives, so
            // every tab must have one before any count is read.
            for (int i = 0; i < 4; i++) {
                if (tab(activity, i).adapter == null) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The row at this position, as the list draws it. */
    private static MineOrderViewHolder$MineOrderViewHolderNormal row(MineOrderFragment tab, int position) {
        // View type 0 is the normal row, the same type scrollToEnd waits for, so the cast to the
        // normal holder holds.
        MineOrderViewHolder$MineOrderViewHolderNormal holder = (MineOrderViewHolder$MineOrderViewHolderNormal)
                tab.adapter.createViewHolder(tab.recyclerView, 0);
        // Binding fills the holder from the adapter's data at that position, independent of which
        // rows the RecyclerView currently shows.
        tab.adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static void scrollToEnd(MineOrderFragment tab) {
        // The last item is the footer while more pages exist, and reaching it is what leads to the
        // next page.
        tab.recyclerView.smoothScrollToPosition(tab.adapter.getItemCount() - 1);
        // Done once the last item is a normal row, type 0, rather than the footer; for the full
        // tab the 11 items grow to the 12 rows checked below.
        TestSupport.waitFor(() -> tab.adapter.getItemViewType(tab.adapter.getItemCount() - 1) == 0);
    }

    @Test
    public void tabsListTheOrdersOfEachStateWithBadgesAndPages() {
        MineOrdersActivity activity = open("13800000001", "secret1");
        waitForLists(activity);

        // Row 0 of the full tab, compared as one string with a newline after each text, in layout
        // order.
        assertEquals("订单号:O1012\n待付款\n三亚亚龙湾5日自由行\n2024-05-20 10:00:00\n￥6598.0\n去付款\n",
                TestSupport.texts(row(tab(activity, 0), 0).itemView));
        assertEquals(11, tab(activity, 0).adapter.getItemCount());
        assertEquals(2, tab(activity, 1).adapter.getItemCount());
        assertEquals(4, tab(activity, 2).adapter.getItemCount());
        assertEquals("去评价", row(tab(activity, 3), 0).orderBtn.getText().toString());
        assertEquals(3, tab(activity, 3).adapter.getItemCount());
        // The header badges equal the sizes of tabs 1 and 3, 2 and 3 orders.
        assertEquals("2", activity.notPayItemCount.getText().toString());
        assertEquals("3", activity.notEvaluationItemCount.getText().toString());

        scrollToEnd(tab(activity, 0));
        StringBuilder states = new StringBuilder();
        for (int i = 0; i < tab(activity, 0).adapter.getItemCount(); i++) {
            MineOrderViewHolder$MineOrderViewHolderNormal row = row(tab(activity, 0), i);
            // Each entry is the status plus the button label only when the button is visible, so
            // rows without a button give their status alone.
            states.append(row.orderStatusText.getText()).append(row.orderBtn.getVisibility() == View.VISIBLE ? row.orderBtn.getText() : "").append(' ');
        }
        assertEquals("待付款去付款 待使用去评价 待使用去评价 已取消查看详情 已完成 待付款去付款 待使用去评价 待使用去评价 "
                + "处理中查看详情 已完成 已取消查看详情 已退款查看详情 ", states.toString());
    }

    @Test
    public void stoppingOnTheFooterAgainBeforeThePageCameAsksForItOnce() {
        MineOrdersActivity activity = open("13800000001", "secret1");
        waitForLists(activity);
        MineOrderFragment all = tab(activity, 0);
        SearchTest.stopTwiceOnTheFooter(all.recyclerView);
        // pageNum 2 shows that stopping on the footer twice before the reply led to only one
        // request for the next page.
        assertEquals(2, all.pageNum);
    }

    @Test
    public void aNewIntentReloadsEveryTabFromTheFirstPage() {
        MineOrdersActivity activity = open("13800000001", "secret1");
        waitForLists(activity);
        scrollToEnd(tab(activity, 0));

        // Delivered to the same running activity; the first tab is then read again to see whether
        // it restarted from page one.
        controller.newIntent(new Intent(activity, MineOrdersActivity.class));
        // hasMore turns true again only once the first page, which has more after it, has replaced
        // the fully loaded list of 12 rows.
        TestSupport.waitFor(() -> tab(activity, 0).hasMore);
        assertEquals(11, tab(activity, 0).adapter.getItemCount());
        assertEquals("订单号:O1012", row(tab(activity, 0), 0).orderInfoTitle.getText().toString());
    }

    @Test
    public void theHeadersAndMyCommentsButtonChooseTheTab() {
        TestSupport.login("13800000001", "secret1");
        // The switch_comment_page extra opens on tab 3, so this test builds the activity itself
        // instead of calling open.
        MineOrdersActivity activity = Robolectric.buildActivity(MineOrdersActivity.class,
                new Intent().putExtra("switch_comment_page", true)).setup().get();
        assertEquals(3, activity.viewpager.getCurrentItem());

        activity.notPayTitleContainer.performClick();
        assertEquals(1, activity.viewpager.getCurrentItem());
        activity.notUserTitle.performClick();
        assertEquals(2, activity.viewpager.getCurrentItem());
    }

    @Test
    public void aUserWithoutOrdersIsToldSo() {
        // This account has no orders, so the first tab shows its empty message and the unpaid
        // badge is hidden.
        MineOrdersActivity activity = open("13800000002", "secret2");
        TestSupport.waitFor(() -> TestSupport.texts(tab(activity, 0).getView()).contains("还没有相关订单"));
        assertEquals(View.GONE, activity.notPayItemCount.getVisibility());
    }

    @Test
    public void rowsAndButtonsOpenWhatTheStateAllows() {
        MineOrdersActivity activity = open("13800000001", "secret1");
        waitForLists(activity);
        MineOrderFragment all = tab(activity, 0);

        row(all, 0).orderBtn.performClick();
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // before the next click.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.valmetor.business.detail.pay.PayActivity", pay.getComponent().getClassName());
        assertEquals("O1012", pay.getStringExtra("PAY_ORDER_NUMBER"));
        // The price travels as a float and is compared with zero tolerance.
        assertEquals(6598f, pay.getFloatExtra("PAY_PRICE", 0), 0);

        row(all, 1).orderBtn.performClick();
        Intent comment = shadowOf(activity).getNextStartedActivity();
        // The comment button opens a host activity named by fragment_name, carrying the product
        // code and the sub-order number of row 1.
        assertEquals("com.valmetor.business.orders.comments.SubmitCommentsFragment", comment.getStringExtra("fragment_name"));
        assertEquals("P1001", comment.getStringExtra("productCodeExt"));
        assertEquals("O1011", comment.getStringExtra("subOrderNo"));

        row(all, 3).orderBtn.performClick();
        Intent cancelled = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.valmetor.business.orders.detail.OrderDetailActivity", cancelled.getComponent().getClassName());
        // The cancelled row's button opens order details with the whole order item passed as a
        // Serializable extra.
        assertEquals("O1009", ((OrdersListPo$OrdersListItemPo) cancelled.getSerializableExtra("order_item")).orderNo);

        // Row 4 shows no button, so a tap on the row itself is what opens details, carrying the
        // order item with its status.
        assertEquals(View.GONE, row(all, 4).orderBtn.getVisibility());
        row(all, 4).itemView.performClick();
        assertEquals("260", ((OrdersListPo$OrdersListItemPo) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra("order_item")).orderStatus);
    }
}
