// Stand-in for the AIFarm app's server (the real one can't be had here): a plain HTTP server on a loopback port,
// written from the app's Retrofit interfaces (com.welronex.aifarm.api). It keeps accounts, plots, AB lines, tasks,
// machines, farm tools, terminals, messages and feedback in memory, and reads what comes from outside in real life
// (dictionaries, terminals and their recorded tracks, messages, weather, update info) from stubs/server/data.
package com.welronex.aifarm.stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.text.*;
import java.util.*;

/**
 * The server: routing, the response wrapper {code, data, msg, traceId}, sign-in checks and the small API the
 * tests use (start/stop, last verification code, setting a terminal to paid).
 */
public class StubServer {

    /** An endpoint: returns the `data` of a successful answer, or throws Fail. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refused request: answered with HTTP 200 and `code` != 200, the reason in `msg`. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(String msg) {
            this(500, msg);
        }

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] ROOTS = {"api/", "v1/", "files/", "report/", "update/"};

    final Db db;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private HttpServer http;

    public StubServer() {
        this(defaultDataDir());
    }

    public StubServer(Path dataDir) {
        db = new Db(dataDir);
        Accounts.register(this);
        Fields.register(this);
        Equipment.register(this);
        Info.register(this);
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        int bound = http.getAddress().getPort();
        log("listening on http://127.0.0.1:" + bound + "/ (data " + db.dir.toAbsolutePath() + ")");
        return bound;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** The last verification code sent to an e-mail address or a mobile number (with or without area code). */
    public String lastCode(String account) {
        synchronized (db) {
            String key = Db.accountKey(account);
            String code = db.lastCodes.get(key);
            for (Map.Entry<String, String> e : db.lastCodes.entrySet()) {
                if (code == null && !key.contains("@") && e.getKey().length() >= 5 && key.endsWith(e.getKey())) code = e.getValue();
            }
            return code;
        }
    }

