/*
 * Backend stand-in: the user's profile and settings (nickname, mobile, password, avatar upload,
 * feedback) and the share content of questions, courses, articles and reports. Avatars are kept in
 * memory and served back under /static/avatar/.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Profile {
    private static final String AVATAR = "Member/edit_avatar", STATIC = "/static/avatar/";
    private static final Pattern EXT = Pattern.compile("\\.\\w+$");
    private final StubServer s;
    private final SignIn signIn;
    private final Map<String, byte[]> avatars = new HashMap<>();

    private Profile(StubServer s, SignIn signIn) {
        this.s = s;
        this.signIn = signIn;
    }

    static void register(StubServer s, SignIn signIn) {
        Profile p = new Profile(s, signIn);
        s.on("Member/edit_name", p::editName);
        s.on("Member/edit_mobile", p::editMobile);
        s.on("Member/edit_password", p::editPassword);
        s.on("Member/feedback", p::feedback);
        s.on("Member/shape_info", p::shareInfo);
        // The upload is multipart, so it has its own handler. The app's URL has a doubled slash
        // (//AppApi/...), which the HTTP server reads as an authority: the path arrives without AppApi.
        s.handlers.put("/AppApi/" + AVATAR, p::editAvatar);
        s.handlers.put("/" + AVATAR, p::editAvatar);
        s.handlers.put(STATIC, p::avatar);
    }

    private Object editName(StubServer.Call c) throws StubServer.Failure {
        JsonObject user = c.user();
        String name = c.need("user_nickname", "请输入昵称");
        if (name.length() < 2 || name.length() > 6) throw new StubServer.Failure("请输入2-6个字符的昵称");
        user.addProperty("user_nicename", name);
        JsonObject data = new JsonObject();
        data.addProperty("user_nicename", name);
        return data;
    }

    /** The code (type 3) goes to the bound mobile; the account then moves to the new one. */
    private Object editMobile(StubServer.Call c) throws StubServer.Failure {
        JsonObject user = c.user();
        String old = user.get("mobile").getAsString();
        if (!old.equals(c.need("mobile", "请输入手机号"))) throw new StubServer.Failure("请输入当前绑定的手机号");
        String mobile = c.need("new_mobile", "请输入新手机号");
        if (s.users.containsKey(mobile)) throw new StubServer.Failure("该手机号已注册");
        signIn.checkCode(old, "3", c.str("smscode"));
        s.users.remove(old);
        s.users.put(mobile, user);
        s.tokens.replaceAll((token, m) -> m.equals(old) ? mobile : m);
        user.addProperty("mobile", mobile);
        user.addProperty("user_login", mobile);
        JsonObject u = user.deepCopy();
        u.remove("user_pass");
        JsonObject data = new JsonObject();
        data.add("login_data", u);
        return data;
    }

    /** A new password signs the user out everywhere. */
    private Object editPassword(StubServer.Call c) throws StubServer.Failure {
        JsonObject user = c.user();
        if (!user.get("user_pass").getAsString().equals(c.need("user_password", "请输入当前密码"))) {
            throw new StubServer.Failure("当前密码错误");
        }
        String password = c.need("edit_password", "请输入新密码");
        if (password.length() < 6 || password.length() > 16) throw new StubServer.Failure("请输入6-16字符的密码");
        user.addProperty("user_pass", password);
        s.tokens.values().removeIf(user.get("mobile").getAsString()::equals);
        return new JsonObject();
    }

    private Object feedback(StubServer.Call c) throws StubServer.Failure {
        JsonObject user = c.user();
        JsonObject fb = new JsonObject();
        fb.addProperty("mobile", c.str("mobile"));
        fb.addProperty("content", c.need("content", "请填写您的反馈内容！"));
        fb.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        if (!user.has("feedback")) user.add("feedback", new JsonArray());
        user.getAsJsonArray("feedback").add(fb);
        return "提交成功，感谢您的第" + user.getAsJsonArray("feedback").size() + "条反馈！";
    }

    /** Title, text and link of what is shared, from the template of its type (data/share.json). */
    private Object shareInfo(StubServer.Call c) throws StubServer.Failure {
        c.user();
        String id = c.need("share_id", "分享内容不存在");
        JsonObject t = StubServer.obj(s.file("share.json").getAsJsonObject(), c.str("share_type"));
        if (t.size() == 0) throw new StubServer.Failure("分享类型错误");
        JsonObject data = new JsonObject();
        data.addProperty("share_title", t.get("title").getAsString());
        data.addProperty("share_content", t.get("content").getAsString().replace("{id}", id));
        data.addProperty("share_url", s.url() + t.get("path").getAsString().replace("{id}", id));
        return data;
    }

    /** Stores the img part for the user of the jsonData part's token; answers {avatar: its URL}. */
    private void editAvatar(HttpExchange ex) throws IOException {
        Map<String, String> parts = new HashMap<>();
        String ext = ".jpg";
        for (StubServer.Part part : StubServer.parts(ex)) {
            parts.put(part.name, part.value);
            Matcher m = part.filename == null ? null : EXT.matcher(part.filename);
            if (m != null && m.find()) ext = m.group();
        }
        JsonObject res = new JsonObject();
        synchronized (s) {
            try {
                JsonObject user = s.upload(parts.getOrDefault("jsonData", "{}")).user;
                if (!parts.containsKey("img") || parts.get("img").isEmpty()) throw new StubServer.Failure("请选择图片");
                String name = user.get("uid").getAsString() + "-" + (avatars.size() + 1) + ext;
                avatars.put(name, parts.get("img").getBytes(StandardCharsets.ISO_8859_1));
                user.addProperty("avatar", s.url() + STATIC + name);
                JsonObject data = new JsonObject();
                data.addProperty("avatar", user.get("avatar").getAsString());
                res.addProperty("code", StubServer.OK);
                res.addProperty("msg", "成功");
                res.add("data", data);
            } catch (StubServer.Failure f) {
                res.addProperty("code", f.code);
                res.addProperty("msg", f.getMessage());
            }
        }
        StubServer.send(ex, 200, "application/json; charset=utf-8", s.gson.toJson(res).getBytes(StandardCharsets.UTF_8));
    }

    private void avatar(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(STATIC.length());
        byte[] img;
        synchronized (s) {
            img = avatars.get(name);
        }
        if (img == null) StubServer.send(ex, 404, "text/plain", new byte[0]);
        else StubServer.send(ex, 200, String.valueOf(URLConnection.guessContentTypeFromName(name)), img);
    }
}
