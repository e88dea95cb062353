/*
 * Shows the analysis of a past exam paper, grouped into modules. Each module is a page of
 * lnzt_viewpage with a tab in lnzt_top, and each page holds a ModuleTestFragment with its own
 * inner pager of questions. The intent's repId, jsonType and papId drive the presenter request.
 * showSuccess stores the module list, and the empty-view callbacks offer a retry that repeats the
 * same request. A single question is addressed by two indexes: the outer current page picks the
 * module, and the current fragment's getViewpageNum() picks the question inside it.
 */
package com.bralabex.wheateandtest.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hss01248.dialog.StyledDialog;
import com.wb.photoLib.viewpagelib.TabPageIndicator;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.ModeuleAdapter;
import com.bralabex.wheateandtest.bean.LnztParseBean;
import com.bralabex.wheateandtest.bean.ModuleParseBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.call.LnztToViewPageCall;
import com.bralabex.wheateandtest.call.ProblemPopuCall;
import com.bralabex.wheateandtest.frament.ModuleTestFragment;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.ParseLnztContract;
import com.bralabex.wheateandtest.mvp.presenter.ParseLnztPresenter;
import com.bralabex.wheateandtest.popuwindow.ModulePraseSheetPopuWindow;
import com.bralabex.wheateandtest.popuwindow.ProblemPopuWindow;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ShapeUtils;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.List;

public class ParseLnztActivity extends MvpActivity<ParseLnztPresenter> implements ParseLnztContract.ParseLnztView, LnztToViewPageCall, View.OnClickListener {


    /**
     * Set only by showSuccess. While it is null or empty, the click handler and showErrorMsg treat
     * the screen as not loaded.
     */
    private List<ModuleParseBean> parseBeanList;

    private TabPageIndicator indicator;

    private ViewPager viewPager;
    private ModeuleAdapter adapter;
    private Dialog mDialog;
    private String papId;
    private String repId;
    private String jsonType;
    private ViewPager lnzt_viewpage;
    private TabPageIndicator lnzt_top;
    private TopBarView topBarView;
    private Chronometer mChronometer;
    private ImageView problem_pen;
    private ImageView problem_more;
    private ImageView problem_sheet;
    private LinearLayout top_ll;
    private String quesId;
    private FrameLayout mFrameLayout;

