/*
 * Tests the price calendar that the order block opens from its date button, clearing PreOrderInfo
 * and OrderInfo before each test so no picked date carries over. The first tests open a product's
 * detail page through PreOrderTest helpers, wait for month pages to fill, and find cells by date
 * text; others swap the stub route for product/priceByMonth or hold the lock on StubServer.class
 * to look at the dialog while it is still loading. The last tests work on the parts alone:
 * CalendarCellView's price visibility, and the pager adapter's buildWeeks fed a MonthPricePo from
 * prices, which decides which cells can be picked.
 */
package com.valmetor.support.widget.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmetor.R;
import com.valmetor.TestSupport;
import com.valmetor.business.detail.DetailActivity;
import com.valmetor.business.detail.order.OrderInfo;
import com.valmetor.business.detail.preorder.MonthPricePo;
import com.valmetor.business.detail.preorder.MonthPricePo$SaleInfoPo;
import com.valmetor.business.detail.preorder.PreOrderInfo;
import com.valmetor.business.detail.preorder.PreOrderTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import server.StubServer;

/**
 * The price calendar of the order block: month pages priced by product/priceByMonth, and which
 * days may be picked.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarDialogTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        PreOrderInfo.clearInstance();
        OrderInfo.reset();
    }

    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    /**
     * A depth-first search for a TextView whose text equals text exactly; it stops at the first
     * match and compares other views without descending into them.
     */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        // The instanceof test sits in the loop condition, so a view that is not a group ends the
        // loop before any cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pickATravelDate() {
        // Opens the product's detail page with its order block ready.
        DetailActivity activity = PreOrderTest.openOrderBlock("P1001");
        TextView dateButton = (TextView) activity.findViewById(R.id.detail_order_select_date);
        dateButton.performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        View root = calendar.getWindow().getDecorView();
        // The first element of formatDateInfo is the date text the cells are found by.
        String today = PreOrderInfo.formatDateInfo(new Date())[0];
        // Waits until the current month page has drawn today's cell.
        TestSupport.waitFor(() -> PreOrderTest.cell(root, today) != null);
        // today looks like today, has no price (sales start tomorrow) and cannot be picked
        CalendarCellView todayCell = (CalendarCellView) PreOrderTest.cell(root, today);
        // The cell's drawable state carries state_today.
        assertTrue(Arrays.stream(todayCell.getDrawableState()).anyMatch(state -> state == R.attr.state_today));
        // Today has no shown price, and clicking it leaves the dialog open.
        assertEquals(View.INVISIBLE, todayCell.priceTextView.getVisibility());
        todayCell.performClick();
        assertTrue(calendar.isShowing());

        calendar.findViewById(R.id.next).performClick();
        // nextMonth(10) gives the 10th of next month in the same format, awaited once that page
        // has loaded.
        String day = PreOrderTest.nextMonth(10);
        TestSupport.waitFor(() -> PreOrderTest.cell(root, day) != null);
        CalendarCellView cell = (CalendarCellView) PreOrderTest.cell(root, day);
        int weekday = ((MonthCellDescriptor) cell.getTag()).getDate().getDay();
        // getDay gives 0 for Sunday and 6 for Saturday, so a weekend 10th shows ￥999 and any
        // weekday 10th shows ￥899.
        assertEquals(weekday == 0 || weekday == 6 ? "￥999" : "￥899", cell.priceTextView.getText().toString());
        cell.performClick();
        // Picking a priced day closes the dialog, stores the date in PreOrderInfo and writes it on
        // the button followed by " 周" and the weekday.
        assertFalse(calendar.isShowing());
        assertEquals(day, PreOrderInfo.getInstance().getDateInfo()[0]);
        assertTrue(dateButton.getText().toString().startsWith(day + " 周"));

        // it opens again on the chosen month
        dateButton.performClick();
        // Reopening starts on page 1, the month just picked, rather than on page 0.
        assertEquals(1, ((ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.vPager)).getCurrentItem());
    }

    @Test
    public void aMonthWithoutPricesSaysSo() {
        DetailActivity activity = PreOrderTest.openOrderBlock("P1002");
        View root;
        // The click and the loading check are both made while the test holds the lock on
        // StubServer.class, which the test relies on to see the dialog before the month's reply is
        // shown.
        synchronized (StubServer.class) {
            activity.findViewById(R.id.detail_order_select_date).performClick();
            root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // Runs the main looper's pending tasks so the dialog has drawn its loading text before
            // the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shows(root, "正在加载价格..."));
        }
        // Once the lock is released, the month for P1002 comes back without prices and the empty
        // message is shown.
        TestSupport.waitFor(() -> shows(root, "暂无该月份价格数据"));
    }

    @Test
    public void aPriceReplyThatIsNotJsonSaysLoadingFailed() throws Exception {
        // getDeclaredField and setAccessible reach the stub's route table whatever the field's
        // access.
        Field field = StubServer.class.getDeclaredField("ROUTES");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, StubServer.Route> routes = (Map<String, StubServer.Route>) field.get(null);
        // a page of some proxy where the month's prices should be
        StubServer.Route prices = routes.put("product/priceByMonth",
                call -> new StubServer.Raw("text/html", "<html>维护中</html>".getBytes(StandardCharsets.UTF_8)));
        // put returned the route it replaced, so the finally block can put it back.
        try {
            DetailActivity activity = PreOrderTest.openOrderBlock("P1001");
            activity.findViewById(R.id.detail_order_select_date).performClick();
            View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // An HTML page where prices were expected shows the load-failed text.
            TestSupport.waitFor(() -> shows(root, "加载失败，请稍后再试"));
        } finally {
            // The route map is static and shared, so restoring it in finally keeps later tests off
            // the HTML route even when this one fails.
            routes.put("product/priceByMonth", prices);
        }
    }

    @Test
    public void aReusedCellShowsItsPriceAgain() {
        // A cell first set to -1, meaning no price, then to 899 must show its price again.
        CalendarCellView cell = new CalendarCellView(RuntimeEnvironment.getApplication(), null);
        cell.setPrice(-1, "￥");
        cell.setPrice(899, "￥");
        assertEquals(View.VISIBLE, cell.priceTextView.getVisibility());
    }

    /** Prices every day of month but the one given. */
    private static MonthPricePo prices(Calendar month, int unpriced) {
        List<MonthPricePo$SaleInfoPo> days = new ArrayList<>();
        for (int i = 1; i <= month.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            if (i != unpriced) {
                MonthPricePo$SaleInfoPo day = new MonthPricePo$SaleInfoPo();
                // %tY and %<tm reuse the Calendar argument for the four-digit year and two-digit
                // month, and %02d pads the day, so day 5 ends in "-05".
                day.day = String.format("%tY-%<tm-%02d", month, i);
                day.price = 100;
                days.add(day);
            }
        }
        MonthPricePo po = new MonthPricePo();
        po.saleInfo = days.toArray(new MonthPricePo$SaleInfoPo[0]);
        return po;
    }

    @Test
    public void onlyPricedDaysOfTheMonthFromTodayOnCanBePicked() {
        // Only the context and the product id are given; the dialog is needed just to build the
        // adapter.
        CalendarDialog dialog = CalendarDialog.create(RuntimeEnvironment.getApplication(), null, null, "P1001");
        // The adapter is an inner class, so its constructor takes the dialog as its outer
        // instance.
        CalendarDialog$MyPagerAdapter adapter = new CalendarDialog$MyPagerAdapter(dialog, LayoutInflater.from(RuntimeEnvironment.getApplication()));
        Calendar month = Calendar.getInstance();
        // Two months back, every day is before today, so even a fully priced month has no
        // selectable cell.
        month.add(Calendar.MONTH, -2);
        MonthDescriptor past = new MonthDescriptor(month.get(Calendar.MONTH), month.get(Calendar.YEAR), month.getTime(), "");
        for (List<MonthCellDescriptor> week : adapter.buildWeeks(past, prices(month, 0))) {
            for (MonthCellDescriptor cell : week) {
                assertFalse(cell.isSelectable());
            }
        }

        // Adding three to two months back gives next month, where every day lies after today.
        month.add(Calendar.MONTH, 3);
        MonthDescriptor next = new MonthDescriptor(month.get(Calendar.MONTH), month.get(Calendar.YEAR), month.getTime(), "");
        int selectable = 0;
        for (List<MonthCellDescriptor> week : adapter.buildWeeks(next, prices(month, 15))) {
            for (MonthCellDescriptor cell : week) {
                // the days of the months around it and the unpriced 15th show no price
                boolean sold = cell.isCurrentMonth() && cell.getValue() != 15;
                assertEquals(sold, cell.isSelectable());
                // An unsold cell reports a price of -1; the delta of 0 makes the comparison exact.
                assertEquals(sold ? 100 : -1, cell.getPrice(), 0);
                selectable += sold ? 1 : 0;
            }
        }
        // Every day but the 15th counts, so a 30-day month gives 29.
        assertEquals(month.getActualMaximum(Calendar.DAY_OF_MONTH) - 1, selectable);
    }
}
