/*
 * Walks the comment screen from its opening extras to a submitted comment with one picture. It
 * then opens my comments and my orders to see the result come back from the stub server. setUp
 * logs in first because those screens read the logged-in account's comments and orders.
 */
package com.valmetor.business.orders.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valmetor.R;
import com.valmetor.TestSupport;
import com.valmetor.business.orders.list.MineOrdersActivity;
import com.valmetor.business.user.comments.MineCommentsActivity;
import com.valmetor.framework.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SubmitCommentsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.login("13800000001", "secret1");
    }

    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    /** The comment screen as the "to comment" row's button opens it. */
    private static FragmentActivity open() {
        // These are the extras the to-comment row's button passes; for this order the order number
        // and the sub-order number are equal.
        Intent intent = new Intent().putExtra("fragment_name", SubmitCommentsFragment.class.getName())
                .putExtra("productTitle", "丽江古城+玉龙雪山3日跟团游").putExtra("productCodeExt", "P1001")
                .putExtra("orderNo", "O1011").putExtra("subOrderNo", "O1011");
        return Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
    }

    @Test
    public void aCommentWithAPictureGoesToMyCommentsAndLeavesTheToCommentTab() {
        FragmentActivity activity = open();
        assertEquals("丽江古城+玉龙雪山3日跟团游", ((TextView) activity.findViewById(R.id.submit_comments_product_title)).getText().toString());
        activity.findViewById(R.id.submit_comments_submit).performClick();
        // Submitting without a rating gives a toast, because the rating is checked first.
        assertEquals("请为产品打分", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.submit_comments_add_pic).performClick();
        // The add button asks for content through startActivityForResult; the captured intent is
        // the one the result is returned against below.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 by 30 PNG is registered as the stream behind the photo URI, so reading that URI
        // yields a decodable image.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // RESULT_OK with the URI as data is what a gallery pick sends back, and it adds one
        // thumbnail to the picture container.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.submit_comments_pic_container)).getChildCount());

        ((RatingBar) activity.findViewById(R.id.submit_comments_rating)).setRating(4);
        ((EditText) activity.findViewById(R.id.submit_comments_content)).setText("雪山很美，导游很专业");
        activity.findViewById(R.id.submit_comments_submit).performClick();
        TestSupport.waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // On success the screen finishes itself and starts my orders.
        assertTrue(activity.isFinishing());
        assertEquals(MineOrdersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        MineCommentsActivity comments = Robolectric.buildActivity(MineCommentsActivity.class).setup().get();
        TestSupport.waitFor(() -> TestSupport.texts(comments.getWindow().getDecorView()).contains("雪山很美，导游很专业"));
        // My comments shows the submitted picture as the single image in that comment's picture
        // container.
        assertEquals(1, ((ViewGroup) comments.findViewById(R.id.mine_comments_comment_pic_container)).getChildCount());
        MineOrdersActivity orders = Robolectric.buildActivity(MineOrdersActivity.class).setup().get();
        TextView toComment = orders.findViewById(R.id.not_evaluation_item_count);
        // The to-comment count is read once the orders reply arrives; after this comment it stands
        // at 2.
        TestSupport.waitFor(() -> "2".equals(toComment.getText().toString()));
    }
}
