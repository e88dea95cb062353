/*
 * Backend stand-in: past papers (历年真题, data/papers.json) and mock exams (模考大赛, data/mocks.json, times
 * relative to now): lists, a paper's modules and questions, handing in (scored per module, a report in
 * user.reports with r_type "3", as the records screen reopens papers), the report, full/wrong/single
 * explanations, the comprehensive assessment and the practice records computed from the users' reports.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

class Papers {
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final AtomicInteger REPORTS = new AtomicInteger();
    private final StubServer s;

    private Papers(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        Papers p = new Papers(s);
        s.on("Question/lnzt_address_info", p::list);
        s.on("Question/lnzt_data", c -> p.questions(c, false));
        s.on("Question/mk_data", c -> p.questions(c, true));
        s.on("Question/new_mk_list_data", p::mocks);
        s.on("Question/post_knort_data", p::handIn);
        s.on("Question/lnzt_full_parse", c -> p.parse(c, false));
        s.on("Question/lnzt_error_parse", c -> p.parse(c, true));
        s.on("Question/lnzt_single_parse", p::single);
        s.on("Question/multi_data", p::multi);
        s.on("Question/practice_records_data", p::records);
        s.on("Question/records_data", p::record);
        s.on("Question/lnzt_records_data", c -> p.assess(p.report(c.user(), c.need("report_id", "缺少报告"))));
    }

    /** Past papers, filtered by province (region id) and year, with the provinces and years there are. */
    private Object list(StubServer.Call c) throws StubServer.Failure {
        c.user();
        String area = c.str("area_id"), year = c.str("year");
        JsonArray papers = new JsonArray(), areas = new JsonArray(), years = new JsonArray();
        TreeSet<String> provinces = new TreeSet<>(), yearSet = new TreeSet<>();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : s.file("papers.json").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            provinces.add(p.get("province").getAsString());
            yearSet.add(p.get("year").getAsString());
            if ((area.isEmpty() || area.equals(p.get("province").getAsString()))
                    && (year.isEmpty() || year.equals(p.get("year").getAsString()))) hits.add(p);
        }
        int from = c.page() * PAGE;
        for (int i = from; i < Math.min(hits.size(), from + PAGE); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("test_id", hits.get(i).get("paper_id").getAsString());
            item.addProperty("test_name", hits.get(i).get("paper_name").getAsString());
            papers.add(item);
        }
        for (JsonElement e : s.file("regions.json").getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            if (!provinces.contains(r.get("exam_id").getAsString())) continue;
            JsonObject a = new JsonObject();
            a.addProperty("area_id", r.get("exam_id").getAsString());
            a.addProperty("area_name", r.get("exam_name").getAsString());
            areas.add(a);
        }
        for (String y : yearSet.descendingSet()) years.add(y);
        JsonObject data = new JsonObject();
        data.add("paper", papers);
        data.add("area", areas);
        data.add("year", years);
        return data;
    }

    /** The app's page size (AppConfig.PAGE_MAX): a shorter page means no more. */
    private static final int PAGE = 10;

    /** A paper's modules and questions (without answers), each question carrying a new report id. */
    private Object questions(StubServer.Call c, boolean mock) throws StubServer.Failure {
        c.user();
        JsonObject paper = paper(c.need("paper_id", "缺少试卷"));
        if (paper == null || mock != paper.has("start_minutes")) throw new StubServer.Failure("试卷不存在");
        if (mock) {
            long now = System.currentTimeMillis();
            if (now < time(paper, "start_minutes")) throw new StubServer.Failure("模考尚未开始");
            if (now > time(paper, "end_minutes")) throw new StubServer.Failure("模考已结束");
        }
        String reportId = "pp" + REPORTS.incrementAndGet();
        JsonArray out = new JsonArray();
        int number = 0;
        for (JsonElement m : paper.getAsJsonArray("modules")) {
            JsonObject module = head(m.getAsJsonObject(), paper);
            JsonArray qs = new JsonArray();
            for (JsonElement q : m.getAsJsonObject().getAsJsonArray("questions")) {
                JsonObject question = stem(q.getAsJsonObject(), module, ++number);
                question.addProperty("report_id", reportId);
                question.addProperty("paper_id", paper.get("paper_id").getAsString());
                qs.add(question);
            }
            module.addProperty("ques_count", String.valueOf(qs.size()));
            module.add("module_question", qs);
            out.add(module);
        }
        return out;
    }

    /** Mock exams with their start and end times. */
    private Object mocks(StubServer.Call c) throws StubServer.Failure {
        c.user();
        JsonArray all = s.file("mocks.json").getAsJsonArray(), out = new JsonArray();
        for (int i = c.page() * PAGE; i < Math.min(all.size(), (c.page() + 1) * PAGE); i++) {
            JsonObject m = all.get(i).getAsJsonObject(), item = new JsonObject();
            item.addProperty("paper_id", m.get("paper_id").getAsString());
            item.addProperty("paper_name", m.get("paper_name").getAsString());
            item.addProperty("start_time", format(time(m, "start_minutes")));
            item.addProperty("end_time", format(time(m, "end_minutes")));
            out.add(item);
        }
        return out;
    }

    /** Hands a paper in: scores it per module and keeps the report. */
    private Object handIn(StubServer.Call c) throws StubServer.Failure {
        JsonObject user = c.user();
        String reportId = c.need("report_id", "缺少report_id");
        JsonObject paper = paper(c.need("paper_id", "缺少paperId"));
        if (paper == null) throw new StubServer.Failure("试卷不存在");
        JsonArray reports = reports(user);
        for (JsonElement r : reports) {
            if (reportId.equals(r.getAsJsonObject().get("report_id").getAsString())) {
                throw new StubServer.Failure("该试卷已交卷");
            }
        }
        JsonObject given = new JsonObject();
        if (c.data.has("answer_data") && c.data.get("answer_data").isJsonArray()) {
            for (JsonElement a : c.data.getAsJsonArray("answer_data")) {
                JsonObject o = a.getAsJsonObject();
                if (o.has("ques_id") && o.has("user_answer")) given.add(o.get("ques_id").getAsString(), o.get("user_answer"));
            }
        }
        JsonArray answers = new JsonArray();
        int right = 0, done = 0, count = 0;
        float score = 0, total = 0;
        JsonObject knowDone = StubServer.obj(user, "know_done");
        for (JsonElement m : paper.getAsJsonArray("modules")) {
            float each = m.getAsJsonObject().get("question_score").getAsFloat();
            for (JsonElement e : m.getAsJsonObject().getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject(), a = new JsonObject();
                String id = q.get("ques_id").getAsString(), mine = given.has(id) ? given.get(id).getAsString() : "";
                boolean ok = mine.equals(q.get("right_answer").getAsString());
                count++;
                total += each;
                a.addProperty("ques_id", id);
                a.addProperty("user_answer", mine);
                a.addProperty("is_right", mine.isEmpty() ? 2 : ok ? 1 : 0);
                answers.add(a);
                if (mine.isEmpty()) continue;
                done++;
                JsonObject k = StubServer.obj(knowDone, q.get("kid").getAsString());
                k.addProperty("done", Home.count(k, "done") + 1);
                if (ok) {
                    right++;
                    score += each;
                    k.addProperty("right", Home.count(k, "right") + 1);
                }
                knowDone.add(q.get("kid").getAsString(), k);
            }
        }
        user.add("know_done", knowDone);
        JsonObject report = new JsonObject();
        report.addProperty("report_id", reportId);
        report.addProperty("r_type", "3");
        report.addProperty("r_name", paper.get("paper_name").getAsString());
        report.addProperty("r_time", c.str("report_sub_time").isEmpty() ? format(System.currentTimeMillis()) : c.str("report_sub_time"));
        report.addProperty("paper_id", paper.get("paper_id").getAsString());
        report.addProperty("ques_count", String.valueOf(count));
        report.addProperty("right_count", String.valueOf(right));
        report.addProperty("wrong_count", String.valueOf(count - right));
        report.addProperty("report_time_long", c.str("report_time_long").isEmpty() ? "0" : c.str("report_time_long"));
        report.addProperty("user_score", score);
        report.addProperty("paper_score", total);
        report.add("answers", answers);
        reports.add(report);
        user.add("reports", reports);
        user.addProperty("answer_sum", Home.count(user, "answer_sum") + done);
        user.addProperty("right_sum", Home.count(user, "right_sum") + right);
        user.addProperty("avg_point", String.valueOf(Math.round(average(scores(user)))));
        return assess(report);
    }

    /** The report of a handed-in paper: score per module, the paper's takers and this one's place among them. */
    private Object assess(JsonObject report) throws StubServer.Failure {
        JsonObject paper = paper(report.get("paper_id").getAsString());
        if (paper == null) throw new StubServer.Failure("试卷不存在");
        JsonObject mine = answers(report);
        JsonArray modules = new JsonArray();
        int number = 0, quantity = 0;
        for (JsonElement m : paper.getAsJsonArray("modules")) {
            JsonObject mod = m.getAsJsonObject(), out = new JsonObject();
            float each = mod.get("question_score").getAsFloat(), got = 0;
            JsonArray qs = new JsonArray();
            for (JsonElement q : mod.getAsJsonArray("questions")) {
                JsonObject a = StubServer.obj(mine, q.getAsJsonObject().get("ques_id").getAsString()), item = new JsonObject();
                int right = a.has("is_right") ? a.get("is_right").getAsInt() : 2;
                if (right == 1) got += each;
                if (right != 2) quantity++;
                item.addProperty("ques_id", q.getAsJsonObject().get("ques_id").getAsString());
                item.addProperty("qunestion_number", ++number);
                item.addProperty("is_right", right);
                qs.add(item);
            }
            out.addProperty("module_name", mod.get("abbreviations").getAsString());
            out.addProperty("z_score", num(each * qs.size()));
            out.addProperty("d_score", num(got));
            out.addProperty("question_number", String.valueOf(qs.size()));
            out.addProperty("sum", qs.size());
            out.add("ques_data", qs);
            modules.add(out);
        }
        float score = report.get("user_score").getAsFloat();
        List<Float> all = new ArrayList<>();
        long time = 0;
        int beaten = 0;
        for (JsonObject u : s.users.values()) {
            for (JsonElement e : reports(u)) {
                JsonObject r = e.getAsJsonObject();
                if (!r.has("user_score") || !r.get("paper_id").equals(report.get("paper_id"))) continue;
                all.add(r.get("user_score").getAsFloat());
                time += seconds(r);
                if (r.get("user_score").getAsFloat() < score) beaten++;
            }
        }
        JsonObject data = new JsonObject();
        data.add("model_question", modules);
        data.addProperty("datatime", report.get("r_time").getAsString());
        data.addProperty("paper_name", report.get("r_name").getAsString());
        data.addProperty("paper_score", num(report.get("paper_score").getAsFloat()));
        data.addProperty("answer_number", String.valueOf(all.size()));
        data.addProperty("answer_quantity", quantity);
        data.addProperty("average_score", Math.round(average(all)));
        data.addProperty("beat", all.size() <= 1 ? 0 : beaten * 100 / (all.size() - 1));
        data.addProperty("average_time", clock(all.isEmpty() ? 0 : time / all.size()));
        data.addProperty("ques_count", report.get("ques_count").getAsString());
        data.addProperty("user_score", score);
        data.addProperty("r_time_long", clock(seconds(report)));
        data.addProperty("report_id", report.get("report_id").getAsString());
        data.addProperty("paper_id", report.get("paper_id").getAsString());
        return data;
    }

    /** Explanations of a handed-in paper, per module: all questions, or only those not answered right. */
    private Object parse(StubServer.Call c, boolean wrongOnly) throws StubServer.Failure {
        JsonObject report = report(c.user(), c.need("report_id", "缺少报告"));
        JsonObject paper = paper(c.need("paper_id", "缺少试卷"));
        if (paper == null || !paper.get("paper_id").equals(report.get("paper_id"))) throw new StubServer.Failure("试卷不存在");
        JsonObject mine = answers(report);
        JsonArray out = new JsonArray();
        int number = 0;
        for (JsonElement m : paper.getAsJsonArray("modules")) {
            JsonObject module = head(m.getAsJsonObject(), paper);
            JsonArray qs = new JsonArray();
            for (JsonElement q : m.getAsJsonObject().getAsJsonArray("questions")) {
                JsonObject question = explained(q.getAsJsonObject(), module, ++number, mine);
                if (!wrongOnly || question.get("is_right_question").getAsInt() != 1) qs.add(question);
            }
            module.add("module_question", qs);
            if (qs.size() > 0) out.add(module);
        }
        return out;
    }

    /** One question of a handed-in paper, explained. */
    private Object single(StubServer.Call c) throws StubServer.Failure {
        JsonObject report = report(c.user(), c.need("report_id", "缺少报告"));
        String id = c.need("ques_id", "缺少试题");
        JsonObject paper = paper(report.get("paper_id").getAsString());
        int number = 0;
        for (JsonElement m : paper.getAsJsonArray("modules")) {
            for (JsonElement q : m.getAsJsonObject().getAsJsonArray("questions")) {
                number++;
                if (!id.equals(q.getAsJsonObject().get("ques_id").getAsString())) continue;
                JsonArray out = new JsonArray();
                out.add(explained(q.getAsJsonObject(), head(m.getAsJsonObject(), paper), number, answers(report)));
                return out;
            }
        }
        throw new StubServer.Failure("试题不存在");
    }

    /** The comprehensive assessment: totals, paper scores and their trend, ranking among users, knowledge. */
    private Object multi(StubServer.Call c) throws StubServer.Failure {
        JsonObject user = c.user();
        int answered = Home.count(user, "answer_sum"), right = Home.count(user, "right_sum");
        long seconds = 0;
        for (JsonElement e : reports(user)) seconds += seconds(e.getAsJsonObject());
        JsonArray times = new JsonArray(), points = new JsonArray();
        List<Float> mine = scores(user);
        JsonArray reports = reports(user);
        for (int i = 0; i < reports.size(); i++) {
            JsonObject r = reports.get(i).getAsJsonObject();
            if (!r.has("user_score")) continue;
            times.add(r.get("r_time").getAsString().length() >= 10 ? r.get("r_time").getAsString().substring(5, 10) : "");
            points.add(String.valueOf(Math.round(r.get("user_score").getAsFloat())));
        }
        float avg = average(mine);
        List<Float> others = new ArrayList<>();
        float high = 0;
        int ahead = 0, below = 0;
        for (JsonObject u : s.users.values()) {
            List<Float> theirs = scores(u);
            if (theirs.isEmpty()) continue;
            float a = average(theirs);
            others.add(a);
            for (float f : theirs) high = Math.max(high, f);
            if (u != user && a > avg) ahead++;
            if (u != user && a < avg) below++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("a_id", user.get("uid").getAsString());
        data.addProperty("user_id", user.get("uid").getAsString());
        data.addProperty("right_answer_sum", String.valueOf(right));
        data.addProperty("answer_sum", String.valueOf(answered));
        data.addProperty("avg_point", String.valueOf(Math.round(avg)));
        data.addProperty("right_rate", answered == 0 ? "0" : String.valueOf(right * 100 / answered));
        data.addProperty("time", clock(seconds));
        data.add("t_time", times);
        data.add("t_point", points);
        data.addProperty("people_total", String.valueOf(others.size() + (mine.isEmpty() ? 1 : 0)));
        data.addProperty("examinee_avg", Math.round(average(others)));
        data.addProperty("high_score", num(high));
        data.addProperty("my_ranking", String.valueOf(ahead + 1));
        data.addProperty("beat", (others.size() <= 1 ? 0 : below * 100 / (others.size() - 1)) + "%");
        JsonArray knows = new JsonArray();
        JsonObject done = StubServer.obj(user, "know_done");
        for (JsonElement e : s.file("knowledge.json").getAsJsonArray()) {
            int[] dr = new int[2];
            sum(e.getAsJsonObject(), done, dr);
            JsonObject k = new JsonObject();
            k.addProperty("kid", e.getAsJsonObject().get("kid").getAsString());
            k.addProperty("name", e.getAsJsonObject().get("name").getAsString());
            k.addProperty("schedule", String.valueOf(dr[0]));
            k.addProperty("proficiency", String.valueOf(dr[0] == 0 ? 0 : dr[1] * 100 / dr[0]));
            k.addProperty("correct_rate", String.valueOf(dr[0] == 0 ? 0 : dr[1] * 100 / dr[0]));
            knows.add(k);
        }
        data.add("knows", knows);
        return data;
    }

    /** All the user's reports (practice, past papers, mocks), newest first, a page at a time. */
    private Object records(StubServer.Call c) throws StubServer.Failure {
        JsonObject user = c.user();
        JsonArray reports = reports(user), out = new JsonArray();
        for (int i = reports.size() - 1 - c.page() * PAGE; i >= 0 && i >= reports.size() - (c.page() + 1) * PAGE; i--) {
            JsonObject r = reports.get(i).getAsJsonObject(), item = new JsonObject();
            item.addProperty("r_id", r.get("report_id").getAsString());
            item.addProperty("paper_id", r.has("paper_id") ? r.get("paper_id").getAsString() : "");
            item.addProperty("user_id", user.get("uid").getAsString());
            for (String key : new String[]{"r_type", "r_name", "r_time", "ques_count", "wrong_count"}) {
                item.addProperty(key, r.has(key) ? r.get(key).getAsString() : "");
            }
            out.add(item);
        }
        return out;
    }

    /** A report as the practice report screen shows it. */
    private Object record(StubServer.Call c) throws StubServer.Failure {
        JsonObject r = report(c.user(), c.need("report_id", "缺少报告"));
        JsonArray answers = r.has("answers") ? r.getAsJsonArray("answers") : new JsonArray(), list = new JsonArray();
        int right = 0;
        for (int i = 0; i < answers.size(); i++) {
            JsonObject a = answers.get(i).getAsJsonObject(), item = new JsonObject();
            int ok = a.has("is_right") ? a.get("is_right").getAsInt() : 0;
            if (ok == 1) right++;
            item.addProperty("ques_id", a.get("ques_id").getAsString());
            item.addProperty("qunestion_number", i + 1);
            item.addProperty("is_right", ok);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("report_id", r.get("report_id").getAsString());
        data.addProperty("right_count", right);
        data.addProperty("wrong_count", answers.size() - right);
        data.addProperty("answer_count", String.valueOf(answers.size()));
        data.addProperty("report_sub_time", r.has("r_time") ? r.get("r_time").getAsString() : "");
        data.addProperty("report_time_long", r.has("report_time_long") ? r.get("report_time_long").getAsString() : "0");
        data.addProperty("correct_rate", (answers.size() == 0 ? 0 : right * 100 / answers.size()) + "%");
        data.add("user_answer_report", list);
        return data;
    }

    private JsonObject paper(String id) {
        for (String name : new String[]{"papers.json", "mocks.json"}) {
            for (JsonElement e : s.file(name).getAsJsonArray()) {
                if (id.equals(e.getAsJsonObject().get("paper_id").getAsString())) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray reports(JsonObject user) {
        JsonElement e = user.get("reports");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private JsonObject report(JsonObject user, String id) throws StubServer.Failure {
        for (JsonElement e : reports(user)) {
            if (id.equals(e.getAsJsonObject().get("report_id").getAsString())) return e.getAsJsonObject();
        }
        throw new StubServer.Failure("报告不存在");
    }

    /** The user's past paper and mock scores, oldest first. */
    private static List<Float> scores(JsonObject user) {
        List<Float> out = new ArrayList<>();
        for (JsonElement e : reports(user)) {
            if (e.getAsJsonObject().has("user_score")) out.add(e.getAsJsonObject().get("user_score").getAsFloat());
        }
        return out;
    }

    private static JsonObject answers(JsonObject report) {
        JsonObject out = new JsonObject();
        for (JsonElement a : report.getAsJsonArray("answers")) out.add(a.getAsJsonObject().get("ques_id").getAsString(), a);
        return out;
    }

    private static JsonObject head(JsonObject m, JsonObject paper) {
        JsonObject module = new JsonObject();
        for (String key : new String[]{"module_id", "module_name", "abbreviations", "bewrite", "question_score"}) {
            module.add(key, m.get(key));
        }
        module.addProperty("module_part", m.get("module_name").getAsString());
        module.addProperty("paper_id", paper.get("paper_id").getAsString());
        module.addProperty("paper_time", paper.get("paper_time").getAsString());
        module.addProperty("question_number", String.valueOf(m.getAsJsonArray("questions").size()));
        return module;
    }

    /** A question as it is asked: stem and lettered options. */
    private static JsonObject stem(JsonObject q, JsonObject module, int number) {
        JsonObject out = new JsonObject();
        out.addProperty("ques_id", q.get("ques_id").getAsString());
        out.addProperty("ques_type", "2");
        out.addProperty("ques_stem", q.get("ques_stem").getAsString());
        out.addProperty("ques_model", q.get("right_answer").getAsString().length() > 1 ? "1" : "0");
        out.addProperty("question_number", String.valueOf(number));
        out.addProperty("qunestion_number", String.valueOf(number));
        out.addProperty("ques_num", number);
        out.addProperty("is_favorites", "0");
        for (String key : new String[]{"module_id", "module_name", "question_score"}) out.add(key, module.get(key));
        JsonArray options = new JsonArray();
        JsonArray texts = q.getAsJsonArray("option");
        for (int i = 0; i < texts.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("answer", String.valueOf((char) ('A' + i)));
            o.addProperty("content", texts.get(i).getAsString());
            options.add(o);
        }
        out.add("option", options);
        return out;
    }

    /** A question with the right answer, the user's answer and the analysis. */
    private JsonObject explained(JsonObject q, JsonObject module, int number, JsonObject mine) {
        JsonObject out = stem(q, module, number);
        JsonObject a = StubServer.obj(mine, q.get("ques_id").getAsString());
        String user = a.has("user_answer") ? a.get("user_answer").getAsString() : "", right = q.get("right_answer").getAsString();
        out.addProperty("right_answer", right);
        out.addProperty("user_selected", user.isEmpty() ? "未作答" : user);
        out.addProperty("analysis", q.get("analysis").getAsString());
        out.addProperty("is_right_question", user.isEmpty() ? 2 : user.equals(right) ? 1 : 0);
        out.addProperty("ques_count", 0);
        JsonArray knows = new JsonArray();
        knows.add(knowName(s.file("knowledge.json").getAsJsonArray(), q.get("kid").getAsString()));
        out.add("knows_name", knows);
        for (JsonElement o : out.getAsJsonArray("option")) {
            String letter = o.getAsJsonObject().get("answer").getAsString();
            o.getAsJsonObject().addProperty("is_right", right.contains(letter) ? 1 : 0);
            o.getAsJsonObject().addProperty("is_check", user.contains(letter) ? 1 : 0);
        }
        return out;
    }

    private static String knowName(JsonArray tree, String kid) {
        for (JsonElement e : tree) {
            JsonObject n = e.getAsJsonObject();
            if (kid.equals(n.get("kid").getAsString())) return n.get("name").getAsString();
            String found = knowName(n.getAsJsonArray("children"), kid);
            if (found != null) return found;
        }
        return null;
    }

    /** Done and right counts of a knowledge node and the nodes under it. */
    private static void sum(JsonObject node, JsonObject done, int[] dr) {
        JsonObject d = StubServer.obj(done, node.get("kid").getAsString());
        dr[0] += Home.count(d, "done");
        dr[1] += Home.count(d, "right");
        for (JsonElement c : node.getAsJsonArray("children")) sum(c.getAsJsonObject(), done, dr);
    }

    private static long seconds(JsonObject report) {
        try {
            return Long.parseLong(report.get("report_time_long").getAsString());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static long time(JsonObject mock, String key) {
        return System.currentTimeMillis() / 60000 * 60000 + mock.get(key).getAsLong() * 60000;
    }

    private static synchronized String format(long ms) {
        return TIME.format(new Date(ms));
    }

    private static float average(List<Float> values) {
        float sum = 0;
        for (float f : values) sum += f;
        return values.isEmpty() ? 0 : sum / values.size();
    }

    private static String num(float f) {
        return f == (long) f ? String.valueOf((long) f) : String.valueOf(f);
    }

    private static String clock(long seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
