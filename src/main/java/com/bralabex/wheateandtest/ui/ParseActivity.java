/*
 * Shows the analysis of a set of questions, one question per page of a ViewPager, and lets the
 * user favourite, report or share the page on screen. initView asks the presenter to load data
 * from the launching intent. The presenter then calls back through the view methods: parseSuccess
 * fills the pager, and the error and no-data callbacks draw an empty or retry view in
 * mFrameLayout. parseDataList is the shared state: it backs the adapter, the answer-sheet popup
 * and every favourite action. Each favourite action resolves its question through
 * viewPager.getCurrentItem().
 */
package com.bralabex.wheateandtest.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hss01248.dialog.StyledDialog;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.ParseAdapter;
import com.bralabex.wheateandtest.bean.ParseBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.call.KnortViewPageToCall;
import com.bralabex.wheateandtest.call.ProblemPopuCall;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.ParseContranct;
import com.bralabex.wheateandtest.mvp.presenter.ParsePresenter;
import com.bralabex.wheateandtest.popuwindow.ParseSheetPopuWindow;
import com.bralabex.wheateandtest.popuwindow.ProblemPopuWindow;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ShapeUtils;
import com.bralabex.wheateandtest.view.MySeekBar;

import java.util.ArrayList;
import java.util.List;

public class ParseActivity extends MvpActivity<ParsePresenter> implements ParseContranct.ParseView, KnortViewPageToCall, ViewPager.OnPageChangeListener {

    private LinearLayout parseDataLL;
    /**
     * Filled only by parseSuccess. A size of zero is read everywhere as "nothing loaded yet", so
     * errors show a full-screen retry view instead of a toast.
     */
    private List<ParseBean.ParseData> parseDataList;
    private ParseAdapter parseAdapter;
    private ImageView problem_more;


    private ViewPager viewPager;
    private Dialog mDialog;
    private TextView parseCount;

    private FrameLayout mFrameLayout;
    private LinearLayout top_ll;

    private MySeekBar parseSeek;

    private Chronometer timer;
    /**
     * Built once in initView and given the loaded list in parseSuccess, so the sheet button reuses
     * one instance.
     */
    private ParseSheetPopuWindow popuWindow;
    private ImageView problem_sheet;
    private ImageView problem_pen;


    @Override
    protected ParsePresenter onCreatePresenter() {
        return new ParsePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_parse);
        getIntentData();
        parseDataList = new ArrayList<>();
        timer = (Chronometer) getViewById(R.id.timer);
        timer.setVisibility(View.GONE);
        problem_pen = (ImageView) getViewById(R.id.problem_pen);
        problem_pen.setVisibility(View.GONE);
        problem_sheet = (ImageView) getViewById(R.id.problem_sheet);
        parseDataLL = (LinearLayout) getViewById(R.id.parse_data_ll);
        top_ll = (LinearLayout) getViewById(R.id.top_ll);

        parseSeek = (MySeekBar) getViewById(R.id.knort_progress);
        parseCount = (TextView) getViewById(R.id.problem_count);

        popuWindow = new ParseSheetPopuWindow(this);

