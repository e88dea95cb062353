/*
 * Stand-in for the live-class service, the video-on-demand service and the media portal the app's
 * classroom SDK talks to. Rooms and on-demand videos come from data/live/rooms.json; the classrooms
 * opened, their access tokens and the rooms' messages live in memory. An access token (made by
 * open, for the course backend's MTCloud call) names one room, play type and viewer, and every
 * /live/ call answers from it ({code: 0, data} or {code: 1, msg}):
 *   GET  /live/board             the main board page (data/live/board.html)
 *   GET  /live/room              {id, title, teacher, type, state, stream}: state 0 not started,
 *                                1 in class, 2 over; stream (a URL on this server) while in class
 *   POST /live/emit              a message from the SDK {cmd, args}: chat, question, flower; only in class
 *   GET  /live/events?since=N    the room's messages from N on: {next, events: [{cmd, args}]}
 *   GET  /live/network           the stream's lines; /live/network/switch?key=&source= the line's URL
 *   GET  /live/playback/videos   {videoList: [{name, st, et, duration, url, allUrl}]} (seconds)
 *   GET  /live/playback/cameras  {cameraSections: [{type, time}]}
 *   GET  /vod/playinfo?videoid=  {title, url, duration} of an on-demand video
 * The media portal's URL validation (api/sdk/portal.php) is the SDK maker's licence check: it
 * refuses every URL here. The stream and video URLs serve no media (there is none here).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Live implements HttpHandler {
    /** An opened classroom: the room, the play type asked for ("1" live, "2" playback), the viewer. */
    static final class Seat {
        final JsonObject room;
        final String type;
        final JsonObject user;

        Seat(JsonObject room, String type, JsonObject user) {
            this.room = room;
            this.type = type;
            this.user = user;
        }
    }

    private static final List<String> PATHS = Arrays.asList("/live/room", "/live/emit", "/live/events",
            "/live/network", "/live/network/switch", "/live/playback/videos", "/live/playback/cameras");
    private final StubServer s;
    /** Access token → classroom. */
    private final Map<String, Seat> seats = new HashMap<>();
    /** Room id → its messages, in order. */
    private final Map<String, List<JsonObject>> events = new HashMap<>();

    private Live(StubServer s) {
        this.s = s;
    }

    static Live register(StubServer s) {
        Live live = new Live(s);
        s.handlers.put("/live/", live);
        s.handlers.put("/vod/", live);
        s.on("api/sdk/portal.php", c -> {
            throw new StubServer.Failure(4003, "播放地址未获授权");
        });
        return live;
    }

    /** The room (live or recorded class) of a video id, or null. */
    JsonObject room(String videoId) {
        return find("rooms", videoId);
    }

    private JsonObject find(String list, String videoId) {
        for (JsonElement e : s.file("live/rooms.json").getAsJsonObject().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("video_id").getAsString().equals(videoId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Opens room for user with play type; the access token that names the classroom. */
    String open(JsonObject room, String type, JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        seats.put(token, new Seat(room, type, user));
        JsonObject total = new JsonObject();
        total.addProperty("total", seats.values().stream().filter(x -> x.room == room).count());
        post(room, "member:total", total);
        return token;
    }

    private List<JsonObject> events(JsonObject room) {
        return events.computeIfAbsent(room.get("video_id").getAsString(), id -> {
            List<JsonObject> list = new ArrayList<>();
            String notice = str(room, "notice");
            if (!notice.isEmpty()) {
                JsonObject args = new JsonObject();
                args.addProperty("content", notice);
                args.addProperty("time", now());
                list.add(message("announce:notice", args));
            }
            return list;
        });
    }

    private void post(JsonObject room, String cmd, JsonObject args) {
        events(room).add(message(cmd, args));
    }

    private static JsonObject message(String cmd, JsonObject args) {
        JsonObject m = new JsonObject();
        m.addProperty("cmd", cmd);
        m.add("args", args);
        return m;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String host = "http://" + ex.getRequestHeaders().getFirst("Host");
        byte[] body = StubServer.read(ex.getRequestBody());
        if (path.equals("/live/board")) {
            StubServer.send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(new File(s.dataDir, "live/board.html").toPath()));
            return;
        }
        JsonElement answer;
        synchronized (s) {
            try {
                answer = path.equals("/vod/playinfo") ? ok(vod(q.getOrDefault("videoid", ""), host))
                        : answer(path, seats.get(q.getOrDefault("access_token", "")), q, host, body);
            } catch (StubServer.Failure | RuntimeException f) {
                JsonObject fail = new JsonObject();
                fail.addProperty("code", 1);
                fail.addProperty("msg", f instanceof StubServer.Failure ? f.getMessage() : "请求格式错误");
                answer = fail;
            }
        }
        if (answer == null) {
            StubServer.send(ex, 404, "text/plain; charset=utf-8", new byte[0]);
        } else {
            StubServer.send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement answer(String path, Seat seat, Map<String, String> q, String host, byte[] body)
            throws StubServer.Failure {
        if (!PATHS.contains(path)) return null;
        if (seat == null) throw new StubServer.Failure("无效的访问令牌");
        String id = seat.room.get("video_id").getAsString();
        boolean inClass = seat.type.equals("1") && seat.room.get("state").getAsInt() == 1;
        String stream = host + "/live/stream/" + id + ".m3u8";
        switch (path) {
            case "/live/room":
                JsonObject room = new JsonObject();
                room.addProperty("id", id);
                room.addProperty("title", seat.room.get("title").getAsString());
                room.addProperty("teacher", seat.room.get("teacher").getAsString());
                room.addProperty("type", Integer.parseInt(seat.type));
                room.addProperty("state", seat.type.equals("1") ? seat.room.get("state").getAsInt() : 2);
                room.addProperty("stream", inClass ? stream : "");
                return ok(room);
            case "/live/emit":
                if (!inClass) throw new StubServer.Failure("还没上课哦!");
                return ok(emit(seat, new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject()));
            case "/live/events":
                List<JsonObject> list = events(seat.room);
                int since = Math.max(0, Math.min(list.size(), Integer.parseInt(q.getOrDefault("since", "0"))));
                JsonObject page = new JsonObject();
                page.addProperty("next", list.size());
                JsonArray array = new JsonArray();
                list.subList(since, list.size()).forEach(array::add);
                page.add("events", array);
                return ok(page);
            case "/live/network":
                if (!inClass) throw new StubServer.Failure("直播未开始");
                JsonObject net = new JsonObject();
                JsonArray cdn = new JsonArray();
                for (int i = 1; i <= 2; i++) {
                    JsonObject line = new JsonObject();
                    line.addProperty("key", String.valueOf(i));
                    line.addProperty("name", i == 1 ? "线路一" : "线路二");
                    line.addProperty("sourceName", "line" + i);
                    cdn.add(line);
                }
                net.add("cdn", cdn);
                return ok(net);
            case "/live/network/switch":
                if (!inClass) throw new StubServer.Failure("直播未开始");
                JsonObject url = new JsonObject();
                url.addProperty("url", stream + "?line=" + enc(q.getOrDefault("source", "")));
                return ok(url);
            case "/live/playback/videos":
                JsonObject videos = new JsonObject();
                videos.add("videoList", videoList(seat, host + "/live/record/" + id + "/"));
                return videos;
            case "/live/playback/cameras":
                JsonObject cameras = new JsonObject();
                cameras.add("cameraSections", seat.room.has("cameras") ? seat.room.get("cameras") : new JsonArray());
                return cameras;
            default:
                return null;
        }
    }

    /** The recording laid on the class's time line; an empty list for a class not recorded. */
    private static JsonArray videoList(Seat seat, String base) {
        JsonArray list = new JsonArray();
        if (!seat.type.equals("2") || !seat.room.has("videos")) return list;
        int start = 0, n = 0;
        for (JsonElement e : seat.room.getAsJsonArray("videos")) {
            JsonObject video = e.getAsJsonObject();
            int duration = video.get("duration").getAsInt();
            String url = base + (++n) + ".mp4";
            JsonObject item = new JsonObject();
            item.addProperty("name", video.get("name").getAsString());
            item.addProperty("st", start);
            item.addProperty("et", start + duration);
            item.addProperty("duration", duration);
            item.addProperty("url", url);
            JsonArray all = new JsonArray();
            all.add(url);
            all.add(url + "?line=2");
            item.add("allUrl", all);
            list.add(item);
            start += duration;
        }
        return list;
    }

    /** Takes a message the viewer sent: it joins the room's messages as the room passes it on. */
    private JsonObject emit(Seat seat, JsonObject msg) throws StubServer.Failure {
        String cmd = msg.has("cmd") ? msg.get("cmd").getAsString() : "";
        JsonObject in = msg.has("args") && msg.get("args").isJsonObject() ? msg.getAsJsonObject("args") : new JsonObject();
        String text = in.has("msg") ? in.get("msg").getAsString().trim() : "";
        List<JsonObject> list = events(seat.room);
        JsonObject args = new JsonObject();
        args.addProperty("xid", list.size() + 1);
        args.addProperty("uid", str(seat.user, "uid"));
        args.addProperty("nickname", enc(str(seat.user, "user_nicename")));
        args.addProperty("role", "user");
        switch (cmd) {
            case "chat:send":
            case "chat:group:send":
                if (text.isEmpty()) throw new StubServer.Failure("消息不能为空");
                args.addProperty("msg", enc(text));
                args.addProperty("avatar", str(seat.user, "avatar"));
                args.addProperty("starttime", now());
                post(seat.room, "chat:send", args);
                break;
            case "question:ask":
                if (text.isEmpty()) throw new StubServer.Failure("问题不能为空");
                args.addProperty("content", enc(text));
                args.addProperty("qid", String.valueOf(list.size() + 1));
                args.addProperty("time", now());
                post(seat.room, "question:ask", args);
                break;
            case "flower:post:send":
                args.addProperty("nickname", str(seat.user, "user_nicename"));
                args.addProperty("time", now());
                post(seat.room, "flower:send", args);
                break;
            default:
                throw new StubServer.Failure("不支持的消息: " + cmd);
        }
        return args;
    }

    private JsonObject vod(String videoId, String host) throws StubServer.Failure {
        JsonObject video = find("vod", videoId);
        if (video == null) throw new StubServer.Failure("视频不存在");
        JsonObject info = new JsonObject();
        info.addProperty("title", video.get("title").getAsString());
        info.addProperty("url", host + "/vod/media/" + videoId + ".mp4");
        info.addProperty("duration", video.get("duration").getAsInt());
        return info;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", data);
        return answer;
    }

    /** A field of o as text, "" when absent. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    static String enc(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }
}
