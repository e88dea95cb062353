package com.mellazo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;


import com.bralabex.wheateandtest.bean.LoginData;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.ui.UpdateMobileActivity;
import com.bralabex.wheateandtest.util.GlideCatchUtil;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;
import com.google.gson.JsonObject;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.mellazo.publicui.LoginActivity;
import com.mellazo.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Profile edits, feedback, share, update check and log out. */
@RunWith(AppTestRunner.class)
public class ProfileTest {
    private String mobile;
    private Activity main;

    @Test
    public void changeNickname() throws Exception {
        Activity nick = tap(signedInMy(1), R.id.userinfo_nickname);
        save(nick, R.id.update_nickname, "备考达人");
        assertTrue(toast("更改昵称成功"));
        assertEquals("备考达人", user().get("user_nicename").getAsString());
        assertEquals("备考达人", mApp.getIntances().getUerInfo().getUser_nicename());
    }

    @Test
    public void changeMobileWithTheCode() throws Exception {
        Activity upd = tap(signedInMy(1), R.id.userinfo_mobile);
        type(upd, R.id.update_mobile, mobile);
        upd.findViewById(R.id.update_sms_get).performClick();
        assertTrue(toast("获取验证码成功"));
        Field sms = UpdateMobileActivity.class.getDeclaredField("curSmscode"); // the SMS as it arrives
        sms.setAccessible(true);
        type(upd, R.id.update_sms, (String) sms.get(upd));
        String newMobile = String.valueOf(Long.parseLong(mobile) + 500000);
        save(upd, R.id.update_mobile_new, newMobile);
        assertTrue(toast("更改手机号成功"));
        assertNull(AppTestRunner.server.users.get(mobile));
        assertEquals(newMobile, AppTestRunner.server.users.get(newMobile).get("mobile").getAsString());
        LoginData info = mApp.getIntances().getUerInfo();
        assertEquals(newMobile, info.getMobile());
        assertNotEquals(newMobile, info.getUser_nicename());
    }

    @Test
    public void changePasswordThenSignInWithIt() throws Exception {
        Activity pwd = tap(signedInMy(1), R.id.userinfo_password);
        type(pwd, R.id.update_password, Ui.PASSWORD);
        type(pwd, R.id.update_password_new, "654321");
        save(pwd, R.id.update_password_agin, "654321");
        assertTrue(toast("更改密码成功，请重新登录"));
        assertTrue(Ui.waitFor(pwd::isFinishing));
        assertEquals(MainActivity.class, Ui.signIn(mobile, "654321").getClass());
    }

    @Test
    public void tooShortNicknameAndPasswordAreRefused() throws Exception {
        Activity info = signedInMy(1);
        save(tap(info, R.id.userinfo_nickname), R.id.update_nickname, "王");
        assertTrue(toast("请输入2-6个字符的昵称"));
        Activity pwd = tap(info, R.id.userinfo_password);
        type(pwd, R.id.update_password, Ui.PASSWORD);
        type(pwd, R.id.update_password_new, "12345");
        save(pwd, R.id.update_password_agin, "12345");
        assertTrue(toast("请输入6-16字符的密码"));
        assertNotEquals("王", user().get("user_nicename").getAsString());
        assertEquals(Ui.PASSWORD, user().get("user_pass").getAsString());
    }