        problem_more = (ImageView) getViewById(R.id.problem_more);
        viewPager = (ViewPager) getViewById(R.id.public_vp);
        mFrameLayout = (FrameLayout) getViewById(R.id.fl_empty_view);
        // The request starts only after every view field is bound, so the presenter callbacks can
        // use them.
        mPresenter.getIntentData(getIntent());
    }

    @Override
    protected void setListener() {
        viewPager.addOnPageChangeListener(this);
        problem_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Menu clicks before data arrives are ignored, since getCurrentItem() would index
                // an empty list.
                if (parseDataList == null || parseDataList.size() == 0) {
                    return;
                }

                boolean isSave;
                String is_favorites = parseDataList.get(viewPager.getCurrentItem()).getIs_favorites();
                // A null, empty or "0" favourite flag counts as not saved; any other value counts
                // as saved.
                if (is_favorites == null || is_favorites.equals("") || is_favorites.equals("0")) {
                    isSave = false;
                } else isSave = true;
                Log.e("获取的类型", parseDataList.get(viewPager.getCurrentItem()).getQues_type() + "");
                ProblemPopuWindow popuWindow = new ProblemPopuWindow(ParseActivity.this, isSave, parseDataList.get(viewPager.getCurrentItem()).getQues_id());
                popuWindow.showPopWin(getViewById(R.id.problem_rel));

                // Each callback looks up the current page when it fires, not when the popup
                // opened, so the type sent matches whatever page is showing then.
                popuWindow.setMcall(new ProblemPopuCall() {
                    @Override
                    public void postSave(String quesId) {
                        mPresenter.UserSaveTest(quesId, parseDataList.get(viewPager.getCurrentItem()).getQues_type());
                    }

                    @Override
                    public void postCancelSave(String quesId) {
                        mPresenter.UserCancelSaveTest(quesId, parseDataList.get(viewPager.getCurrentItem()).getQues_type());
                    }

                    @Override
                    public void ToJcView() {
                        // The report request sends two strings: the question id, then the mobile
                        // number of the logged-in user from the app singleton.
                        mPresenter.ErrorRecovery(new String[]{parseDataList.get(viewPager.getCurrentItem()).getQues_id(), mApp.getIntances().getUerInfo().getMobile()});
                    }

                    @Override
                    public void proBlemShare(String str) {
                        ShapeUtils.getInstance().showShape(1, str, "智能刷题");
                    }
                });
            }
        });
        problem_sheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parseDataList == null || parseDataList.size() == 0) {
                    return;
                }
                // The sheet popup is anchored on the activity's root layout.
                popuWindow.showPopWin(getViewById(R.id.activity_parse));
            }
        });
        top_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void getIntentData() {
        if (getIntent() == null) {
            return;
        }
    }

    @Override
    public void parseSuccess(ParseBean parseDatas) {
        // The data is appended rather than replacing the list; the retry paths that reload only
        // run while the list is empty.
        parseDataList.addAll(parseDatas.getData());
        parseAdapter = new ParseAdapter(getSupportFragmentManager(), parseDataList);
        viewPager.setAdapter(parseAdapter);
        popuWindow.setParseData(parseDataList);
        // The counter starts at 1 because ViewPager shows item 0 first and the counter is 1-based.
        // For example, with 10 questions it reads "1/10". This must follow setAdapter, because
        // setViewPageItem reads parseAdapter.getCount().
        setViewPageItem(1, true);
        EmptyViewUtils.showSuccessDataEmpty(mFrameLayout);
        parseDataLL.setVisibility(View.VISIBLE);
        // The answer-sheet button is only useful with more than one question, so a single result
        // hides it.
        if (parseDatas.getData().size() > 1) {
            problem_sheet.setVisibility(View.VISIBLE);
        } else {
            problem_sheet.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        Log.e("-----showErrorMsg", "showErrorMsg");
        if (parseDataList != null && parseDataList.size() != 0) {
            showToast(msg);
        } else {
            // With nothing loaded, the error replaces the screen; its retry shows the loading view
            // and repeats the intent-based request.
            EmptyViewUtils.showErrorDataEmpty(msg, mFrameLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowLoadView();
                    mPresenter.getIntentData(getIntent());
                }
            });
        }
    }

    @Override
    public void UserSaveMsg(String msg) {
        showToast(msg);
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    @Override
    public void ShowDiaload(String msg) {
        mDialog = StyledDialog.buildLoading(msg).show();
    }

    @Override
    public void DisMissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            // This dialog-dismiss path always shows a fixed success toast, but only when a dialog
            // was created by ShowDiaload.
            showToast("收藏成功");
        }
    }

    @Override
    public void ProblemSaveSuccess() {
        // The server result flips the local favourite flag of the current page: unset, "" or "0"
        // becomes "1", and anything else becomes "0". The next menu opening then shows the new
        // state.
        if (parseDataList.get(viewPager.getCurrentItem()).getIs_favorites() == null || parseDataList.get(viewPager.getCurrentItem()).getIs_favorites().equals("0") || parseDataList.get(viewPager.getCurrentItem()).getIs_favorites().equals("")) {
            parseDataList.get(viewPager.getCurrentItem()).setIs_favorites("1");
        } else {
            parseDataList.get(viewPager.getCurrentItem()).setIs_favorites("0");
        }
    }

    @Override
    public void ShowLoadView() {
        EmptyViewUtils.showLoading(mFrameLayout);
    }

    @Override
    public void NoNetWork() {
        if (parseDataList == null || parseDataList.size() == 0) {
            EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowLoadView();
                    mPresenter.getIntentData(getIntent());
                }
            });
        } else showToast("网络断开，请检查当前网络！");
    }

    @Override
    public void NoData() {
        if (parseDataList == null || parseDataList.size() == 0) {
            EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowLoadView();
                    mPresenter.getIntentData(getIntent());
                }
            });
        }
    }

    @Override
    public void ErrorData() {
        if (parseDataList == null || parseDataList.size() == 0) {
            EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowLoadView();
                    mPresenter.getIntentData(getIntent());
                }
            });
        } else showToast("服务器繁忙，请稍后重试！");
    }


    @Override
    public void ToViewPage(final int num) {
        // The page change waits 200 ms, posted on a Handler tied to the looper of the thread that
        // calls this.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(num);
            }
        }, 200);
    }

    @Override
    public void finshActivity() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A position past the last list index hides the seek bar and counter. Otherwise both are
        // shown with the 1-based number, e.g. position 4 shows "5/N".
        if ((parseDataList.size() - 1) < position) {
            setViewPageItem(position + 1, false);
        } else {
            setViewPageItem(position + 1, true);
        }


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void setViewPageItem(int position, boolean isDissmiss) {
        // isDissmiss true means visible; the seek bar and the counter always share the same
        // visibility.
        parseSeek.setVisibility(isDissmiss ? View.VISIBLE : View.GONE);
        parseCount.setVisibility(!isDissmiss ? View.GONE : View.VISIBLE);
        // The progress is set before the max, with both on the same 1-based scale as the counter
        // text.
        parseSeek.setProgress(position);
        parseSeek.setMax(parseAdapter.getCount());
        parseCount.setText(position + "" + "/" + parseAdapter.getCount());
    }


}
