/*
 * Part of the backend replacement (stubs/server): the server's time and the images the data
 * points at.
 */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

final class Basics implements StubServer.Area {

    @Override
    public void routes(Map<String, StubServer.Route> routes) {
        routes.put("init/getTimestamp", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("timestamp", String.valueOf(StubServer.now() / 1000));
            return StubServer.ok(result);
        });
        // http://<any host>/img/<rrggbb>.png: a solid picture of that colour.
        routes.put("img", call -> new StubServer.Raw("image/png", StubServer.png(call.tail.replace(".png", ""), 120, 80)));
        StubServer.OPEN.add("img");
    }

    @Override
    public void reset(Map<String, Object> seed) {
    }
}