    @Override
    protected ParseLnztPresenter onCreatePresenter() {
        return new ParseLnztPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_parse_lnzt);
        topBarView = (TopBarView) getViewById(R.id.topbar);
        lnzt_top = (TabPageIndicator) getViewById(R.id.indicator);
        lnzt_viewpage = (ViewPager) getViewById(R.id.lnzt_viewpage);
        // These three extras are the only request parameters. They are kept in fields so every
        // retry callback resends them unchanged.
        papId = getIntent().getStringExtra("papId");
        repId = getIntent().getStringExtra("repId");
        jsonType = getIntent().getStringExtra("jsonType");
        quesId = getIntent().getStringExtra("quesId");
        mChronometer = (Chronometer) getViewById(R.id.timer);
        problem_pen = (ImageView) getViewById(R.id.problem_pen);
        problem_pen.setVisibility(View.GONE);
        mChronometer.setVisibility(View.GONE);
        problem_more = (ImageView) getViewById(R.id.problem_more);
        problem_sheet = (ImageView) getViewById(R.id.problem_sheet);
        top_ll = (LinearLayout) getViewById(R.id.top_ll);
        mFrameLayout = (FrameLayout) getViewById(R.id.fl_empty_view);
        mPresenter.getLnztParse(repId, jsonType, papId);
    }

    @Override
    protected void setListener() {

        problem_more.setOnClickListener(this);
        problem_sheet.setOnClickListener(this);
        top_ll.setOnClickListener(this);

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

    }

    @Override
    public void parseSuccess(LnztParseBean parseDatas) {

    }

    @Override
    public void showSuccess(List<ModuleParseBean> parseDatas) {
        parseBeanList = parseDatas;
        adapter = new ModeuleAdapter(getSupportFragmentManager(), parseDatas);
        lnzt_viewpage.setAdapter(adapter);
        lnzt_top.setViewPager(lnzt_viewpage);
        lnzt_top.setVisibility(View.VISIBLE);
        // The offscreen limit is set to the module count, so ViewPager keeps every module's
        // fragment instead of destroying pages as the user swipes. This keeps each fragment's
        // inner position alive.
        lnzt_viewpage.setOffscreenPageLimit(parseDatas.size());
        // The first module is selected explicitly after the indicator is bound to the pager.
        lnzt_viewpage.setCurrentItem(0);
        EmptyViewUtils.showSuccessDataEmpty(mFrameLayout);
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
                mPresenter.getLnztParse(repId, jsonType, papId);
            }
        });
    }

    @Override
    public void NoData() {
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getLnztParse(repId, jsonType, papId);
            }
        });
    }

    @Override
    public void ErrorData() {
        EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getLnztParse(repId, jsonType, papId);
            }
        });
    }

    @Override
    public void ShowDiaload(String msg) {
        mDialog = StyledDialog.buildLoading(msg).show();
    }

    @Override
    public void UserSaveMsg(String msg) {
        showToast(msg);
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void ProblemSaveSuccess() {
        ModuleTestFragment fragment = adapter.getCurrentFragment();
        // The server result flips the favourite flag of the question at [current
        // module][fragment's inner page]: unset, "" or "0" becomes "1", and anything else becomes
        // "0".
        if (parseBeanList.get(lnzt_viewpage.getCurrentItem()).getParseDatas().get(fragment.getViewpageNum()).getIs_favorites() == null || parseBeanList.get(lnzt_viewpage.getCurrentItem()).getParseDatas().get(fragment.getViewpageNum()).getIs_favorites().equals("0") || parseBeanList.get(lnzt_viewpage.getCurrentItem()).getParseDatas().get(fragment.getViewpageNum()).getIs_favorites().equals("")) {
            parseBeanList.get(lnzt_viewpage.getCurrentItem()).getParseDatas().get(fragment.getViewpageNum()).setIs_favorites("1");
        } else {
            parseBeanList.get(lnzt_viewpage.getCurrentItem()).getParseDatas().get(fragment.getViewpageNum()).setIs_favorites("0");
        }
    }


    @Override
    public void showErrorMsg(String msg) {
        // Without loaded modules, the error takes over the screen with a retry; after loading it
        // only shows a toast.
        if (parseBeanList == null || parseBeanList.size() == 0) {
            EmptyViewUtils.showErrorDataEmpty(msg, mFrameLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowLoadView();
                    mPresenter.getLnztParse(repId, jsonType, papId);
                }
            });
        } else showToast(msg);
    }

    @Override
    public void ToViewPage(int num, int viewPagerNum) {
        // The outer page is switched first, so getCurrentFragment is asked for the target module's
        // fragment. The inner index it receives is one above viewPagerNum; e.g. num 2,
        // viewPagerNum 4 selects module 2 and calls setNum(5).
        lnzt_viewpage.setCurrentItem(num);
        ModuleTestFragment fragment = adapter.getCurrentFragment();
        fragment.setNum(viewPagerNum + 1);
    }

    @Override
    public void finashView() {

    }

    @Override
    public void onClick(View v) {
        // super.onClick runs for every click, before the loaded check.
        super.onClick(v);

        // Until modules are loaded, every click except left_back stops here. This includes top_ll,
        // so the back row does not finish the activity before data arrives.
        if ((parseBeanList == null || parseBeanList.size() == 0) && v.getId() != R.id.left_back) {
            return;
        }

        if (v.getId() == R.id.problem_more) {

            ModuleTestFragment fragment = adapter.getCurrentFragment();
            // Inner page 0 of a module gets no question menu; only pages 1 and above are treated
            // as questions.
            if (fragment.getViewpageNum() == 0) {
                return;
            }

            boolean isSave;
            // A null, empty or "0" favourite flag counts as not saved.
            String is_favorites = parseBeanList.get(lnzt_viewpage.getCurrentItem()).getParseDatas().get(fragment.getViewpageNum()).getIs_favorites();
            if (is_favorites == null || is_favorites.equals("") || is_favorites.equals("0")) {
                isSave = false;
            } else isSave = true;
            ProblemPopuWindow popuWindow = new ProblemPopuWindow(ParseLnztActivity.this, isSave, parseBeanList.get(lnzt_viewpage.getCurrentItem()).getParseDatas().get(fragment.getViewpageNum()).getQues_id());
            popuWindow.showPopWin(getViewById(R.id.problem_rel));
            popuWindow.setMcall(new ProblemPopuCall() {

                @Override
                public void postSave(String quesId) {
                    // Each callback fetches the current fragment again, so it acts on the question
                    // showing when the callback fires.
                    ModuleTestFragment fragment = adapter.getCurrentFragment();
                    Log.e("kankan",parseBeanList.get(lnzt_viewpage.getCurrentItem()).getParseDatas().get(fragment.getViewpageNum()).getQues_type()+"---");
                    mPresenter.UserSaveTest(quesId, parseBeanList.get(lnzt_viewpage.getCurrentItem()).getParseDatas().get(fragment.getViewpageNum()).getQues_type());
                }

                @Override
                public void postCancelSave(String quesId) {
                    ModuleTestFragment fragment = adapter.getCurrentFragment();
                    mPresenter.UserCancelSaveTest(quesId, parseBeanList.get(lnzt_viewpage.getCurrentItem()).getParseDatas().get(fragment.getViewpageNum()).getQues_type());
                }

                @Override
                public void ToJcView() {
                    ModuleTestFragment fragment = adapter.getCurrentFragment();
                    // The report request sends the question id, then the logged-in user's mobile
                    // number.
                    mPresenter.ErrorRecovery(new String[]{parseBeanList.get(lnzt_viewpage.getCurrentItem()).getParseDatas().get(fragment.getViewpageNum()).getQues_id(), mApp.getIntances().getUerInfo().getMobile()});
                }

                @Override
                public void proBlemShare(String str) {

                    ShapeUtils.getInstance().showShape(2,str,"历年真题");

                }
            });

        } else if (v.getId() == R.id.problem_sheet) {

            if (parseBeanList == null || parseBeanList.size() == 0) {
                return;
            }

            // A new sheet popup is built on each click from the full module list, anchored on the
            // clicked button.
            ModulePraseSheetPopuWindow sheetPopuWindow = new ModulePraseSheetPopuWindow(ParseLnztActivity.this, parseBeanList);
            sheetPopuWindow.showPopWin(v);
        } else if (v.getId() == R.id.top_ll) {
            finish();
        }

    }

}
