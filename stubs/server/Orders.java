/*
 * Backend stand-in: buying a course. Pay/PayTranslate answers which order-form fields and quiz a
 * course asks for (the course's order_form in courses.json); Pay/doalipay takes the whole order form,
 * refuses a missing required field, and makes a payable order (order_status "0") in the user's
 * orders (in place of an unpaid one of the same course); Pay/whole_order_obligations lists unpaid orders, Pay/whole_order_paid the others;
 * Pay/dowxpay answers the WeChat prepay (PayReq fields, signed as WeChat's app payment asks) of one of
 * the user's unpaid orders. Pay/getLogisticsAction answers the waybill (data/logistics.json) of one of the user's shipped
 * orders. Course/course_check_price takes the multipart upload of a publicity post (field img and
 * jsonData) and marks it awaiting review. No payment is ever reported to this server, so an order
 * only leaves "unpaid" when someone (the back office; a test) changes it here.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

class Orders {
    /** The app's WeChat app id (as OrderUtils registers it) and the merchant's id and signing key: placeholders. */
    private static final String WECHAT_APP_ID = "WECHAT_APP_ID", WECHAT_MCH_ID = "WECHAT_MCH_ID", WECHAT_MCH_KEY = "WECHAT_MCH_KEY";
    private final StubServer s;
    private int next = 1000;

    private Orders(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        Orders o = new Orders(s);
        s.on("Pay/PayTranslate", o::form);
        s.on("Pay/doalipay", o::place);
        s.on("Pay/whole_order_obligations", c -> o.orders(c, true));
        s.on("Pay/whole_order_paid", c -> o.orders(c, false));
        s.on("Pay/dowxpay", o::weChat);
        s.on("Pay/getLogisticsAction", o::logistics);
        s.handlers.put("/AppApi/Course/course_check_price", o::upload);
    }

    private static int flag(JsonObject form, String key) {
        return form.has(key) ? form.get(key).getAsInt() : 0;
    }

    private Object form(StubServer.Call c) throws StubServer.Failure {
        JsonObject course = CourseDetail.course(s, c.need("payID", "课程不存在"));
        if (CourseDetail.has(c.user(), "bought_courses", Live.str(course, "course_id"))) {
            throw new StubServer.Failure("您已购买该课程！");
        }
        return StubServer.obj(course, "order_form");
    }

    private Object place(StubServer.Call c) throws StubServer.Failure {
        JsonObject user = c.user();
        JsonObject course = CourseDetail.course(s, c.need("payID", "课程不存在"));
        String id = Live.str(course, "course_id");
        if (CourseDetail.has(user, "bought_courses", id)) throw new StubServer.Failure("您已购买该课程！");
        JsonObject form = StubServer.obj(course, "order_form");
        String[][] required = {{"is_name", "receiveName", "姓名不能为空！"}, {"is_phone", "receivePhone", "电话不能为空！"},
                {"is_sex", "sex", "性别不能为空！"}, {"is_job_post", "job_post", "报考岗位不能为空！"},
                {"is_address", "detail", "收货地址不能为空！"}, {"is_student_level", "student_level", "考生名次不能为空！"},
                {"is_foundation", "foundation", "有无基础不能为空！"}, {"x", "payType", "请选择支付方式！"}};
        for (String[] r : required) {
            if (r[0].equals("x") || flag(form, r[0]) == 1) c.need(r[1], r[2]);
        }
        boolean publicity = c.str("user_is_price").equals("1")
                && Live.str(StubServer.obj(user, "publicity"), id).equals("1");
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "XM" + (++next));
        order.addProperty("course_id", id);
        order.addProperty("order_type", c.str("payBusstype"));
        order.addProperty("course_type", Live.str(course, "course_type"));
        order.addProperty("order_status", "0");
        order.addProperty("price", Live.str(course, publicity ? "sale_price" : "price"));
        order.addProperty("pay_type", c.str("payType"));
        order.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        for (String k : new String[]{"receiveName", "receivePhone", "province", "city", "county", "detail", "sex",
                "job_post", "foundation", "student_level", "remarks"}) order.addProperty(k, c.str(k));
        order.addProperty("logisticsCom", "");
        order.addProperty("logisticsNo", "");
        JsonArray orders = CourseDetail.list(user, "orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject old = orders.get(i).getAsJsonObject();
            if (Live.str(old, "course_id").equals(id) && Live.str(old, "order_status").equals("0")) orders.remove(i);
        }
        orders.add(order);
        JsonObject out = new JsonObject();
        out.addProperty("order_id", Live.str(order, "order_id"));
        out.addProperty("order_name", Live.str(course, "course_name"));
        out.addProperty("order_price", Live.str(order, "price"));
        return out;
    }

    private Object orders(StubServer.Call c, boolean unpaid) throws StubServer.Failure {
        JsonArray all = new JsonArray();
        for (JsonElement e : CourseDetail.list(c.user(), "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (Integer.parseInt(Live.str(o, "order_status")) < 4 != unpaid) continue;
            JsonObject course = CourseDetail.course(s, Live.str(o, "course_id"));
            JsonObject row = new JsonObject();
            for (String k : new String[]{"order_status", "order_type", "course_id", "course_type", "price",
                    "logisticsNo"}) row.addProperty(k, Live.str(o, k));
            row.addProperty("logisticsName", Live.str(o, "logisticsCom"));
            row.addProperty("course_name", Live.str(course, "course_name"));
            row.addProperty("course_cover", s.url() + Live.str(course, "course_cover"));
            row.addProperty("isAddress", Live.str(course, "is_address"));
            all.add(row);
        }
        JsonArray page = new JsonArray();
        int p = c.page();
        for (int i = p * 10; i < Math.min(all.size(), p * 10 + 10); i++) page.add(all.get(i));
        return page;
    }

    private Object weChat(StubServer.Call c) throws StubServer.Failure {
        JsonObject user = c.user();
        if (!c.str("user_id").equals(Live.str(user, "uid"))) throw new StubServer.Failure("用户信息错误");
        String id = c.need("productId", "订单不存在");
        for (JsonElement e : CourseDetail.list(user, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!Live.str(o, "order_id").equals(id)) continue;
            if (Integer.parseInt(Live.str(o, "order_status")) >= 4) throw new StubServer.Failure("订单已支付");
            Map<String, String> req = new TreeMap<>();
            req.put("appid", WECHAT_APP_ID);
            req.put("partnerid", WECHAT_MCH_ID);
            req.put("prepayid", "wx" + System.currentTimeMillis() + id);
            req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.put("package", "Sign=WXPay");
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, String> f : req.entrySet()) signed.append(f.getKey()).append('=').append(f.getValue()).append('&');
            req.put("sign", md5(signed + "key=" + WECHAT_MCH_KEY).toUpperCase());
            o.addProperty("prepay_id", req.get("prepayid"));
            JsonObject out = new JsonObject();
            req.forEach(out::addProperty);
            return out;
        }
        throw new StubServer.Failure("订单不存在");
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object logistics(StubServer.Call c) throws StubServer.Failure {
        String com = c.str("logisticsCom"), no = c.str("logisticsNo");
        for (JsonElement e : CourseDetail.list(c.user(), "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (no.isEmpty() || !Live.str(o, "logisticsNo").equals(no) || !Live.str(o, "logisticsCom").equals(com)) continue;
            for (JsonElement w : s.file("logistics.json").getAsJsonArray()) {
                JsonObject bill = w.getAsJsonObject();
                if (Live.str(bill, "log_com").equals(com) && Live.str(bill, "log_number").equals(no)) return bill;
            }
        }
        throw new StubServer.Failure("暂无物流信息");
    }

    /** The publicity post: multipart/form-data with the picture (img) and jsonData. */
    private void upload(HttpExchange ex) throws IOException {
        JsonObject res = new JsonObject();
        List<StubServer.Part> parts = StubServer.parts(ex);
        synchronized (s) {
            try {
                String json = null;
                int image = 0;
                for (StubServer.Part part : parts) {
                    if (part.name.equals("jsonData")) json = part.value;
                    else if (part.name.equals("img")) image = part.value.length();
                }
                if (json == null) throw new StubServer.Failure("请求格式错误");
                StubServer.Call c = s.upload(json);
                String id = Live.str(CourseDetail.course(s, c.str("course_id")), "course_id");
                if (image == 0) throw new StubServer.Failure("请选择图片！");
                if (!c.user.has("publicity")) c.user.add("publicity", new JsonObject());
                c.user.getAsJsonObject("publicity").addProperty(id, "0");
                res.addProperty("code", StubServer.OK);
                res.addProperty("msg", "上传成功");
            } catch (StubServer.Failure f) {
                res.addProperty("code", f.code);
                res.addProperty("msg", f.getMessage());
            }
        }
        StubServer.send(ex, 200, "application/json; charset=utf-8", res.toString().getBytes(StandardCharsets.UTF_8));
    }
}
