/*
 * Stand-in for every server the app calls; used by the Robolectric tests (in-process: start/port/stop/reports/feedbacks)
 * and by the start command `java stubs/server/BackendServer.java 8090 [dataDir]` (app run with -Dapp.backend=http://127.0.0.1:8090).
 * The app sends https://HOST/PATH?Q to BACKEND/HOST/PATH?Q, so the first path segment is the original host. Answers are built
 * from the JSON files in dataDir (default stubs/server/data) and the request. Reports and feedback are appended, one JSON line
 * each, to OUT/reports.log and OUT/feedback.log (OUT = outDir argument, else -Dbackend.log, else stubs/server/out).
 * Parameters are read from the query, a JSON-object body or a form body. BASE = "http://" + the request's Host header.
 *
 * GET /health -> "ok"
 * Kernel hosts (t-)adconfig|log|adlog|device|tag|risk|app-api.<realm>.com, any method, OkResult {code, msg, data}, 200 = success:
 *   .../app-config/getCertData.json reqAppSource -> data {certData: placeholder PEM text} (code 400 without reqAppSource)
 *   .../attribution/app channel? -> data KernelMarkerModel {marker: bool, appShow: bool, ttArou: KKey, behaviors: KKey},
 *       KKey {bid, sumPrice, kppricenew, qppricenew, cppricenew, type, frequency} (strings); kernel.json marker.default
 *       overlaid by marker.channels[channel]
 *   .../v1/luck/load -> data = STRING of the luck.json list [{luckTypeId: int, luckId, positionName, positionId}] (= the token)
 *   .../s.gif, .../hlAdLog/report, .../device/saveTreatyClickLog -> data null; logged {time, host, method, path, query, body, params}
 * gateway.example ({code, msg, data}):
 *   GET  /api/agreements -> data [{protocolType: 1|2|7|8, key, title, protocolUrl: BASE/gateway.example/pages/KEY.html}]
 *   GET  /pages/KEY.html -> HTML page
 *   POST /api/config {appSource, channelName, configKey} -> data {configKey, status: int, configValue: STRING of JSON};
 *        version_message_info value {versionId, versionBody, downloadUrl, mustUpdate: bool}; code 404 for another key
 *   POST /api/feedback {appSource, appVersion, deviceId, content, contactInformation, feedbackType: 1|2|3|99}
 *        -> data {id} + a feedback.log line; code 400 (data null) for empty content or unknown type
 *   GET  /download/NAME.apk -> the file NAME.apk of dataDir (app.apk: a small text placeholder for the update's APK)
 * key.example (app-key service behind com.ny.key.KeyInfro):
 *   GET|POST /v1/account appId, accountId -> data {appkey, appId, accountId}; code 403 for a pair not in keys.json.
 *        appkey = 32 hex of HMAC-SHA256(secret, appId:accountId): stable across restarts; the bare appkey is what the pet API checks
 * api.jisuapi.com ({status, msg, result}; 0 ok, 101 appkey missing/invalid, 201 bad request):
 *   GET /pet/list appkey, type 0|1, page (1), pagesize (10, max 50) -> result {type, page, pagesize, total, list:[{id, name, pic,
 *       nation, life, price}]}
 *   GET /pet/detail appkey, name -> result {id, name, type, nation, life, price, pic, sticky, beauty, shout, odour, friendly,
 *       saliva, lint, active ("1".."5"), message, feed, relative, pick}
 *   GET /pics/ID.png -> solid-colour PNG (pic = https://api.jisuapi.com/pics/ID.png, the API's own host: the app routes it)
 * images.example: GET /wallpapers/CAT/N.jpg -> solid-colour JPEG for the pairs in wallpapers.json
 * Anything else -> 404 {code: 404, msg, path}.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

@SuppressWarnings("unchecked")
public class BackendServer {
    static { System.setProperty("java.awt.headless", "true"); }

    static final Pattern KERNEL_HOST = Pattern.compile("(t-)?(adconfig|log|adlog|device|tag|risk|app-api)\\..+");

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        BackendServer s = start(port, args.length > 1 ? Paths.get(args[1]) : null);
        System.out.println("backend stand-in on http://127.0.0.1:" + s.port() + " data=" + s.dataDir + " out=" + s.outDir);
    }

    /** Starts on 127.0.0.1:port (0 = any free port). dataDir null = stubs/server/data; out dir from -Dbackend.log or next to dataDir. */
    public static BackendServer start(int port, Path dataDir) { return start(port, dataDir, null); }

    public static BackendServer start(int port, Path dataDir, Path outDir) {
        Path data = (dataDir != null ? dataDir : Paths.get("stubs/server/data")).toAbsolutePath();
        String prop = System.getProperty("backend.log");
        Path out = outDir != null ? outDir : prop != null ? Paths.get(prop) : data.getParent().resolve("out");
        try {
            return new BackendServer(port, data, out.toAbsolutePath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    final Path dataDir, outDir;
    final Map<String, Object> kernel, gateway, pets, keys, walls;
    final List<Object> luck;
    final Map<String, Map<String, Object>> petsByName = new LinkedHashMap<>();
    final Set<String> issuedKeys = ConcurrentHashMap.newKeySet();
    final Map<String, byte[]> images = new ConcurrentHashMap<>();
    final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    final List<String> feedbacks = Collections.synchronizedList(new ArrayList<>());
    final HttpServer server;
    int feedbackCount; // lines in feedback.log: numbers the feedback ids
    final ExecutorService pool;

    BackendServer(int port, Path data, Path out) throws IOException {
        dataDir = data;
        outDir = out;
        kernel = m(read("kernel.json"));
        gateway = m(read("gateway.json"));
        pets = m(read("pets.json"));
        keys = m(read("keys.json"));
        walls = m(read("wallpapers.json"));
        luck = l(read("luck.json"));
        List<Object> cols = l(pets.get("columns"));
        for (Map.Entry<String, Object> t : m(pets.get("pets")).entrySet()) {
            for (Object row : l(t.getValue())) {
                Map<String, Object> p = new LinkedHashMap<>();
                for (int i = 0; i < cols.size(); i++) p.put((String) cols.get(i), l(row).get(i));
                p.put("type", Integer.parseInt(t.getKey()));
                petsByName.put((String) p.get("name"), p);
            }
        }
        // every pair the key service would issue for is valid, so stored keys survive a restart
        for (Map.Entry<String, Object> a : m(keys.get("apps")).entrySet())
            for (Object acc : l(a.getValue())) issuedKeys.add(appKey(a.getKey(), (String) acc));
        Files.createDirectories(outDir);
        if (Files.exists(feedbackLog())) feedbackCount = Files.readAllLines(feedbackLog()).size();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    /** Report lines (JSON) received by this instance, oldest first. */
    public List<String> reports() { synchronized (reports) { return new ArrayList<>(reports); } }

    /** Feedback lines (JSON) received by this instance, oldest first. */
    public List<String> feedbacks() { synchronized (feedbacks) { return new ArrayList<>(feedbacks); } }

    public Path reportsLog() { return outDir.resolve("reports.log"); }

    public Path feedbackLog() { return outDir.resolve("feedback.log"); }

    static Map<String, Object> m(Object o) { return (Map<String, Object>) o; }

    static List<Object> l(Object o) { return (List<Object>) o; }

    Object read(String name) throws IOException { return Json.parse(Files.readString(dataDir.resolve(name))); }

    // ---- request / response

    record Resp(int status, String type, byte[] body) {}

    static final class Req {
        String method, host, rest, rawQuery, body, base;
        final Map<String, String> params = new LinkedHashMap<>();
        Map<String, Object> json; // body as a JSON object, if it was one

        String p(String k) { return params.get(k); }
    }

    void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            int slash = path.indexOf('/', 1);
            r.host = slash < 0 ? path.substring(1) : path.substring(1, slash);
            r.rest = slash < 0 ? "/" : path.substring(slash);
            r.rawQuery = ex.getRequestURI().getRawQuery();
            r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String hostHeader = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (hostHeader != null ? hostHeader : "127.0.0.1:" + port());
            form(r.rawQuery, r.params);
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (r.body.trim().startsWith("{")) {
                r.json = m(Json.parse(r.body));
                r.json.forEach((k, v) -> { if (v != null && !(v instanceof Map) && !(v instanceof List)) r.params.put(k, String.valueOf(v)); });
            } else if (ct.contains("x-www-form-urlencoded")) form(r.body, r.params);
            resp = route(r, path);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) { // malformed JSON body
            resp = json(400, map("code", 400, "msg", "bad request: " + e.getMessage(), "data", null));
        } catch (Exception e) {
            resp = json(500, map("code", 500, "msg", String.valueOf(e), "data", null));
        }
        ex.getResponseHeaders().set("Content-Type", resp.type());
        ex.sendResponseHeaders(resp.status(), resp.body().length);
        ex.getResponseBody().write(resp.body());
        ex.close();
    }

    static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    Resp route(Req r, String path) throws IOException {
        if (path.equals("/health")) return new Resp(200, "text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
        if (KERNEL_HOST.matcher(r.host).matches()) return kernelHost(r);
        switch (r.host) {
            case "gateway.example": return gatewayHost(r);
            case "key.example": return keyHost(r);
            case "api.jisuapi.com": return petHost(r);
            case "images.example": return imageHost(r);
            default: return notFound(path);
        }
    }

    static Resp notFound(String path) { return json(404, map("code", 404, "msg", "no route", "path", path)); }

    static Resp json(int status, Object body) {
        return new Resp(status, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    static Resp ok(int code, String msg, Object data) { return json(200, map("code", code, "msg", msg, "data", data)); }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    static String now() { return Instant.now().toString(); }

    synchronized void append(Path file, List<String> mem, String line) throws IOException {
        Files.writeString(file, line + "\n", StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        mem.add(line);
    }

    // ---- kernel hosts

    Resp kernelHost(Req r) throws IOException {
        String p = r.rest;
        if (p.endsWith("/app-config/getCertData.json")) {
            String app = r.p("reqAppSource");
            if (blank(app)) return ok(400, "reqAppSource missing", null);
            Map<String, Object> c = m(kernel.get("cert"));
            Instant from = Instant.now();
            String text = "stand-in certificate\nsubject=" + app + "\nissuer=" + c.get("issuer") + "\nnotBefore=" + from
                    + "\nnotAfter=" + from.plusSeconds(86400L * ((Number) c.get("validDays")).longValue()) + "\n";
            // The PEM wraps base64 of plain text rather than DER, so a Java X.509
            // CertificateFactory cannot parse it as a certificate.
            String pem = "-----BEGIN CERTIFICATE-----\n"
                    + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(text.getBytes(StandardCharsets.UTF_8))
                    + "\n-----END CERTIFICATE-----\n";
            return ok(200, "success", map("certData", pem));
        }
        if (p.endsWith("/attribution/app")) {
            Map<String, Object> mk = m(kernel.get("marker"));
            Map<String, Object> model = new LinkedHashMap<>(m(mk.get("default")));
            Object over = m(mk.get("channels")).get(String.valueOf(r.p("channel")));
            if (over != null) model.putAll(m(over));
            return ok(200, "success", model);
        }
        if (p.endsWith("/v1/luck/load")) return ok(200, "success", Json.write(luck));
        for (Object rep : l(kernel.get("reports"))) {
            if (p.endsWith("/" + rep)) {
                String line = Json.write(map("time", now(), "host", r.host, "method", r.method, "path", p,
                        "query", r.rawQuery == null ? "" : r.rawQuery, "body", r.body, "params", r.params));
                append(reportsLog(), reports, line);
                return ok(200, "success", null);
            }
        }
        return json(404, map("code", 404, "msg", "no kernel route", "data", null));
    }

    // ---- gateway

    Resp gatewayHost(Req r) throws IOException {
        List<Object> agreements = l(gateway.get("agreements"));
        if (r.rest.equals("/api/agreements")) {
            List<Object> out = new ArrayList<>();
            for (Object o : agreements) {
                Map<String, Object> a = m(o);
                out.add(map("protocolType", a.get("protocolType"), "key", a.get("key"), "title", a.get("title"),
                        "protocolUrl", r.base + "/gateway.example/pages/" + a.get("key") + ".html"));
            }
            return ok(200, "success", out);
        }
        Matcher page = Pattern.compile("/pages/([\\w-]+)\\.html").matcher(r.rest);
        if (page.matches()) {
            for (Object o : agreements) {
                Map<String, Object> a = m(o);
                if (!a.get("key").equals(page.group(1))) continue;
                StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                        .append(esc(a.get("title"))).append("</title></head><body><h1>").append(esc(a.get("title")))
                        .append("</h1><p>").append(esc(gateway.get("appName"))).append("</p>");
                for (Object t : l(a.get("text"))) h.append("<p>").append(esc(t)).append("</p>");
                return new Resp(200, "text/html; charset=utf-8", h.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        if (r.rest.equals("/api/config")) {
            String key = r.p("configKey");
            Map<String, Object> c = m(m(gateway.get("configs")).get(String.valueOf(key)));
            if (c == null) return ok(404, "unknown configKey", null);
            Map<String, Object> value = new LinkedHashMap<>(m(c.get("value")));
            return ok(200, "success", map("configKey", key, "status", c.get("status"), "configValue", Json.write(value)));
        }
        if (r.rest.equals("/api/feedback")) {
            if (!r.method.equals("POST")) return json(405, map("code", 405, "msg", "POST only", "data", null));
            Map<String, Object> f = m(gateway.get("feedback"));
            if (blank(r.p("content"))) return ok(400, (String) f.get("emptyMsg"), null);
            if (!l(f.get("types")).stream().map(String::valueOf).toList().contains(String.valueOf(r.p("feedbackType"))))
                return ok(400, (String) f.get("typeMsg"), null);
            int id;
            synchronized (this) {
                id = ++feedbackCount;
                append(feedbackLog(), feedbacks, Json.write(map("time", now(), "id", id,
                        "request", r.json != null ? r.json : r.params)));
            }
            return ok(200, (String) f.get("okMsg"), map("id", id));
        }
        Matcher apk = Pattern.compile("/download/([\\w-]+\\.apk)").matcher(r.rest);
        if (apk.matches() && Files.exists(dataDir.resolve(apk.group(1))))
            return new Resp(200, "application/vnd.android.package-archive", Files.readAllBytes(dataDir.resolve(apk.group(1))));
        return notFound(r.host + r.rest);
    }

    static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
    }

    // ---- key service

    Resp keyHost(Req r) {
        if (!r.rest.equals("/v1/account")) return notFound(r.host + r.rest);
        String app = r.p("appId"), acc = r.p("accountId");
        Object allowed = m(keys.get("apps")).get(String.valueOf(app));
        if (allowed == null || !l(allowed).contains(acc)) return ok(403, "unknown appId/accountId", null);
        String key = appKey(app, acc);
        issuedKeys.add(key);
        return ok(200, "success", map("appkey", key, "appId", app, "accountId", acc));
    }

    String appKey(String app, String acc) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(((String) keys.get("secret")).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return HexFormat.of().formatHex(mac.doFinal((app + ":" + acc).getBytes(StandardCharsets.UTF_8))).substring(0, 32);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- pet API

    static Resp pet(int status, String msg, Object result) { return json(200, map("status", status, "msg", msg, "result", result)); }

    Resp petHost(Req r) throws IOException {
        Matcher pic = Pattern.compile("/pics/(\\w+)\\.png").matcher(r.rest);
        if (pic.matches()) {
            for (Map<String, Object> p : petsByName.values())
                if (p.get("id").equals(pic.group(1))) return image("png", "pet:" + p.get("name"), 160, 160);
            return notFound(r.host + r.rest);
        }
        boolean list = r.rest.equals("/pet/list"), detail = r.rest.equals("/pet/detail");
        if (!list && !detail) return notFound(r.host + r.rest);
        if (!issuedKeys.contains(String.valueOf(r.p("appkey")))) return pet(101, "appkey missing or invalid", null);
        if (detail) {
            Map<String, Object> p = petsByName.get(String.valueOf(r.p("name")));
            if (p == null) return pet(201, "no pet named " + r.p("name"), null);
            Map<String, Object> type = m(m(pets.get("types")).get(String.valueOf(p.get("type"))));
            Map<String, Object> res = summary(p);
            res.put("type", p.get("type"));
            List<Object> names = l(pets.get("ratings"));
            String ratings = (String) p.get("ratings");
            for (int i = 0; i < names.size(); i++) res.put((String) names.get(i), String.valueOf(ratings.charAt(i)));
            res.put("message", p.get("message"));
            res.put("feed", type.get("feed"));
            res.put("relative", p.get("relative"));
            res.put("pick", type.get("pick"));
            return pet(0, "ok", res);
        }
        List<Object> all = l(m(pets.get("pets")).get(String.valueOf(r.p("type"))));
        if (all == null) return pet(201, "unknown type " + r.p("type"), null);
        int page, size;
        try {
            page = r.p("page") == null ? 1 : Integer.parseInt(r.p("page"));
            size = r.p("pagesize") == null ? 10 : Integer.parseInt(r.p("pagesize"));
        } catch (NumberFormatException e) {
            return pet(201, "page and pagesize must be numbers", null);
        }
        if (page < 1 || size < 1 || size > 50) return pet(201, "page >= 1, pagesize 1..50", null);
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++)
            items.add(summary(petsByName.get((String) l(all.get(i)).get(1))));
        return pet(0, "ok", map("type", Integer.parseInt(r.p("type")), "page", page, "pagesize", size, "total", all.size(), "list", items));
    }

    static Map<String, Object> summary(Map<String, Object> p) {
        return map("id", p.get("id"), "name", p.get("name"), "pic", "https://api.jisuapi.com/pics/" + p.get("id") + ".png",
                "nation", p.get("nation"), "life", p.get("life"), "price", p.get("price"));
    }

    // ---- images

    Resp imageHost(Req r) throws IOException {
        Matcher m = Pattern.compile("/wallpapers/(\\w+)/(\\d+)\\.jpg").matcher(r.rest);
        if (m.matches()) {
            List<Object> nums = l(m(walls.get("categories")).get(m.group(1)));
            if (nums != null && nums.stream().map(String::valueOf).anyMatch(m.group(2)::equals))
                return image("jpg", m.group(1) + "/" + m.group(2), ((Number) walls.get("width")).intValue(), ((Number) walls.get("height")).intValue());
        }
        return notFound(r.host + r.rest);
    }

    /** A solid image whose colour is derived from the seed text. */
    Resp image(String format, String seed, int w, int h) throws IOException {
        byte[] bytes = images.get(format + seed);
        if (bytes == null) {
            int hash = seed.hashCode();
            Color c = Color.getHSBColor((hash & 0xffff) / 65536f, 0.35f + ((hash >>> 16) & 0xff) / 800f, 0.75f + ((hash >>> 24) & 0x7f) / 640f);
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            var g = img.createGraphics();
            g.setColor(c);
            g.fillRect(0, 0, w, h);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, format, out);
            images.put(format + seed, bytes = out.toByteArray());
        }
        return new Resp(200, format.equals("png") ? "image/png" : "image/jpeg", bytes);
    }

    // ---- JSON: objects -> LinkedHashMap, arrays -> ArrayList, integral numbers -> Long, others -> Double

    static final class Json {
        final String s;
        int i;

        Json(String s) { this.s = s; }

        static Object parse(String s) {
            Json j = new Json(s);
            Object v = j.value();
            j.ws();
            if (j.i != s.length()) throw new IllegalArgumentException("trailing text at " + j.i);
            return v;
        }

        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                ws();
                if (s.charAt(i) == '}') { i++; return m; }
                do {
                    ws();
                    String k = string();
                    ws();
                    expect(':');
                    m.put(k, value());
                    ws();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}') throw new IllegalArgumentException("bad object at " + i);
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (s.charAt(i) == ']') { i++; return l; }
                do { l.add(value()); ws(); } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']') throw new IllegalArgumentException("bad array at " + i);
                return l;
            }
            if (c == '"') return string();
            for (String w : new String[]{"true", "false", "null"})
                if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(st, i);
            if (n.isEmpty()) throw new IllegalArgumentException("unexpected '" + c + "' at " + st);
            return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
        }

        void expect(char c) { if (s.charAt(i++) != c) throw new IllegalArgumentException("expected " + c + " at " + i); }

        String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c != '\\') { b.append(c); continue; }
                c = s.charAt(i++);
                switch (c) {
                    case 'n' -> b.append('\n');
                    case 't' -> b.append('\t');
                    case 'r' -> b.append('\r');
                    case 'u' -> { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                    default -> b.append(c);
                }
            }
            return b.toString();
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        static void write(Object v, StringBuilder b) {
            if (v == null || v instanceof Boolean || v instanceof Number) b.append(v);
            else if (v instanceof Map<?, ?> m) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    if (!first) b.append(',');
                    first = false;
                    write(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                }
                b.append('}');
            } else if (v instanceof Collection<?> l) {
                b.append('[');
                boolean first = true;
                for (Object o : l) { if (!first) b.append(','); first = false; write(o, b); }
                b.append(']');
            } else {
                b.append('"');
                for (char c : v.toString().toCharArray())
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                b.append('"');
            }
        }
    }
}
