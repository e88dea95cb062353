/*
 * Backend stand-in: the essay-marking course (申论批改, course_type "4" in data/courses.json). Course/details
 * gives its paper page with what the user has handed in, Course/paper_type the paper types and marking ways
 * (data/essay.json), and Course/plupload (multipart: jsonData and the photos uploadimg0..n) takes a bought
 * paper's answer photos and records the hand-in on the user: essays {paper_id: {correct_type, stu_remark,
 * img_number, correct_status, create_date}}.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

class Essay implements HttpHandler {
    private final StubServer s;

    private Essay(StubServer s) {
        this.s = s;
    }

    /** Registers the essay endpoints; Course/details of an essay course is passed on by CourseDetail. */
    static Essay register(StubServer s) {
        Essay e = new Essay(s);
        s.on("Course/paper_type", e::paperType);
        // The app names //AppApi/Course/plupload; the server reads a leading // as an empty host.
        s.handlers.put("/AppApi/Course/plupload", e);
        s.handlers.put("/Course/plupload", e);
        return e;
    }

    /** The paper page of an essay-marking course. */
    Object details(StubServer.Call c) throws StubServer.Failure {
        JsonObject user = c.user();
        String id = c.need("course_id", "课程不存在");
        JsonObject course = null;
        for (JsonElement e : s.file("courses.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("course_id").getAsString().equals(id) && o.get("course_type").getAsString().equals("4")) course = o;
        }
        if (course == null) throw new StubServer.Failure("课程不存在");
        JsonObject d = StubServer.obj(StubServer.obj(user, "essays"), id).deepCopy();
        d.addProperty("paper_id", id);
        d.addProperty("paper_name", course.get("course_name").getAsString());
        d.addProperty("paper_img", course.get("course_cover").getAsString());
        d.addProperty("paper_price", course.get("sale_price").getAsString());
        d.addProperty("sold_number", course.get("sold_number_front").getAsString());
        d.addProperty("correct_teacher", course.get("lecturer_name").getAsString());
        d.addProperty("course_details", course.get("course_details").getAsString());
        d.addProperty("is_buy", bought(user, id) ? 1 : 0);
        return d;
    }

    /** Paper types and marking ways, each list narrowed to the id asked for (pt_id, cw_id) when one is given. */
    private Object paperType(StubServer.Call c) {
        JsonObject all = s.file("essay.json").getAsJsonObject(), d = new JsonObject();
        d.add("paper_type", pick(all.getAsJsonArray("paper_type"), c.str("pt_id")));
        d.add("correct_way", pick(all.getAsJsonArray("correct_way"), c.str("cw_id")));
        return d;
    }

    private static JsonArray pick(JsonArray list, String id) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (id.isEmpty() || e.getAsJsonObject().get("pt_id").getAsString().equals(id)) out.add(e);
        }
        return out;
    }

    private static boolean bought(JsonObject user, String id) {
        JsonElement b = user.get("bought_courses");
        if (b != null && b.isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray()) if (e.getAsString().equals(id)) return true;
        }
        return false;
    }

    /** Course/plupload: the answer photos of a bought paper. */
    @Override
    public void handle(HttpExchange ex) throws IOException {
        JsonObject res = new JsonObject();
        try {
            synchronized (s) {
                upload(ex);
            }
            res.addProperty("code", StubServer.OK);
            res.addProperty("msg", "上传成功");
        } catch (StubServer.Failure f) {
            res.addProperty("code", f.code);
            res.addProperty("msg", f.getMessage());
        }
        StubServer.send(ex, 200, "application/json; charset=utf-8", res.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void upload(HttpExchange ex) throws IOException, StubServer.Failure {
        String json = null;
        int photos = 0;
        for (StubServer.Part part : StubServer.parts(ex)) {
            if (part.name.equals("jsonData")) json = part.value;
            else if (part.name.startsWith("uploadimg") && part.filename != null) photos++;
        }
        if (json == null) throw new StubServer.Failure("请求格式错误");
        StubServer.Call c = s.upload(json);
        JsonObject user = c.user;
        String paper = c.need("paper_id", "请选择试卷");
        if (!bought(user, paper)) throw new StubServer.Failure("请先购买该批改课程");
        if (photos == 0 || !String.valueOf(photos).equals(c.str("img_number"))) throw new StubServer.Failure("照片上传不完整，请重新上传");
        JsonObject handed = new JsonObject();
        handed.addProperty("correct_type", c.str("correct_status"));
        handed.addProperty("stu_remark", c.str("stu_remark"));
        handed.addProperty("img_number", String.valueOf(photos));
        handed.addProperty("correct_status", "已提交，待批改");
        handed.addProperty("create_date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        if (!user.has("essays")) user.add("essays", new JsonObject());
        user.getAsJsonObject("essays").add(paper, handed);
    }
}
