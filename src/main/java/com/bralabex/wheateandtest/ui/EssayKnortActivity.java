/*
 * Shows the subjective self-test questions for one test, one question per page in a ViewPager.
 * initView reads the test id from the intent and asks the presenter for the questions. The
 * presenter answers through ShowLoadView, NoNetWork, NoData, ErrorData or getEssayKnortData; each
 * failure screen offers a retry that repeats the same request. Once getEssayKnortData stores the
 * list and builds the adapter, the arrows, progress bar and "n/total" counter follow the page. The
 * sheet, extra-info and handwriting popups act on the current page's question, and ToViewPage lets
 * a callback jump to another page.
 */
package com.bralabex.wheateandtest.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hss01248.dialog.interfaces.MyDialogListener;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.EssayKnortAdapter;
import com.bralabex.wheateandtest.bean.EssayKnortBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.call.KnortViewPageToCall;
import com.bralabex.wheateandtest.call.ProblemPopuCall;
import com.bralabex.wheateandtest.mvp.contranct.EssayKnortContranct;
import com.bralabex.wheateandtest.mvp.presenter.EssayKnortPresenter;
import com.bralabex.wheateandtest.popuwindow.EssayKnortSheetPopuWindow;
import com.bralabex.wheateandtest.popuwindow.PainPaperPopuWindow;
import com.bralabex.wheateandtest.popuwindow.ProblemPopuWindow;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ShapeUtils;
import com.bralabex.wheateandtest.view.MySeekBar;

import java.util.List;

