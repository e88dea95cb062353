package com.mellazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;
import com.mellazo.ui.MessageInfoActivity;
import com.mellazo.ui.TestInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Articles, search, system messages, my favourites. */
@RunWith(AppTestRunner.class)
public class ContentTest {

    @Test
    public void articleCategoriesLeadToArticle() throws Exception {
        Activity main = Ui.signIn(Ui.newUser(), Ui.PASSWORD);
        Activity data = Ui.homeIcon(main, 3); // 资料
        AdapterView<?> list = shown(data, R.id.course_list_lvf, 2);
        assertTrue(Ui.texts(data).contains("考试公告"));
        assertTrue(Ui.texts(data).contains("省考报名流程与注意事项"));
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity info = Ui.open(Ui.next(data));
        assertTrue(Ui.waitFor(() -> Ui.texts(info).contains("省考报名流程与注意事项")));
        assertEquals(AppTestRunner.server.url() + "/article/102", shadowOf((WebView) info.findViewById(R.id.test_info_web)).getLastLoadedUrl());
    }

    @Test
    public void searchFindsQuestionAndArticle() throws Exception {
        Activity main = Ui.signIn(Ui.newUser(), Ui.PASSWORD);
        Ui.waitFor(() -> main.findViewById(R.id.sarch_rel) != null);
        main.findViewById(R.id.sarch_rel).performClick();
        Activity search = Ui.open(Ui.next(main));
        AdapterView<?> hits = search(search, "的");
        hits.performItemClick(hits.getChildAt(0), 0, 0);
        assertFalse(Ui.next(search).getStringExtra("QuesId").isEmpty());

        Ui.settle(); // the question list's next page, asked for by its load-more, comes in first
        ((Spinner) search.findViewById(R.id.search_top_spinner)).setSelection(1);
        assertTrue(Ui.waitFor(() -> "搜索你想要的资料".contentEquals(((EditText) search.findViewById(R.id.search_top_input)).getHint())));
        // Until the next search the listed questions stay what a tap opens.
        hits.performItemClick(hits.getChildAt(0), 0, 0);
        assertFalse(Ui.next(search).getStringExtra("QuesId").isEmpty());
        hits = search(search, "行测");
        assertTrue(Ui.texts(search).contains("行测数量关系备考方法"));
        hits.performItemClick(hits.getChildAt(0), 0, 0);
        Intent article = Ui.next(search);
        assertEquals(TestInfoActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("201", article.getStringExtra("b_id"));

        // No hit: the list empties and says so.
        ((EditText) search.findViewById(R.id.search_top_input)).setText("无此资料");
        search.findViewById(R.id.search_top_gone).performClick();
        assertTrue(Ui.waitFor(() -> Ui.texts(search).contains("没有搜索到“无此资料”相关信息")));
    }

    @Test
    public void readingMessageClearsItsUnreadMark() throws Exception {
        String mobile = Ui.newUser();
        Activity main = Ui.signIn(mobile, Ui.PASSWORD);
        Ui.waitFor(() -> main.findViewById(R.id.main_message) != null);
        main.findViewById(R.id.main_message).performClick();
        Intent toList = Ui.next(main);
        Activity list = Ui.open(toList);
        AdapterView<?> rows = shown(list, R.id.course_list_lvf, 3);
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.message_yq).getVisibility());
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        MessageInfoActivity info = Ui.open(Ui.next(list));
        assertTrue(Ui.waitFor(() -> Ui.texts(info).contains("直播课提醒")));
        JsonArray read = AppTestRunner.server.users.get(mobile).getAsJsonArray("read_messages");
        assertEquals("[\"2\"]", read.toString());
        // Two messages are still unread: the new-message mark stays on.
        assertTrue(SharedPrefsUtil.getValue(info, "message_new", "message_new", false));

