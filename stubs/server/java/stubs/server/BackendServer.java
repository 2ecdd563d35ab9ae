// Backend stand-in for the app's servers (tests and the start command only): the HTTP side. It listens on
// 127.0.0.1, parses each request (query, form, JSON body, multipart), finds its route and answers
// {"code","msg","data"} JSON computed from the in-memory Store.
//  - "body" style: the route is the URL path (api/v1/..., api/...), as Retrofit and OkGo's *99 calls send it;
//  - "header" style: the path is addons/zjhj_mall/core/web/index.php[/] and the route is the "r" query
//    parameter or the "r" header.
// Routes whose last path segment is an id ("api/v1/music-collection/{id}") are found by their prefix; the id
// arrives as parameter "_id". Also serves uploaded files (/uploads/...) and placeholder images (/img/...).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Handles each exchange in a fixed order. GET requests under img/ and uploads/ get bytes: uploads
 * come from Store.files, and img gets a generated 16x16 PNG. GET requests for pay/, share/ and
 * 99vip paths get a small HTML page. Every other request is parsed into a Req and looked up in the
 * routes table, first exactly, then with its last segment replaced by {id}. The six *Api.register
 * calls in the private constructor fill that table through on(), and start opens the socket
 * afterwards and gives the store the base URL once the port is known. Handlers run while holding
 * the Store's monitor, because the four pool threads share one store. A thrown Fail becomes a
 * reply carrying its code, and a missing or unmatched route gets HTTP 404 with code 404. Any other
 * RuntimeException gets HTTP 500, and every JSON reply passes through store.expand before it is
 * sent.
 */
public final class BackendServer {

    /** Path of the zjhj_mall front controller ("header" style). */
    static final String INDEX_PHP = "addons/zjhj_mall/core/web/index.php";

    /** One endpoint: reads the request, returns the whole reply (see ok/fail), or throws Fail. */
    public interface Handler {
        Object handle(Req q);
    }

    /** A refusal with a code the client handles (100 = log in again). */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Store store;
    private HttpServer http;
    private ExecutorService pool;
    private String baseUrl;

