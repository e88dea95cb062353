package com.mellazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralabex.wheateandtest.util.SharedPrefsUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mellazo.com.zalrerex.cloudlive.activity.LiveNativeActivity;
import com.mellazo.com.zalrerex.cloudlive.activity.PlaybackNativeActivity;
import com.zalrerex.sdk.presenter.UrlRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;

/** The main screen: home dashboard, public classes, courses, push messages, leaving. */
@RunWith(AppTestRunner.class)
public class MainScreenTest {

    /** The home tab shows the signed-in user's dashboard from the backend. */
    @Test
    public void homeShowsTheUsersDashboard() throws Exception {
        String mobile = Ui.newUser();
        JsonObject user = AppTestRunner.server.users.get(mobile);
        user.addProperty("answer_sum", 40);
        user.addProperty("right_sum", 30);
        user.add("know_done", new com.google.gson.JsonParser().parse("{'2': {done: 3, right: 2}}"));
        Activity main = Ui.signIn(mobile, Ui.PASSWORD);
        assertTrue(Ui.waitFor(() -> Ui.texts(main).contains("75%")));
        assertTrue(Ui.texts(main).containsAll(Arrays.asList("2027-03-26", "40")));
        ListView home = main.findViewById(R.id.home_listview);
        ListView tree = home.getAdapter().getView(3, null, home).findViewById(R.id.home_know_lv);
        View point = tree.getAdapter().getView(1, null, tree); // 数量关系: done/total of its questions
        assertEquals("3/6", ((TextView) point.findViewById(R.id.index_know_item_progress_text)).getText().toString());
    }

