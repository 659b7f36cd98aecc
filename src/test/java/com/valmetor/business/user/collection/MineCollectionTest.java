/*
 * Tests the favourites list of MineCollectionActivity after open() logs in. The tests reach into
 * the activity's fields adapter, mineCollectionList, pageNum and hasMore. row() creates a fresh
 * view holder of type 0 and binds it directly, so any position can be read even when it is not on
 * screen. For the first user, the first page is ten favourites plus a footer, 11 rows. Loading the
 * second page turns position 10 from the footer into the eleventh and last favourite, so the count
 * stays 11.
 */
package com.valmetor.business.user.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valmetor.TestSupport;
import com.valmetor.business.search.filter.po.SearchResultListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineCollectionTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    private static MineCollectionActivity open(String account, String password) {
        TestSupport.login(account, password);
        return Robolectric.buildActivity(MineCollectionActivity.class).setup().get();
    }

    /** A row of the list, drawn for this position. */
    private static MineCollectionResultViewHolder$ProductViewHolderNormal row(MineCollectionActivity activity, int position) {
        MineCollectionResultViewHolder$ProductViewHolderNormal holder = (MineCollectionResultViewHolder$ProductViewHolderNormal)
                activity.adapter.createViewHolder(activity.mineCollectionList, 0);
        activity.adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void favouritesListInPagesOpenTheProductAndReloadOnReturn() {
        MineCollectionActivity activity = open("13800000001", "secret1");
        TestSupport.waitFor(() -> activity.adapter != null);
        // The first favourite shows its title, city, price and discount, in that order.
        assertEquals("曼谷大皇宫+玉佛寺一日游\n曼谷\n￥268\n7.7折\n", TestSupport.texts(row(activity, 0).itemView));
        // 11 here is ten favourites plus the footer row at position 10.
        assertEquals(11, activity.adapter.getItemCount());
        // The log line proves the list came through the HTTP layer with a 200 status.
        assertTrue(ShadowLog.getLogsForTag("moguhttp").stream().anyMatch(log -> log.msg.startsWith("200 https://mapi.app.example/user/favoriteList")));

        // Scrolling to the footer is what requests the next page.
        activity.mineCollectionList.smoothScrollToPosition(10);
        TestSupport.waitFor(() -> activity.adapter.getItemViewType(10) == 0); // the 11th favourite, not the footer
        assertEquals(11, activity.adapter.getItemCount());
        assertEquals("丽江古城+玉龙雪山3日跟团游", row(activity, 10).intro.getText().toString());

        // A click opens the product detail for a result, carrying the product number.
        row(activity, 0).itemView.performClick();
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("P1011", detail.intent.getStringExtra("PRODUCT_NO_KEY"));
        // Coming back from the detail reloads from page one: pageNum is 1 again, hasMore is true
        // and the count is back to 10 plus the footer.
        shadowOf(activity).receiveResult(detail.intent, Activity.RESULT_CANCELED, null);
        TestSupport.waitFor(() -> activity.hasMore);
        assertEquals(1, activity.pageNum);
        assertEquals(11, activity.adapter.getItemCount());
    }

    @Test
    public void stoppingTwiceOnTheLastRowAsksForTheNextPageOnce() {
        MineCollectionActivity activity = open("13800000001", "secret1");
        TestSupport.waitFor(() -> activity.adapter != null);
        // the server answers nothing meanwhile: both stops come before the page
        synchronized (StubServer.class) {
            // Each pass jumps to the top and then smooth-scrolls to the last row, waiting until
            // scrolling has stopped with row 10 bound. That gives two separate stops on the last
            // row.
            for (int stop = 0; stop < 2; stop++) {
                activity.mineCollectionList.scrollToPosition(0);
                TestSupport.waitFor(() -> activity.mineCollectionList.findViewHolderForAdapterPosition(0) != null);
                activity.mineCollectionList.smoothScrollToPosition(10);
                TestSupport.waitFor(() -> activity.mineCollectionList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                        && activity.mineCollectionList.findViewHolderForAdapterPosition(10) != null);
            }
        }
        TestSupport.waitFor(() -> activity.adapter.getItemViewType(10) == 0); // the 11th favourite, not the footer
        // pageNum 2 rather than 3 shows the second stop did not ask for the page again while the
        // first request was pending.
        assertEquals(2, activity.pageNum);
        assertEquals(11, activity.adapter.getItemCount());
    }

    @Test
    public void aRecycledRowShowsTheDiscountOfItsNewProduct() {
        MineCollectionActivity activity = open("13800000001", "secret1");
        TestSupport.waitFor(() -> activity.adapter != null);
        MineCollectionResultViewHolder$ProductViewHolderNormal holder = row(activity, 1);
        // Binding an empty item hides the discount view.
        holder.bind(new SearchResultListItem());
        assertEquals(View.GONE, holder.discount.getVisibility());

        // Rebinding the same holder with the first product, which has a discount, must show the
        // view again; binding resets visibility rather than only ever hiding it.
        activity.adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.discount.getVisibility());
    }

    @Test
    public void aUserWithoutFavouritesIsToldSo() {
        MineCollectionActivity activity = open("13800000002", "secret2");
        // The second account has no favourites, so the window shows the no-favourites text.
        TestSupport.waitFor(() -> TestSupport.texts(activity.getWindow().getDecorView()).contains("还没有收藏"));
    }
}