    private BackendServer(Store store) {
        this.store = store;
        HostApi.register(this);
        HomeApi.register(this);
        ShopApi.register(this);
        SquareApi.register(this);
        MineApi.register(this);
        NineApi.register(this);
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port), seeded from stubs/server/seed.json. */
    public static BackendServer start(int port) {
        BackendServer s = new BackendServer(Store.load());
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        s.http.createContext("/", s::exchange);
        s.pool = Executors.newFixedThreadPool(4);
        s.http.setExecutor(s.pool);
        s.http.start();
        s.baseUrl = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
        s.store.baseUrl = s.baseUrl;
        return s;
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("Backend stand-in listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    /** Registers the handler under one or more route names (no leading slash). */
    void on(Handler h, String... names) {
        for (String n : names) {
            routes.put(n, h);
        }
    }

    // ---------------------------------------------------------------- replies

    static JsonObject ok(Object data) {
        return reply(0, "success", data);
    }

    static JsonObject ok(Object data, String msg) {
        return reply(0, msg, data);
    }

    static JsonObject reply(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = normalize(ex.getRequestURI().getRawPath());
            if (ex.getRequestMethod().equals("GET") && (path.startsWith("img/") || path.startsWith("uploads/"))) {
                serveFile(ex, path);
                return;
            }
            if (ex.getRequestMethod().equals("GET") && (path.startsWith("pay/") || path.startsWith("share/") || path.startsWith("99vip"))) {
                send(ex, 200, page(path), "text/html; charset=utf-8");
                return;
            }
            Req q = new Req(this, ex, path);
            JsonObject out;
            Handler h = q.route == null ? null : routes.get(q.route);
            if (h == null && q.route != null && q.route.contains("/")) {
                String prefix = q.route.substring(0, q.route.lastIndexOf('/'));
                h = routes.get(prefix + "/{id}");
                if (h != null) {
                    q.params.put("_id", q.route.substring(prefix.length() + 1));
                }
            }
            if (h == null) {
                send(ex, 404, reply(404, "接口不存在: " + q.route, null).toString(), "application/json; charset=utf-8");
                return;
            }
            try {
                synchronized (store) {
                    Object r = h.handle(q);
                    out = r instanceof JsonObject ? (JsonObject) r : ok(r);
                }
            } catch (Fail f) {
                out = reply(f.code, f.getMessage(), null);
            }
            String body = store.expand(GSON.toJson(out));
            if (Boolean.getBoolean("backend.log")) {
                System.out.println("backend: " + ex.getRequestMethod() + " " + q.route + " " + q.params + " -> " + body);
            }
            send(ex, 200, body, "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, reply(500, "服务器错误: " + e, null).toString(), "application/json; charset=utf-8");
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        synchronized (store) {
            bytes = path.startsWith("uploads/") ? store.files.get(path.substring(8)) : null;
        }
        if (!path.startsWith("uploads/")) {
            bytes = placeholderPng(path);
        }
        if (bytes == null) {
            send(ex, 404, "not found", "text/plain");
            return;
        }
        String type = path.endsWith(".png") || path.startsWith("img/") ? "image/png"
                : path.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The web pages the app opens: pay pages (the order stays unpaid), share pages and H5 pages. */
    private String page(String path) {
        String body;
        if (path.startsWith("pay/")) {
            String no = path.substring(4);
            synchronized (store) {
                JsonObject o = store.first("orders", "order_no", no);
                if (o == null) {
                    o = store.first("vip_orders", "order_sn", no);
                }
                body = o == null ? "订单不存在" : "订单 " + no + " 待支付 ¥" + Store.s(o, o.has("pay_price") ? "pay_price" : "total_money")
                        + "<br>测试环境：不会发生实际支付，订单保持未支付。";
            }
        } else {
            body = "测试环境页面：" + path;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>HLJK</title></head><body><p>" + body + "</p></body></html>";
    }

    /** A small solid-colour PNG (16x16) whose colour follows the name. */
    private static byte[] placeholderPng(String name) throws IOException {
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        byte[] raw = new byte[16 * (1 + 16 * 3)];
        for (int y = 0, p = 0; y < 16; y++) {
            raw[p++] = 0; // filter: none
            for (int x = 0; x < 16; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        java.io.DataOutputStream d = new java.io.DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    private static void send(HttpExchange ex, int status, String body, String type) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    /** "/api/v1//list/" -> "api/v1/list" */
    static String normalize(String p) {
        if (p == null) {
            return "";
        }
        p = decode(p.trim()).replaceAll("/{2,}", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ---------------------------------------------------------------- request

    /** One parsed request: route, params from every source, uploaded files, the logged-in user. */
    public static final class Req {
        final Store store;
        final String method;
        final String route;
        final Map<String, String> headers = new HashMap<>();
        /** Query, form, multipart fields and the JSON body's top-level members (objects/arrays as JSON text). */
        final Map<String, String> params = new LinkedHashMap<>();
        /** The JSON body when there is one. */
        JsonObject json;
        /** Multipart file parts: field name -> {file name, bytes}. */
        final Map<String, Object[]> files = new LinkedHashMap<>();

        Req(BackendServer s, HttpExchange ex, String path) throws IOException {
            this.store = s.store;
            this.method = ex.getRequestMethod();
            for (Map.Entry<String, java.util.List<String>> e : ex.getRequestHeaders().entrySet()) {
                if (!e.getValue().isEmpty()) {
                    headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
                }
            }
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = headers.getOrDefault("content-type", "").toLowerCase();
            if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (type.startsWith("multipart/")) {
                    parseMultipart(body, type);
                } else if (type.contains("json") && text.startsWith("{") || text.startsWith("{") && !type.contains("form")) {
                    parseJson(text);
                } else {
                    parseForm(text);
                }
            }
            // an upload answers its url relative ("uploads/NAME"); a request that hands such a path on
            // is stored with the server's address, so the screens that show it get a whole URL
            params.replaceAll((k, v) -> v.replaceAll("(^|[,\\[\"])uploads/", "$1{base}/uploads/"));
            if (path.equals(INDEX_PHP) || path.startsWith(INDEX_PHP + "/")) {
                String r = params.containsKey("r") ? params.get("r") : headers.get("r");
                route = r == null ? null : normalize(r);
            } else {
                route = path;
            }
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = decode(i < 0 ? pair : pair.substring(0, i));
                if (!k.isEmpty()) {
                    params.put(k, i < 0 ? "" : decode(pair.substring(i + 1)));
                }
            }
        }

        private void parseJson(String text) {
            try {
                json = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }

        private void parseMultipart(byte[] body, String type) {
            int bi = type.indexOf("boundary=");
            if (bi < 0) {
                return;
            }
            String boundary = type.substring(bi + 9).replace("\"", "").split(";")[0].trim();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) {
                    break;
                }
                String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataStart = headerEnd + 4;
                int dataEnd = Math.max(dataStart, next - 2); // CRLF before the delimiter
                byte[] data = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
                String name = attr(head, "name");
                String fileName = attr(head, "filename");
                if (name != null) {
                    if (fileName != null) {
                        files.put(name, new Object[]{fileName, data});
                    } else {
                        params.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) {
                    if (a[i + j] != b[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                bo.write(buf, 0, n);
            }
            return bo.toByteArray();
        }

        // ------------------------------------------------------------ param helpers

        /** The parameter, or "" when absent. */
        public String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** The parameter, or def when absent or empty. */
        public String str(String name, String def) {
            String v = str(name);
            return v.isEmpty() ? def : v;
        }

        public boolean has(String name) {
            return !str(name).isEmpty();
        }

        public int num(String name, int def) {
            try {
                return (int) Double.parseDouble(str(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double dec(String name, double def) {
            try {
                return Double.parseDouble(str(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The parameter; refuses the request with code 1 when it is missing or empty. */
        public String need(String name, String label) {
            String v = str(name);
            if (v.isEmpty()) {
                throw new Fail(1, "请填写" + label);
            }
            return v;
        }

        /** The page asked for (param "page", from 1). */
        public int page() {
            return Math.max(1, num("page", 1));
        }

        /** The page size asked for ("limit", "page_size" or "pageSize"), else def. */
        public int limit(int def) {
            int n = num("limit", num("page_size", num("pageSize", def)));
            return n > 0 ? n : def;
        }

        /** The access token: header access-token (param access_token as a fallback). */
        public String token() {
            String t = headers.get("access-token");
            return t == null || t.isEmpty() ? str("access_token") : t.trim();
        }

        /** The logged-in user or null. */
        public JsonObject user() {
            return store.userByToken(token());
        }

        /** The logged-in user; refuses with code 100 (log in again) without a valid token. */
        public JsonObject needUser() {
            JsonObject u = user();
            if (u == null) {
                throw new Fail(100, "请先登录");
            }
            return u;
        }

        public int uid() {
            return needUser().get("id").getAsInt();
        }
    }
}
