/*
 * The backend replacement (stubs/server): one small server on the JDK alone that answers every
 * path the app calls, whatever the host, over http (127.0.0.1:80) and https (127.0.0.1:443).
 * stubs/hosts sends the app's hosts here; the https certificate is made by the build
 * (build/android-prepare.sh). State lives in memory, seeded from stubs/server/seed.json; each area
 * of the app has its own class of routes (Basics, Users, ...).
 *
 * Run alone: java -cp target/test-classes server.StubServer
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** One path of the API; returns the reply object written as JSON, or a Raw body. */
    public interface Route {
        Object serve(Call call) throws Exception;
    }

    /** One area of the app: its routes and its state, which reset() seeds again. */
    public interface Area {
        void routes(Map<String, Route> routes);

        void reset(Map<String, Object> seed);
    }

    /** A body that is not JSON (pages, images). */
    public static final class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    static final Area[] AREAS = {new Basics(), new Users(), new Shop(), new Profiles(), new Catalog(), new Products(),
            new Prices(), new Booking(), new Orders()};

    private static final Map<String, Route> ROUTES = new HashMap<>();
    /** Paths the app's own requests do not reach (pages, images, stub-only paths): not signed. */
    static final Set<String> OPEN = new HashSet<>();
    private static boolean started;
    private static Long fixedNow;

    private StubServer() {
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server on 127.0.0.1:80 and :443");
        Thread.currentThread().join();
    }

    /** Starts both listeners once per JVM and seeds the state. */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        for (Area area : AREAS) {
            area.routes(ROUTES);
        }
        reset();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        started = true;
    }

    /** Forgets everything done since the start: the state is the seed's again. */
    public static synchronized void reset() throws IOException {
        fixedNow = null;
        @SuppressWarnings("unchecked")
        Map<String, Object> seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(
                Paths.get(System.getProperty("stub.data", "stubs/server/seed.json"))), StandardCharsets.UTF_8));
        for (Area area : AREAS) {
            area.reset(seed);
        }
    }

    /** The server's clock in milliseconds; a run or test may hold it at a given time. */
    public static long now() {
        Long fixed = fixedNow;
        return fixed != null ? fixed : System.currentTimeMillis();
    }

    public static void setNow(Long millis) {
        fixedNow = millis;
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-keystore.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    public static Map<String, Object> ok(Object result) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errorCode", "0");
        reply.put("message", "成功");
        reply.put("result", result);
        return reply;
    }

    /**
     * One page of rows as the app asks for it (pageSize, else defaultSize, and pageNum from 1):
     * list and pageSize, with the page number, page count and row count under the list's own keys.
     */
    public static Map<String, Object> page(List<?> rows, Call call, int defaultSize, String numKey, String pagesKey, String countKey) {
        int size = Math.max(1, call.intParam("pageSize", defaultSize));
        int num = Math.max(1, call.intParam("pageNum", 1));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", new ArrayList<>(rows.subList(Math.min(rows.size(), (num - 1) * size), Math.min(rows.size(), num * size))));
        page.put(numKey, num);
        page.put("pageSize", size);
        page.put(pagesKey, (rows.size() + size - 1) / size);
        page.put(countKey, rows.size());
        return page;
    }

    public static Map<String, Object> fail(String code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errorCode", code);
        reply.put("message", message);
        reply.put("msg", message);
        return reply;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            Object reply;
            Route route = ROUTES.get(call.route);
            if (route == null) {
                reply = new Raw(null, null);
            } else if (!OPEN.contains(call.route) && !call.signed()) {
                reply = fail("403", "time_code does not match");
            } else {
                synchronized (StubServer.class) {
                    reply = route.serve(call);
                }
            }
            if (reply instanceof Raw) {
                Raw raw = (Raw) reply;
                if (raw.body == null) {
                    send(exchange, 404, "text/plain", ("no such path: " + call.path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, raw.type, raw.body);
                }
            } else {
                send(exchange, 200, "application/json; charset=utf-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small PNG of one colour ("rrggbb"), for the product and avatar images. */
    public static byte[] png(String rgb, int width, int height) throws IOException {
        int color = Integer.parseInt(rgb, 16);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(color >> 16);
                raw.write(color >> 8);
                raw.write(color);
            }
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(data)) {
            raw.writeTo(z);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, (byte) (width >> 8), (byte) width, 0, 0, (byte) (height >> 8), (byte) height, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", data.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        long checksum = crc.getValue();
        out.write(new byte[]{(byte) (checksum >> 24), (byte) (checksum >> 16), (byte) (checksum >> 8), (byte) checksum});
    }

    /** One request: its path without the leading slash, its form or query fields and its files. */
    public static final class Call {
        public final String path;
        /** The route that serves it: the path, or its folder when only that is a route. */
        public final String route;
        /** With a folder's route, the last segment of the path (e.g. "3a7bd5.png"). */
        public final String tail;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        private final HttpExchange exchange;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            int slash = path.lastIndexOf('/');
            boolean folder = !ROUTES.containsKey(path) && slash > 0;
            route = folder ? path.substring(0, slash) : path;
            tail = folder ? path.substring(slash + 1) : "";
            parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String udid() {
            return header("udid");
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int defaultValue) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return defaultValue;
            }
        }

        /** time_code as HttpHelper signs it, with the empty private key the app holds. */
        boolean signed() {
            String expected = md5(header("udid") + "android" + header("version") + header("channelid") + "" + header("timestamp"));
            return expected.equals(header("time_code"));
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary.replace("\"", ""))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) {
                    files.put(name, bytes);
                } else {
                    params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
