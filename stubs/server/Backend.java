package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Replacement for the app's backend, which can't be had here: a small HTTP server on loopback
 * (JDK HttpServer and Gson), its state in memory, seeded at start from seed.json beside this file.
 * It serves the endpoints of the app's http/Url.java under /prod-api/api/v1/ (POST, JSON or
 * multipart in; {code, msg, ...} out, code "200" for success), the agreement pages under
 * /prod-api/display/agreement, and uploaded files under /files/.
 * <p>
 * A login issues a token; every other endpoint wants it in the "token" header, as the app's
 * OkHttpHelper sends it. Each area of the app registers its endpoints from its own class.
 * <p>
 * Usage: java -cp target/classes:GSON_JAR server.Backend PORT
 */
public class Backend {

    public static final String API = "/prod-api/api/v1/";

    /** An endpoint: answers the call with the reply's fields (code and msg are added). */
    public interface Endpoint {
        JsonObject handle(Call call);
    }

    /** A refusal: the reply carries this code and message. */
    public static class ApiError extends RuntimeException {
        final String code;

        public ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One uploaded file. */
    public static class Upload {
        public String name;
        public byte[] data;
    }

    /** One request: its JSON fields, its files, and the driver the token names. */
    public class Call {
        public final JsonObject body;
        public final Map<String, List<Upload>> files;
        public final String uid;

        Call(JsonObject body, Map<String, List<Upload>> files, String uid) {
            this.body = body;
            this.files = files;
            this.uid = uid;
        }

        /** A request field as text, "" when absent. */
        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        /** A required field: a refusal names it when it is empty. */
        public String need(String key, String what) {
            String v = str(key);
            if (v.trim().isEmpty()) {
                throw new ApiError("500", "请填写" + what);
            }
            return v;
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The logged-in driver. */
        public JsonObject driver() {
            return drivers.get(uid);
        }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final HttpServer http;
    final Random random = new Random();
    final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Endpoints that need no login. */
    final List<String> open = new ArrayList<>();

    // state
    public final JsonObject seed;
    public final Map<String, JsonObject> drivers = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, String> codes = new HashMap<>();
    /** The code printed last (the start runner's "code" types it). */
    public String lastCode;
    public final Map<String, Upload> uploads = new HashMap<>();
    /** Orders by id, each with every field the app reads. */
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();

    public Backend(int port) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/server/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement d : seed.getAsJsonArray("drivers")) {
            drivers.put(d.getAsJsonObject().get("uid").getAsString(), d.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject order = seed.getAsJsonObject("orderDefaults").deepCopy();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                order.add(f.getKey(), f.getValue());
            }
            orders.put(str(order, "id"), order);
        }
        AccountApi.register(this);
        OrderApi.register(this);
        DriverApi.register(this);
        MineApi.register(this);
        MoneyApi.register(this);
        InviteApi.register(this);
        ChatApi.register(this);

        http.start();
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(Integer.parseInt(args[0]));
        System.out.println("[server] listening on " + backend.address());
    }

    /** e.g. http://127.0.0.1:8089, for the app's hydriver.server setting. */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** An area's own seed data: stubs/server/NAME beside seed.json. */
    public JsonObject data(String name) {
        try (InputStream in = Backend.class.getResourceAsStream("/server/" + name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("no seed data " + name, e);
        }
    }

    public void add(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    public void addOpen(String name, Endpoint endpoint) {
        add(name, endpoint);
        open.add(name);
    }

    // ---- replies ----

    public static JsonObject ok() {
        return new JsonObject();
    }

    /** {result: object}. */
    public static JsonObject result(JsonObject result) {
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    /** {dataList: list}. */
    public static JsonObject list(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("dataList", list);
        return o;
    }

    /** One page of list: pageNo from 1, with totalPage and totalCount. */
    public static JsonObject page(Call call, List<JsonObject> all) {
        int size = Math.max(1, call.num("pageSize", 10));
        int no = Math.max(1, call.num("pageNo", 1));
        JsonArray page = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) {
            page.add(all.get(i));
        }
        JsonObject o = list(page);
        o.addProperty("totalCount", String.valueOf(all.size()));
        o.addProperty("totalPage", String.valueOf(Math.max(1, (all.size() + size - 1) / size)));
        return o;
    }

    public static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    /** An amount as the app shows it, e.g. "12.50". */
    public static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** "a|b" as a list, empty parts left out. */
    public static JsonArray split(String joined) {
        JsonArray a = new JsonArray();
        for (String s : joined.split("\\|")) {
            if (!s.isEmpty()) {
                a.add(s);
            }
        }
        return a;
    }

    /** A deep copy, so a reply never shares state with what the server keeps. */
    public static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    public String newId() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith(API)) {
                api(ex, path.substring(API.length()));
            } else if (path.startsWith("/files/")) {
                Upload u = uploads.get(path.substring("/files/".length()));
                if (u == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/octet-stream", u.data);
                }
            } else if (path.startsWith("/prod-api/display/agreement")) {
                String html = MineApi.agreement(this, ex.getRequestURI().getQuery());
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String name) throws IOException {
        JsonObject reply;
        try {
            byte[] raw = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, List<Upload>> files = new HashMap<>();
            JsonObject body = new JsonObject();
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(raw, type, body, files);
            } else if (raw.length > 0) {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    body = e.getAsJsonObject();
                }
            }
            Endpoint endpoint = endpoints.get(name);
            if (endpoint == null) {
                throw new ApiError("404", "接口不存在：" + name);
            }
            String uid = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
            if (uid == null && !open.contains(name)) {
                throw new ApiError("401", "请先登录");
            }
            synchronized (this) {
                reply = endpoint.handle(new Call(body, files, uid));
            }
            reply.addProperty("code", "200");
            reply.addProperty("msg", reply.has("msg") ? reply.get("msg").getAsString() : "操作成功");
        } catch (ApiError e) {
            reply = new JsonObject();
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new JsonObject();
            reply.addProperty("code", "500");
            reply.addProperty("msg", "请求有误：" + e);
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** Keeps an uploaded file and returns the address it is served at. */
    public String keep(Upload upload) {
        String name = UUID.randomUUID().toString().substring(0, 8) + "-" + upload.name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, upload);
        return address() + "/files/" + name;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** Sets a field as text, the way every scalar travels. */
    public static void set(JsonObject o, String key, Object value) {
        o.add(key, new JsonPrimitive(String.valueOf(value)));
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
