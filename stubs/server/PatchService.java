/*
 * Stand-in for the hot-fix SDK's patch server (com.taobao.sophix). It serves the one app named in
 * the manifest's hot-fix meta-data, whose id and secret are the placeholders below, and answers:
 *   GET /u/{appId}/{appVersion}/{patchVersion}/{deviceId}/         patch query
 *   GET /r/{appId}/{appVersion}/{code}/{patchVersion}/{deviceId}/  download/load report
 *   GET /hotfix/{file}                                             patch download
 * Requests carry x-hotfix-token = HmacSHA256-hex(path + yyyyMMdd GMT, secret); a wrong token gets 403
 * with the server's date in x-hotfix-cur-time. An unknown app id gets x-hotfix-retcode -101. The query
 * answer is JSON signed in x-hotfix-hmac. A patch is published for an app version by
 * data/patch/{appVersion}.properties (patch_version, file, file_token; see data/patch/README.md) with
 * the file beside it; it is offered with its size and HMAC. Without one: no patch. The paths of the
 * queries and reports answered are kept in requests.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PatchService implements HttpHandler {
    static final String APP_ID = "YOUR_HOTFIX_ID_SECRET";
    static final String APP_SECRET = "YOUR_HOTFIX_APP_SECRET";
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final File dir;

    public PatchService(File dataDir) {
        dir = new File(dataDir, "patch");
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String[] p = path.split("/");
        String body = "";
        if (path.startsWith("/hotfix/")) {
            File file = new File(dir, p[p.length - 1]);
            if (!file.isFile() || p.length != 3) {
                reply(ex, 404, "");
                return;
            }
            ex.sendResponseHeaders(200, file.length());
            try (OutputStream out = ex.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
            return;
        }
        boolean query = p.length == 6 && p[1].equals("u");
        if (!query && !(p.length == 7 && p[1].equals("r"))) {
            reply(ex, 404, "");
            return;
        }
        SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd");
        date.setTimeZone(TimeZone.getTimeZone("GMT"));
        String today = date.format(new Date());
        requests.add(path);
        if (!APP_ID.equals(p[2])) {
            ex.getResponseHeaders().set("x-hotfix-retcode", "-101");
        } else if (!sign(path + today).equals(ex.getRequestHeaders().getFirst("x-hotfix-token"))) {
            ex.getResponseHeaders().set("x-hotfix-cur-time", today);
            reply(ex, 403, "");
            return;
        } else if (!query) {
            ex.getResponseHeaders().set("x-hotfix-retcode", "0");
        } else {
            body = offer(ex, p[3]);
            ex.getResponseHeaders().set("x-hotfix-retcode", "0");
            ex.getResponseHeaders().set("x-hotfix-hmac", sign(body));
        }
        reply(ex, 200, body);
    }

    /** The query answer for the app version: its published patch, or empty token and url. */
    private String offer(HttpExchange ex, String appVersion) throws IOException {
        File descriptor = new File(dir, appVersion + ".properties");
        Properties patch = new Properties();
        if (descriptor.isFile()) {
            try (InputStream in = new FileInputStream(descriptor)) {
                patch.load(in);
            }
        }
        File file = new File(dir, patch.getProperty("file", ""));
        if (!descriptor.isFile() || !file.isFile()) {
            return "{\"file_size\":0,\"file_token\":\"\",\"file_url\":\"\",\"patch_version\":0,\"file_hmac\":\"\"}";
        }
        String url = "http://" + ex.getRequestHeaders().getFirst("Host") + "/hotfix/" + file.getName();
        return "{\"file_size\":" + file.length() + ",\"file_token\":\"" + patch.getProperty("file_token", "")
                + "\",\"file_url\":\"" + url + "\",\"patch_version\":" + patch.getProperty("patch_version", "1")
                + ",\"file_hmac\":\"" + hmac(Files.readAllBytes(file.toPath())) + "\"}";
    }

    private static String sign(String data) {
        return hmac(data.getBytes(StandardCharsets.UTF_8));
    }

    private static String hmac(byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(APP_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
