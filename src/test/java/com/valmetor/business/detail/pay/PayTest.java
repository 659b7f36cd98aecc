/*
 * Robolectric tests of the pay screen. setUp logs in, pins the server clock and posts an order of
 * two adults and a child straight to the server, keeping the returned OrderResultPo. open() then
 * starts PayActivity from a bare host with that order's number, price and currency, and waits
 * until the pay information has loaded. PayTask.setPaid decides whether the payment call reports
 * success. It is reset before and after every test, so a paid state never reaches another test.
 */
package com.valmetor.business.detail.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.valmetor.R;
import com.valmetor.TestSupport;
import com.valmetor.business.detail.order.OrderResultPo;
import com.valmetor.business.orders.list.MineOrdersActivity;
import com.valmetor.business.po.ResultPo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private OrderResultPo order;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        PayTask.setPaid(false);
        StubServer.setNow(LocalDate.of(2026, 3, 2).atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        TestSupport.login("13800000001", "secret1");
        // An order of two adults and a child, confirmed as the booking form sends it.
        HashMap<String, String> params = new HashMap<>();
        params.put("pno", "P1001");
        params.put("day", "2026-03-04");
        params.put("gradeCodeExt", "P1001-STD");
        params.put("contact[name]", "艾丽");
        params.put("contact[mobile]", "13800000001");
        params.put("contact[email]", "alice@example.com");
        // Band ids in order: two travellers of band 1 and one of band 2.
        String[] bands = {"1", "1", "2"};
        for (int i = 0; i < bands.length; i++) {
            params.put("travellers[" + i + "][bandId]", bands[i]);
            params.put("travellers[" + i + "][name]", "旅客" + i);
        }
        ResultPo<OrderResultPo> reply = TestSupport.post("https://mapi.shop.example/order/confirm", params,
                new TypeToken<ResultPo<OrderResultPo>>() {
                }.getType());
        order = reply.result;
    }

    @After
    public void tearDown() throws Exception {
        PayTask.setPaid(false);
        TestSupport.settle();
    }

    /** The pay screen as the booking form's confirm starts it, with its pay method loaded. */
    private PayActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The same arguments the booking confirm passes: title, brief, order number, total price
        // and currency.
        PayActivity.start(host, "丽江古城+玉龙雪山3日跟团游", "古城与雪山", order.orderNo, order.totalPrice, order.currencyCode, order.currency);
        Intent intent = shadowOf(host).getNextStartedActivity();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // The progress bar is hidden once the pay information has loaded, so open() returns only a
        // ready screen.
        TestSupport.waitFor(() -> !pay.findViewById(R.id.progress_bar).isShown());
        return pay;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void payShowsTheOrderAndAnUnpaidPaymentLeavesItUnpaid() {
        PayActivity pay = open();
        assertEquals("丽江古城+玉龙雪山3日跟团游", text(pay, R.id.pay_product_title));
        assertEquals("订单号：" + order.orderNo, text(pay, R.id.pay_order_number));
        // The float total is shown after the currency sign with one decimal place.
        assertEquals("￥3497.0", text(pay, R.id.pay_total_price));
        assertEquals("￥3497.0 立即支付", text(pay, R.id.pay_do_pay));

        pay.findViewById(R.id.pay_do_pay).performClick();
        long clicked = System.currentTimeMillis();
        // An unpaid result gives no event to wait for, so the test lets half a second of wall time
        // pass. It then checks that nothing finished or started.
        TestSupport.waitFor(() -> System.currentTimeMillis() > clicked + 500);
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        // Still unpaid, so the order can be paid again.
        assertTrue(open().findViewById(R.id.pay_do_pay).isShown());
    }

    @Test
    public void aPaidPaymentMarksTheOrderPaidAndOpensMyOrders() {
        PayActivity pay = open();
        // Set before the click, so this payment reports success.
        PayTask.setPaid(true);
        pay.findViewById(R.id.pay_do_pay).performClick();
        TestSupport.waitFor(pay::isFinishing);

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MineOrdersActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // Paid (257): there is nothing left to pay.
        PayActivity again = open();
        // A second pay screen for the paid order gets no pay information and shows the failure
        // message.
        assertEquals("获取支付信息失败了，请稍后再试", text(again, R.id.info_text_view));
    }
}
