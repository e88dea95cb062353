/*
 * Shows a full-screen answer sheet for a paper made of several sections. Each LnztTopBean section
 * is shown in a list through LnztSheetTopAdapter, and the adapter's SheetCall closes the popup.
 * The submit button compares the total count with the answered count and then calls
 * postLnztData(list, 2). The same call runs at once during construction when isZd is true. The
 * presenter then calls postString, which takes the report id and paper id from the first module
 * question of the first section. ToLnztActivity finishes the host, opens KnortAssessActivity and
 * dismisses the sheet.
 */
package com.bralabex.wheateandtest.popuwindow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.LnztSheetTopAdapter;
import com.bralabex.wheateandtest.bean.ComPetentBean;
import com.bralabex.wheateandtest.bean.KnortAssesBean;
import com.bralabex.wheateandtest.bean.LnztTopBean;
import com.bralabex.wheateandtest.bean.ModuleQuestion;
import com.bralabex.wheateandtest.call.LnztToViewPageCall;
import com.bralabex.wheateandtest.call.SheetCall;
import com.bralabex.wheateandtest.mvp.contranct.KnortSheetPopuWindowsCantranct;
import com.bralabex.wheateandtest.mvp.presenter.KnortSheetPopuWindowPresenter;
import com.bralabex.wheateandtest.ui.KnortAssessActivity;
import com.bralabex.wheateandtest.util.PhoneUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.List;

public class LnztSheetPopuWindow extends PopupWindow implements KnortSheetPopuWindowsCantranct {

    private Context mContext;
    private View mView;
    private TopBarView mTopBatView;
    private KnortSheetPopuWindowPresenter mPresenter = new KnortSheetPopuWindowPresenter(this);
    private List<LnztTopBean> questionList;
    private ListView mListView;
    private LnztSheetTopAdapter mAdapter;
    private TextView post_test, post_lnzt;
    private LnztToViewPageCall mCall;
    private Dialog mDialog;
    private int havedoCount;
    private String time;
    private boolean mIsZd;
    /**
     * The total question count from the constructor's hashMaps argument; the answered count comes
     * from hashMap and is kept in havedoCount.
     */
    private int count;

    public LnztSheetPopuWindow(Context mContext, List<LnztTopBean> questionList, int hashMap, int hashMaps, String mtime, boolean isZd) {
        this.questionList = questionList;
        this.time = mtime;
        this.mIsZd = isZd;
        this.mContext = mContext;
        this.count = hashMaps;
        // The host Context must implement LnztToViewPageCall, or this cast throws
        // ClassCastException.
        mCall = (LnztToViewPageCall) mContext;
        this.havedoCount = hashMap;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.lnzt_sheet_view, null);
        setContentView(mView);
        setWidth(PhoneUtils.getPhoneWidth(mContext));
        //设置弹窗的高度为屏幕高度
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹窗可聚焦
        setFocusable(true);
        //设置弹窗外部不可点击
        setOutsideTouchable(false);
        //设置背景一个有色差别透明度的背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        initView();
    }

    private void initView() {
        mListView = (ListView) mView.findViewById(R.id.lnztsheet_lv);
        mTopBatView = (TopBarView) mView.findViewById(R.id.sheet_tb);
        mTopBatView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        }, "套卷答题卡");
        post_test = (TextView) mView.findViewById(R.id.post_test);
        mAdapter = new LnztSheetTopAdapter(questionList, mContext);
        mListView.setAdapter(mAdapter);
        post_lnzt = (TextView) mView.findViewById(R.id.post_lnzt);
        // The adapter calls finash to close the sheet; the isShowing check skips dismiss when it
        // is already closed.
        mAdapter.setmPall(new SheetCall() {
            @Override
            public void finash() {
                if (isShowing())
                    dismiss();
            }
        });
        setListener();
        // When mIsZd is true, the submission starts inside the constructor, with no
        // unanswered-question prompt and before showPopWin is called.
        if (mIsZd) {
            mPresenter.postLnztData(questionList, 2);
        }
    }

    protected void setListener() {
        post_lnzt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: count 30 and havedoCount 25 gives a prompt about 5 unanswered
                // questions. Confirming posts, and cancelling leaves the sheet open. A difference
                // of 0 or less posts at once.
                if ((count - havedoCount) > 0) {
                    StyledDialog.buildMdAlert("温馨提示", "您还有" + (count - havedoCount) + "道题未做完，确定交卷吗？", new MyDialogListener() {
                        @Override
                        public void onFirst() {
                            // Every submit path passes the same fixed second argument, 2.
                            mPresenter.postLnztData(questionList, 2);
                        }

                        @Override
                        public void onSecond() {

                        }
                    }).setBtnText("确定", "取消").show();
                } else {
                    mPresenter.postLnztData(questionList, 2);
                }
            }
        });
    }

    public void showPopWin(View view) {
        if (!isShowing()) {
            showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    public void showLoading() {
        // Unlike the other sheets, no cancel settings are applied to this dialog.
        mDialog = StyledDialog.buildLoading("提交中...").show();
    }

    public void showClose() {
        // Also checks isShowing, so a dialog that is already closed is not dismissed twice.
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }

    public void showErrorMsg(String msg) {
        showClose();
        StyledDialog.buildMdAlert("温馨提示", msg, new MyDialogListener() {
            @Override
            public void onFirst() {

            }

            @Override
            public void onSecond() {

            }
        }).setBtnText("确定", null).show();
    }

    public void postString(String json) {
        // Requires questionList to be non-empty and its first section to hold at least one module
        // question, or get(0) throws IndexOutOfBoundsException. That element is cast to
        // ModuleQuestion to read the report and paper ids.
        mPresenter.postTestData(((ModuleQuestion) questionList.get(0).getModuleQuestions().get(0)).getReport_id(), time, json, ((ModuleQuestion) questionList.get(0).getModuleQuestions().get(0)).getPaper_id());
    }

    @Override
    public void ToZnstActivity(ComPetentBean comPetentBean) {

    }

    @Override
    public void ToLnztActivity(KnortAssesBean knortAssesBean) {
        mCall.finashView();
        // ToActivityUtil pairs the key and value arrays by position, so "knortAssess" carries the
        // bean's getData().
        ToActivityUtil.toNextActivity(mContext, KnortAssessActivity.class, new String[]{"knortAssess"}, new Object[]{knortAssesBean.getData()});
        dismiss();
    }
}
