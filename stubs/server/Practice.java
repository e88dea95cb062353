/*
 * Backend stand-in: practising questions. Question sets (smart, high-frequency, knowledge point, daily,
 * wrong questions) from data/questions.json and data/daily.json, handing a sheet in (scored against the
 * stored answers; the report goes into user.reports, the counts into answer_sum/right_sum/know_done, wrong
 * answers into wrong_ques), the explanations of a report with the user's own answers, favourites
 * (favorite_ques) and error reports (error_reports).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Practice {
    /** Sets handed out and not yet handed in: report_id → {r_type, r_name}. */
    private final Map<String, JsonObject> pending = new HashMap<>();
    private final StubServer s;
    private int next;

    private Practice(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        Practice p = new Practice(s);
        s.on("Question/problem_data", c -> p.handOut(c, "0", "智能刷题", p.smart(c.user())));
        s.on("Question/gpct_data", c -> p.handOut(c, "2", "高频出题", p.select(q -> q.has("gpct"))));
        s.on("Question/post_kdzl_data", c -> {
            String kid = c.need("knows_id", "缺少knows_id");
            return p.handOut(c, "1", p.name(kid), p.select(q -> p.under(q, kid)));
        });
        s.on("Question/mryl_test_data", c -> {
            JsonObject day = p.daily(c.need("practice_id", "缺少practice_id"));
            List<JsonObject> qs = new ArrayList<>();
            for (JsonElement id : day.getAsJsonArray("ques_ids")) qs.add(p.question(id.getAsString()));
            return p.handOut(c, "7", day.get("practice_name").getAsString(), qs);
        });
        s.on("Question/error_test_data", p::errorTest);
        s.on("Question/deily_test_list", p::dailyList);
        s.on("Question/error_data", c -> p.errorTree(s.file("knowledge.json").getAsJsonArray(), wrong(c.user())));
        for (String path : new String[]{"post_test_data", "post_gpct_data", "post_kdzl_test_data", "post_error_test_data"}) {
            s.on("Question/" + path, p::handIn);
        }
        for (String kind : new String[]{"znst", "gpct", "kdzl", "mryl"}) {
            s.on("Question/" + kind + "_full_parse", c -> p.parse(c, false, null));
            s.on("Question/" + kind + "_error_parse", c -> p.parse(c, true, null));
        }
        for (String path : new String[]{"znst_single_parse", "gpct_single_parse", "kdzl_single_parse", "mryl_ques_parse"}) {
            s.on("Question/" + path, c -> p.parse(c, false, c.need("ques_id", "缺少ques_id")));
        }
        s.on("Question/new_parse_save", c -> p.plain(c.user(), p.question(c.need("ques_id", "缺少ques_id"))));
        s.on("Question/st_search_parse", c -> p.plain(c.user(), p.question(c.need("ques_id", "缺少ques_id"))));
        s.on("Question/st_favorite_parse", p::favoriteParse);
        s.on("Apifavorite/user_save", p::save);
        s.on("Question/error_recovery", p::errorRecovery);
    }

    interface Filter {
        boolean take(JsonObject q);
    }

    private List<JsonObject> select(Filter f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.file("questions.json").getAsJsonArray()) {
            if (f.take(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject question(String id) throws StubServer.Failure {
        for (JsonObject q : select(q -> q.get("ques_id").getAsString().equals(id))) return q;
        throw new StubServer.Failure("试题不存在");
    }

    /** Smart practice: the questions the user has answered right least often first, ten at most. */
    private List<JsonObject> smart(JsonObject user) {
        Map<String, Integer> right = new HashMap<>();
        for (JsonElement r : array(user, "reports")) {
            for (JsonElement a : array(r.getAsJsonObject(), "answers")) {
                JsonObject ans = a.getAsJsonObject();
                if (ans.get("is_right").getAsInt() == 1) right.merge(ans.get("ques_id").getAsString(), 1, Integer::sum);
            }
        }
        List<JsonObject> qs = select(q -> true);
        qs.sort((a, b) -> right.getOrDefault(a.get("ques_id").getAsString(), 0)
                - right.getOrDefault(b.get("ques_id").getAsString(), 0));
        return qs.subList(0, Math.min(qs.size(), 10));
    }

    private Object errorTest(StubServer.Call c) throws StubServer.Failure {
        String kid = c.need("knows_id", "缺少knows_id");
        JsonArray wrong = wrong(c.user());
        JsonArray out = new JsonArray();
        for (JsonObject q : select(q -> wrong.contains(q.get("ques_id")) && under(q, kid))) {
            // the app hands the set in with this id as knows_id
            out.add(problem(q, kid, out.size() + 1, c.user()));
        }
        if (out.size() > 0) pending.put(kid, pendingSet("6", "错题练习·" + name(kid)));
        return out;
    }

    /** A new set: its questions as ProblemBean data, all with one new report_id. */
    private Object handOut(StubServer.Call c, String type, String name, List<JsonObject> qs) throws StubServer.Failure {
        JsonObject user = c.user();
        String id = "p" + ++next;
        pending.put(id, pendingSet(type, name));
        JsonArray out = new JsonArray();
        for (JsonObject q : qs) out.add(problem(q, id, out.size() + 1, user));
        return out;
    }

    private static JsonObject pendingSet(String type, String name) {
        JsonObject set = new JsonObject();
        set.addProperty("r_type", type);
        set.addProperty("r_name", name);
        return set;
    }

    private JsonObject problem(JsonObject q, String reportId, int num, JsonObject user) {
        JsonObject p = new JsonObject();
        p.addProperty("ques_id", q.get("ques_id").getAsString());
        p.addProperty("ques_stem", q.get("stem").getAsString());
        p.addProperty("ques_model", model(q));
        p.addProperty("ques_type", "1");
        p.addProperty("ques_num", num);
        p.addProperty("report_id", reportId);
        p.addProperty("is_favorites", favorite(user, q.get("ques_id").getAsString()) ? 1 : 0);
        p.add("option", options(q, null));
        return p;
    }

    /** "0" single choice, "1" multiple choice, as the app reads ques_model. */
    private static String model(JsonObject q) {
        return q.get("ques_type").getAsString().equals("single") ? "0" : "1";
    }

    /** Options [{answer, content}] and, for an explanation, is_check (the user chose it) and is_right. */
    private static JsonArray options(JsonObject q, String chosen) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> o : q.getAsJsonObject("options").entrySet()) {
            JsonObject opt = new JsonObject();
            opt.addProperty("answer", o.getKey());
            opt.addProperty("content", o.getValue().getAsString());
            if (chosen != null) {
                opt.addProperty("is_check", chosen.contains(o.getKey()) ? 1 : 0);
                opt.addProperty("is_right", q.get("right").getAsString().contains(o.getKey()) ? 1 : 0);
            }
            out.add(opt);
        }
        return out;
    }

    /** Scores a handed-in sheet and records the report. */
    private Object handIn(StubServer.Call c) throws StubServer.Failure {
        JsonObject user = c.user();
        String setId = c.str("report_id").isEmpty() ? c.str("knows_id") : c.str("report_id");
        JsonObject set = pending.remove(setId);
        if (set == null) throw new StubServer.Failure("该练习已交卷或不存在");
        JsonElement data = c.data.get("answer_data");
        if (data == null || !data.isJsonArray() || data.getAsJsonArray().size() == 0) throw new StubServer.Failure("缺少answer_data");
        JsonArray answers = new JsonArray(), sheet = new JsonArray();
        JsonArray wrong = wrong(user);
        JsonObject done = user.has("know_done") ? user.getAsJsonObject("know_done") : new JsonObject();
        user.add("know_done", done);
        int right = 0, answered = 0;
        for (JsonElement e : data.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            JsonObject q = question(a.get("ques_id").getAsString());
            String given = a.has("user_answer") ? a.get("user_answer").getAsString() : "";
            boolean ok = sorted(given).equals(sorted(q.get("right").getAsString()));
            int isRight = given.isEmpty() ? 2 : ok ? 1 : 0;
            if (!given.isEmpty()) {
                answered++;
                if (ok) right++;
                for (String kid = q.get("kid").getAsString(); kid != null; kid = parent(kid)) {
                    JsonObject d = done.has(kid) ? done.getAsJsonObject(kid) : new JsonObject();
                    d.addProperty("done", Home.count(d, "done") + 1);
                    d.addProperty("right", Home.count(d, "right") + (ok ? 1 : 0));
                    done.add(kid, d);
                }
                if (ok && set.get("r_type").getAsString().equals("6")) wrong.remove(q.get("ques_id"));
                else if (!ok && !wrong.contains(q.get("ques_id"))) wrong.add(q.get("ques_id"));
            }
            JsonObject ans = new JsonObject();
            ans.add("ques_id", q.get("ques_id"));
            ans.addProperty("user_answer", given);
            ans.addProperty("is_right", isRight);
            answers.add(ans);
            JsonObject cell = ans.deepCopy();
            cell.addProperty("question_number", String.valueOf(answers.size()));
            sheet.add(cell);
        }
        user.addProperty("answer_sum", Home.count(user, "answer_sum") + answered);
        user.addProperty("right_sum", Home.count(user, "right_sum") + right);
        JsonObject r = new JsonObject();
        r.addProperty("report_id", "r" + ++next);
        r.add("r_type", set.get("r_type"));
        r.add("r_name", set.get("r_name"));
        r.addProperty("r_time", c.str("report_time").isEmpty() ? now() : c.str("report_time"));
        r.addProperty("report_sub_time", c.str("report_sub_time").isEmpty() ? now() : c.str("report_sub_time"));
        r.addProperty("report_time_long", c.str("report_time_long").isEmpty() ? "0" : c.str("report_time_long"));
        r.addProperty("paper_id", "");
        r.addProperty("ques_count", answers.size());
        r.addProperty("right_count", right);
        r.addProperty("wrong_count", answers.size() - right);
        r.addProperty("answer_count", String.valueOf(answers.size()));
        r.addProperty("correct_rate", right * 100 / answers.size() + "%");
        r.add("answers", answers);
        if (!user.has("reports")) user.add("reports", new JsonArray());
        user.getAsJsonArray("reports").add(r);
        JsonObject out = r.deepCopy();
        out.remove("answers");
        out.add("user_answer_report", sheet);
        return out;
    }

    /** The explanations of a report (all, the wrong ones, or one question) with the user's answers. */
    private Object parse(StubServer.Call c, boolean wrongOnly, String quesId) throws StubServer.Failure {
        String id = c.need("report_id", "缺少report_id");
        for (JsonElement e : array(c.user(), "reports")) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("report_id").getAsString().equals(id)) continue;
            JsonArray out = new JsonArray();
            for (JsonElement a : r.getAsJsonArray("answers")) {
                JsonObject ans = a.getAsJsonObject();
                if (wrongOnly && ans.get("is_right").getAsInt() == 1) continue;
                if (quesId != null && !ans.get("ques_id").getAsString().equals(quesId)) continue;
                out.add(explained(c.user(), question(ans.get("ques_id").getAsString()), ans.get("user_answer").getAsString()));
            }
            return out;
        }
        throw new StubServer.Failure("报告不存在");
    }

    /** One question's explanation outside a report. */
    private JsonArray plain(JsonObject user, JsonObject q) {
        JsonArray out = new JsonArray();
        out.add(explained(user, q, ""));
        return out;
    }

    private JsonObject explained(JsonObject user, JsonObject q, String given) {
        JsonObject p = new JsonObject();
        p.addProperty("ques_id", q.get("ques_id").getAsString());
        p.addProperty("ques_stem", q.get("stem").getAsString());
        p.addProperty("ques_model", model(q));
        p.addProperty("ques_type", "1");
        p.addProperty("right_answer", q.get("right").getAsString());
        p.addProperty("user_selected", given.isEmpty() ? "未作答" : sorted(given));
        p.addProperty("analysis", q.get("analysis").getAsString());
        p.addProperty("deflag", q.get("deflag").getAsString());
        p.addProperty("is_favorites", favorite(user, q.get("ques_id").getAsString()) ? "1" : "0");
        JsonArray knows = new JsonArray();
        knows.add(name(q.get("kid").getAsString()));
        p.add("knows_name", knows);
        p.add("option", options(q, given));
        return p;
    }

    private Object favoriteParse(StubServer.Call c) throws StubServer.Failure {
        JsonArray out = new JsonArray();
        for (JsonElement f : array(c.user(), "favorite_ques")) {
            JsonObject q = question(f.getAsJsonObject().get("ques_id").getAsString());
            if (c.str("knows_id").isEmpty() || under(q, c.str("knows_id"))) out.add(explained(c.user(), q, ""));
        }
        return out;
    }

    private Object save(StubServer.Call c) throws StubServer.Failure {
        JsonObject user = c.user();
        String id = question(c.need("ques_id", "缺少试题Id")).get("ques_id").getAsString();
        if (favorite(user, id)) throw new StubServer.Failure("已收藏过该题");
        if (!user.has("favorite_ques")) user.add("favorite_ques", new JsonArray());
        JsonObject f = new JsonObject();
        f.addProperty("ques_id", id);
        f.addProperty("ques_type", c.need("ques_type", "缺少试题类型"));
        user.getAsJsonArray("favorite_ques").add(f);
        JsonObject out = new JsonObject();
        out.addProperty("f_id", user.getAsJsonArray("favorite_ques").size());
        out.add("uid", user.get("uid"));
        out.addProperty("ques_id", id);
        out.addProperty("creatime", now());
        return out;
    }

    private Object errorRecovery(StubServer.Call c) throws StubServer.Failure {
        JsonObject user = c.user();
        JsonObject r = new JsonObject();
        r.addProperty("question_id", question(c.need("question_id", "缺少试题Id")).get("ques_id").getAsString());
        r.addProperty("wrong_type_value", c.str("wrong_type_value"));
        r.addProperty("wrong_content", c.need("wrong_content", "纠错内容不能为空"));
        r.addProperty("mobile", c.str("mobile"));
        r.addProperty("time", now());
        if (!user.has("error_reports")) user.add("error_reports", new JsonArray());
        user.getAsJsonArray("error_reports").add(r);
        return new JsonObject();
    }

    private Object dailyList(StubServer.Call c) throws StubServer.Failure {
        c.user();
        JsonArray all = s.file("daily.json").getAsJsonArray(), out = new JsonArray();
        int size = com.bralabex.wheateandtest.appconfig.AppConfig.PAGE_MAX;
        for (int i = c.page() * size; i < all.size() && i < (c.page() + 1) * size; i++) {
            JsonObject d = all.get(i).getAsJsonObject().deepCopy();
            d.remove("ques_ids");
            out.add(d);
        }
        return out;
    }

    private JsonObject daily(String id) throws StubServer.Failure {
        for (JsonElement d : s.file("daily.json").getAsJsonArray()) {
            if (d.getAsJsonObject().get("practice_id").getAsString().equals(id)) return d.getAsJsonObject();
        }
        throw new StubServer.Failure("练习不存在");
    }

    /** The knowledge tree cut to the points holding wrong questions, each with their count. */
    private JsonArray errorTree(JsonArray tree, JsonArray wrong) {
        JsonArray out = new JsonArray();
        for (JsonElement e : tree) {
            JsonObject node = e.getAsJsonObject();
            String kid = node.get("kid").getAsString();
            int n = select(q -> wrong.contains(q.get("ques_id")) && under(q, kid)).size();
            if (n == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("k_id", kid);
            o.add("name", node.get("name"));
            o.addProperty("ques_count", String.valueOf(n));
            o.add("child", errorTree(node.getAsJsonArray("children"), wrong));
            out.add(o);
        }
        return out;
    }

    /** Whether question q's knowledge point is kid or lies under it. */
    private boolean under(JsonObject q, String kid) {
        for (String k = q.get("kid").getAsString(); k != null; k = parent(k)) if (k.equals(kid)) return true;
        return false;
    }

    private String parent(String kid) {
        return find(s.file("knowledge.json").getAsJsonArray(), kid, null)[0];
    }

    private String name(String kid) {
        String n = find(s.file("knowledge.json").getAsJsonArray(), kid, null)[1];
        return n == null ? "" : n;
    }

    /** {parent kid, name} of kid in tree, nulls when absent. */
    private static String[] find(JsonArray tree, String kid, String parent) {
        for (JsonElement e : tree) {
            JsonObject node = e.getAsJsonObject();
            String k = node.get("kid").getAsString();
            if (k.equals(kid)) return new String[]{parent, node.get("name").getAsString()};
            String[] sub = find(node.getAsJsonArray("children"), kid, k);
            if (sub[1] != null) return sub;
        }
        return new String[]{null, null};
    }

    private static boolean favorite(JsonObject user, String id) {
        for (JsonElement f : array(user, "favorite_ques")) {
            if (f.getAsJsonObject().get("ques_id").getAsString().equals(id)) return true;
        }
        return false;
    }

    private static JsonArray wrong(JsonObject user) {
        if (!user.has("wrong_ques")) user.add("wrong_ques", new JsonArray());
        return user.getAsJsonArray("wrong_ques");
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String sorted(String answer) {
        char[] c = answer.replace(",", "").trim().toCharArray();
        java.util.Arrays.sort(c);
        return new String(c);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
