// Stand-in for the app's backend: one parsed request (query, form or multipart body, token, session cookie).
package finestay.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public static final String COOKIE = "FSSESSION";

    public final String method;
    public final String path;
    /** "/app/<name>[/<id>]": name in lower case, id = the rest of the path (may be null). */
    public final String name;
    public final String id;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    final HttpExchange ex;
    final Db db;
    /** a session cookie to set on the answer (login, register) */
    String setCookie;

    Req(HttpExchange ex, Db db) throws IOException {
        this.ex = ex;
        this.db = db;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getRawPath();
        String n = null, i = null;
        if (path.startsWith("/app/")) {
            String rest = path.substring(5);
            int slash = rest.indexOf('/');
            n = slash < 0 ? rest : rest.substring(0, slash);
            if (slash >= 0 && slash + 1 < rest.length()) {
                i = decode(rest.substring(slash + 1), false);
            }
            n = n.toLowerCase();
        }
        name = n;
        id = i;
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                parseMultipart(body, type);
            } else {
                parseForm(new String(body, StandardCharsets.ISO_8859_1));
            }
        }
    }

    /** a param from the query string or the body; null when absent */
    public String p(String key) {
        return params.get(key);
    }

    /** a trimmed param, "" when absent */
    public String s(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    public int i(String key, int def) {
        try {
            return Integer.parseInt(s(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** the path id, or else the named param */
    public String idOr(String key) {
        return id != null && !id.isEmpty() ? id : s(key);
    }

    public String header(String key) {
        return ex.getRequestHeaders().getFirst(key);
    }

    /** the session token: header "token", or else the session cookie */
    public String token() {
        String t = header("token");
        if (t != null && !t.isEmpty() && !"null".equals(t)) {
            return t;
        }
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String line : cookies) {
                for (String c : line.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && COOKIE.equals(kv[0])) {
                        return kv[1];
                    }
                }
            }
        }
        return null;
    }

    /** the signed-in user, or null */
    public Db.User user() {
        String t = token();
        String userId = t == null ? null : db.sessions.get(t);
        return userId == null ? null : db.userById(userId);
    }

    /** the signed-in user; answers "please log in" when there is none */
    public Db.User needUser() {
        Db.User u = user();
        if (u == null) {
            throw new Fail("请先登录");
        }
        return u;
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq), true);
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1), true);
            params.put(k, v);
        }
    }

    /** lenient percent-decoding: bad escapes stay as they are, raw UTF-8 / Latin-1 bytes pass through */
    static String decode(String s, boolean plus) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            if (c == '%' && k + 2 < s.length()
                    && hex(s.charAt(k + 1)) >= 0 && hex(s.charAt(k + 2)) >= 0) {
                out.write(hex(s.charAt(k + 1)) * 16 + hex(s.charAt(k + 2)));
                k += 2;
            } else if (c == '+' && plus) {
                out.write(' ');
            } else if (c < 256) {
                out.write(c);
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }

    private void parseMultipart(byte[] body, String type) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) {
            return;
        }
        String boundary = type.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next boundary
            byte[] content = new byte[Math.max(0, end - headEnd - 4)];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String partName = attr(head, "name");
            if (partName != null) {
                if (attr(head, "filename") != null) {
                    files.put(partName, content);
                } else {
                    params.put(partName, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) {
                continue;
            }
            for (String part : line.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].trim().equalsIgnoreCase(key)) {
                    return kv[1].trim().replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int k = Math.max(0, from); k <= data.length - pat.length; k++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[k + j] != pat[j]) {
                    continue outer;
                }
            }
            return k;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** a business error: answered as success false with this message */
    public static class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }
}
