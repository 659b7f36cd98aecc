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
    /** every order, newest last; each a map with at least orderId, mid, pno and status */
    static final List<Map<String, Object>> ORDERS = new ArrayList<>();
    /** every product comment, newest last; each a map with at least pno and mid */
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
    }
}
