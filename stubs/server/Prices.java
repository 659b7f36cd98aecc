/*
 * Part of the backend replacement (stubs/server): the price calendar (prices by month), the combos of a day and the pre-order (order/submit).
 */
package server;

import java.util.Map;

final class Prices implements StubServer.Area {

    @Override
    public void routes(Map<String, StubServer.Route> routes) {
    }

    @Override
    public void reset(Map<String, Object> seed) {
    }
}