//主观自测 做题
public class EssayKnortActivity extends MvpActivity<EssayKnortPresenter> implements EssayKnortContranct.EssayKnortView, View.OnClickListener, ProblemPopuCall, KnortViewPageToCall {
    private FrameLayout mFrameLayout;
    private ViewPager mViewPage;
    private EssayKnortAdapter mAdapter;
    /**
     * Stays null until getEssayKnortData runs; onClick uses it to ignore every tap before
     * questions arrive.
     */
    private List<EssayKnortBean.EssayKnortData> essayKnortDatas;
    private LinearLayout data_ll, left_back;
    private MySeekBar knort_progress;
    private TextView problem_count;
    private ImageView knort_left_img, knort_right_img, problem_more, problem_pen, problem_sheet;
    //传递过来的id
    private int test_id;
    private Chronometer timer;
    @Override
    protected EssayKnortPresenter onCreatePresenter() {
        return new EssayKnortPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_essay_knort);
        // Defaults to 0 when the extra is missing; the request sends it as a string, e.g. 12
        // becomes "12".
        test_id = getIntent().getIntExtra("test_id", 0);
        mFrameLayout = getViewById(R.id.fl_empty_view);
        mViewPage = getViewById(R.id.public_vp);
        data_ll = getViewById(R.id.data_ll);
        knort_progress = getViewById(R.id.knort_progress);
        problem_count = getViewById(R.id.problem_count);
        knort_left_img = getViewById(R.id.knort_left_img);
        knort_right_img = getViewById(R.id.knort_right_img);
        left_back = getViewById(R.id.left_back);
        // Matches the state onPageSelected sets for position 0, because nothing selects a page
        // before the first swipe.
        knort_left_img.setSelected(false);
        knort_right_img.setSelected(true);
        timer = getViewById(R.id.timer);
        timer.setVisibility(View.GONE);
        mPresenter.getEssayKnort(test_id + "");
        problem_more = getViewById(R.id.problem_more);
        problem_more.setOnClickListener(this);
        problem_pen = getViewById(R.id.problem_pen);
        problem_pen.setOnClickListener(this);
        problem_sheet = getViewById(R.id.problem_sheet);
        problem_sheet.setOnClickListener(this);
    }

    @Override
    protected void setListener() {
        mViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Sets the arrow states for the first, last and middle pages. With a single page,
                // position 0 takes the first branch, so the right arrow stays selected. With 5
                // pages and position 4, left is selected, right is not, and the counter reads
                // "5/5".
                if (position == 0) {
                    knort_left_img.setSelected(false);
                    knort_right_img.setSelected(true);
                } else if (position == mAdapter.getCount() - 1) {
                    knort_left_img.setSelected(true);
                    knort_right_img.setSelected(false);

                } else {
                    knort_left_img.setSelected(true);
                    knort_right_img.setSelected(true);
                }
                // mAdapter is set here because pages only exist after getEssayKnortData has
                // attached it.
                knort_progress.setMax(mAdapter.getCount());
                knort_progress.setProgress(position + 1);
                problem_count.setText(position + 1 + "/" + mAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        knort_left_img.setOnClickListener(this);
        knort_right_img.setOnClickListener(this);
        left_back.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public void ShowLoadView() {
        EmptyViewUtils.showLoading(mFrameLayout);
    }

    @Override
    public void NoNetWork() {
        EmptyViewUtils.showNetErrorEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getEssayKnort(test_id + "");
            }
        });
    }

    @Override
    public void NoData() {
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getEssayKnort(test_id + "");
            }
        });
    }

    @Override
    public void ErrorData() {
        EmptyViewUtils.showNetErrorEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getEssayKnort(test_id + "");
            }
        });
    }

    @Override
    public void getEssayKnortData(List<EssayKnortBean.EssayKnortData> essayKnortDatas) {
        this.essayKnortDatas = essayKnortDatas;
        mAdapter = new EssayKnortAdapter(getSupportFragmentManager(), essayKnortDatas);
        mViewPage.setAdapter(mAdapter);
        //预加载全部页面
        mViewPage.setOffscreenPageLimit(essayKnortDatas.size());
        EmptyViewUtils.showSuccessDataEmpty(mFrameLayout);
        data_ll.setVisibility(View.VISIBLE);
        // Progress and counter are 1-based: current item 0 gives progress 1 and the text "1/n".
        knort_progress.setMax(essayKnortDatas.size());
        knort_progress.setProgress(mViewPage.getCurrentItem() + 1);
        problem_count.setText(mViewPage.getCurrentItem() + 1 + "/" + essayKnortDatas.size());
        knort_right_img.setVisibility(View.VISIBLE);
        knort_left_img.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Stops both the arrows and the popups from indexing into a missing or empty list.
        if (essayKnortDatas == null || essayKnortDatas.size() == 0) {
            return;
        }
        if (v.getId() == R.id.problem_sheet) {
            EssayKnortSheetPopuWindow knortSheetPopuWindow = new EssayKnortSheetPopuWindow(this, essayKnortDatas);
            knortSheetPopuWindow.showPopWin(getViewById(R.id.rl));
        } else if (v.getId() == R.id.knort_left_img) {
            // ViewPager clamps the index to its range, so tapping left on the first page or right
            // on the last page leaves the page where it is.
            mViewPage.setCurrentItem(mViewPage.getCurrentItem() - 1);
        } else if (v.getId() == R.id.knort_right_img) {
            mViewPage.setCurrentItem(mViewPage.getCurrentItem() + 1);
        } else if (v.getId() == R.id.left_back) {
            // Only the first button ("退出") closes the activity; the second just dismisses the
            // dialog.
            showMdDiaLog("温馨提示", "您确定要退出？", new MyDialogListener() {
                @Override
                public void onFirst() {
                    finish();
                }

                @Override
                public void onSecond() {

                }
            }, "退出", "取消");
        } else if (v.getId() == R.id.problem_more) {//额外信息
            boolean is=false;
            // Passes the current page's question id and registers this activity as the popup's
            // ProblemPopuCall, so postSave, postCancelSave and proBlemShare come back here.
            ProblemPopuWindow popuWindow = new ProblemPopuWindow(this, is, essayKnortDatas.get(mViewPage.getCurrentItem()).getQues_id());
            popuWindow.showPopWin(getViewById(R.id.problem_rel));
            popuWindow.setMcall(this);
        } else if (v.getId() == R.id.problem_pen) {//手写板
            // Opens the handwriting pad for the question on the current page.
            PainPaperPopuWindow window = new PainPaperPopuWindow(this, essayKnortDatas.get(mViewPage.getCurrentItem()).getQues_id());
            window.showPopWin(getViewById(R.id.problem_rel));
        }
    }

    @Override
    public void postSave(String aid) {

    }

    @Override
    public void postCancelSave(String aid) {

    }

    @Override
    public void ToJcView() {

    }

    @Override
    public void proBlemShare(String aid) {
        // Forwards the shared id to the ShapeUtils singleton with the fixed arguments 1 and "544".
        ShapeUtils.getInstance().showShape(1, aid, "544");
    }

    @Override
    public void ToViewPage(final int viewpagenum) {
        //去几页
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewPage.setCurrentItem(viewpagenum);
            }
        }, 200);
    }

    @Override
    public void finshActivity() {

    }
}
