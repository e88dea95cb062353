package com.bralabex.wheateandtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.bralabex.wheateandtest.bean.KnortAssesBean;
import com.bralabex.wheateandtest.ui.EssayTestActivity;
import com.bralabex.wheateandtest.ui.KnortAssessActivity;
import com.bralabex.wheateandtest.ui.LnztTestActivity;
import com.bralabex.wheateandtest.ui.MKTestActivity;
import com.bralabex.wheateandtest.ui.MultiActivity;
import com.bralabex.wheateandtest.ui.ParseLnztActivity;
import com.bralabex.wheateandtest.ui.PracticeRecordsActivity;
import com.bralabex.wheateandtest.ui.SmartActivity;
import com.bralabex.wheateandtest.ui.TestShowActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mellazo.AppTestRunner;
import com.mellazo.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Past papers, mock exams, comprehensive assessment, practice records. */
@RunWith(AppTestRunner.class)
public class PapersTest {

    /** The list filters by province, a paper is timed and handed in when time is up; report and explanations. */
    @Test
    public void pastPaperTimedHandInReportAndExplanations() throws Exception {
        Activity main = Ui.signIn(Ui.newUser(), Ui.PASSWORD);
        EssayTestActivity list = Ui.homeIcon(main, 1); // 历年真题
        ListView papers = list.findViewById(R.id.select_lv);
        assertTrue(Ui.waitFor(() -> count(papers) == 3));
        AdapterView<?> provinces = list.findViewById(R.id.province_gv);
        provinces.performItemClick(null, 2, 2); // 全部, 北京, 上海
        assertTrue(Ui.waitFor(() -> count(papers) == 1));
        provinces.performItemClick(null, 1, 1);
        assertTrue(Ui.waitFor(() -> count(papers) == 2));
        papers.performItemClick(null, 0, 0);
        TestShowActivity show = Ui.open(Ui.next(list));
        show.findViewById(R.id.start_test).performClick();
        LnztTestActivity test = Ui.open(Ui.next(show));
        ViewPager modules = test.findViewById(R.id.lnzt_viewpage);
        assertTrue(Ui.waitFor(() -> modules.getAdapter() != null));
        test.findViewById(R.id.right_test).performClick(); // the module's description → its only question
        assertEquals(0, modules.getCurrentItem());
        test.findViewById(R.id.right_test).performClick(); // past its last question → the next module
        assertEquals(1, modules.getCurrentItem());
        test.findViewById(R.id.left_test).performClick(); // before its description → the module before
        assertEquals(0, modules.getCurrentItem());
        answer(test, new String[][]{{"B"}, {"C", ""}, {"B"}});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(121)); // paper_time 120: handed in by the timer
        Intent reportIntent = Ui.next(test);
        KnortAssesBean.KnortAssessData report = (KnortAssesBean.KnortAssessData) reportIntent.getSerializableExtra("knortAssess");
        assertEquals(5f, report.getUser_score(), 0);
        assertEquals("2", report.getModel_question().get(0).getZ_scroe());
        assertEquals("0", report.getModel_question().get(1).getD_score());
        assertEquals(3, report.getAnswer_quantity());
        KnortAssessActivity assess = Ui.open(reportIntent);
        assess.findViewById(R.id.full_parse).performClick();
        assertEquals(3, modules(Ui.open(Ui.next(assess))));
        assess.findViewById(R.id.error_parse).performClick();
        assertEquals(1, modules(Ui.open(Ui.next(assess)))); // only 言语理解 has a wrong and an unanswered question
    }

    /** A running mock exam opens from the list (an upcoming one counts down) and is handed in as a mock report. */
    @Test
    public void runningMockExam() throws Exception {
        String mobile = Ui.newUser();
        Activity main = Ui.signIn(mobile, Ui.PASSWORD);
        MKTestActivity list = Ui.homeIcon(main, 5); // 模考大赛
        ListView mocks = list.findViewById(R.id.select_lv);
        assertTrue(Ui.waitFor(() -> count(mocks) == 2 && mocks.getChildCount() >= 2));
        assertTrue(((Button) mocks.getChildAt(1).findViewById(R.id.mktest_button)).getText().toString().startsWith("倒计时"));
        Button enter = mocks.getChildAt(0).findViewById(R.id.mktest_button);
        assertEquals("进入模考", enter.getText().toString());
        enter.performClick();
        Intent start = Ui.next(list);
        assertTrue(start.getBooleanExtra("isMk", false));
        LnztTestActivity test = Ui.open(start);
        // The answer card counts a question answered twice once: one of two is still to do.
        ViewPager pages = test.findViewById(R.id.lnzt_viewpage);
        assertTrue(Ui.waitFor(() -> pages.getAdapter() != null));
        pages.setCurrentItem(2);
        assertTrue(Ui.waitFor(() -> test.findViewById(R.id.post_lnzt) != null));
        answer(test, new String[][]{{}, {"A"}});
        answer(test, new String[][]{{}, {"B"}});
        pages.setCurrentItem(2);
        Ui.waitFor(() -> true);
        test.findViewById(R.id.post_lnzt).performClick();
        assertTrue(Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还有1道题未做完，确定交卷吗？"));
        ShadowDialog.getLatestDialog().dismiss();
        handIn(test, new String[][]{{"A"}, {"B"}});
        JsonObject report = reports(mobile).get(0).getAsJsonObject();
        assertEquals("3", report.get("r_type").getAsString()); // reopened as a paper
        assertEquals(5f, report.get("user_score").getAsFloat(), 0);
    }

    /** The assessment shows the average score and totals of the handed-in papers. */
    @Test
    public void assessmentReflectsHandedInReports() throws Exception {
        Activity main = Ui.signIn(Ui.newUser(), Ui.PASSWORD);
        MultiActivity first = Ui.myRow(main, 3); // 综合评估
        assertTrue(Ui.waitFor(() -> Ui.texts(first).stream().anyMatch(t -> t.matches("\\d+/\\d+")))); // no score yet: ranked among all
        String[] rank = Ui.texts(first).stream().filter(t -> t.matches("\\d+/\\d+")).findFirst().get().split("/");
        assertTrue(Integer.parseInt(rank[0]) <= Integer.parseInt(rank[1]));
        handIn(paper(main, "2024年北京市公务员录用考试《行政职业能力测验》"), new String[][]{{"B"}});
        handIn(paper(main, "2024年上海市公务员录用考试《行政职业能力测验》"), new String[][]{{"B"}, {"A"}});
        MultiActivity multi = Ui.myRow(main, 3);
        assertTrue(Ui.waitFor(() -> Ui.texts(multi).contains("3分"))); // (3 + 2) / 2 rounded
        assertTrue(Ui.texts(multi).contains("3")); // questions answered
    }

    /** The records list all reports; a past paper re-opens its report, a practice one the practice report. */
    @Test
    public void recordsReopenReports() throws Exception {
        String mobile = Ui.newUser();
        Activity main = Ui.signIn(mobile, Ui.PASSWORD);
        reports(mobile).add(new JsonParser().parse("{report_id:'zn1', r_type:'0', r_name:'智能刷题', r_time:'2026-01-01 10:00:00',"
                + "ques_count:'2', wrong_count:'1', right_count:'1', report_time_long:'60',"
                + "answers:[{ques_id:'1',user_answer:'A',is_right:1},{ques_id:'2',user_answer:'B',is_right:0}]}"));
        handIn(paper(main, "2024年北京市公务员录用考试《行政职业能力测验》"), new String[][]{{"A"}});
        PracticeRecordsActivity records = Ui.myRow(main, 4); // 练习记录
        ListView list = records.findViewById(R.id.essay_lv);
        assertTrue(Ui.waitFor(() -> count(list) == 2));
        list.performItemClick(null, 0, 0);
        Intent paper = Ui.next(records);
        assertEquals(KnortAssessActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals("103", ((KnortAssesBean.KnortAssessData) paper.getSerializableExtra("knortAssess")).getPaper_id());
        list.performItemClick(null, 1, 1);
        Intent practice = Ui.next(records);
        assertEquals(SmartActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(1, practice.getIntExtra("TestLib", 0)); // smart practice
        Activity report = Ui.open(practice);
        assertTrue(Ui.waitFor(() -> Ui.texts(report).contains("50%")));
    }

    /** Opens a past paper by its name from the home tab's 历年真题 list and starts it. */
    private static LnztTestActivity paper(Activity main, String name) throws Exception {
        EssayTestActivity list = Ui.homeIcon(main, 1);
        ListView papers = list.findViewById(R.id.select_lv);
        assertTrue(Ui.waitFor(() -> count(papers) == 3 && papers.getChildCount() >= 3));
        for (int i = 0; i < 3; i++) {
            if (Ui.texts(papers.getChildAt(i)).contains(name)) papers.performItemClick(papers.getChildAt(i), i, i);
        }
        TestShowActivity show = Ui.open(Ui.next(list));
        show.findViewById(R.id.start_test).performClick();
        return Ui.open(Ui.next(show));
    }

    /** Picks the answers (per module, "" for none) as the question pages report a choice. */
    private static void answer(LnztTestActivity test, String[][] answers) {
        ViewPager pager = test.findViewById(R.id.lnzt_viewpage);
        assertTrue(Ui.waitFor(() -> pager.getAdapter() != null));
        for (int m = 0; m < answers.length; m++) {
            for (int q = 0; q < answers[m].length; q++) {
                pager.setCurrentItem(m);
                Ui.waitFor(() -> true);
                if (!answers[m][q].isEmpty()) test.getSelectOption(answers[m][q], true, q);
            }
        }
    }

    /** Answers every question and hands in from the answer sheet; returns the report screen. */
    private static KnortAssessActivity handIn(LnztTestActivity test, String[][] answers) throws Exception {
        answer(test, answers);
        test.findViewById(R.id.problem_sheet).performClick();
        android.view.View sheet = shadowOf(test.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Ui.waitFor(() -> Ui.texts(sheet).contains("1"))); // cells numbered from 1
        sheet.findViewById(R.id.post_lnzt).performClick();
        return Ui.open(Ui.next(test));
    }

    private static int count(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static int modules(ParseLnztActivity parse) {
        ViewPager pager = parse.findViewById(R.id.lnzt_viewpage);
        assertTrue(Ui.waitFor(() -> pager.getAdapter() != null));
        return pager.getAdapter().getCount();
    }

    private static JsonArray reports(String mobile) {
        JsonObject user = AppTestRunner.server.users.get(mobile);
        if (!user.has("reports")) user.add("reports", new JsonArray());
        return user.getAsJsonArray("reports");
    }
}
