/*
 * Backend stand-in: the endpoints of signing in (login, SMS code, register, reset the password) and of
 * choosing the exam region. Users live in StubServer.users; SMS codes are made per mobile and type.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class SignIn {
    /** The SMS codes sent and not used yet, by "mobile/smsType" (1 register, 2 reset the password, 3 change the mobile). */
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final StubServer s;

    private SignIn(StubServer s) {
        this.s = s;
    }

    static SignIn register(StubServer s) {
        SignIn in = new SignIn(s);
        s.on("Member/login", in::login);
        s.on("Member/smscode", in::smscode);
        s.on("Member/regist", in::regist);
        s.on("Member/forgetpwd", in::forgetpwd);
        s.on("Member/address_list", c -> s.file("regions.json"));
        s.on("Member/user_choice_area", in::choiceArea);
        return in;
    }

    private Object login(StubServer.Call c) throws StubServer.Failure {
        JsonObject user = known(c.need("mobile", "请输入手机号"));
        if (!user.get("user_pass").getAsString().equals(c.need("password", "请输入密码"))) {
            throw new StubServer.Failure("密码错误");
        }
        s.signIn(user);
        return loginData(user);
    }

    private Object smscode(StubServer.Call c) throws StubServer.Failure {
        String mobile = c.need("mobile", "请输入手机号");
        String type = c.need("smsType", "短信类型错误");
        boolean registered = s.users.containsKey(mobile);
        if (!type.equals("1") && !registered) throw new StubServer.Failure("该手机号未注册");
        if (type.equals("1") && registered) throw new StubServer.Failure("该手机号已注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "/" + type, code);
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        data.addProperty("mobile", mobile);
        return data;
    }

    /** The SMS code last sent to mobile for smsType and not used yet (what the user reads on the phone), or null. */
    public static String sms(String mobile, String smsType) {
        return codes.get(mobile + "/" + smsType);
    }

    /** Takes the code sent to mobile for type, failing when it isn't the one given. */
    String checkCode(String mobile, String type, String given) throws StubServer.Failure {
        String code = codes.get(mobile + "/" + type);
        if (code == null || !code.equals(given)) throw new StubServer.Failure("验证码错误");
        codes.remove(mobile + "/" + type);
        return code;
    }

    private Object regist(StubServer.Call c) throws StubServer.Failure {
        String mobile = c.need("mobile", "请输入手机号");
        String password = c.need("password", "请输入密码");
        if (s.users.containsKey(mobile)) throw new StubServer.Failure("该手机号已注册");
        checkCode(mobile, "1", c.str("smscode"));
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(1000 + s.users.size()));
        user.addProperty("mobile", mobile);
        user.addProperty("user_login", mobile);
        user.addProperty("user_pass", password);
        user.addProperty("user_nicename", mobile);
        user.addProperty("avatar", "");
        user.addProperty("user_exam_id", "");
        user.addProperty("user_exam_name", "");
        user.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        s.users.put(mobile, user);
        s.signIn(user);
        return loginData(user);
    }

    private Object forgetpwd(StubServer.Call c) throws StubServer.Failure {
        String mobile = c.need("mobile", "请输入手机号");
        JsonObject user = known(mobile);
        String password = c.need("password", "请输入密码");
        checkCode(mobile, "2", c.str("smscode"));
        user.addProperty("user_pass", password);
        s.tokens.values().remove(mobile);
        return loginData(user);
    }

    private Object choiceArea(StubServer.Call c) throws StubServer.Failure {
        JsonObject user = c.user();
        String id = c.need("area_id", "请选择地区");
        for (JsonElement e : s.file("regions.json").getAsJsonArray()) {
            JsonObject region = e.getAsJsonObject();
            if (region.get("exam_id").getAsString().equals(id)) {
                user.addProperty("user_exam_id", id);
                user.addProperty("user_exam_name", region.get("exam_name").getAsString());
                return new JsonArray();
            }
        }
        throw new StubServer.Failure("地区不存在");
    }

    private JsonObject known(String mobile) throws StubServer.Failure {
        JsonObject user = s.users.get(mobile);
        if (user == null) throw new StubServer.Failure("该手机号未注册");
        return user;
    }

    /** {login_data: user} without the password. */
    private static JsonObject loginData(JsonObject user) {
        JsonObject u = user.deepCopy();
        u.remove("user_pass");
        JsonObject data = new JsonObject();
        data.add("login_data", u);
        return data;
    }
}
