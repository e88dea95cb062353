/*
 * Stand-in for the app's backend server (the host that BaseAppConfig names), for running the app on
 * this machine. Every call of the app is a form POST of one field, jsonData, to
 * /AppApi/<Controller>/<action>; jsonData is {heard:{apiToken, uid, deviceId, ...}, body:{data:{...}}}.
 * Answers are {code, msg, data}, code 2000 for success. Content comes from the JSON files under
 * stubs/server/data; users, tokens and what they do live in memory. The endpoints are grouped by job
 * in the classes beside this one. Start alone: see README (the app finds it through -Dapp.server).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    public static final int OK = 2000, FAIL = 4000;

    /** One endpoint: answers the request's data with the response's data, or throws Failure. */
    public interface Endpoint {
        Object answer(Call call) throws Failure;
    }

    /** An answer with a code other than 2000 and the message the app shows. */
    public static class Failure extends Exception {
        final int code;

        public Failure(String msg) {
            this(FAIL, msg);
        }

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its body data, its header and the signed-in user when it carries a valid token. */
    public static class Call {
        public final JsonObject data, heard;
        public final JsonObject user;

        Call(JsonObject data, JsonObject heard, JsonObject user) {
            this.data = data;
            this.heard = heard;
            this.user = user;
        }

        /** A request field as text, "" when absent. */
        public String str(String key) {
            JsonElement e = data.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** A field the request must have. */
        public String need(String key, String msg) throws Failure {
            String v = str(key).trim();
            if (v.isEmpty()) throw new Failure(msg);
            return v;
        }

        /** The signed-in user; calls that need one fail without a valid token. */
        public JsonObject user() throws Failure {
            if (user == null) throw new Failure(4001, "请先登录");
            return user;
        }

        /** Page number from 0. */
        public int page() {
            try {
                return Math.max(0, Integer.parseInt(str("page")));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    public final Gson gson = new Gson();
    public final File dataDir;
    /** Registered users by mobile, each the login_data object the app saves. */
    public final Map<String, JsonObject> users = new HashMap<>();
    /** Token → mobile of the signed-in user. */
    public final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, JsonElement> files = new HashMap<>();
    /** The hot-fix SDK's patch server (query, report and download paths). */
    public final PatchService patches;
    /** Handlers of paths outside the app's API (path prefix → handler), e.g. the live-class service. */
    public final Map<String, HttpHandler> handlers = new HashMap<>();
    private HttpServer http;

    public StubServer(File dataDir) {
        this.dataDir = dataDir;
        patches = new PatchService(dataDir);
        for (String prefix : new String[]{"/u/", "/r/", "/hotfix/"}) handlers.put(prefix, patches);
        for (JsonElement u : file("users.json").getAsJsonArray()) {
            users.put(u.getAsJsonObject().get("mobile").getAsString(), u.getAsJsonObject().deepCopy());
        }
        Profile.register(this, SignIn.register(this));
        Home.register(this);
        LiveLogin.register(this, Live.register(this));
        Practice.register(this);
        MainScreen.register(this);
        Content.register(this);
        Papers.register(this);
        CourseDetail.register(this, Essay.register(this));
        Orders.register(this);
    }

    /** Serves path (Controller/action, as the app's service interfaces name it) with endpoint. */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(key(path), endpoint);
    }

    /** A data file of stubs/server/data, parsed once. */
    public synchronized JsonElement file(String name) {
        JsonElement e = files.get(name);
        if (e == null) {
            try {
                e = new JsonParser().parse(new String(Files.readAllBytes(new File(dataDir, name).toPath()),
                        StandardCharsets.UTF_8));
            } catch (IOException x) {
                throw new IllegalStateException("data file " + name, x);
            }
            files.put(name, e);
        }
        return e;
    }

    /** A new token for a user, signing out its older ones. */
    public String signIn(JsonObject user) {
        String mobile = user.get("mobile").getAsString();
        tokens.values().remove(mobile);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mobile);
        user.addProperty("apitoken", token);
        return token;
    }

    /** The address the app is to be given in -Dapp.server. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        handlers.forEach(http::createContext);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    static String key(String path) {
        String p = path.replaceAll("/+", "/").replaceFirst("^/", "");
        return p.startsWith("AppApi/") ? p.substring("AppApi/".length()) : p;
    }

    private void handle(HttpExchange ex) throws IOException {
        String answer;
        synchronized (this) {
            answer = gson.toJson(dispatch(key(ex.getRequestURI().getPath()), read(ex.getRequestBody())));
        }
        send(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    /** Answers an exchange: status, Content-Type and body (none when empty). */
    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** One part of a multipart/form-data body: its name, file name (null for a plain field) and content, a char a byte. */
    static final class Part {
        final String name, filename, value;

        Part(String name, String filename, String value) {
            this.name = name;
            this.filename = filename;
            this.value = value;
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    /** The parts of a multipart/form-data request (the app's uploads); none without a boundary. */
    static List<Part> parts(HttpExchange ex) throws IOException {
        List<Part> parts = new ArrayList<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps every byte as one char.
        for (String part : new String(read(ex.getRequestBody()), StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher m = PART_NAME.matcher(part);
            if (end < 0 || !m.find() || m.start() > end) continue;
            parts.add(new Part(m.group(1), m.group(2), part.substring(end + 4, Math.max(end + 4, part.length() - 2))));
        }
        return parts;
    }

    /** The call an upload's jsonData part makes: its data and heard, for the user its token signs in. */
    Call upload(String jsonData) throws Failure {
        JsonObject envelope;
        try {
            envelope = new JsonParser().parse(new String(jsonData.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            envelope = new JsonObject();
        }
        JsonObject heard = obj(envelope, "heard");
        String mobile = tokens.get(heard.has("apiToken") ? heard.get("apiToken").getAsString() : "");
        if (mobile == null) throw new Failure(4001, "请先登录");
        return new Call(obj(obj(envelope, "body"), "data"), heard, users.get(mobile));
    }

    private JsonObject dispatch(String path, byte[] body) {
        JsonObject res = new JsonObject();
        Endpoint endpoint = endpoints.get(path);
        try {
            if (endpoint == null) throw new Failure(4004, "接口不存在: " + path);
            JsonObject envelope = envelope(new String(body, StandardCharsets.ISO_8859_1));
            JsonObject heard = obj(envelope, "heard");
            JsonObject bodyObj = obj(envelope, "body");
            JsonObject data = obj(bodyObj, "data");
            String token = heard.has("apiToken") ? heard.get("apiToken").getAsString() : "";
            String mobile = tokens.get(token);
            Object out = endpoint.answer(new Call(data, heard, mobile == null ? null : users.get(mobile)));
            res.addProperty("code", OK);
            res.addProperty("msg", "成功");
            res.add("data", out instanceof JsonElement ? (JsonElement) out : gson.toJsonTree(out));
        } catch (Failure f) {
            res.addProperty("code", f.code);
            res.addProperty("msg", f.getMessage());
        }
        return res;
    }

    /** The jsonData form field of a url-encoded body. */
    private static JsonObject envelope(String form) throws Failure {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals("jsonData")) {
                try {
                    String json = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    return new JsonParser().parse(json).getAsJsonObject();
                } catch (Exception e) {
                    throw new Failure("请求格式错误");
                }
            }
        }
        return new JsonObject();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Starts the stand-in alone: [port] [data dir]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        StubServer s = new StubServer(data).start(port);
        System.out.println("backend stand-in on " + s.url() + " (run the app with -Dapp.server=" + s.url() + ")");
    }
}
