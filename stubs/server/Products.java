/*
 * Part of the backend replacement (stubs/server): product detail, its comments and the favourites.
 */
package server;

import java.util.Map;

final class Products implements StubServer.Area {

    @Override
    public void routes(Map<String, StubServer.Route> routes) {
    }

    @Override
    public void reset(Map<String, Object> seed) {
    }
}
