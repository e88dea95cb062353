package com.mellazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralabex.wheateandtest.appconfig.AppConfig;
import com.bralabex.wheateandtest.call.ProblemSelectOptionCall;
import com.bralabex.wheateandtest.ui.KnortActivity;
import com.bralabex.wheateandtest.ui.ParseActivity;
import com.bralabex.wheateandtest.ui.SmartActivity;
import com.bralabex.wheateandtest.view.Paper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Practising questions, handing in, reports, explanations, wrong questions, tools. */
@RunWith(AppTestRunner.class)
public class PracticeTest {
    private Activity main;
    private JsonObject user;

    private void signIn() throws Exception {
        String mobile = Ui.newUser();
        user = AppTestRunner.server.users.get(mobile);
        main = Ui.signIn(mobile, Ui.PASSWORD);
    }

    /** Opens a practice from the home tab's icons (0 智能刷题, 2 高频出题) and waits for its questions. */
    private Activity practice(int icon) throws Exception {
        return loaded(Ui.homeIcon(main, icon));
    }

    /** Opens the home tab's knowledge tree down to 数量关系 → 数学运算 and taps 工程问题 (211): its practice. */
    private Activity pointPractice() throws Exception {
        ListView home = (ListView) Ui.tab(main, 0).findViewById(R.id.home_listview);
        assertTrue(Ui.waitFor(() -> { // once the dashboard is in, scrolls to the tree
            if (home.getAdapter() != null && home.getAdapter().getCount() > 3) home.setSelection(3);
            return row("数量关系") != null;
        }));
        for (String branch : new String[]{"数量关系", "数学运算"}) {
            assertTrue(Ui.waitFor(() -> row(branch) != null));
            row(branch).performClick();
        }
        assertTrue(Ui.waitFor(() -> row("工程问题") != null));
        Ui.tap(row("工程问题"), "工程问题");
        return loaded(next(main));
    }

    /** The row of the home tab's knowledge tree titled title; null while it doesn't show. */
    private View row(String title) {
        ListView tree = main.findViewById(R.id.home_know_lv);
        for (int i = 0; tree != null && i < tree.getChildCount(); i++) {
            if (title.equals(((TextView) tree.getChildAt(i).findViewById(R.id.index_know_item_title)).getText().toString())) return tree.getChildAt(i);
        }
        return null;
    }

    private static Activity loaded(Activity a) {
        Ui.waitFor(() -> pager(a).getAdapter() != null);
        return a;
    }

    private static ViewPager pager(Activity a) {
        return (ViewPager) a.findViewById(R.id.public_vp);
    }

    /** Answers the question on page with the options given, as its option list reports a tap. */
    private static void answer(Activity a, int page, String... options) {
        pager(a).setCurrentItem(page);
        for (String o : options) ((ProblemSelectOptionCall) a).getSelectOption(o, options.length == 1);
        Ui.waitFor(() -> true);
    }

    /** Goes to the answer sheet (last page) and taps 交卷. */
    private static void handIn(Activity a) {
        pager(a).setCurrentItem(pager(a).getAdapter().getCount() - 1);
        Ui.waitFor(() -> a.findViewById(R.id.post_test) != null);
        Ui.waitFor(() -> true);
        for (android.support.v4.app.Fragment f : ((KnortActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.post_test) != null) {
                f.getView().findViewById(R.id.post_test).performClick();
            }
        }
    }

    private static Activity next(Activity from) throws Exception {
        return Ui.open(Ui.next(from));
    }

    private static boolean shows(Activity a, String text) {
        return Ui.waitFor(() -> String.join("|", Ui.texts(a)).contains(text));
    }

    @Test
    public void eachPracticeKindLoadsItsQuestions() throws Exception {
        signIn();
        assertEquals(11, pager(practice(0)).getAdapter().getCount());
        assertEquals(8, pager(practice(2)).getAdapter().getCount());
        assertEquals(4, pager(pointPractice()).getAdapter().getCount());
        Activity daily = Ui.homeIcon(main, 4);
        ListView list = (ListView) daily.findViewById(R.id.search_ls);
        Ui.waitFor(() -> list.getAdapter().getCount() >= 3);
        assertTrue(shows(daily, "每日一练·数量关系"));
        list.performItemClick(null, 1, 1);
        assertEquals(4, pager(loaded(next(daily))).getAdapter().getCount());
    }

