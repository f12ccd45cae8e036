// Stand-in for the app's backend: the HTTP server (JDK HttpServer + gson), its routes, images and test hooks.
package finestay.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Routes: /app/&lt;name&gt;[/&lt;id&gt;] (name = the UrlConfig constant in lower case), /images/..., /icons/...,
 * /page/&lt;name&gt;. Every /app answer is HTTP 200 JSON with a boolean "success" and a string "message".
 */
public class FineStayServer {

    /** one endpoint: answers a JsonObject, or a {@link Raw} body */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** a non-JSON answer (pages, images) */
    public static class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    public static final Gson GSON = new GsonBuilder().create();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> pages = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private volatile Db db;

    private FineStayServer() {
        db = Db.seed();
        AccountApi.register(this);
        StayApi.register(this);
        OrderApi.register(this);
        UserDataApi.register(this);
        LandlordApi.register(this);
        ContentApi.register(this);
    }

    /** starts on 127.0.0.1:port (0 = a free port) */
    public static FineStayServer start(int port) throws IOException {
        FineStayServer s = new FineStayServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.pool = Executors.newFixedThreadPool(4);
        s.http.setExecutor(s.pool);
        s.http.start();
        System.out.println("[server] FineStay backend stand-in on http://127.0.0.1:" + s.port() + "/");
        return s;
    }

    public static void main(String[] args) throws IOException {
        String port = System.getProperty("port", args.length > 0 ? args[0] : "8080");
        start(Integer.parseInt(port.trim()));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------- test hooks

    /** the in-memory state (read it, e.g. db().orders) */
    public Db db() {
        return db;
    }

    /** a fresh state from the seed */
    public synchronized void reset() {
        db = Db.seed();
    }

    /** the latest SMS code sent to this phone (any type), or null */
    public synchronized String smsCode(String phone) {
        return db.sms.get(phone);
    }

    /** the latest confirmation link mailed to this address, or null */
    public synchronized String mailLink(String email) {
        return db.mailLinks.get(email);
    }

    /** decides the landlord application of this phone's user: 1 rejected (with reason) or 2 approved */
    public synchronized boolean review(String phone, int status, String reason) {
        Db.User u = db.userByPhone(phone);
        Db.Application a = u == null ? null : db.application(u.userId);
        if (a == null) {
            return false;
        }
        a.applicantStatus = status;
        a.reason = reason;
        a.acknowledged = false;
        return true;
    }

    /** the payment service confirms this payment: the order becomes paid (to stay) */
    public synchronized boolean confirmPayment(String paymentOrderNo) {
        db.tick();
        return OrderApi.markPaid(db, paymentOrderNo);
    }

    /** a session token for this seeded user, as a login would give */
    public synchronized String token(String phone) {
        Db.User u = db.userByPhone(phone);
        return u == null ? null : AccountApi.newSession(db, u);
    }

    // ---------------------------------------------------------------- routing

    void route(String name, Handler h) {
        routes.put(name.toLowerCase(), h);
    }

    void page(String name, Handler h) {
        pages.put(name, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Object answer;
            Req r;
            synchronized (this) {
                r = new Req(ex, db);
                answer = dispatch(r);
            }
            if (r.setCookie != null) {
                ex.getResponseHeaders().add("Set-Cookie", Req.COOKIE + "=" + r.setCookie + "; Path=/");
            }
            if (answer instanceof Raw) {
                send(ex, 200, ((Raw) answer).type, ((Raw) answer).body);
            } else if (answer == null) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(fail("服务器错误")).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object dispatch(Req r) throws Exception {
        db.tick();
        String path = r.path;
        if (r.name != null) {
            Handler h = routes.get(r.name);
            if (h == null) {
                return fail("未知接口: " + r.name);
            }
            try {
                Object o = h.handle(r);
                log(r, o);
                return o;
            } catch (Req.Fail f) {
                log(r, fail(f.getMessage()));
                return fail(f.getMessage());
            }
        }
        if (path.startsWith("/images/") || path.startsWith("/icons/")) {
            return image(path);
        }
        if (path.startsWith("/page/")) {
            Handler h = pages.get(path.substring(6));
            return h == null ? null : h.handle(r);
        }
        return null;
    }

    /** one line per call: what was asked and whether it succeeded (answers may hold tokens, so not them) */
    private static void log(Req r, Object answer) {
        String a = answer instanceof JsonObject && ((JsonObject) answer).has("success")
                ? ((JsonObject) answer).get("success") + " " + ((JsonObject) answer).get("message") : "page";
        System.out.println("[server] " + r.method + " " + r.path + " " + r.params.keySet() + " -> " + a);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---------------------------------------------------------------- envelopes

    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "");
        return o;
    }

    /** {success:true, message:"", data:data} */
    public static JsonObject ok(Object data) {
        JsonObject o = ok();
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message == null ? "" : message);
        return o;
    }

    // ---------------------------------------------------------------- images

    /** an uploaded image (also when the app appends a size to its path), else a plain placeholder PNG */
    private Raw image(String path) {
        String key = Req.decode(path.substring(path.indexOf('/', 1) + 1), false);
        byte[] stored = db.images.get(key);
        if (stored == null) {
            for (Map.Entry<String, byte[]> e : db.images.entrySet()) {
                if (key.startsWith(e.getKey())) {
                    stored = e.getValue();
                }
            }
        }
        if (stored != null) {
            return new Raw("image/jpeg", stored);
        }
        return new Raw("image/png", png(key.hashCode()));
    }

    /** a 16x16 PNG of one colour picked from the seed */
    static byte[] png(int seed) {
        int w = 16;
        int rgb = 0x404040 | (seed & 0xBFBFBF);
        byte[] raw = new byte[w * (1 + w * 3)];
        for (int y = 0; y < w; y++) {
            int row = y * (1 + w * 3);
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[4096];
        int n = d.deflate(buf);
        byte[] idat = new byte[n];
        System.arraycopy(buf, 0, idat, 0, n);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89);
        out.write('P');
        out.write('N');
        out.write('G');
        out.write(13);
        out.write(10);
        out.write(26);
        out.write(10);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        int len = data.length;
        out.write(len >>> 24);
        out.write(len >>> 16);
        out.write(len >>> 8);
        out.write(len);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write((int) (c >>> 24));
        out.write((int) (c >>> 16));
        out.write((int) (c >>> 8));
        out.write((int) c);
    }
}
