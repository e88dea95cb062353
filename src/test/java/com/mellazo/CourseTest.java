package com.mellazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import android.content.DialogInterface;

import com.bokecc.sdk.mobile.demo.drm.play.MediaPlayActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mellazo.bean.CommentBean;
import com.mellazo.fragment.CommentFragment;
import com.mellazo.fragment.CourseOutlineFragment;
import com.mellazo.fragment.ObligationFragment;
import com.mellazo.fragment.PaidFragment;
import com.mellazo.bean.LogDataBean;
import com.mellazo.bean.ObligationBean;
import com.mellazo.ui.LookPdfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Course detail, lessons, handout, comments, favourites. */
@RunWith(AppTestRunner.class)
public class CourseTest {

    /** The course's name in the stand-in's data. */
    private static String name(String id) {
        for (com.google.gson.JsonElement c : AppTestRunner.server.file("courses.json").getAsJsonArray()) {
            if (c.getAsJsonObject().get("course_id").getAsString().equals(id)) return c.getAsJsonObject().get("course_name").getAsString();
        }
        throw new IllegalArgumentException(id);
    }

    /** Signs a new user in (with the given courses bought) and opens the course from the 课程 tab's list of its type. */
    public static Activity course(String id, String type, String... bought) throws Exception {
        mobile = Ui.newUser();
        JsonArray b = new JsonArray();
        for (String c : bought) b.add(c);
        AppTestRunner.server.users.get(mobile).add("bought_courses", b);
        main = Ui.tab(Ui.signIn(mobile, Ui.PASSWORD), 2);
        View tab = main.getWindow().getDecorView();
        if (type.equals("2")) assertTrue(Ui.waitFor(() -> Ui.tap(tab, "点播")));
        String name = name(id);
        assertTrue(Ui.waitFor(() -> Ui.tapRow(tab, name)));
        Activity a = Ui.open(Ui.next(main));
        assertTrue(Ui.waitFor(() -> frag(a, CommentFragment.class) != null && frag(a, CourseOutlineFragment.class) != null
                && frag(a, CourseOutlineFragment.class).getView() != null));
        return a;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T frag(Activity a, Class<T> c) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return (T) f;
        }
        return null;
    }

    private static String mobile;
    /** The main screen of the signed-in user. */
    public static Activity main;

    /** The signed-in user's state on the stand-in. */
    public static JsonObject user() {
        return AppTestRunner.server.users.get(mobile);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a lesson (flat position in the expanded outline) and idles. */
    static void lesson(Activity a, int position) {
        AdapterView<?> list = frag(a, CourseOutlineFragment.class).getView().findViewById(R.id.course_exl);
        list.performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    @Test
    public void courseDetailShowsOutlineAndComments() throws Exception {
        Activity a = course("1", "1");
        assertEquals("立即购买", text(a, R.id.ljpay));
        String outline = texts(frag(a, CourseOutlineFragment.class).getView());
        assertTrue(outline, outline.contains("合同的订立（直播）") && outline.contains("第二章 法律行为"));
        String comments = texts(frag(a, CommentFragment.class).getView());
        assertTrue(comments, comments.contains("老师讲得很清楚，合同部分受益匪浅。"));
    }

    @Test
    public void postedCommentComesFirst() throws Exception {
        Activity a = course("3", "1");
        a.findViewById(R.id.right_rel).performClick();
        Intent post = Ui.next(a);
        Activity p = Ui.open(post);
        ((TextView) p.findViewById(R.id.comment_context_ed)).setText("讲得真好");
        p.findViewById(R.id.post_comment_tv).performClick();
        assertTrue(Ui.waitFor(p::isFinishing));
        shadowOf(a).receiveResult(post, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        AdapterView<?> list = frag(a, CommentFragment.class).getView().findViewById(R.id.comment_lv);
        assertEquals("讲得真好", ((CommentBean) list.getAdapter().getItem(0)).getComment());
    }

    @Test
    public void favouriteAndUnfavourite() throws Exception {
        Activity a = course("2", "2");
        shadowOf(a).clickMenuItem(R.id.save);
        assertTrue(Ui.waitFor(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("[\"2\"]", user().get("favorite_courses").toString());
        shadowOf(a).clickMenuItem(R.id.save);
        assertTrue(Ui.waitFor(() -> "取消收藏成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("[]", user().get("favorite_courses").toString());
    }

    @Test
    public void handoutOpensInPdfViewer() throws Exception {
        Activity a = course("1", "1", "1");
        assertEquals("已购买", text(a, R.id.ljpay));
        AdapterView<?> handouts = frag(a, CourseOutlineFragment.class).getView().findViewById(R.id.dg_lv);
        View look = handouts.getAdapter().getView(0, null, (ViewGroup) handouts).findViewById(R.id.lookHandout);
        assertEquals("查看", ((TextView) look).getText().toString());
        look.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent pdf = Ui.next(a);
        assertEquals(AppTestRunner.server.url() + "/static/handout/1.pdf", pdf.getStringExtra("PdfPath"));
        assertEquals(LookPdfActivity.class.getName(), pdf.getComponent().getClassName());
        // Robolectric has no PdfRenderer, so the viewer can't be drawn here: check that the stand-in serves the PDF.
        try (java.io.InputStream in = new java.net.URL(pdf.getStringExtra("PdfPath")).openStream()) {
            assertEquals("%PDF", new String(new byte[]{(byte) in.read(), (byte) in.read(), (byte) in.read(), (byte) in.read()}));
        }
    }

    @Test
    public void vodLessonOpensPlayerAndUnboughtLessonIsRefused() throws Exception {
        Activity a = course("2", "2");
        lesson(a, 1);
        Intent play = Ui.next(a);
        assertEquals(MediaPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("vod-501", play.getStringExtra("videoId"));
        lesson(a, 2);
        assertEquals("您未购买！", ShadowToast.getTextOfLatestToast());
    }

    /** 立即购买 → 确认下单 in the order popup → the order form (PayActivity). */
    public static Activity orderForm(Activity course) throws Exception {
        course.findViewById(R.id.ljpay).performClick();
        android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.start_order).performClick();
        return Ui.open(Ui.next(course));
    }

    /** Fills name and phone and pays (Alipay, the default). */
    public static void pay(Activity form) {
        ((TextView) form.findViewById(R.id.shrName)).setText("王小明");
        ((TextView) form.findViewById(R.id.shrPhone)).setText("13912345678");
        form.findViewById(R.id.pay_tv).performClick();
    }

    @Test
    public void orderPlacedAlipayUnpaidListedUnderUnpaid() throws Exception {
        Activity form = orderForm(course("2", "2"));
        pay(form);
        Ui.waitFor(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        JsonObject order = user().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("0", order.get("order_status").getAsString());
        assertEquals("199.00", order.get("price").getAsString());
        AdapterView<?> list = orderList(Ui.myRow(main, 6), ObligationFragment.class); // 全部订单
        assertEquals("行测点播全程班", ((ObligationBean.ObligationData) list.getAdapter().getItem(0)).getCourse_name());
        assertEquals("订单30分钟有效", ((TextView) list.getAdapter().getView(0, null, (ViewGroup) list).findViewById(R.id.order_state)).getText().toString());
    }

    /** Paying by WeChat asks the server for the placed order's prepay and hands it on (no WeChat here). */
    @Test
    public void weChatPayAsksForThePrepayOfThePlacedOrder() throws Exception {
        Activity form = orderForm(course("2", "2"));
        form.findViewById(R.id.wx_rel).performClick();
        pay(form);
        assertTrue(Ui.waitFor(() -> user().has("orders") && user().getAsJsonArray("orders").get(0).getAsJsonObject().has("prepay_id")));
        Ui.settle();
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast()); // not 服务器繁忙
    }

    @Test
    public void missingRequiredFieldIsRefused() throws Exception {
        Activity form = orderForm(course("2", "2"));
        ((TextView) form.findViewById(R.id.shrPhone)).setText("13912345678");
        form.findViewById(R.id.pay_tv).performClick();
        assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(!user().has("orders"));
    }

    @Test
    public void receiverAddressChosenAndReturned() throws Exception {
        Activity a = course("1", "1");
        a.findViewById(R.id.ljpay).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 原价购买
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.start_order).performClick();
        Activity form = Ui.open(Ui.next(a));
        form.findViewById(R.id.add_address).performClick();
        Intent pick = Ui.next(form);
        Activity address = Ui.open(pick);
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(Ui.waitFor(() -> {
            address.findViewById(R.id.user_address).performClick();
            return ShadowDialog.getLatestDialog() != before;
        }));
        Ui.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ((TextView) address.findViewById(R.id.xxdz_ed)).setText("学院路1号");
        address.findViewById(R.id.address_save).performClick();
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        String chosen = text(form, R.id.address_tv);
        assertTrue(chosen, chosen.endsWith("学院路1号") && chosen.length() > 6);
    }

    /** The orders list of a tab once it holds an order (rows are read through the list's adapter). */
    static AdapterView<?> orderList(Activity all, Class<? extends Fragment> tab) {
        ((android.support.v4.view.ViewPager) all.findViewById(R.id.order_page)).setCurrentItem(tab == PaidFragment.class ? 1 : 0);
        AdapterView<?>[] list = new AdapterView<?>[1];
        assertTrue(Ui.waitFor(() -> frag(all, tab).getView() != null
                && (list[0] = frag(all, tab).getView().findViewById(R.id.course_list_lvf)).getAdapter().getCount() > 0
                && list[0].getAdapter().getItem(0) instanceof ObligationBean.ObligationData));
        return list[0];
    }

    @Test
    public void logisticsOfShippedOrder() throws Exception {
        Activity a = course("2", "2", "2");
        JsonObject order = new JsonObject();
        for (String[] kv : new String[][]{{"order_id", "XM1"}, {"course_id", "2"}, {"order_type", "1"}, {"course_type", "2"},
                {"order_status", "6"}, {"price", "199.00"}, {"logisticsCom", "SF"}, {"logisticsNo", "1234567890123"}}) {
            order.addProperty(kv[0], kv[1]);
        }
        JsonArray orders = new JsonArray();
        orders.add(order);
        user().add("orders", orders); // shipped by the back office
        Activity all = Ui.myRow(main, 6);
        AdapterView<?> list = orderList(all, PaidFragment.class);
        list.getAdapter().getView(0, null, (ViewGroup) list).findViewById(R.id.order_state).performClick(); // 查看物流
        Activity track = Ui.open(Ui.next(all));
        AdapterView<?> steps = track.findViewById(R.id.lookdatos_lv);
        assertTrue(Ui.waitFor(() -> steps.getAdapter().getCount() == 5)); // the header and four steps
        assertEquals("【北京海淀】派送中", ((LogDataBean) steps.getAdapter().getItem(2)).getRemark());
        View step = steps.getAdapter().getView(2, null, (ViewGroup) steps);
        assertEquals("【北京海淀】派送中", ((TextView) step.findViewById(R.id.lookdatos_bottom_name)).getText().toString());
    }

    @Test
    public void publicityPostUploaded() throws Exception {
        Activity a = course("1", "1");
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        a.findViewById(R.id.ljpay).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 宣传价购买
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        java.io.File photo = new java.io.File(a.getCacheDir(), "post.png");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        java.util.ArrayList<String> photos = new java.util.ArrayList<>();
        photos.add(photo.getPath());
        pop.getContentView().findViewById(R.id.top_upload).performClick();
        shadowOf(a).receiveResult(Ui.next(a), Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        pop.getContentView().findViewById(R.id.post_img).performClick();
        assertTrue(Ui.waitFor(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("0", user().getAsJsonObject("publicity").get("1").getAsString());
    }

    @Test
    public void pushedCourseThatIsGoneCanStillBeTapped() throws Exception {
        Activity main = Ui.signIn(Ui.newUser(), Ui.PASSWORD);
        Ui.openPush(2, 999);
        Activity gone = Ui.open(Ui.next(main));
        Ui.settle(); // the stand-in answers 课程不存在
        assertTrue(shadowOf(gone).clickMenuItem(R.id.save)); // ☆ and share do nothing, and nothing breaks
        assertTrue(shadowOf(gone).clickMenuItem(R.id.shape));
    }

    /** A tapped notification naming only openUrl starts the main screen on the public-class tab. */
    @Test
    public void pushedPublicClassOpensItsTab() throws Exception {
        Activity main = Ui.signIn(Ui.newUser(), Ui.PASSWORD);
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"data\": {\"openUrl\": \"public\"}}"));
        Activity started = Ui.open(Ui.next(main));
        assertEquals(1, ((android.support.v4.view.ViewPager) started.findViewById(R.id.main_viewpager)).getCurrentItem());
    }

    @Test
    public void faceCourseDetail() throws Exception {
        Activity main = Ui.signIn(Ui.newUser(), Ui.PASSWORD);
        Ui.openPush(3, 4); // a face-to-face course is opened from a push
        Activity face = Ui.open(Ui.next(main));
        assertTrue(Ui.waitFor(() -> "面试冲刺面授班".equals(text(face, R.id.course_name))));
        assertEquals("立即抢购", text(face, R.id.ljpay));
        assertEquals("上课地址：北京市海淀区学院路1号", text(face, R.id.course_address));

        // Signing up: the quiz answered right, then changed to a wrong option, stops the order.
        Activity form = orderForm(face);
        ((TextView) form.findViewById(R.id.shrBkgw)).setText("科员");
        form.findViewById(R.id.rb_v).performClick();
        form.findViewById(R.id.rb_h).performClick();
        ((android.widget.Spinner) form.findViewById(R.id.wrong_type)).setSelection(1);
        AdapterView<?> quiz = form.findViewById(R.id.wt1_lv);
        assertTrue(Ui.waitFor(() -> quiz.getChildCount() == 3));
        quiz.performItemClick(quiz.getChildAt(1), 1, 1); // 3至5道, right
        quiz.performItemClick(quiz.getChildAt(0), 0, 0); // 2道
        pay(form);
        assertEquals("请回答问题1！", ShadowToast.getTextOfLatestToast());
    }
}
