package com.mellazo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
     * until done or 15 s pass.
     */
    public static boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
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
