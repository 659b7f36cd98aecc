/*
 * Drives the product page's order block with Robolectric against the stub server. openOrderBlock
 * opens a product and scrolls until the date selector exists, dayCell opens the calendar one month
 * ahead and returns a priced day cell, pickCombo picks from the chosen day's combo dialog, and
 * band reaches a traveller row's controls. Each test then checks what the block shows or toasts.
 * The booking tests also read the PreOrderInfo and OrderInfo singletons, which setUp resets so no
 * choice carries from one test into the next. The helpers only work in that order, since the combo
 * list needs a day and the traveller rows need a combo.
 */
package com.valmetor.business.detail.preorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmetor.R;
import com.valmetor.TestSupport;
import com.valmetor.business.detail.DetailActivity;
import com.valmetor.business.detail.DetailFragment;
import com.valmetor.business.detail.order.BookingInfoPo;
import com.valmetor.business.detail.order.DoOrderFragment;
import com.valmetor.business.detail.order.OrderInfo;
import com.valmetor.support.widget.calendar.MonthCellDescriptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import server.StubServer;

/**
 * The order block of the product page: a combo for the chosen day, the travellers per age band and
 * the pre-order (order/submit) that opens the booking form.
 */
@RunWith(RobolectricTestRunner.class)
public class PreOrderTest {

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