    @Test
    public void uploadAvatar() throws Exception {
        Activity info = signedInMy(1);
        info.findViewById(R.id.user_avatar).performClick();
        Ui.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本地相册");
        byte[] img = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0, (byte) 0xff, '-', '-'};
        File file = new File(info.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(img);
        }
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(toast("更改头像成功"));
        String url = user().get("avatar").getAsString();
        assertEquals(url, mApp.getIntances().getUerInfo().getAvatar());
        assertArrayEquals(img, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());
    }

    @Test
    public void sendFeedback() throws Exception {
        Activity fb = tap(signedInMy(14), R.id.setting_feed);
        type(fb, R.id.feedback_content, "希望增加夜间模式");
        fb.findViewById(R.id.feedback_post).performClick();
        assertTrue(toast("提交成功，感谢您的第1条反馈！"));
        assertEquals("希望增加夜间模式", user().getAsJsonArray("feedback").get(0).getAsJsonObject().get("content").getAsString());
    }

    /** 系统设置 saves the switch, shows the image cache's size and clears it (清除缓存 → 确定), opens 关于我们. */
    @Test
    public void settingsSwitchCacheAndAbout() throws Exception {
        signedInMy(0);
        for (Class<?> one : new Class<?>[]{com.bumptech.glide.Glide.class, com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.class}) {
            Field f = one.getDeclaredField(one == com.bumptech.glide.Glide.class ? "glide" : "wrapper"); // process-wide, made for an earlier test's app
            f.setAccessible(true);
            f.set(null, null);
        }
        File cache = new File(main.getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "cached.0"))) {
            out.write(new byte[2048]);
        }
        Activity settings = Ui.myRow(main, 14);
        ((android.widget.CompoundButton) settings.findViewById(R.id.setting_wifi).findViewById(R.id.line_switch)).setChecked(true);
        assertTrue(SharedPrefsUtil.getValue(settings, "system_setting", "non_wifi_allow", false));
        assertTrue(Ui.waitFor(() -> Ui.texts(settings).contains(GlideCatchUtil.getInstance().getCacheSize())));
        settings.findViewById(R.id.setting_clear).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Ui.waitFor(() -> !new File(cache, "cached.0").exists()
                && Ui.texts(settings).contains(GlideCatchUtil.getInstance().getCacheSize())));
        assertTrue(Ui.texts(tap(settings, R.id.setting_about)).contains("关于我们"));
        // Opened again, the switch shows the saved setting.
        assertTrue(((android.widget.CompoundButton) Ui.myRow(main, 14).findViewById(R.id.setting_wifi).findViewById(R.id.line_switch)).isChecked());
    }

    /** 我的 → 咨询客服 and a course's 咨询 open the customer-service chat. */
    @Test
    public void customerServiceFromMyPageAndACourse() throws Exception {
        Activity course = CourseTest.course("1", "1");
        course.findViewById(R.id.course_zx).performClick();
        assertEquals(MQConversationActivity.class.getName(), Ui.next(course).getComponent().getClassName());
        assertTrue(Ui.myRow(CourseTest.main, 13) instanceof MQConversationActivity);
    }

    @Test
    public void shareAQuestionToAPlatform() throws Exception {
        Activity practice = Ui.homeIcon(signedInMy(0), 0); // 智能刷题 → 更多 → 分享
        assertTrue(Ui.waitFor(() -> ((android.support.v4.view.ViewPager) practice.findViewById(R.id.public_vp)).getAdapter() != null));
        practice.findViewById(R.id.problem_more).performClick();
        ((android.widget.AdapterView<?>) shadowOf(practice.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.public_lv)).performItemClick(null, 2, 2);
        assertTrue(Ui.waitFor(() -> Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("QQ空间")));
        Ui.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QQ");
        assertTrue(toast("分享成功"));
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() throws Exception {
        JsonObject version = AppTestRunner.server.file("version.json").getAsJsonObject(), old = version.deepCopy();
        version.addProperty("version_code", "2");
        version.addProperty("version_num", "2.0");
        try {
            signedInMy(0);
            assertTrue(Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && "发现新版本 2.0".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()))));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 立即更新
            assertTrue(Ui.waitFor(() -> {
                Intent install = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                return install != null && "application/vnd.android.package-archive".equals(install.getType());
            }));
        } finally {
            old.entrySet().forEach(e -> version.add(e.getKey(), e.getValue()));
        }
    }

    @Test
    public void logOut() throws Exception {
        Activity info = signedInMy(1);
        main.findViewById(R.id.myserf_sign_exit_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), Ui.next(main).getComponent().getClassName());
        assertTrue(Ui.waitFor(() -> info.isFinishing() && main.isFinishing()));
        Context app = main.getApplication();
        assertEquals("", app.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
        assertEquals("", SharedPrefsUtil.getValue(app, "user_info", "user_info", ""));
        assertEquals(mobile, mApp.getLastName());
        assertEquals("", mApp.getLastPwd());
    }

    /** Signs a new user in and taps row position of the My page (0: none); returns the screen it opens. */
    private Activity signedInMy(int position) throws Exception {
        mobile = Ui.newUser();
        main = Ui.signIn(mobile, Ui.PASSWORD);
        return position == 0 ? main : Ui.myRow(main, position);
    }

    private JsonObject user() {
        return AppTestRunner.server.users.get(mobile);
    }

    private static Activity tap(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        return Ui.open(Ui.next(from));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types the last field and taps the title bar's save. */
    private static void save(Activity a, int id, String text) {
        type(a, id, text);
        a.findViewById(R.id.template_more).performClick();
    }

    private static boolean toast(String text) {
        return Ui.waitFor(() -> ShadowToast.showedToast(text));
    }
}
