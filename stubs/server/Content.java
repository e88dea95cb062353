/*
 * Backend stand-in: study articles (categories, lists, details and the article pages themselves),
 * search over questions and articles, system messages with the user's read marks, and the user's
 * favourite courses and questions with batch removal.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class Content {
    private static final int PAGE = com.bralabex.wheateandtest.appconfig.AppConfig.PAGE_MAX;
    private final StubServer s;

    private Content(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        Content c = new Content(s);
        s.on("Course/terms", c::terms);
        s.on("Course/article", c::articles);
        s.on("Course/article_details", c::article);
        s.on("Course/search_article", c::searchArticles);
        s.on("Question/search", c::searchQuestions);
        s.on("Member/System_push_news", c::messages);
        s.on("Member/System_push_news_details", c::message);
        s.on("Apifavorite/course_collection", c::favorites);
        s.on("Apifavorite/delete_favorite_ques", c::removeQuestions);
        s.handlers.put("/article/", c::page);
    }

    // ---- articles

    private Object terms(StubServer.Call c) throws StubServer.Failure {
        c.user();
        JsonObject data = new JsonObject();
        JsonArray terms = new JsonArray();
        for (JsonElement e : termList()) {
            JsonObject t = new JsonObject();
            t.add("term_id", e.getAsJsonObject().get("term_id"));
            t.add("name", e.getAsJsonObject().get("name"));
            terms.add(t);
        }
        data.add("terms", terms);
        JsonArray banner = new JsonArray();
        for (JsonElement id : s.file("articles.json").getAsJsonObject().getAsJsonArray("banner")) {
            banner.add(item(find(id.getAsString())));
        }
        data.add("article", banner);
        return data;
    }

    private Object articles(StubServer.Call c) throws StubServer.Failure {
        c.user();
        String term = c.need("term_id", "请选择分类");
        for (JsonElement e : termList()) {
            if (e.getAsJsonObject().get("term_id").getAsString().equals(term)) {
                List<JsonObject> all = new ArrayList<>();
                for (JsonElement a : e.getAsJsonObject().getAsJsonArray("articles")) all.add(item(a.getAsJsonObject()));
                return page(all, c.page());
            }
        }
        throw new StubServer.Failure("分类不存在");
    }

    private Object article(StubServer.Call c) throws StubServer.Failure {
        c.user();
        JsonObject a = find(c.need("b_id", "请选择文章"));
        if (a == null) throw new StubServer.Failure("文章不存在");
        JsonObject out = item(a);
        out.addProperty("article_url", s.url() + "/article/" + a.get("b_id").getAsString());
        return out;
    }

    /** The article page the detail screen's web view shows. */
    private void page(HttpExchange ex) throws IOException {
        JsonObject a = find(ex.getRequestURI().getPath().substring("/article/".length()));
        String html = a == null ? "<p>文章不存在</p>" : "<html><head><meta charset=\"utf-8\"></head><body><h3>"
                + a.get("post_title").getAsString() + "</h3><p>" + a.get("post_content").getAsString() + "</p></body></html>";
        StubServer.send(ex, a == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private JsonArray termList() {
        return s.file("articles.json").getAsJsonObject().getAsJsonArray("terms");
    }

    private JsonObject find(String id) {
        for (JsonElement t : termList()) {
            for (JsonElement a : t.getAsJsonObject().getAsJsonArray("articles")) {
                if (a.getAsJsonObject().get("b_id").getAsString().equals(id)) return a.getAsJsonObject();
            }
        }
        return null;
    }

    /** An article as lists show it: without its body, its image on this server. */
    private JsonObject item(JsonObject a) {
        JsonObject out = a.deepCopy();
        out.remove("post_content");
        out.addProperty("image", s.url() + a.get("image").getAsString());
        return out;
    }

    // ---- search

    private Object searchArticles(StubServer.Call c) throws StubServer.Failure {
        c.user();
        String key = c.need("keywords", "请输入关键字");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement t : termList()) {
            for (JsonElement a : t.getAsJsonObject().getAsJsonArray("articles")) {
                if (a.getAsJsonObject().get("post_title").getAsString().contains(key)) hits.add(item(a.getAsJsonObject()));
            }
        }
        return page(hits, c.page());
    }

    private Object searchQuestions(StubServer.Call c) throws StubServer.Failure {
        c.user();
        String key = c.need("keywords", "请输入关键字");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject q : questions()) {
            String stem = stem(q);
            if (!stem.contains(key)) continue;
            JsonObject hit = new JsonObject();
            hit.addProperty("q_id", q.get("ques_id").getAsString());
            hit.addProperty("ques_stem_text", stem);
            hit.addProperty("ques_model", q.has("ques_model") ? q.get("ques_model").getAsString() : "");
            hit.addProperty("keywords", key);
            hit.addProperty("number", hits.size() + 1);
            hits.add(hit);
        }
        return page(hits, c.page());
    }

    /** Every question of the question content (objects with a ques_id anywhere in questions.json). */
    private List<JsonObject> questions() {
        List<JsonObject> out = new ArrayList<>();
        collect(s.file("questions.json"), out);
        return out;
    }

    private static void collect(JsonElement e, List<JsonObject> out) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) collect(x, out);
        } else if (e.isJsonObject()) {
            if (e.getAsJsonObject().has("ques_id")) out.add(e.getAsJsonObject());
            else for (String k : e.getAsJsonObject().keySet()) collect(e.getAsJsonObject().get(k), out);
        }
    }

    private static String stem(JsonObject q) {
        for (String k : new String[]{"ques_stem_text", "ques_stem", "stem"}) {
            if (q.has(k) && q.get(k).isJsonPrimitive()) return q.get(k).getAsString().replaceAll("<[^>]*>", "").trim();
        }
        return "";
    }

    // ---- messages

    private Object messages(StubServer.Call c) throws StubServer.Failure {
        JsonArray read = list(c.user(), "read_messages");
        String unread = String.valueOf(unread(read));
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.file("messages.json").getAsJsonArray()) all.add(message(e.getAsJsonObject(), read, unread));
        return page(all, c.page());
    }

    private Object message(StubServer.Call c) throws StubServer.Failure {
        JsonArray read = list(c.user(), "read_messages");
        String id = c.need("um_id", "请选择消息");
        for (JsonElement e : s.file("messages.json").getAsJsonArray()) {
            if (!e.getAsJsonObject().get("um_id").getAsString().equals(id)) continue;
            if (!read.contains(e.getAsJsonObject().get("um_id"))) read.add(id);
            return message(e.getAsJsonObject(), read, String.valueOf(unread(read)));
        }
        throw new StubServer.Failure("消息不存在");
    }

    private JsonObject message(JsonObject m, JsonArray read, String unread) {
        JsonObject out = m.deepCopy();
        boolean isRead = read.contains(m.get("um_id"));
        out.addProperty("is_read", isRead ? "1" : "0");
        out.addProperty("read_date", isRead ? new SimpleDateFormat("yyyy-MM-dd").format(new Date()) : "");
        out.addProperty("unread_number", unread);
        return out;
    }

    private int unread(JsonArray read) {
        int n = 0;
        for (JsonElement e : s.file("messages.json").getAsJsonArray()) {
            if (!read.contains(e.getAsJsonObject().get("um_id"))) n++;
        }
        return n;
    }

    // ---- favourites

    private Object favorites(StubServer.Call c) throws StubServer.Failure {
        JsonObject user = c.user();
        List<JsonObject> out = new ArrayList<>();
        if (c.str("type").equals("1")) {
            for (JsonElement id : list(user, "favorite_courses")) {
                for (JsonElement e : s.file("courses.json").getAsJsonArray()) {
                    JsonObject course = e.getAsJsonObject();
                    if (!course.get("course_id").getAsString().equals(id.getAsString())) continue;
                    JsonObject f = new JsonObject();
                    for (String k : new String[]{"course_id", "course_name", "price", "sold_number_front", "course_type"}) {
                        f.add(k, course.get(k));
                    }
                    f.addProperty("course_cover", s.url() + course.get("course_cover").getAsString());
                    f.addProperty("course_num", course.has("section_count") ? course.get("section_count").getAsString() + "课时" : "");
                    out.add(f);
                }
            }
        } else if (c.str("type").equals("2")) {
            List<JsonObject> questions = questions();
            for (JsonElement e : list(user, "favorite_ques")) {
                String id = quesId(e);
                JsonObject f = new JsonObject();
                f.addProperty("q_id", id);
                f.addProperty("ques_type", e.isJsonObject() && e.getAsJsonObject().has("ques_type")
                        ? e.getAsJsonObject().get("ques_type").getAsInt() : 1);
                f.addProperty("ques_num", "第" + (out.size() + 1) + "题");
                for (JsonObject q : questions) {
                    if (q.get("ques_id").getAsString().equals(id)) f.addProperty("ques_stem", stem(q));
                }
                out.add(f);
            }
        } else {
            throw new StubServer.Failure("收藏类型错误");
        }
        return page(out, c.page());
    }

    private Object removeQuestions(StubServer.Call c) throws StubServer.Failure {
        JsonArray favs = list(c.user(), "favorite_ques");
        Set<String> ids = ids(c.need("ques_id", "请选择题目"));
        int before = favs.size();
        for (int i = favs.size() - 1; i >= 0; i--) {
            if (ids.contains(quesId(favs.get(i)))) favs.remove(i);
        }
        if (favs.size() == before) throw new StubServer.Failure("没有可取消的收藏");
        return new JsonObject();
    }


    private static Set<String> ids(String csv) {
        Set<String> ids = new HashSet<>(Arrays.asList(csv.split(",")));
        ids.remove("");
        return ids;
    }

    private static String quesId(JsonElement fav) {
        return fav.isJsonObject() ? fav.getAsJsonObject().get("ques_id").getAsString() : fav.getAsString();
    }

    // ---- shared

    /** A list field of the user's state, made when absent. */
    private static JsonArray list(JsonObject user, String key) {
        if (!user.has(key) || !user.get(key).isJsonArray()) user.add(key, new JsonArray());
        return user.getAsJsonArray(key);
    }

    private static JsonArray page(List<JsonObject> all, int page) {
        JsonArray out = new JsonArray();
        for (int i = page * PAGE; i < Math.min(all.size(), (page + 1) * PAGE); i++) out.add(all.get(i));
        return out;
    }
}