        Activity again = Ui.open(toList);
        rows = shown(again, R.id.course_list_lvf, 3);
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.message_yq).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.message_yq).getVisibility());
    }

    @Test
    public void removingFavouriteCoursesAndQuestions() throws Exception {
        String mobile = Ui.newUser();
        JsonObject user = AppTestRunner.server.users.get(mobile);
        user.add("favorite_courses", new JsonParser().parse("[\"1\",\"2\",\"3\"]"));
        user.add("favorite_ques", new JsonParser().parse("[{\"ques_id\":\"1001\",\"ques_type\":1},{\"ques_id\":\"1002\",\"ques_type\":1}]"));
        Activity main = Ui.signIn(mobile, Ui.PASSWORD);
        Activity favourites = Ui.myRow(main, 10); // 我的收藏
        assertTrue(Ui.texts(favourites).toString(), Ui.waitFor(() -> Ui.texts(favourites).contains("民法精讲直播班")));
        assertTrue(Ui.tap(favourites.getWindow().getDecorView(), "编辑"));
        Activity edit = Ui.open(Ui.next(favourites));
        AdapterView<?> rows = shown(edit, R.id.course_list_lvf, 3);
        // Courses 1 and 3 picked: the app sends "1,3," (trailing comma).
        ((CheckBox) rows.getChildAt(0).findViewById(R.id.rad_tb)).setChecked(true);
        ((CheckBox) rows.getChildAt(2).findViewById(R.id.rad_tb)).setChecked(true);
        // The list redraws (as on a scroll): the checks stay.
        ((android.widget.AbsListView) rows).invalidateViews();
        Ui.waitFor(() -> true);
        page(rows).findViewById(R.id.error_parse).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast() + user, Ui.waitFor(() -> "取消成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(new JsonParser().parse("[\"2\"]"), user.get("favorite_courses"));

        // Questions tab: select all, then delete.
        assertTrue(Ui.tap(favourites.getWindow().getDecorView(), "题目"));
        assertTrue(Ui.tap(favourites.getWindow().getDecorView(), "编辑"));
        Activity edit2 = Ui.open(Ui.next(favourites));
        rows = shown(edit2, R.id.course_list_lvf, 2);
        View page = page(rows);
        page.findViewById(R.id.full_parse).performClick();
        Ui.waitFor(() -> true);
        page.findViewById(R.id.error_parse).performClick();
        assertTrue(Ui.waitFor(() -> user.getAsJsonArray("favorite_ques").size() == 0));
    }

    /** Waits until a visible list of the screen holds at least n rows; returns it. */
    private static AdapterView<?> shown(Activity a, int id, int n) {
        AdapterView<?>[] found = new AdapterView<?>[1];
        Ui.waitFor(() -> (found[0] = find(a.getWindow().getDecorView(), id, n)) != null);
        assertTrue("no list with " + n + " rows: " + Ui.texts(a), found[0] != null);
        return found[0];
    }

    private static AdapterView<?> find(View v, int id, int n) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id && v instanceof AdapterView && ((AdapterView<?>) v).getChildCount() > 0
                && ((AdapterView<?>) v).getAdapter().getCount() >= n) return (AdapterView<?>) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> f = find(((ViewGroup) v).getChildAt(i), id, n);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Searches for keyword; returns the hit list once the server has answered. */
    /** The fragment page that holds a list. */
    private static View page(View v) {
        while (v.findViewById(R.id.error_parse) == null) v = (View) v.getParent();
        return v;
    }

    private static AdapterView<?> search(Activity search, String keyword) {
        EditText input = search.findViewById(R.id.search_top_input);
        shadowOf(search).setCurrentFocus(input); // Robolectric keeps the activity's focus apart from its views'
        input.setText(keyword);
        search.findViewById(R.id.search_top_gone).performClick();
        AdapterView<?> hits = search.findViewById(R.id.search_lv);
        Ui.waitFor(() -> hits.getChildCount() > 0 && ((TextView) ((ViewGroup) hits.getChildAt(0)).getChildAt(0))
                .getText().toString().contains(keyword));
        return hits;
    }
}
