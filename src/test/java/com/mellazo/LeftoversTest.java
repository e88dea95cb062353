package com.mellazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import cn.finalteam.filedownloaderfinal.DownloaderManager;

import com.google.gson.JsonArray;
import com.mellazo.fragment.PaidFragment;
import com.mellazo.ui.MySelfCourseDownloadActivity;

import me.iwf.photopicker.PhotoPicker;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/** Essay marking opened from a paid order; the list of the user's downloads. */
@RunWith(AppTestRunner.class)
public class LeftoversTest {

    private static String mobile;

    /**
     * The essay-marking page of course 5 (course_type 4): bought, from its paid order (我的 → 全部订单 → 已付款,
     * the order recorded by the back office); not bought, from a push.
     */
    private static Activity openEssay(boolean bought) throws Exception {
        mobile = Ui.newUser();
        if (bought) {
            JsonArray courses = new JsonArray();
            courses.add("5");
            AppTestRunner.server.users.get(mobile).add("bought_courses", courses);
            AppTestRunner.server.users.get(mobile).add("orders", new com.google.gson.JsonParser().parse("[{order_id: 'XM1', course_id: '5',"
                    + " order_type: '4', course_type: '4', order_status: '4', price: '299.00', logisticsCom: '', logisticsNo: ''}]"));
        }
        Activity main = Ui.signIn(mobile, Ui.PASSWORD);
        Activity from = main;
        if (bought) {
            from = Ui.myRow(main, 6);
            AdapterView<?> paid = CourseTest.orderList(from, PaidFragment.class);
            paid.getAdapter().getView(0, null, (ViewGroup) paid).findViewById(R.id.buy_tv).performClick();
        } else {
            Ui.openPush(4, 5);
        }
        Activity essay = Ui.open(Ui.next(from));
        assertTrue(Ui.waitFor(() -> Ui.texts(essay).contains("申论批改精批班")));
        return essay;
    }

    @Test
    public void boughtEssayPaperTakesAnswerPhotos() throws Exception {
        Activity essay = openEssay(true);
        assertTrue(Ui.waitFor(() -> Ui.texts(essay).contains("人工精批")));
        assertTrue(Ui.texts(essay).contains("批改状态：未提交"));
        essay.findViewById(R.id.essay_pick).performClick();
        Intent picker = Ui.next(essay);
        File photo = File.createTempFile("answer", ".jpg");
        shadowOf(essay).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        ((EditText) essay.findViewById(R.id.essay_remark_et)).setText("请重点看第二题");
        essay.findViewById(R.id.essay_upload).performClick();
        assertTrue(Ui.waitFor(() -> Ui.texts(essay).contains("批改状态：已提交，待批改")));
        Ui.print(essay);
        assertTrue(Ui.texts(essay).contains("我的留言：请重点看第二题"));
    }

    @Test
    public void essayPaperNotBoughtOffersPurchaseOnly() throws Exception {
        Activity essay = openEssay(false);
        assertTrue(Ui.texts(essay).contains("立即购买"));
        assertEquals(View.GONE, essay.findViewById(R.id.essay_upload_ll).getVisibility());
        essay.findViewById(R.id.essay_buy).performClick();
        shadowOf(essay.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.start_order).performClick();
        Ui.open(Ui.next(essay)).findViewById(R.id.pay_tv).performClick(); // the order form asks for nothing
        assertTrue(Ui.waitFor(() -> AppTestRunner.server.users.get(mobile).has("orders")));
        assertEquals("5", AppTestRunner.server.users.get(mobile).getAsJsonArray("orders").get(0).getAsJsonObject().get("course_id").getAsString());
    }

    @Test
    public void downloadsListShowsOnlyTheUsersTasks() throws Exception {
        String mobile = Ui.newUser();
        Activity main = Ui.signIn(mobile, Ui.PASSWORD);
        DownloaderManager.getInstance().getAllTask();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("filedownloaderfinal.db").getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
        String[][] tasks = {{AppTestRunner.server.users.get(mobile).get("uid").getAsString(), "申论讲义.pdf"}, {"1", "别人的讲义.pdf"}};
        for (String[] t : tasks) {
            ContentValues row = new ContentValues();
            row.put("uid", t[0]);
            row.put("title", t[1]);
            row.put("url", "http://127.0.0.1/" + t[1]);
            db.insert("download_task", null, row);
        }
        db.close();
        Activity list = Ui.open(new Intent(main, MySelfCourseDownloadActivity.class));
        assertTrue(Ui.waitFor(() -> Ui.texts(list).contains("申论讲义.pdf")));
        assertFalse(Ui.texts(list).contains("别人的讲义.pdf"));
    }
}
