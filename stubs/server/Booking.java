/*
 * Part of the backend replacement (stubs/server): prices by month and by day, combos, the pre-order, the booking form, confirm and payment.
 */
package server;

import java.util.Map;

final class Booking implements StubServer.Area {

    @Override
    public void routes(Map<String, StubServer.Route> routes) {
    }

    @Override
    public void reset(Map<String, Object> seed) {
    }
}
