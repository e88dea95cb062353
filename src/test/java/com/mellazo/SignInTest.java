package com.mellazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bralabex.wheateandtest.bean.KnortSelectAddressBean;
import com.bralabex.wheateandtest.bean.LoginData;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.ui.ForgetPwdActivity;
import com.google.gson.JsonObject;
import com.mellazo.publicui.KnortSelectAddressActivity;
import com.mellazo.publicui.LoginActivity;
import com.mellazo.publicui.RegistActivity;
import com.mellazo.publicui.SplanActivity;
import com.mellazo.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.SignIn;

/** Signing in at launch and by hand, registering, resetting the password, choosing the region. */
@RunWith(AppTestRunner.class)
public class SignInTest {

    @Test
    public void signInWithMobileAndPasswordOpensMain() throws Exception {
        Activity main = Ui.signIn(Ui.MOBILE, Ui.PASSWORD);
        Ui.print(main);
        assertEquals(MainActivity.class, main.getClass());
    }

    /** The next launch signs in again with the saved user and password (a new token). */
    @Test
    public void launchWithSavedCredentialsSignsInAgain() throws Exception {
        String mobile = Ui.newUser();
        Ui.signIn(mobile, Ui.PASSWORD);
        String token = user().getApitoken();
        assertEquals(MainActivity.class, Ui.open(Ui.next(launch())).getClass());
        assertNotEquals(token, user().getApitoken());
        assertEquals(AppTestRunner.server.users.get(mobile).get("apitoken").getAsString(), user().getApitoken());
    }

