/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, not served; a billing service). Nobody
 * pays here: pay() answers unpaid (resultStatus 6001, cancelled) unless a test has called
 * setPaid(true). Then it does what Alipay does for a paid trade: it posts the trade's notify to
 * the order string's notify_url and answers resultStatus 9000.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    private static boolean paid;

    /**
     * The activity is ignored; the SDK uses it to show its payment screen.
     */
    public PayTask(Activity activity) {
    }

    /**
     * Only a test calls this: with true, the following payments are made.
     */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    /**
     * Waits for the payment, so it is called off the UI thread.
     */
    public String pay(String orderInfo) {
        if (!paid) {
            return "resultStatus={6001};memo={操作已经取消。};result={}";
        }
        HashMap<String, String> order = new HashMap<>();
        Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(orderInfo);
        while (m.find()) {
            order.put(m.group(1), m.group(2));
        }
        try {
            String notify = "out_trade_no=" + URLEncoder.encode(order.get("out_trade_no"), "UTF-8")
                    + "&trade_no=" + System.currentTimeMillis()
                    + "&trade_status=TRADE_SUCCESS"
                    + "&total_fee=" + URLEncoder.encode(order.get("total_fee"), "UTF-8");
            // Alipay's servers send this notify; here the device posts it itself, with only these
            // four fields.
            HttpURLConnection connection = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(notify.getBytes("UTF-8"));
            out.close();
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            return "resultStatus={6002};memo={网络连接出错};result={}";
        }
        return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
    }
}
