/*
 * Part of the backend replacement (stubs/server): the state the shop's areas share - the
 * catalogue from the seed, each user's favourites, the orders and the product comments.
 */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Shop implements StubServer.Area {

    /** the catalogue by pno, in the seed's order */
    static final Map<String, Map<String, Object>> PRODUCTS = new LinkedHashMap<>();
    /** mid to the pnos the user keeps, newest last */
    static final Map<String, List<String>> FAVORITES = new HashMap<>();
    /**
     * every order, newest last (seed "orders", then order/confirm); each a map: orderId, payId, mid,
     * pno, productName, day ("yyyy-MM-dd"), gradeCodeExt and comboName (the combo), people
     * ("2成人, 1儿童"), travellers (list of maps of the booking form's fields, each with its band's
     * bandId and bandName), contact {name, mobile, email}, answers (list of {question, answer}),
     * total (number), status (256 unpaid, 257 paid, 258 processing, 260 completed, 263 refunded,
     * 262 cancelled), orderTime ("yyyy-MM-dd HH:mm:ss", server clock), commented (boolean),
     * cancellable (number, 0 when absent: the app offers a paid order's refund for 0)
     */
    static final List<Map<String, Object>> ORDERS = new ArrayList<>();
    /**
     * every product comment, newest last (seed "comments", then order comments); each a map: pno,
     * mid, userName, avatar (url), rating (number), content, pics (list of urls), createtime
     * ("yyyy-MM-dd HH:mm:ss.SSS"), orderNo
     */
    static final List<Map<String, Object>> COMMENTS = new ArrayList<>();

    static Map<String, Object> product(String pno) {
        return pno == null ? null : PRODUCTS.get(pno);
    }

    @Override
    public void routes(Map<String, StubServer.Route> routes) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void reset(Map<String, Object> seed) {
        PRODUCTS.clear();
        FAVORITES.clear();
        ORDERS.clear();
        COMMENTS.clear();
        for (Object o : (List<Object>) seed.get("products")) {
            Map<String, Object> product = new LinkedHashMap<>((Map<String, Object>) o);
            PRODUCTS.put((String) product.get("pno"), product);
        }
        ((Map<String, List<String>>) seed.getOrDefault("favorites", new HashMap<>())).forEach((mid, pnos) -> FAVORITES.put(mid, new ArrayList<>(pnos)));
        for (Object o : (List<Object>) seed.getOrDefault("orders", new ArrayList<>())) {
            ORDERS.add(new LinkedHashMap<>((Map<String, Object>) o));
        }
        for (Object o : (List<Object>) seed.getOrDefault("comments", new ArrayList<>())) {
            COMMENTS.add(new LinkedHashMap<>((Map<String, Object>) o));
        }
    }
}
