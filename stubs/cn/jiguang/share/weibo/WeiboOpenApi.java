/*
 * Stand-in for the Sina Weibo open platform, which cannot be had on this host: its web sign-in page
 * (a data: page with 授权 / 取消 links back to the redirect address, carrying a one-time code or
 * error=access_denied), the trade of that code for an access token, the signed-in user's profile
 * and posting a status. One account; codes, tokens and posts live in memory.
 */
package cn.jiguang.share.weibo;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class WeiboOpenApi {
    private static final long USER_ID = 1001;
    private static final String SCREEN_NAME = "微博用户1001";
    private static final Set<String> codes = new HashSet<String>();
    private static final Set<String> tokens = new HashSet<String>();
    private static final List<String> statuses = new ArrayList<String>();

    private WeiboOpenApi() {
    }

    static synchronized String authorizeUrl(String redirectUrl) {
        String code = UUID.randomUUID().toString();
        codes.add(code);
        String html = "<html><body><h3>微博登录</h3><p>" + SCREEN_NAME + "</p>"
                + "<p><a href=\"" + redirectUrl + "?code=" + code + "\">授权</a></p>"
                + "<p><a href=\"" + redirectUrl + "?error=access_denied\">取消</a></p></body></html>";
        return "data:text/html;charset=utf-8;base64,"
                + Base64.encodeToString(html.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    /** A new access token for a code from the sign-in page (each code once), else null. */
    static synchronized String accessToken(String code) {
        if (!codes.remove(code)) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return token;
    }

    /** The account's profile JSON, or null for an unknown token. */
    static synchronized String userInfo(String token) {
        if (!tokens.contains(token)) {
            return null;
        }
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("id", USER_ID);
        user.put("screen_name", SCREEN_NAME);
        return new JSONObject(user).toString();
    }

    /** Posts a status; its JSON (id, text, pic), or null for an unknown token. */
    static synchronized String update(String token, String text, String imagePath) {
        if (!tokens.contains(token)) {
            return null;
        }
        Map<String, Object> status = new HashMap<String, Object>();
        status.put("id", statuses.size() + 1);
        status.put("text", text);
        status.put("pic", imagePath);
        String json = new JSONObject(status).toString();
        statuses.add(json);
        return json;
    }
}