    /** A class not yet begun is reserved, then the reservation cancelled; it can't be watched early. */
    @Test
    public void reservingAPublicClassAndCancellingIt() throws Exception {
        String mobile = Ui.newUser();
        Activity main = Ui.tab(Ui.signIn(mobile, Ui.PASSWORD), 1);
        String title = "公开课：刑法分则串讲";
        assertEquals("预约", status(main, title).getText().toString());
        row(main, title).performClick();
        assertTrue(Ui.waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("[\"2\"]", AppTestRunner.server.users.get(mobile).get("open_orders").toString());
        assertTrue(Ui.waitFor(() -> "已预约".equals(label(main, title))));
        row(main, title).performClick();
        assertTrue(Ui.waitFor(() -> "取消预约".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("[]", AppTestRunner.server.users.get(mobile).get("open_orders").toString());
        assertTrue(Ui.waitFor(() -> "预约".equals(label(main, title))));
        clickItem(main, title);
        assertEquals("公开课还未开始哦", ShadowToast.getTextOfLatestToast());
    }

    /** Watching: a class in progress opens the live room (title, chat); a recorded one the playback. */
    @Test
    public void watchingALiveClassAndAPlayback() throws Exception {
        Activity main = Ui.tab(Ui.signIn(Ui.newUser(), Ui.PASSWORD), 1);
        String title = "公开课：民法总则精讲";
        assertEquals("直播中", status(main, title).getText().toString());
        row(main, title).performClick();
        Intent intent = Ui.next(main);
        assertEquals(LiveNativeActivity.class.getName(), intent.getComponent().getClassName());
        Activity room = Ui.open(intent);
        assertEquals(title, ((TextView) room.findViewById(R.id.title_tv)).getText().toString());

        String live = AppTestRunner.server.url() + "/live/", token = "?access_token=" + intent.getStringExtra("token");
        JsonObject info = http(live + "room" + token, null).getAsJsonObject("data");
        UrlRouter.route("mtsdk://init?data=" + enc(info.toString()), room);
        UrlRouter.route("mtsdk://audioStart?data=" + enc(info.get("stream").getAsString()), room); // as the board page goes on
        assertTrue(Ui.waitFor(() -> Ui.texts(room).stream().anyMatch(t -> t.startsWith("播放地址未通过验证"))));
        UrlRouter.route("mtsdk://cameraStart?data=", room);
        ViewGroup bar = room.findViewById(R.id.inputEdt_layout);
        ((EditText) bar.getChildAt(0)).setText("老师好");
        bar.getChildAt(1).performClick();
        WebView web = find(room.getWindow().getDecorView(), WebView.class);
        Ui.waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
        String url = shadowOf(web).getLastLoadedUrl();
        String emit = url.substring(url.indexOf('{'), url.lastIndexOf('}') + 1);
        JsonObject reply = http(live + "emit" + token, emit);
        UrlRouter.route("mtsdk://ack?acks=" + new JsonParser().parse(emit).getAsJsonObject().get("acks")
                + "&data=" + enc(reply.get("data").toString()), room);
        assertEquals("", ((EditText) bar.getChildAt(0)).getText().toString());
        for (JsonElement e : http(live + "events" + token + "&since=0", null).getAsJsonObject("data").getAsJsonArray("events")) {
            UrlRouter.route("mtsdk://dispatch?data=" + enc(e.toString()), room);
        }
        ViewGroup chat = (ViewGroup) ((ViewPager) room.findViewById(R.id.view_pager)).getChildAt(0);
        assertTrue(Ui.waitFor(() -> find(chat, "：老师好") != null));
        assertTrue(Ui.texts(room).stream().anyMatch(t -> t.startsWith("播放地址未通过验证"))); // the portal's refusal stays

        Ui.tab(main, 0);
        ((ListView) main.findViewById(R.id.home_listview)).setSelection(2); // scrolls to the icons
        Ui.waitFor(() -> main.findViewById(R.id.home_icon_gv) != null);
        GridView icons = main.findViewById(R.id.home_icon_gv);
        icons.performItemClick(icons.getChildAt(7), 7, 7); // 回放课: the public-class tab, its playback list
        String replay = "公开课回放：行政法要点";
        Ui.waitFor(() -> find(main.getWindow().getDecorView(), replay) != null);
        row(main, replay).performClick();
        intent = Ui.next(main);
        assertEquals(PlaybackNativeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("playback-open-201", intent.getStringExtra("id"));
    }

    /** The course tab lists all courses of a type, and the user's bought courses. */
    @Test
    public void allCoursesAndTheUsersCourses() throws Exception {
        String mobile = Ui.newUser();
        JsonArray bought = new JsonArray();
        bought.add("1");
        AppTestRunner.server.users.get(mobile).add("bought_courses", bought);
        Activity main = Ui.tab(Ui.signIn(mobile, Ui.PASSWORD), 2);
        View root = main.getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> find(root, "民法精讲直播班") != null && find(root, "申论写作公开直播") != null));
        ((View) find(root, "我的课程")).performClick();
        assertTrue(Ui.waitFor(() -> find(root, "上次学习：未开始学习") != null));
        assertEquals(2, count(root, "民法精讲直播班"));
        assertEquals(1, count(root, "申论写作公开直播"));
    }

    /** A pushed message reaching MyReceiver marks the new-message flag and icon. */
    @Test
    public void aPushedMessageMarksNewMessage() throws Exception {
        Activity main = Ui.signIn(Ui.newUser(), Ui.PASSWORD);
        SharedPrefsUtil.putValue(main, "message_new", "message_new", false);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.TITLE", "通知").putExtra("cn.jpush.android.MESSAGE", "新课上线"));
        assertTrue(Ui.waitFor(() -> SharedPrefsUtil.getValue(main, "message_new", "message_new", false)));
        ImageView icon = main.findViewById(R.id.main_message);
        assertEquals(R.drawable.message_yes, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** The first back press only prompts; a second one within 2 s ends the process. */
    @Test
    public void backTwiceLeaves() throws Exception {
        Activity main = Ui.signIn(Ui.newUser(), Ui.PASSWORD);
        int pid = android.os.Process.myPid();
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(pid));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowProcess.wasKilled(pid));
    }

    /** The status label of the public class titled title, once listed. */
    private static TextView status(Activity main, String title) {
        assertTrue(Ui.waitFor(() -> label(main, title) != null));
        return ((View) find(main.getWindow().getDecorView(), title).getParent()).findViewById(R.id.publish_course_item_status);
    }

    /** The status text of the public class titled title; null while it is not listed. */
    private static String label(Activity main, String title) {
        TextView t = find(main.getWindow().getDecorView(), title);
        return t == null ? null : ((TextView) ((View) t.getParent()).findViewById(R.id.publish_course_item_status)).getText().toString();
    }

    /** The status button (reserve / cancel / watch) of the public class titled title. */
    private static View row(Activity main, String title) {
        return (View) status(main, title).getParent();
    }

    private static void clickItem(Activity main, String title) {
        View item = (View) status(main, title).getParent().getParent().getParent();
        ListView list = (ListView) item.getParent();
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        Ui.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static int count(View v, String text) {
        int n = v instanceof TextView && ((TextView) v).getText().toString().equals(text) ? 1 : 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += count(((ViewGroup) v).getChildAt(i), text);
        }
        return n;
    }

    private static <T extends View> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), c);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** GET (body null) or POST body to the live-class stand-in, as the board page would. */
    private static JsonObject http(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
