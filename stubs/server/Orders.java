/*
 * Part of the backend replacement (stubs/server): my orders (list, detail, cancel, refund, voucher), order comments, my favourites and my comments.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Orders implements StubServer.Area {

    /** the pictures sent with order comments, by file name, served at /commentpic/<name> */
    private static final Map<String, byte[]> PICTURES = new HashMap<>();

    private static final Map<String, Object> NOT_LOGGED_IN = StubServer.fail("01301001", "未登录");
    private static final Map<String, Object> NO_ORDER = StubServer.fail("03301010", "订单不存在");

    @Override
    public void routes(Map<String, StubServer.Route> routes) {
        // status as OrdersType sends it: none (all), 256, 257, or uncommented (paid, not commented yet)
        routes.put("order/getList", call -> {
            Map<String, Object> user = Users.current(call);
            if (user == null) {
                return NOT_LOGGED_IN;
            }
            String status = call.param("status");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> order : ordersOf(user)) {
                int code = status(order);
                boolean uncommented = code == 257 && !Boolean.TRUE.equals(order.get("commented"));
                if (status == null || status.equals(String.valueOf(code)) || "uncommented".equals(status) && uncommented) {
                    rows.add(listItem(order));
                }
            }
            return StubServer.ok(StubServer.page(rows, call, 10, "currentPage", "pages", "count"));
        });
        routes.put("order/detail", call -> {
            Map<String, Object> order = order(call, call.param("orderId"));
            return order == null ? NO_ORDER : StubServer.ok(detail(order));
        });
        routes.put("order/cancel", call -> change(call, 256, 262));
        routes.put("order/reverse", call -> change(call, 257, 263));
        routes.put("order/voucher", call -> {
            Map<String, Object> order = order(call, call.param("orderId"));
            if (order == null || status(order) != 257) {
                return NO_ORDER;
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("mhtml", voucher(order));
            return StubServer.ok(result);
        });
        // SubmitCommentsFragment's multipart post: orderNo, subOrderNo, productCodeExt, rating,
        // remark and the pictures as pictures[0], pictures[1]...
        routes.put("order/comment", call -> {
            Map<String, Object> user = Users.current(call);
            Map<String, Object> order = order(call, call.param("orderNo"));
            if (order == null || status(order) != 257 || Boolean.TRUE.equals(order.get("commented"))) {
                return StubServer.fail("03301030", "该订单不能评价");
            }
            String remark = call.param("remark");
            double rating = Double.parseDouble(String.valueOf(call.param("rating")));
            if (remark == null || remark.trim().isEmpty() || rating <= 0 || rating > 5) {
                return StubServer.fail("03301031", "请填写评分和评价内容");
            }
            List<Object> pics = new ArrayList<>();
            for (Map.Entry<String, byte[]> file : new TreeMap<>(call.files).entrySet()) {
                if (file.getKey().startsWith("pictures")) {
                    String name = "c" + (PICTURES.size() + 1) + ".jpg";
                    PICTURES.put(name, file.getValue());
                    pics.add("http://mapi.example/commentpic/" + name);
                }
            }
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("pno", order.get("pno"));
            comment.put("mid", user.get("mid"));
            comment.put("userName", user.get("nickname"));
            comment.put("avatar", user.get("avatorurl"));
            comment.put("rating", rating);
            comment.put("content", remark.trim());
            comment.put("pics", pics);
            comment.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(StubServer.now())));
            comment.put("orderNo", order.get("orderId"));
            Shop.COMMENTS.add(comment);
            order.put("commented", true);
            return StubServer.ok(true);
        });
        routes.put("commentpic", call -> new StubServer.Raw("image/jpeg", PICTURES.get(call.tail)));
        StubServer.OPEN.add("commentpic");
        routes.put("user/favoriteList", call -> {
            Map<String, Object> user = Users.current(call);
            if (user == null) {
                return NOT_LOGGED_IN;
            }
            List<Object> rows = new ArrayList<>();
            for (String pno : Shop.FAVORITES.getOrDefault(user.get("mid"), new ArrayList<>())) {
                rows.add(0, productRow(Shop.product(pno)));
            }
            return StubServer.ok(StubServer.page(rows, call, 10, "pageNum", "pageTotal", "total"));
        });
        routes.put("user/commentList", call -> {
            Map<String, Object> user = Users.current(call);
            if (user == null) {
                return NOT_LOGGED_IN;
            }
            List<Object> rows = new ArrayList<>();
            for (int i = 0; i < Shop.COMMENTS.size(); i++) {
                Map<String, Object> comment = Shop.COMMENTS.get(i);
                if (user.get("mid").equals(comment.get("mid"))) {
                    rows.add(0, commentRow(comment, i + 1));
                }
            }
            return StubServer.ok(StubServer.page(rows, call, 10, "currentPage", "pages", "count"));
        });
    }

    private static int status(Map<String, Object> order) {
        return ((Number) order.get("status")).intValue();
    }

    /** The user's orders, newest first. */
    private static List<Map<String, Object>> ordersOf(Map<String, Object> user) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> order : Shop.ORDERS) {
            if (user.get("mid").equals(order.get("mid"))) {
                mine.add(0, order);
            }
        }
        return mine;
    }

    /** The logged-in user's order with this id, or null. */
    private static Map<String, Object> order(StubServer.Call call, String orderId) {
        Map<String, Object> user = Users.current(call);
        for (Map<String, Object> order : user == null ? Collections.<Map<String, Object>>emptyList() : ordersOf(user)) {
            if (order.get("orderId").equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    /** Cancel (unpaid to cancelled) and refund (paid to refunded): only from the state before. */
    private static Map<String, Object> change(StubServer.Call call, int from, int to) {
        Map<String, Object> order = order(call, call.param("orderId"));
        if (order == null || status(order) != from) {
            return StubServer.fail("03301021", "订单状态不允许此操作");
        }
        order.put("status", to);
        return StubServer.ok(true);
    }

    private static Map<String, Object> listItem(Map<String, Object> order) {
        Map<String, Object> product = Shop.product((String) order.get("pno"));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("orderNo", order.get("orderId"));
        item.put("mainOrderNo", order.get("orderId"));
        item.put("orderStatus", String.valueOf(status(order)));
        item.put("productName", order.get("productName"));
        item.put("productCodeExt", order.get("pno"));
        item.put("productImage", product == null ? null : product.get("image"));
        item.put("orderTime", order.get("orderTime"));
        item.put("price", order.get("total"));
        item.put("currency", "人民币");
        item.put("currencyCode", "￥");
        return item;
    }

    private static Map<String, Object> detail(Map<String, Object> order) {
        Map<String, Object> detail = new LinkedHashMap<>(listItem(order));
        detail.put("payStatus", status(order) == 256 ? "0" : "1");
        detail.put("totalPrice", order.get("total"));
        detail.put("contact", order.get("contact"));
        // the travellers grouped by age band, in the order of the form
        Map<Object, Map<String, Object>> bands = new LinkedHashMap<>();
        for (Object o : (List<?>) order.getOrDefault("travellers", new ArrayList<>())) {
            Map<?, ?> traveller = (Map<?, ?>) o;
            Map<String, Object> band = bands.computeIfAbsent(traveller.get("bandId"), id -> new LinkedHashMap<>());
            band.put("bandId", traveller.get("bandId"));
            band.put("bandName", traveller.get("bandName"));
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) band.computeIfAbsent("traveller", k -> new ArrayList<>());
            Map<String, String> fields = new LinkedHashMap<>();
            traveller.forEach((k, v) -> fields.put(String.valueOf(k), String.valueOf(v)));
            list.add(fields);
            band.put("nums", list.size());
        }
        Map<String, Object> booking = new LinkedHashMap<>();
        booking.put("productName", order.get("productName"));
        booking.put("productCodeExt", order.get("pno"));
        booking.put("travelDate", order.get("day"));
        booking.put("gradeCodeExt", order.get("gradeCodeExt"));
        booking.put("gradeName", order.get("comboName"));
        booking.put("cancellable", order.getOrDefault("cancellable", 0));
        booking.put("travellers", new ArrayList<>(bands.values()));
        List<Object> bookings = new ArrayList<>();
        bookings.add(booking);
        detail.put("bookingInfos", bookings);
        return detail;
    }

    /** 行程确认单: the paid order's product, date, combo, people, travellers and contact. */
    private static String voucher(Map<String, Object> order) {
        StringBuilder names = new StringBuilder();
        for (Object o : (List<?>) order.getOrDefault("travellers", new ArrayList<>())) {
            Map<?, ?> traveller = (Map<?, ?>) o;
            Object name = traveller.get("name") != null ? traveller.get("name") : traveller.get("surName") + " " + traveller.get("firstName");
            names.append(names.length() > 0 ? "，" : "").append(name);
        }
        Map<?, ?> contact = (Map<?, ?>) order.getOrDefault("contact", new HashMap<>());
        return "<html><head><meta charset=\"utf-8\"></head><body><h2>行程确认单</h2>"
                + "<p>订单号：" + order.get("orderId") + "</p><p>产品：" + order.get("productName") + "</p>"
                + "<p>出行日期：" + order.get("day") + "</p><p>套餐：" + order.get("comboName") + "</p>"
                + "<p>人数：" + order.get("people") + "</p><p>出行人：" + names + "</p>"
                + "<p>联系人：" + contact.get("name") + " " + contact.get("mobile") + "</p>"
                + "<p>请于出行当日出示本确认单。</p></body></html>";
    }

    /** A product as a list row, as the search results give it. */
    private static Map<String, Object> productRow(Map<String, Object> product) {
        double sale = ((Number) product.get("salePrice")).doubleValue();
        double market = ((Number) product.getOrDefault("marketPrice", 0)).doubleValue();
        int comments = 0;
        for (Map<String, Object> comment : Shop.COMMENTS) {
            comments += product.get("pno").equals(comment.get("pno")) ? 1 : 0;
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("productCodeExt", product.get("pno"));
        row.put("title", product.get("title"));
        row.put("listPic", product.get("image"));
        row.put("salePrice", String.valueOf(product.get("salePrice")));
        row.put("discount", sale < market ? String.format("%.1f", sale * 10 / market) : "");
        row.put("commentNum", comments);
        row.put("rating", product.get("rating"));
        row.put("departurePlace", product.get("place"));
        return row;
    }

    private static Map<String, Object> commentRow(Map<String, Object> comment, int id) {
        Map<String, Object> product = Shop.product((String) comment.get("pno"));
        List<Object> pics = new ArrayList<>();
        for (Object url : (List<?>) comment.getOrDefault("pics", new ArrayList<>())) {
            Map<String, Object> pic = new LinkedHashMap<>();
            pic.put("url", url);
            pic.put("cloudurl", url);
            pics.add(pic);
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(id));
        row.put("createtime", comment.get("createtime"));
        row.put("productCodeExt", comment.get("pno"));
        row.put("productName", product == null ? null : product.get("title"));
        row.put("rating", comment.get("rating"));
        row.put("remark", comment.get("content"));
        row.put("replyNum", "0");
        row.put("user", comment.get("userName"));
        row.put("avatorUrl", comment.get("avatar"));
        row.put("mid", comment.get("mid"));
        row.put("picList", pics);
        return row;
    }

    @Override
    public void reset(Map<String, Object> seed) {
        PICTURES.clear();
    }
}
