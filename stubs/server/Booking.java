/*
 * Part of the backend replacement (stubs/server): the booking form: hotels, confirm (orders made unpaid), the payment method and the payment notify.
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