    /** The product page of pno, scrolled to its order block. */
    public static DetailActivity openOrderBlock(String pno) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra(DetailActivity.PRODUCT_NO_KEY, pno);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.product_detail_list);
        // The list gets its adapter only once the product reply is in, so scrolling before that
        // would have no item count to scroll to.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // RecyclerView builds views only for the rows it shows, so the last row, which holds the
        // order block, has none until it is scrolled to; the second wait lets that row bind.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.waitFor(() -> activity.findViewById(R.id.detail_order_select_date) != null);
        return activity;
    }

    /** The cell of day ("yyyy-MM-dd") on the calendar's pages once its month's prices show; else null. */
    public static View cell(View root, String day) {
        // Calendar cells carry a MonthCellDescriptor tag, and a tagged view ends the search there:
        // its children are never searched.
        if (root.getTag() instanceof MonthCellDescriptor) {
            MonthCellDescriptor cell = (MonthCellDescriptor) root.getTag();
            // Days of the neighbouring months also appear on a month page, so only a cell of the
            // page's own month can match; the first element of formatDateInfo is compared because
            // nextMonth builds day the same way.
            return cell.isCurrentMonth() && day.equals(PreOrderInfo.formatDateInfo(cell.getDate())[0]) ? root : null;
        }
        // This is a depth-first search that returns the first match; a view that is not a
        // ViewGroup stops the loop at once and yields null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = cell(((ViewGroup) root).getChildAt(i), day);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The given day of next month, "yyyy-MM-dd". */
    public static String nextMonth(int dayOfMonth) {
        Calendar day = Calendar.getInstance();
        // For example, nextMonth(10) gives the 10th of the month after the current one, in the
        // same form that cell compares against.
        day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        day.add(Calendar.MONTH, 1);
        return PreOrderInfo.formatDateInfo(day.getTime())[0];
    }

    /** Opens the calendar on next month and gives the cell of day there once its price shows. */
    public static View dayCell(DetailActivity activity, String day) {
        activity.findViewById(R.id.detail_order_select_date).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        // The next button moves the calendar one month on, so day must come from nextMonth; a day
        // of any other month is never found.
        calendar.findViewById(R.id.next).performClick();
        View root = calendar.getWindow().getDecorView();
        TestSupport.waitFor(() -> cell(root, day) != null);
        return cell(root, day);
    }

    /** Opens the combo list of the chosen day and taps combo index; gives its price text. */
    private static String pickCombo(DetailActivity activity, int index) {
        activity.findViewById(R.id.detail_order_select_combo).performClick();
        // The combo dialog is taken as the latest dialog shown, so this must run right after the
        // click above and before any other dialog opens.
        RecyclerView list = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.combo_recycler);
        TestSupport.waitFor(() -> list.getChildCount() > index);
        // The price is read before the click because tapping a combo closes the dialog, as
        // pickACombo checks.
        String price = text(list.getChildAt(index), R.id.combo_item_price);
        list.getChildAt(index).performClick();
        return price;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View band(DetailActivity activity, int index, int id) {
        // preorder_container holds one row per age band; in the booking test index 0 is the adult
        // band and index 1 the child band.
        return ((ViewGroup) activity.findViewById(R.id.preorder_container)).getChildAt(index).findViewById(id);
    }

    @Test
    public void pickACombo() {
        DetailActivity activity = openOrderBlock("P1001");
        activity.findViewById(R.id.detail_order_select_combo).performClick();
        // Before a day is chosen, the combo button answers with a toast that asks for a date.
        assertEquals("请先选择出行日期", ShadowToast.getTextOfLatestToast());

        Dialog combos;
        View day = dayCell(activity, nextMonth(10));
        // While this thread holds the StubServer class lock the stub server does not answer, so
        // the dialog is certain to still show its loading text when it is read; the reply lands
        // after the block ends.
        synchronized (StubServer.class) {
            day.performClick();
            activity.findViewById(R.id.detail_order_select_combo).performClick();
            combos = ShadowDialog.getLatestDialog();
            assertEquals("正在加载套餐信息...", text(combos.getWindow().getDecorView(), R.id.combo_loading_text));
        }
        RecyclerView list = (RecyclerView) combos.findViewById(R.id.combo_recycler);
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        assertEquals("标准双人间", text(list.getChildAt(0), R.id.combo_item_title));
        assertEquals("豪华大床房", text(list.getChildAt(1), R.id.combo_item_title));
        // A combo's price is a whole number after the currency sign with a suffix, e.g. "￥1999起".
        assertTrue(text(list.getChildAt(1), R.id.combo_item_price).matches("￥\\d+起"));
        list.getChildAt(1).performClick();
        // Tapping a combo closes the dialog, writes its title onto the combo button and brings up
        // the first age band's row.
        assertFalse(combos.isShowing());
        assertEquals("豪华大床房", text(activity.findViewById(android.R.id.content), R.id.detail_order_select_combo));
        assertEquals("成人", text(activity.findViewById(android.R.id.content), R.id.traveller_count_description));

        // A new day has its own combos: the choice and the travellers' rows go.
        dayCell(activity, nextMonth(12)).performClick();
        assertEquals("选择套餐", text(activity.findViewById(android.R.id.content), R.id.detail_order_select_combo));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.preorder_container)).getChildCount());
        assertEquals("立即预定", text(activity.findViewById(android.R.id.content), R.id.detail_order_immediately));
    }

    @Test
    public void comboListFailsForADayNoLongerSold() {
        DetailActivity activity = openOrderBlock("P1001");
        View day = dayCell(activity, nextMonth(10));
        // 200 days of milliseconds (86400000 per day) move the server clock past the chosen day;
        // the calendar already holds its prices, so only the combo request meets the new clock.
        StubServer.setNow(System.currentTimeMillis() + 200L * 86400000);
        day.performClick();
        activity.findViewById(R.id.detail_order_select_combo).performClick();
        View combos = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestSupport.waitFor(() -> "套餐信息加载失败，请稍后再试".equals(text(combos, R.id.combo_loading_text)));
    }

    @Test
    public void travellerCountsStayInTheBandsLimitsAndPriceTheButton() {
        DetailActivity activity = openOrderBlock("P1001");
        dayCell(activity, nextMonth(10)).performClick();
        String from = pickCombo(activity, 0);
        // The book button shows the combo's starting price with its suffix swapped, so "￥1999起"
        // becomes "￥1999预定".
        assertEquals(from.replace("起", "预定"), text(activity.findViewById(android.R.id.content), R.id.detail_order_immediately));
        // Every band starts at zero, where decrease is disabled.
        assertFalse(band(activity, 0, R.id.traveller_count_decrease).isEnabled());

        band(activity, 0, R.id.traveller_count_increase).performClick();
        band(activity, 0, R.id.traveller_count_increase).performClick();
        // Three taps on the second band stop at two, its limit for this combo, and disable
        // increase; the third tap changes nothing.
        for (int i = 0; i < 3; i++) {
            band(activity, 1, R.id.traveller_count_increase).performClick();
        }
        assertEquals("2", ((TextView) band(activity, 0, R.id.traveller_count_number)).getText().toString());
        assertEquals("2", ((TextView) band(activity, 1, R.id.traveller_count_number)).getText().toString());
        assertFalse(band(activity, 1, R.id.traveller_count_increase).isEnabled());
        assertEquals(4, PreOrderInfo.getInstance().getTotalOrderNum());
    }

    @Test
    public void bookChecksDateComboAndTravellersThenOpensTheBookingForm() {
        DetailActivity activity = openOrderBlock("P1001");
        View order = activity.findViewById(R.id.detail_order_immediately);
        // The checks run in a fixed order of date, then combo, then at least one traveller, and
        // each toast names the first thing missing.
        order.performClick();
        assertEquals("请先选择出行日期", ShadowToast.getTextOfLatestToast());
        dayCell(activity, nextMonth(10)).performClick();
        order.performClick();
        assertEquals("请先选择套餐", ShadowToast.getTextOfLatestToast());
        pickCombo(activity, 0);
        order.performClick();
        assertEquals("请至少选择一名旅客", ShadowToast.getTextOfLatestToast());

        band(activity, 0, R.id.traveller_count_increase).performClick();
        band(activity, 0, R.id.traveller_count_increase).performClick();
        band(activity, 1, R.id.traveller_count_increase).performClick();
        order.performClick();
        // Booking swaps the container's fragment for DoOrderFragment once the pre-order reply
        // arrives; the form read next comes from that reply as it is held in OrderInfo.
        TestSupport.waitFor(() -> activity.getFragmentManager().findFragmentById(R.id.container) instanceof DoOrderFragment);
        BookingInfoPo form = OrderInfo.getInstance().preOrderResult.bookingInfos[0];
        assertEquals(nextMonth(10), form.travelDate);
        assertEquals("P1001-STD", form.gradeCodeExt);
        assertEquals("成人", form.travellers[0].bandName);
        assertEquals(2, form.travellers[0].nums);
        assertEquals("儿童", form.travellers[1].bandName);
        assertEquals(1, form.travellers[1].nums);
    }

    @Test
    public void bookSaysWhenSoldOutOrRefused() {
        // For P1003 the booking reply reports the product as sold out.
        DetailActivity activity = openOrderBlock("P1003");
        dayCell(activity, nextMonth(10)).performClick();
        pickCombo(activity, 0);
        band(activity, 0, R.id.traveller_count_increase).performClick();
        activity.findViewById(R.id.detail_order_immediately).performClick();
        TestSupport.waitFor(() -> "抱歉，该产品已被抢光了".equals(ShadowToast.getTextOfLatestToast()));

        // the day is past by the time the user books
        StubServer.setNow(System.currentTimeMillis() + 200L * 86400000);
        activity.findViewById(R.id.detail_order_immediately).performClick();
        TestSupport.waitFor(() -> "出错了，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed booking leaves the detail fragment in the container, so the booking form never
        // opens.
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof DetailFragment);
    }
}