    /** TEST USE ONLY: puts a terminal (by SN or vmeId) in or out of paid service. Billing never does this. */
    public void setTerminalPaid(String snOrVmeId, boolean paid) {
        synchronized (db) {
            Db.Terminal t = db.terminalBySn(snOrVmeId);
            if (t == null) throw new IllegalArgumentException("no terminal " + snOrVmeId);
            t.paid = paid;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = args.length > 1 ? new StubServer(Paths.get(args[1])) : new StubServer();
        s.start(port);
    }

    static Path defaultDataDir() {
        String p = System.getProperty("stubserver.data");
        if (p != null) return Paths.get(p);
        Path d = Paths.get("").toAbsolutePath();
        while (d != null) {
            Path c = d.resolve("stubs/server/data");
            if (Files.isDirectory(c)) return c;
            d = d.getParent();
        }
        return Paths.get("stubs/server/data");
    }

    static void log(String s) {
        System.out.println(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " [stub-server] " + s);
    }

    // ---- routing ----

    void on(String method, String path, Handler h) {
        routes.put(method + " " + path, h);
    }

    /** An endpoint that answers without a signed-in user. */
    void pub(String method, String path, Handler h) {
        on(method, path, h);
        open.add(method + " " + path);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getPath();
            String p = raw.startsWith("/") ? raw.substring(1) : raw;
            String prefix = "";
            for (String root : ROOTS) {
                int i = p.indexOf(root);
                if (i == 0 || (i > 0 && p.charAt(i - 1) == '/')) {
                    prefix = p.substring(0, i);
                    p = p.substring(i);
                    break;
                }
            }
            Req r = new Req(ex, p, prefix);
            synchronized (db) {
                db.base = r.base();
                if (r.method.equals("GET") && p.startsWith("files/")) {
                    Info.serveFile(this, r);
                } else if (r.method.equals("GET") && p.startsWith("report/")) {
                    Equipment.serveReport(this, r);
                } else if (r.method.equals("GET") && p.toLowerCase().contains("update") && !p.startsWith("api/")) {
                    send(ex, 200, "application/json", GSON.toJson(Info.updateInfo(db, r)).getBytes(StandardCharsets.UTF_8));
                } else {
                    answer(r);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void answer(Req r) throws IOException {
        String key = r.method + " " + r.path;
        Handler h = routes.get(key);
        if (h == null && r.path.startsWith("api/system/v1/cmn/upload/file/")) {
            key = r.method + " api/system/v1/cmn/upload/file/";
            h = routes.get(key);
        }
        if (h == null && r.path.contains("/farm/")) {
            key = r.method + " " + Fields.farmRoute(r.path);
            h = routes.get(key);
        }
        int code = 200;
        Object data = null;
        String msg = "success";
        if (h == null) {
            code = 404;
            msg = "Unknown endpoint: " + r.method + " " + r.path;
        } else {
            r.user = db.userByToken(r.header("Authorization"));
            if (r.user == null && !open.contains(key)) {
                code = 401;
                msg = "Login expired, please log in again";
            } else {
                try {
                    data = h.handle(r);
                } catch (Fail f) {
                    code = f.code;
                    msg = f.getMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                    code = 500;
                    msg = "Server error: " + e.getMessage();
                }
            }
        }
        log(r.method + " " + r.path + " -> " + code + (code == 200 ? "" : " " + msg));
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("code", code);
        res.put("data", data);
        res.put("msg", msg);
        res.put("traceId", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        send(r.ex, 200, "application/json;charset=UTF-8", GSON.toJson(res).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    // ---- helpers shared by the endpoint classes ----

    /** A JSON object from key/value pairs, keeping their order. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * A page of rows, as the app's paged calls expect: body {page:{currentPage,pageCount}, params:{maxCreateAt..}}
     * → {datas, page:{currentPage,pageCount,pageTotal,total}}. Rows created after maxCreateAt (the first row of
     * page 1) are left out so later pages stay stable.
     */
    static Map<String, Object> page(Req r, List<Map<String, Object>> rows) {
        String max = r.p("maxCreateAt");
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Object c = row.get("createAt");
            if (max.isEmpty() || c == null || String.valueOf(c).compareTo(max) <= 0) kept.add(row);
        }
        JsonObject pg = r.body.has("page") && r.body.get("page").isJsonObject() ? r.body.getAsJsonObject("page") : new JsonObject();
        int cur = Math.max(1, (int) Req.num(pg.get("currentPage"), 1));
        int count = Math.max(1, (int) Req.num(pg.get("pageCount"), 20));
        int from = Math.min(kept.size(), (cur - 1) * count);
        int to = Math.min(kept.size(), from + count);
        return obj("datas", new ArrayList<>(kept.subList(from, to)),
                "page", obj("currentPage", cur, "pageCount", count,
                        "pageTotal", (kept.size() + count - 1) / count, "total", kept.size()));
    }

    /** One request: its path (without any base path), body (JSON, or the query for GETs), files and user. */
    static class Req {
        final HttpExchange ex;
        final String method, path, prefix;
        JsonObject body = new JsonObject();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        Db.User user;

        Req(HttpExchange ex, String path, String prefix) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            this.path = path;
            this.prefix = prefix;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    int i = kv.indexOf('=');
                    if (i <= 0) continue;
                    body.addProperty(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
            byte[] bytes = readAll(ex.getRequestBody());
            String type = header("Content-Type");
            if (type.startsWith("multipart/")) {
                Multipart.parse(type, bytes, files, fileNames);
            } else if (bytes.length > 0) {
                JsonElement e = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) body.add(en.getKey(), en.getValue());
                }
            }
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v.trim();
        }

        /** The client's language from X-Language (en, zh or ru). */
        String lang() {
            String l = header("X-Language").toLowerCase();
            return l.startsWith("zh") ? "zh" : l.startsWith("ru") ? "ru" : "en";
        }

        /** The server's own address as the client sees it, for links to files. */
        String base() {
            String host = header("Host");
            return "http://" + (host.isEmpty() ? "127.0.0.1" : host) + "/" + prefix;
        }

        JsonElement get(String k) {
            JsonElement e = body.get(k);
            return e == null || e.isJsonNull() ? null : e;
        }

        boolean has(String k) {
            return get(k) != null;
        }

        String s(String k) {
            return str(get(k));
        }

        long l(String k) {
            return (long) num(get(k), 0);
        }

        int i(String k) {
            return (int) num(get(k), 0);
        }

        double d(String k) {
            return num(get(k), 0);
        }

        /** A value of the paged body's `params` (or of the body itself when it has none). */
        String p(String k) {
            JsonElement ps = body.get("params");
            if (ps != null && ps.isJsonObject()) return str(ps.getAsJsonObject().get(k));
            return s(k);
        }

        JsonElement pe(String k) {
            JsonElement ps = body.get("params");
            JsonElement e = ps != null && ps.isJsonObject() ? ps.getAsJsonObject().get(k) : body.get(k);
            return e == null || e.isJsonNull() ? null : e;
        }

        static String str(JsonElement e) {
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        static double num(JsonElement e, double def) {
            if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return def;
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean() ? 1 : 0;
            try {
                return Double.parseDouble(p.getAsString().trim());
            } catch (NumberFormatException x) {
                return def;
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Reads the parts of a multipart/form-data body that carry files. */
    static final class Multipart {
        static void parse(String type, byte[] body, Map<String, byte[]> files, Map<String, String> names) {
            int b = type.indexOf("boundary=");
            if (b < 0) return;
            String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int next = indexOf(body, delim, headEnd + 4);
                if (next < 0) break;
                int end = next - 2; // the CRLF before the delimiter
                String name = attr(head, "name"), file = attr(head, "filename");
                if (name != null && end >= headEnd + 4) {
                    byte[] data = new byte[end - (headEnd + 4)];
                    System.arraycopy(body, headEnd + 4, data, 0, data.length);
                    files.put(name, data);
                    names.put(name, file == null ? name : file);
                }
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            int i = head.indexOf(" " + key + "=\"");
            if (i < 0) i = head.indexOf(";" + key + "=\"");
            if (i < 0) return null;
            int s = i + key.length() + 3;
            int e = head.indexOf('"', s);
            return e < 0 ? null : head.substring(s, e);
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = from; i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