    @Test
    public void handingInGivesTheReportAndExplanationsShowBothAnswers() throws Exception {
        signIn();
        Activity test = pointPractice();
        answer(test, 0, "B");
        answer(test, 1, "A");
        answer(test, 2, "A", "B", "C");
        handIn(test);
        Activity report = next(test);
        assertEquals(SmartActivity.class, report.getClass());
        assertTrue(shows(report, "答对2道"));
        assertTrue(shows(report, "共3道题"));
        assertEquals(3, user.get("answer_sum").getAsInt());
        assertEquals(2, user.get("right_sum").getAsInt());
        assertEquals("[\"1010\"]", user.get("wrong_ques").toString());
        report.findViewById(R.id.error_parse).performClick();
        Activity parse = next(report);
        assertEquals(ParseActivity.class, parse.getClass());
        assertTrue(shows(parse, "甲先做 4 天"));
        assertTrue(shows(parse, "你的答案"));
        assertTrue(Ui.texts(parse).contains("C") && Ui.texts(parse).contains("A"));
        report.findViewById(R.id.full_parse).performClick();
        Activity full = next(report);
        Ui.waitFor(() -> pager(full).getAdapter() != null && pager(full).getAdapter().getCount() == 3);
        pager(full).setCurrentItem(2);
        assertTrue(Ui.waitFor(() -> java.util.Collections.frequency(Ui.texts(full), "ABC") == 2)); // right answer, then the user's in its form
    }

    @Test
    public void handingInWithUnansweredQuestionsAsksFirst() throws Exception {
        signIn();
        Activity test = practice(2);
        answer(test, 0, "A");
        handIn(test);
        Ui.waitFor(() -> true);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(ask).getMessage().toString().contains("您还有6道题未做完"));
        assertNull(shadowOf(test).getNextStartedActivity());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity report = next(test);
        assertTrue(shows(report, "答对1道"));
        assertTrue(shows(report, "共7道题"));
    }

    @Test
    public void favouriteAndErrorReportReachTheServer() throws Exception {
        signIn();
        Activity test = practice(0);
        tool(test, 1);
        Ui.waitFor(() -> user.has("favorite_ques"));
        assertEquals("1001", user.getAsJsonArray("favorite_ques").get(0).getAsJsonObject().get("ques_id").getAsString());
        tool(test, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.wrong_content)).setText("选项重复");
        dialog.findViewById(R.id.positive).performClick();
        Ui.waitFor(() -> user.has("error_reports"));
        JsonObject sent = user.getAsJsonArray("error_reports").get(0).getAsJsonObject();
        assertEquals("1001", sent.get("question_id").getAsString());
        assertEquals("选项重复", sent.get("wrong_content").getAsString());
    }

    /** A scratch paper drawn on, closed, reopened and closed again keeps the drawing. */
    @Test
    public void scratchPaperKeepsItsDrawingWhenReopened() throws Exception {
        signIn();
        Activity test = practice(0);
        for (int i = 0; i < 2; i++) {
            test.findViewById(R.id.problem_pen).performClick();
            View paper = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            if (i == 0) {
                Paper p = (Paper) paper.findViewById(R.id.paper);
                p.fingerDown(10, 10);
                p.fingerMove(60, 60);
                p.fingerUp(60, 60);
            }
            paper.findViewById(R.id.btClose).performClick();
        }
        assertFalse(AppConfig.mPath.get("1001").isEmpty());
    }

    /** Taps the question's 更多 button and the tool at position in its menu (纠错, 收藏, 分享). */
    private static void tool(Activity a, int position) {
        a.findViewById(R.id.problem_more).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AdapterView<?> items = (AdapterView<?>) menu.getContentView().findViewById(R.id.public_lv);
        items.performItemClick(null, position, position);
    }

    @Test
    public void wrongQuestionTreeListsAMissedQuestionAndRedoingItWorks() throws Exception {
        signIn();
        JsonArray wrong = new JsonArray();
        wrong.add("1010");
        user.add("wrong_ques", wrong);
        Activity tree = Ui.myRow(main, 5); // 错题记录
        assertTrue(shows(tree, "数量关系"));
        ListView list = (ListView) tree.findViewById(R.id.multi_lv);
        list.getAdapter().getView(0, null, list).findViewById(R.id.right).performClick();
        Activity redo = loaded(next(tree));
        assertEquals(2, pager(redo).getAdapter().getCount());
        answer(redo, 0, "C");
        handIn(redo);
        Activity report = next(redo);
        assertTrue(shows(report, "答对1道"));
        assertEquals(0, user.getAsJsonArray("wrong_ques").size());
        report.findViewById(R.id.full_parse).performClick();
        assertTrue(shows(next(report), "乙单独做需几天"));
    }
}
