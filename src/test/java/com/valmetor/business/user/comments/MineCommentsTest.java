/*
 * Tests MineCommentsActivity after open() logs in and builds the screen. row() creates and binds a
 * holder of view type 0, cast to the normal comment holder, so a position can be checked off
 * screen. For the first user, the newest comment has a product, a five-star rating, text and two
 * pictures, and the second comment has no pictures. Clicks on a picture, on the product header and
 * on the comment button are checked through the intents that Robolectric records.
 */
package com.valmetor.business.user.comments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valmetor.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineCommentsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    private static MineCommentsActivity open(String account, String password) {
        TestSupport.login(account, password);
        return Robolectric.buildActivity(MineCommentsActivity.class).setup().get();
    }

    /** The row at this position, as the list draws it. */
    private static MineCommentsResultViewHolder.MineCommentsNormalResultViewHolder row(MineCommentsActivity activity, int position) {
        // View type 0 is the normal comment row; any other holder type would fail this cast.
        MineCommentsResultViewHolder.MineCommentsNormalResultViewHolder holder = (MineCommentsResultViewHolder.MineCommentsNormalResultViewHolder)
                activity.adapter.createViewHolder(activity.mineCommentsList, 0);
        activity.adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void myCommentsShowTheirProductRatingTextAndPictures() {
        MineCommentsActivity activity = open("13800000001", "secret1");
        TestSupport.waitFor(() -> activity.adapter != null);

        MineCommentsResultViewHolder.MineCommentsNormalResultViewHolder newest = row(activity, 0);
        assertTrue(TestSupport.texts(newest.itemView).contains("丽江束河古镇2日自由行\n"));
        assertTrue(TestSupport.texts(newest.itemView).contains("束河古镇很安静，客栈干净\n"));
        // A delta of 0 demands exactly five stars.
        assertEquals(5f, newest.rating.getRating(), 0);
        assertEquals(2, newest.commentPicContainer.getChildCount());
        // A comment with no pictures hides the picture container rather than leaving it empty.
        assertEquals(View.GONE, row(activity, 1).commentPicContainer.getVisibility());

        // Clicking the second picture opens the viewer with both URLs and index 1, so it starts on
        // the picture tapped.
        newest.commentPicContainer.getChildAt(1).findViewById(com.valmetor.R.id.pic_list_item_image).performClick();
        Intent photos = shadowOf(activity).getNextStartedActivity();
        assertArrayEquals(new String[]{"http://mapi.example/img/8d6e63.png", "http://mapi.example/img/26a69a.png"},
                photos.getStringArrayExtra("URLS_KEY"));
        assertEquals(1, photos.getIntExtra("INDEX_KEY", 0));

        newest.commentsTopContainer.performClick();
        assertEquals("P1002", shadowOf(activity).getNextStartedActivity().getStringExtra("PRODUCT_NO_KEY"));

        // The comment button opens the orders screen with switch_comment_page set.
        activity.commentsBtn.performClick();
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.valmetor.business.orders.list.MineOrdersActivity", orders.getComponent().getClassName());
        assertTrue(orders.getBooleanExtra("switch_comment_page", false));
    }

    @Test
    public void aUserWithoutCommentsIsToldSo() {
        MineCommentsActivity activity = open("13800000002", "secret2");
        // The second account has no comments, so the empty text appears.
        TestSupport.waitFor(() -> TestSupport.texts(activity.getWindow().getDecorView()).contains("还没有评论"));
    }
}
