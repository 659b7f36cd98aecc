/*
 * Part of the backend replacement (stubs/server): the profile area: passengers and contacts per user, avatar upload, the update check.
 */
package server;

import java.util.Map;

final class Profiles implements StubServer.Area {

    @Override
    public void routes(Map<String, StubServer.Route> routes) {
    }

    @Override
    public void reset(Map<String, Object> seed) {
    }
}