    /** When the saved password no longer signs in: a toast, then the login screen. */
    @Test
    public void launchWithStalePasswordGoesToLogin() throws Exception {
        String mobile = Ui.newUser();
        Ui.signIn(mobile, Ui.PASSWORD);
        AppTestRunner.server.users.get(mobile).addProperty("user_pass", "changed1");
        Activity login = Ui.open(Ui.next(launch()));
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("用户身份校检失败，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(mobile, text(login, R.id.account));
    }

    /** The region chosen by a user without one, then in both pickers: the choice is saved locally and on the server. */
    @Test
    public void userWithoutRegionChoosesOne() throws Exception {
        String mobile = Ui.newUser();
        JsonObject onServer = AppTestRunner.server.users.get(mobile);
        onServer.addProperty("user_exam_id", "");
        onServer.addProperty("user_exam_name", "");
        Activity picker = Ui.signIn(mobile, Ui.PASSWORD);
        assertEquals(KnortSelectAddressActivity.class, picker.getClass());
        assertEquals("未选择地区", text(picker, R.id.user_select));
        choose(picker, "上海");
        assertEquals("选择成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, Ui.open(Ui.next(picker)).getClass());
        assertEquals("上海", user().getUser_exam_name());
        assertEquals("2", onServer.get("user_exam_id").getAsString());

        // My → 选择考试 opens the question bank's picker, which shows the region and goes back after a choice.
        Activity again = Ui.open(new Intent(picker, com.bralabex.wheateandtest.ui.KnortSelectAddressActivity.class));
        assertEquals("上海", text(again, R.id.user_select));
        choose(again, "广东");
        assertTrue(again.isFinishing());
        assertEquals("3", user().getUser_exam_id());
        assertEquals("广东", onServer.get("user_exam_name").getAsString());
    }

    /** Login errors show the server's message. */
    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        Activity login = login();
        signIn(login, Ui.MOBILE, "wrong-password");
        assertEquals("密码错误", dialog());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Register with the code the stand-in sent; the new user is signed in and picks a region. */
    @Test
    public void registerWithSmsCodeSignsIn() throws Exception {
        Activity regist = tap(login(), R.id.account_sign_in_reg_btn);
        assertEquals(RegistActivity.class, regist.getClass());
        String mobile = freeMobile();
        String code = sendCode(regist, R.id.regist_account, mobile, R.id.regist_resetpwd, "abc123", R.id.regist_smscodeget, "1");
        type(regist, R.id.regist_smscode, code);
        regist.findViewById(R.id.regist_sign_in_regist_btn).performClick();
        assertEquals(KnortSelectAddressActivity.class, Ui.open(Ui.next(regist)).getClass());
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(mobile, user().getMobile());
        assertEquals(AppTestRunner.server.users.get(mobile).get("apitoken").getAsString(), user().getApitoken());
        assertEquals("abc123", mApp.getLastPwd());
    }

    /** Register: an empty password stops the code request, a wrong code stops the registration. */
    @Test
    public void registerRefusesEmptyPasswordAndWrongCode() throws Exception {
        Activity regist = tap(login(), R.id.account_sign_in_reg_btn);
        String mobile = freeMobile();
        type(regist, R.id.regist_account, mobile);
        regist.findViewById(R.id.regist_smscodeget).performClick();
        assertEquals("为了保障你的账号安全，请输入6-22字符的密码", ShadowToast.getTextOfLatestToast());
        String code = sendCode(regist, R.id.regist_account, mobile, R.id.regist_resetpwd, "abc123", R.id.regist_smscodeget, "1");
        type(regist, R.id.regist_smscode, code.equals("000000") ? "111111" : "000000");
        regist.findViewById(R.id.regist_sign_in_regist_btn).performClick();
        assertEquals("验证码错误！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(regist).getNextStartedActivity());
        assertFalse(AppTestRunner.server.users.containsKey(mobile));
    }

    /** Reset the password with the SMS code, then sign in with the new one. */
    @Test
    public void resetPasswordThenSignInWithNewOne() throws Exception {
        String mobile = Ui.newUser();
        Activity forget = tap(login(), R.id.forgetpwd);
        assertEquals(ForgetPwdActivity.class, forget.getClass());
        String code = sendCode(forget, R.id.forget_account, mobile, R.id.forget_resetpwd, "new456", R.id.forget_smscodeget, "2");
        type(forget, R.id.forget_smscode, code);
        forget.findViewById(R.id.forget_sign_in_finish_bt).performClick();
        assertTrue(Ui.waitFor(forget::isFinishing));
        assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, Ui.signIn(mobile, "new456").getClass());
    }

    private static Activity launch() {
        return Robolectric.buildActivity(SplanActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    /** The login screen the splash opens when nobody is signed in. */
    private static Activity login() throws Exception {
        Activity login = Ui.open(Ui.next(launch()));
        shadowOf(login.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return login;
    }

    /** Taps the view and returns the screen it opens. */
    private static Activity tap(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        return Ui.open(Ui.next(a));
    }

    private static void signIn(Activity login, String mobile, String password) {
        type(login, R.id.account, mobile);
        type(login, R.id.password, password);
        login.findViewById(R.id.account_sign_in_button).performClick();
    }

    /** Fills mobile and password, asks for the SMS code and returns the one the stand-in sent. */
    private static String sendCode(Activity a, int mobileId, String mobile, int pwdId, String pwd, int sendId, String type) {
        type(a, mobileId, mobile);
        type(a, pwdId, pwd);
        a.findViewById(sendId).performClick();
        assertTrue(Ui.waitFor(() -> !a.findViewById(sendId).isEnabled()));
        return SignIn.sms(mobile, type);
    }

    /** Taps the region named name once the list has loaded, and waits for the answer. */
    private static void choose(Activity picker, String name) {
        GridView grid = picker.findViewById(R.id.public_lv);
        assertTrue(Ui.waitFor(() -> grid.getCount() > 0));
        for (int i = 0; i < grid.getCount(); i++) {
            if (((KnortSelectAddressBean.KnortSelectAddressData) grid.getItemAtPosition(i)).getExam_name().equals(name)) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        assertTrue(Ui.waitFor(picker::isFinishing));
    }

    private static String dialog() {
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.dismiss();
        return shadowOf(d).getMessage().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static LoginData user() {
        return mApp.getIntances().getUerInfo();
    }

    private static String freeMobile() {
        long m = 13700000000L;
        while (AppTestRunner.server.users.containsKey(String.valueOf(m))) m++;
        return String.valueOf(m);
    }
}
