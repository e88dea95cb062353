package com.mellazo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.design.widget.TabLayout;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import android.Manifest;
import android.widget.EditText;

import com.mellazo.publicui.LoginActivity;
import com.mellazo.publicui.SplanActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests do as a user: wait for the app's background work, follow screens, read texts. */
public final class Ui {
    private Ui() {
    }

    /**
     * Runs the main looper, its clock 50 ms on each turn, letting background work (network) go on,
     * until done or 30 s pass (a busy machine answers late).
     */
    public static boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /**
     * Lets the app's requests still in flight finish and their answers reach the screens, so that
     * nothing of a test runs on into the next one's app (the test runner calls it after each test).
     */
    public static void settle() throws Exception {
        java.lang.reflect.Field f = com.example.desin.httplib.api.BaseApiEngine.class.getDeclaredField("client");
        f.setAccessible(true);
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) f.get(null);
        if (client == null) return;
        int quiet = 0;
        long end = System.currentTimeMillis() + 5000;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = client.dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
            Thread.sleep(20);
        }
    }

    /** The next screen from opens, once it has asked for it; null if it never does. */
    public static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The stand-in's registered user that tests sign in with (stubs/server/data/users.json). */
    public static final String MOBILE = "13800000000", PASSWORD = "123456";

    private static int users;

    /**
     * A new registered user of the stand-in (region chosen, nothing done yet), so that a test's state
     * starts empty; returns its mobile. Its password is PASSWORD.
     */
    public static String newUser() {
        synchronized (AppTestRunner.server) {
            com.google.gson.JsonObject user = AppTestRunner.server.file("users.json").getAsJsonArray().get(0)
                    .getAsJsonObject().deepCopy();
            String mobile = String.valueOf(13900000000L + ++users);
            user.addProperty("uid", String.valueOf(2000 + users));
            user.addProperty("mobile", mobile);
            user.addProperty("user_login", mobile);
            user.addProperty("user_pass", PASSWORD);
            AppTestRunner.server.users.put(mobile, user);
            return mobile;
        }
    }

    /**
     * Starts the app as a user does and signs in through the login screen; returns the main screen.
     */
    public static Activity signIn(String mobile, String password) throws Exception {
        Activity splash = Robolectric.buildActivity(SplanActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Activity screen = open(next(splash));
        if (screen instanceof LoginActivity) {
            shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            ((EditText) screen.findViewById(R.id.account)).setText(mobile);
            ((EditText) screen.findViewById(R.id.password)).setText(password);
            screen.findViewById(R.id.account_sign_in_button).performClick();
            screen = open(next(screen));
        }
        return screen;
    }

    /** Selects tab index of the main screen (0 题库, 1 公开课, 2 课程, 3 我的). */
    public static Activity tab(Activity main, int index) {
        ((TabLayout) main.findViewById(R.id.main_tablayout)).getTabAt(index).select();
        waitFor(() -> true);
        return main;
    }

    /** Taps icon position of the home tab's icon grid; returns the screen it opens. */
    public static <T extends Activity> T homeIcon(Activity main, int position) throws Exception {
        ListView home = tab(main, 0).findViewById(R.id.home_listview);
        waitFor(() -> { // once the dashboard is in, scrolls to the icons
            if (home.getAdapter() != null && home.getAdapter().getCount() > 2) home.setSelection(2);
            return main.findViewById(R.id.home_icon_gv) != null && ((GridView) main.findViewById(R.id.home_icon_gv)).getChildCount() > position;
        });
        GridView icons = main.findViewById(R.id.home_icon_gv);
        icons.performItemClick(icons.getChildAt(position), position, position);
        return open(next(main));
    }

    /** Taps row position of the 我的 tab's list; returns the screen it opens. */
    public static <T extends Activity> T myRow(Activity main, int position) throws Exception {
        tab(main, 3);
        waitFor(() -> main.findViewById(R.id.my_listview) != null && ((ListView) main.findViewById(R.id.my_listview)).getAdapter() != null
                && ((ListView) main.findViewById(R.id.my_listview)).getAdapter().getCount() > position);
        ListView list = main.findViewById(R.id.my_listview);
        list.performItemClick(null, position, position);
        return open(next(main));
    }

    /** Taps the shown view with exactly this text (or its nearest clickable parent); false if none shows. */
    public static boolean tap(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v != null && v.performClick();
    }

    /** Taps the row of a shown list that holds the text, as a user's tap on it; false if no row shows it. */
    public static boolean tapRow(View root, String text) {
        View v = find(root, text);
        while (v != null && !(v.getParent() instanceof AdapterView)) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) return false;
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        return list.performItemClick(v, position, list.getItemIdAtPosition(position));
    }

    /** Opens a course notification as the push service does when the user taps it (MyReceiver). */
    public static void openPush(int courseType, int courseId) {
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"data\": {\"course_type\": " + courseType + ", \"course_id\": " + courseId + "}}"));
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The visible texts (and hints of empty fields) of a screen. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** Prints the screen that shows and its texts. */
    public static void print(Activity activity) {
        System.out.println("showing: " + activity.getClass().getName() + " " + texts(activity));
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) texts.add(s.toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
