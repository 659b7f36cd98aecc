/*
 * Holds the payment notify URL as a mutable static string.
 */
package com.valmetor.business.constants;

public class UrlConstants {
    public static String paymentNotifyUrl="http://payment.example/payment/notify1.json";
}
