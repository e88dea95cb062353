/*
 * Backend stand-in: course detail (Course/details, also for face-to-face courses, course_type "3"),
 * course comments (Course/comment, Course/user_comment) and course favourites (Apifavorite/isCollect,
 * del_isCollect), plus the plain static files under data/static (covers, course pages, handout PDFs)
 * served at /static/. A course's is_buy comes from the user's bought_courses, is_favorites from
 * favorite_courses, user_is_price from the user's publicity uploads ("" none, "0" awaiting review).
 * Paths of pages, images and handouts are made absolute to this server. Comments: data/comments.json
 * by course id; new ones are kept in memory and come first. Commenting needs a bought or free course.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class CourseDetail {
    private final StubServer s;
    /** Comments posted here, by course id, newest first. */
    private final Map<String, JsonArray> posted = new HashMap<>();

    private final Essay essay;

    private CourseDetail(StubServer s, Essay essay) {
        this.s = s;
        this.essay = essay;
    }

    static void register(StubServer s, Essay essay) {
        CourseDetail d = new CourseDetail(s, essay);
        s.on("Course/details", d::details);
        s.on("Course/comment", c -> d.comments(course(s, c.need("course_id", "课程不存在")), c.page()));
        s.on("Course/user_comment", d::post);
        s.on("Apifavorite/isCollect", c -> d.favourite(c, true));
        s.on("Apifavorite/del_isCollect", c -> d.favourite(c, false));
        s.handlers.put("/static/", d::serve);
    }

    /** The course with id (or, for face-to-face sign-up, facemanage_id). */
    static JsonObject course(StubServer s, String id) throws StubServer.Failure {
        for (JsonElement e : s.file("courses.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(Live.str(o, "course_id")) || id.equals(Live.str(o, "facemanage_id"))) return o;
        }
        throw new StubServer.Failure("课程不存在");
    }

    static boolean has(JsonObject user, String list, String id) {
        if (!user.has(list)) return false;
        for (JsonElement e : user.getAsJsonArray(list)) if (e.getAsString().equals(id)) return true;
        return false;
    }

    static JsonArray list(JsonObject user, String key) {
        if (!user.has(key)) user.add(key, new JsonArray());
        return user.getAsJsonArray(key);
    }

    private String abs(JsonObject o, String key) {
        String v = Live.str(o, key);
        return v.startsWith("/") ? s.url() + v : v;
    }

    private Object details(StubServer.Call c) throws StubServer.Failure {
        if (c.str("course_type").equals("4")) return essay.details(c);
        JsonObject user = c.user();
        JsonObject course = course(s, c.need("course_id", "课程不存在"));
        String id = Live.str(course, "course_id");
        int bought = has(user, "bought_courses", id) ? 1 : 0;
        if (c.str("course_type").equals("3")) {
            JsonObject face = new JsonObject();
            for (String k : new String[]{"facemanage_id", "course_name", "course_des", "price", "sold_number_front",
                    "face_time", "course_time", "address"}) face.addProperty(k, Live.str(course, k));
            face.addProperty("course_image", abs(course, "course_cover"));
            face.addProperty("face_url", abs(course, "face_url"));
            face.addProperty("is_buy", bought);
            return face;
        }
        JsonObject info = course.deepCopy();
        info.remove("chapter_data");
        info.remove("handout_data");
        info.addProperty("course_cover", abs(course, "course_cover"));
        info.addProperty("course_url", abs(course, "course_url"));
        info.addProperty("is_buy", bought);
        info.addProperty("is_favorites", has(user, "favorite_courses", id) ? 1 : 0);
        info.addProperty("user_is_price", Live.str(StubServer.obj(user, "publicity"), id));
        info.addProperty("user_check_price_content", "");
        JsonArray handouts = new JsonArray();
        for (JsonElement e : course.getAsJsonArray("handout_data")) {
            JsonObject h = e.getAsJsonObject().deepCopy();
            h.addProperty("data_path", abs(h, "data_path"));
            handouts.add(h);
        }
        JsonObject data = new JsonObject();
        data.add("course_data", info);
        data.add("chapter_data", course.get("chapter_data"));
        data.add("handout_data", handouts);
        data.add("comment_data", comments(course, 0));
        return data;
    }

    /** One page of a course's comments, newest first. */
    private JsonArray comments(JsonObject course, int page) {
        String id = Live.str(course, "course_id");
        JsonArray all = new JsonArray();
        if (posted.containsKey(id)) all.addAll(posted.get(id));
        JsonElement seeded = s.file("comments.json").getAsJsonObject().get(id);
        if (seeded != null) all.addAll(seeded.getAsJsonArray());
        JsonArray out = new JsonArray();
        int size = 10; // the app's page size (AppConfig.PAGE_MAX)
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) out.add(all.get(i));
        return out;
    }

    private Object post(StubServer.Call c) throws StubServer.Failure {
        JsonObject user = c.user();
        JsonObject course = course(s, c.need("course_id", "课程不存在"));
        String id = Live.str(course, "course_id");
        String content = c.need("content", "评论内容不能为空！");
        if (!has(user, "bought_courses", id) && !Live.str(course, "is_free").equals("1")) {
            throw new StubServer.Failure("您未购买！");
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        JsonObject comment = new JsonObject();
        comment.addProperty("user_name", Live.str(user, "user_nicename"));
        comment.addProperty("avatar", Live.str(user, "avatar"));
        comment.addProperty("comment", content);
        comment.addProperty("maluation", c.str("point"));
        comment.addProperty("comment_date", time);
        comment.addProperty("progress", "0");
        JsonArray list = posted.computeIfAbsent(id, k -> new JsonArray());
        JsonArray newer = new JsonArray();
        newer.add(comment);
        newer.addAll(list);
        posted.put(id, newer);
        JsonObject out = new JsonObject();
        out.addProperty("course_id", id);
        out.addProperty("user_id", Live.str(user, "uid"));
        out.addProperty("content", content);
        out.addProperty("point", c.str("point"));
        out.addProperty("avatar", Live.str(user, "avatar"));
        out.addProperty("comment_time", time);
        out.addProperty("learn_process", 0);
        out.addProperty("user_nicename", Live.str(user, "user_nicename"));
        return out;
    }

    /** Adds or removes course ids (one, or a comma list as the favourites screen sends) in favorite_courses. */
    private Object favourite(StubServer.Call c, boolean add) throws StubServer.Failure {
        JsonArray favs = list(c.user(), "favorite_courses");
        for (String id : c.need("course_id", "课程不存在").split(",")) {
            if (id.trim().isEmpty()) continue;
            String cid = Live.str(course(s, id.trim()), "course_id");
            boolean there = false;
            for (int i = favs.size() - 1; i >= 0; i--) {
                if (favs.get(i).getAsString().equals(cid)) {
                    there = true;
                    if (!add) favs.remove(i);
                }
            }
            if (add && !there) favs.add(cid);
        }
        return new JsonObject();
    }

    /** A file under data/static. */
    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        File f = new File(s.dataDir, path.substring(1));
        boolean ok = !path.contains("..") && f.isFile();
        byte[] body = ok ? Files.readAllBytes(f.toPath()) : new byte[0];
        String type = path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".png") ? "image/png"
                : "text/html; charset=utf-8";
        StubServer.send(ex, ok ? 200 : 404, type, body);
    }
}
