/*
 * Backend stand-in: the course backend's sign-in to the live-class service (Course/MTCloud, the
 * app's getTalkToken). For a signed-in user, a lesson's video_id and the play type (type "1" live,
 * "2" playback) it opens the room's classroom in the live-class stand-in and answers its access
 * token as data.data.access_token. A lesson of a course is open when it is free or the user bought
 * the course (the course id is in the user's bought_courses); otherwise "您未购买！". Public classes
 * (no course) are open to all. An unknown video, or a play type the room does not offer (a
 * playback needs a recording), is "无效视频！".
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class LiveLogin {
    static void register(StubServer s, Live live) {
        s.on("Course/MTCloud", c -> {
            JsonObject user = c.user();
            String type = c.str("type");
            JsonObject room = live.room(c.need("video_id", "无效视频！"));
            if (room == null || !(type.equals("1") || type.equals("2") && room.has("videos"))) {
                throw new StubServer.Failure("无效视频！");
            }
            String course = Live.str(room, "course_id");
            if (!course.isEmpty() && !room.get("free").getAsBoolean() && !bought(user, course)) {
                throw new StubServer.Failure("您未购买！");
            }
            JsonObject token = new JsonObject();
            token.addProperty("access_token", live.open(room, type, user));
            JsonObject data = new JsonObject();
            data.add("data", token);
            return data;
        });
    }

    private static boolean bought(JsonObject user, String course) {
        if (!user.has("bought_courses")) return false;
        for (JsonElement e : user.getAsJsonArray("bought_courses")) {
            if (e.getAsString().equals(course)) return true;
        }
        return false;
    }
}
