/*
 * Part of the backend replacement (stubs/server): my orders (list, detail, cancel, refund, voucher), order comments, my favourites and my comments.
 */
package server;

import java.util.Map;

final class Orders implements StubServer.Area {

    @Override
    public void routes(Map<String, StubServer.Route> routes) {
    }

    @Override
    public void reset(Map<String, Object> seed) {
    }
}
