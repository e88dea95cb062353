/*
 * Backend stand-in: the home dashboard (banner, the user's assessment, icons, the knowledge tree with the
 * user's progress) and the app's latest version.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Home {
    private final StubServer s;

    private Home(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        Home h = new Home(s);
        s.on("Member/index", h::index);
        s.on("Question/version", c -> {
            JsonObject version = s.file("version.json").getAsJsonObject().deepCopy();
            version.addProperty("apk_address", s.url() + version.get("apk_address").getAsString());
            return version;
        });
    }

    private Object index(StubServer.Call c) throws StubServer.Failure {
        JsonObject user = c.user();
        JsonObject home = s.file("home.json").getAsJsonObject();
        JsonObject data = new JsonObject();
        data.add("banner", hosted(home.getAsJsonArray("banner")));
        data.add("slide_data", hosted(home.getAsJsonArray("slide_data")));
        int answered = count(user, "answer_sum"), right = count(user, "right_sum");
        JsonObject assessment = new JsonObject();
        assessment.addProperty("exam_date", home.get("exam_date").getAsString());
        assessment.addProperty("answer_sum", String.valueOf(answered));
        assessment.addProperty("right_rate", answered == 0 ? "0" : String.valueOf(right * 100 / answered));
        assessment.addProperty("avg_point", user.has("avg_point") ? user.get("avg_point").getAsString() : "0");
        data.add("assessment", assessment);
        data.add("know_data", progress(s.file("knowledge.json").getAsJsonArray(), StubServer.obj(user, "know_done")));
        return data;
    }

    /** Banner or icon entries with their picture (slide_pic) on this server. */
    private JsonArray hosted(JsonArray entries) {
        JsonArray out = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject().deepCopy();
            entry.addProperty("slide_pic", s.url() + entry.get("slide_pic").getAsString());
            out.add(entry);
        }
        return out;
    }

    /** The tree with each point's done/total questions (schedule) and right ones (proficiency). */
    private JsonArray progress(JsonArray tree, JsonObject done) {
        JsonArray out = new JsonArray();
        for (JsonElement e : tree) {
            JsonObject node = e.getAsJsonObject().deepCopy();
            JsonObject d = StubServer.obj(done, node.get("kid").getAsString());
            int total = total(node, s.file("questions.json").getAsJsonArray());
            node.addProperty("schedule", Math.min(count(d, "done"), total) + "/" + total);
            node.addProperty("proficiency", String.valueOf(count(d, "right")));
            node.add("children", progress(node.getAsJsonArray("children"), done));
            out.add(node);
        }
        return out;
    }

    /** The questions of a point and of the points under it. */
    private static int total(JsonObject node, JsonArray questions) {
        int n = 0;
        for (JsonElement q : questions) if (q.getAsJsonObject().get("kid").equals(node.get("kid"))) n++;
        for (JsonElement child : node.getAsJsonArray("children")) n += total(child.getAsJsonObject(), questions);
        return n;
    }

    static int count(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }
}
