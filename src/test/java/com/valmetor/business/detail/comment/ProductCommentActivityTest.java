/*
 * Robolectric tests of the all-comments screen and of the photo viewer it opens. Each test reaches
 * ProductCommentActivity as the app does: a click or start() on a host records the intent, and the
 * activity is built from that intent. The tests then check the paged RecyclerView (twenty rows and
 * a footer that loads the next page), the empty-state message, and the flow from a comment picture
 * into PhotoViewActivity, where a swipe and a tap are replayed. The qualifier gives a 2000dp tall
 * screen, so many rows are laid out as children at once.
 */
package com.valmetor.business.detail.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.R;
import com.valmetor.TestSupport;
import com.valmetor.business.detail.DetailActivity;
import com.valmetor.business.detail.DetailActivityTest;
import com.valmetor.business.detail.PhotoViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * All comments of a product, page by page, and their pictures in the photo viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProductCommentActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, ahead of any screen that sends a request.
        TestSupport.server();
    }

    @After
    public void settle() throws Exception {
        // JUnit runs this after every test, even a failed one.
        TestSupport.settle();
    }

    /** Opens all comments from the product page's comment preview and waits for the first page. */
    private static RecyclerView openComments() {
        DetailActivity detail = DetailActivityTest.open("P1001");
        detail.findViewById(R.id.more_comment).performClick();
        // Under Robolectric performClick only records the start. Building from
        // getNextStartedActivity carries the extras the detail screen put in.
        ProductCommentActivity comments = Robolectric.buildActivity(ProductCommentActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The list is found under the id iv_del, as the layout names it.
        RecyclerView list = comments.findViewById(R.id.iv_del);
        // The first page arrives after the activity is set up. Without this wait the list could
        // still have no children.
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void idleFor(long millis) {
        // The main looper is paused, so delayed work such as smooth-scroll frames runs only when
        // its clock is advanced here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void allCommentsComeTwentyAPageAndTheNextAtTheFooter() {
        RecyclerView list = openComments();
        // 20 comments, newest first, and the footer
        assertEquals(21, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("阿博", text(first, R.id.pc_name));
        assertEquals("2016-03-22", text(first, R.id.pc_date));
        assertEquals("雪山风景壮观，索道排队不久。", text(first, R.id.tv_content));
        assertEquals(3, ((RecyclerView) first.findViewById(R.id.pc_image_list)).getAdapter().getItemCount());
        // A comment without pictures hides its picture list entirely rather than showing an empty
        // one.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.pc_image_list).getVisibility());
        TestSupport.waitFor(() -> ((ImageView) first.findViewById(R.id.iv_avatar)).getDrawable() != null);

        // Bringing the footer at position 20 into view is what asks for page two.
        list.smoothScrollToPosition(20);
        idleFor(1000);
        // the last two, and no footer: there is no third page
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 22);
        // findViewByPosition returns only laid-out rows, so row 21 is scrolled to and the looper
        // idled first.
        list.scrollToPosition(21);
        idleFor(100);
        View last = list.getLayoutManager().findViewByPosition(21);
        assertEquals("小艾", text(last, R.id.pc_name));
        assertEquals("2016-03-01", text(last, R.id.pc_date));
    }

    @Test
    public void aProductWithoutCommentsSaysSo() {
        // A bare Activity is enough as host, because start() needs only a context and the product
        // number.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProductCommentActivity.start(host, "P1003");
        ProductCommentActivity comments = Robolectric.buildActivity(ProductCommentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View info = comments.findViewById(R.id.info_text_view);
        // The empty reply comes later, so visibility and text are polled together.
        TestSupport.waitFor(() -> info.isShown() && "暂无产品评论".equals(((TextView) info).getText().toString()));
    }

    @Test
    public void aPictureOpensTheViewerThereSwipesAndATapCloses() {
        RecyclerView pictures = openComments().getChildAt(0).findViewById(R.id.pc_image_list);
        // The second picture (index 1) is clicked, and the viewer is expected to open on that same
        // index.
        pictures.getChildAt(1).performClick();
        Intent intent = shadowOf((Activity) pictures.getContext()).getNextStartedActivity();
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // a swipe to the left shows the next picture
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // A drag from x 250 to x 30 (220 px leftward), with events 10 ms apart, reads as a swipe
        // to the next page.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, y, 0));
        // x runs 230, 210 … 30, which makes eleven moves.
        for (int x = 230; x >= 30; x -= 20) {
            t += 10;
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 30, y, 0));
        idleFor(1000);
        assertEquals(2, pager.getCurrentItem());

        // the last picture, the rightmost of the three pages
        View rightmost = pager.getChildAt(0);
        for (int i = 1; i < pager.getChildCount(); i++) {
            rightmost = pager.getChildAt(i).getLeft() > rightmost.getLeft() ? pager.getChildAt(i) : rightmost;
        }
        ImageView photo = (ImageView) rightmost;
        TestSupport.waitFor(() -> photo.getDrawable() != null);
        assertFalse(viewer.isFinishing());
        t = SystemClock.uptimeMillis();
        // DOWN and UP at the same point 50 ms apart form a tap, not a drag; after it the viewer is
        // expected to be finishing.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, y, 0));
        idleFor(1000);
        assertTrue(viewer.isFinishing());
    }
}
