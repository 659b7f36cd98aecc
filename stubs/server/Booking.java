/*
 * Part of the backend replacement (stubs/server): the booking form: hotels, confirm (orders made unpaid), the payment method and the payment notify.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Booking implements StubServer.Area {

    private static final String NOTIFY_URL = "http://payment.example/payment/notify1.json";
    /** pno to the hotels the pickup question offers, each {id, name, address} */
    private static final Map<String, Object> HOTELS = new HashMap<>();
    private static int nextOrder;

    @Override
    public void routes(Map<String, StubServer.Route> routes) {
        routes.put("order/hotelList", call -> StubServer.ok(HOTELS.getOrDefault(call.param("pno"), new ArrayList<>())));
        routes.put("order/confirm", Booking::confirm);
        routes.put("Pay/getMethod", call -> {
            Map<String, Object> order = order("orderId", call.param("orderid"));
            Map<String, Object> user = Users.current(call);
            if (order == null || user == null || !user.get("mid").equals(order.get("mid"))) {
                return StubServer.fail("03302001", "订单不存在");
            }
            if (!unpaid(order)) {
                return StubServer.fail("03302002", "订单不是待支付状态");
            }
            Map<String, Object> alipay = new LinkedHashMap<>();
            alipay.put("methodId", "1");
            alipay.put("methodName", "支付宝");
            alipay.put("payId", order.get("payId"));
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("groupId", "1");
            group.put("groupName", "在线支付");
            group.put("paymentMethods", List.of(alipay));
            Map<String, Object> payment = new LinkedHashMap<>();
            payment.put("notifyUrl", NOTIFY_URL);
            payment.put("paymentGroups", List.of(group));
            return StubServer.ok(payment);
        });
        // The payment service's notify for a paid trade: out_trade_no is the order's payId.
        routes.put("payment/notify1.json", call -> {
            Map<String, Object> order = order("payId", call.param("out_trade_no"));
            boolean paid = order != null && "TRADE_SUCCESS".equals(call.param("trade_status"))
                    && unpaid(order)
                    && String.format(Locale.US, "%.2f", ((Number) order.get("total")).doubleValue()).equals(call.param("total_fee"));
            if (paid) {
                order.put("status", 257);
                order.put("payTime", time(StubServer.now()));
            }
            return new StubServer.Raw("text/plain", (paid ? "success" : "fail").getBytes(StandardCharsets.UTF_8));
        });
        StubServer.OPEN.add("payment/notify1.json");
    }

    private static Map<String, Object> order(String key, String value) {
        for (Map<String, Object> order : Shop.ORDERS) {
            if (value != null && value.equals(order.get(key))) {
                return order;
            }
        }
        return null;
    }

    /** State 256, whether the seed (a number read as Long) or order/confirm set it. */
    private static boolean unpaid(Map<String, Object> order) {
        return ((Number) order.get("status")).intValue() == 256;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** The fields sent as name[i][key], one map per i in the order of i. */
    private static List<Map<String, String>> rows(StubServer.Call call, String name) {
        TreeMap<Integer, Map<String, String>> rows = new TreeMap<>();
        Pattern pattern = Pattern.compile(Pattern.quote(name) + "\\[(\\d+)]\\[(\\w+)]");
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            Matcher m = pattern.matcher(e.getKey());
            if (m.matches()) {
                rows.computeIfAbsent(Integer.valueOf(m.group(1)), i -> new LinkedHashMap<>()).put(m.group(2), plain(e.getValue()));
            }
        }
        return new ArrayList<>(rows.values());
    }

    /** A value may come as "<questionId>_#_<value>" (or a hotel as "<id>_#_<name>"): the value. */
    private static String plain(String value) {
        return value.contains("_#_") ? value.substring(value.indexOf("_#_") + 3) : value;
    }

    /** The combo of the form's day, product and grade, as product/priceByDay gives it; else null. */
    private static Map<String, Object> combo(StubServer.Call call) {
        try {
            for (Map<String, Object> combo : Prices.combos(call.param("pno"), LocalDate.parse(String.valueOf(call.param("day"))))) {
                if (combo.get("gradeCodeExt").equals(call.param("gradeCodeExt"))) {
                    return combo;
                }
            }
        } catch (DateTimeParseException e) {
            // no such day
        }
        return null;
    }

    /**
     * Makes the order, unpaid, for the user logged in; a guest's order makes an account of the
     * contact, unless the contact's account is someone's already ("10100").
     */
    @SuppressWarnings("unchecked")
    private static Object confirm(StubServer.Call call) {
        Map<String, Object> combo = combo(call);
        List<Map<String, String>> travellers = rows(call, "travellers");
        String mobile = call.param("contact[mobile]");
        String email = call.param("contact[email]");
        if (combo == null || travellers.isEmpty() || call.param("contact[name]") == null || mobile == null || email == null) {
            return StubServer.fail("03301001", "订单信息不完整");
        }
        // The price of each traveller is the price of their age band; people counts them by band.
        double total = 0;
        int counted = 0;
        StringBuilder people = new StringBuilder();
        for (Map<String, Object> band : (List<Map<String, Object>>) ((List<Map<String, Object>>) combo.get("priceInfo")).get(0).get("ageBands")) {
            int count = 0;
            for (Map<String, String> traveller : travellers) {
                if (String.valueOf(band.get("bandId")).equals(traveller.get("bandId"))) {
                    traveller.put("bandName", (String) band.get("description"));
                    count++;
                }
            }
            counted += count;
            total += count * ((Number) band.get("price")).doubleValue();
            people.append(count == 0 ? "" : (people.length() > 0 ? ", " : "") + count + band.get("description"));
        }
        if (counted < travellers.size()) {
            return StubServer.fail("03301002", "旅客人数有误");
        }
        String pno = call.param("pno");
        if (Prices.soldOut(pno, call.param("day"), travellers.size())) {
            return StubServer.fail("03301020", "该产品已被抢光了");
        }
        Map<String, Object> user = Users.current(call);
        if (user == null) {
            for (String account : new String[]{mobile, email}) {
                if (Users.byAccount(account) != null) {
                    return StubServer.fail("10100", account);
                }
            }
            user = Users.newUser(mobile, email, UUID.randomUUID().toString());
            Users.LOGINS.put(call.udid(), (String) user.get("mid"));
        }
        List<Map<String, Object>> answers = new ArrayList<>();
        for (Map<String, String> row : rows(call, "questionAnswers")) {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("question", title(pno, row.get("id")));
            answer.put("answer", row.get("answer"));
            answers.add(answer);
        }
        Map<String, Object> contact = new LinkedHashMap<>();
        contact.put("name", call.param("contact[name]"));
        contact.put("mobile", mobile);
        contact.put("email", email);
        String orderId;
        do {
            orderId = new SimpleDateFormat("yyyyMMdd").format(new Date(StubServer.now())) + String.format("%04d", ++nextOrder);
        } while (order("orderId", orderId) != null);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderId", orderId);
        order.put("payId", "T" + orderId);
        order.put("mid", user.get("mid"));
        order.put("pno", pno);
        order.put("productName", Shop.product(pno).get("title"));
        order.put("day", call.param("day"));
        order.put("gradeCodeExt", combo.get("gradeCodeExt"));
        order.put("comboName", combo.get("title"));
        order.put("people", people.toString());
        order.put("travellers", travellers);
        order.put("contact", contact);
        order.put("answers", answers);
        order.put("total", total);
        order.put("status", 256);
        order.put("orderTime", time(StubServer.now()));
        order.put("commented", false);
        Shop.ORDERS.add(order);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("orderNo", orderId);
        result.put("totalPrice", total);
        result.put("currency", "人民币");
        result.put("currencyCode", "CNY");
        return StubServer.ok(result);
    }

    /** The title of the booking form's question id of pno. */
    @SuppressWarnings("unchecked")
    private static String title(String pno, String id) {
        for (Map<String, Object> question : (List<Map<String, Object>>) Prices.SALES.get(pno).getOrDefault("questions", new ArrayList<>())) {
            if (question.get("id").equals(id)) {
                return (String) question.get("title");
            }
        }
        return id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void reset(Map<String, Object> seed) {
        HOTELS.clear();
        HOTELS.putAll((Map<String, Object>) seed.getOrDefault("hotels", new HashMap<>()));
        nextOrder = 0;
    }
}
