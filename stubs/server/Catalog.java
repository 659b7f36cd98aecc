/*
 * Part of the backend replacement (stubs/server): search and districts: the catalogue searched, filtered, sorted and paged; hot places.
 */
package server;

import java.util.Map;

final class Catalog implements StubServer.Area {

    @Override
    public void routes(Map<String, StubServer.Route> routes) {
    }

    @Override
    public void reset(Map<String, Object> seed) {
    }
}
