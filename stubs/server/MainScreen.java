/*
 * Backend stand-in: the lists of the main screen's public-class and course tabs.
 * Public classes (Course/openCourse, openCourse_order, openCourse_cancel_order): data/publish.json
 * lists them with openType "0" live / "1" playback and the live-room id (openUrl); each starts
 * starts_in_minutes from now, so a live class is on (open_isbegin 1) once its start has passed. The
 * signed-in user's reservations are the open ids in its open_orders; a class can be reserved once,
 * only before it starts, and a reservation cancelled only when it exists.
 * Courses: Course/curriculum (getCourseListData) pages through data/courses.json by course_type;
 * Course/user_course (getMyCourseLive) pages through the courses of that type the signed-in user
 * bought (bought_courses), with the purchase time of the user's order for it when there is one.
 */
package server;

import com.bralabex.wheateandtest.appconfig.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class MainScreen {
    private final StubServer s;

    private MainScreen(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        MainScreen p = new MainScreen(s);
        s.on("Course/openCourse", p::list);
        s.on("Course/openCourse_order", c -> p.order(c, true));
        s.on("Course/openCourse_cancel_order", c -> p.order(c, false));
        s.on("Course/curriculum", c -> courses(c, s.file("courses.json").getAsJsonArray(), null));
        s.on("Course/user_course", c -> courses(c, s.file("courses.json").getAsJsonArray(), c.user()));
    }

    /** One page of the classes of openType, with their times and the user's reservations. */
    private Object list(StubServer.Call c) throws StubServer.Failure {
        JsonArray orders = orders(c.user());
        String type = c.str("openType");
        int from = c.page() * AppConfig.PAGE_MAX, n = 0;
        JsonArray out = new JsonArray();
        for (JsonElement e : s.file("publish.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("openType").getAsString().equals(type) || n++ < from
                    || out.size() == AppConfig.PAGE_MAX) continue;
            JsonObject item = o.deepCopy();
            long start = start(item);
            item.remove("starts_in_minutes");
            item.addProperty("opentime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(start)));
            item.addProperty("startTime", new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(new Date(start)));
            item.addProperty("open_isbegin", System.currentTimeMillis() >= start ? 1 : 0);
            item.addProperty("is_open_order", orders.contains(item.get("openId")) ? 1 : 0);
            out.add(item);
        }
        return out;
    }

    /** Reserves (or cancels the reservation of) the class openID for the user. */
    private Object order(StubServer.Call c, boolean reserve) throws StubServer.Failure {
        JsonArray orders = orders(c.user());
        JsonPrimitive id = new JsonPrimitive(c.need("openID", "请选择公开课"));
        JsonObject cls = null;
        for (JsonElement e : s.file("publish.json").getAsJsonArray()) {
            if (e.getAsJsonObject().get("openId").equals(id)) cls = e.getAsJsonObject();
        }
        if (cls == null || !cls.get("openType").getAsString().equals("0")) throw new StubServer.Failure("公开课不存在");
        if (reserve) {
            if (orders.contains(id)) throw new StubServer.Failure("您已预约该公开课");
            if (System.currentTimeMillis() >= start(cls)) throw new StubServer.Failure("公开课已开始");
            orders.add(id);
        } else if (!orders.remove(id)) {
            throw new StubServer.Failure("您未预约该公开课");
        }
        JsonObject data = new JsonObject();
        data.add("open_Id", id);
        return data;
    }

    private static long start(JsonObject cls) {
        return System.currentTimeMillis() / 60000 * 60000 + cls.get("starts_in_minutes").getAsLong() * 60000;
    }

    private static JsonArray orders(JsonObject user) {
        if (!user.has("open_orders")) user.add("open_orders", new JsonArray());
        return user.getAsJsonArray("open_orders");
    }

    /** The page's courses of the requested type; for a user only those it bought, with its own state. */
    private static JsonArray courses(StubServer.Call c, JsonArray courses, JsonObject user) throws StubServer.Failure {
        if (user == null) c.user();
        String type = c.str("course_type");
        JsonArray bought = user == null ? null
                : user.has("bought_courses") ? user.getAsJsonArray("bought_courses") : new JsonArray();
        int from = c.page() * AppConfig.PAGE_MAX, n = 0;
        JsonArray out = new JsonArray();
        for (JsonElement e : courses) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("course_type").getAsString().equals(type) || bought != null && !bought.contains(o.get("course_id"))
                    || n++ < from || out.size() == AppConfig.PAGE_MAX) continue;
            JsonObject item = new JsonObject();
            for (String k : new String[]{"course_id", "course_name", "course_cover", "price", "is_free", "sale_price",
                    "sold_number_front", "is_publicity"}) item.add(k, o.get(k));
            if (user != null) {
                item.addProperty("type", Integer.parseInt(type));
                item.addProperty("create_date", boughtAt(user, o.get("course_id").getAsString()));
                item.addProperty("progress", "未开始学习");
                item.addProperty("success", o.get("section_count").getAsString() + "节");
            }
            out.add(item);
        }
        return out;
    }

    private static String boughtAt(JsonObject user, String course) {
        if (user.has("orders")) {
            for (JsonElement e : user.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("course_id") && course.equals(o.get("course_id").getAsString()) && o.has("create_time")) {
                    return o.get("create_time").getAsString();
                }
            }
        }
        return "";
    }
}
