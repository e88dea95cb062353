/*
 * Shows a read-only sheet for the analysis of a multi-section paper and lets the user navigate
 * through it. It reuses the section-list layout, fills it through LnztPraseSheetTopAdapter and
 * hides the submit button. The adapter's SheetCall closes the popup. No presenter or host callback
 * is involved, so any Context can build it.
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

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.LnztPraseSheetTopAdapter;
import com.bralabex.wheateandtest.bean.ModuleParseBean;
import com.bralabex.wheateandtest.call.SheetCall;
import com.bralabex.wheateandtest.util.PhoneUtils;
import com.bralabex.wheateandtest.util.TimeUtils;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.List;

public class ModulePraseSheetPopuWindow extends PopupWindow {

    private Context mContext;
    private View mView;
    private TopBarView mTopBatView;
    private List<ModuleParseBean> questionList;
    private ListView mListView;
    private LnztPraseSheetTopAdapter mAdapter;
    private TextView post_test, post_lnzt;
    private Dialog mDialog;
    private int havedoCount;
    private String time = TimeUtils.getNewTime();
    private int count;

    /**
     * Unlike the answer sheets, it does not cast the Context to a host interface.
     */
    public ModulePraseSheetPopuWindow(Context mContext, List<ModuleParseBean> questionList) {
        this.questionList = questionList;
        this.mContext = mContext;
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
        }, "套卷解析卡");
        post_test = (TextView) mView.findViewById(R.id.post_test);
        mAdapter = new LnztPraseSheetTopAdapter(questionList, mContext);
        mListView.setAdapter(mAdapter);
        post_lnzt = (TextView) mView.findViewById(R.id.post_lnzt);
        // Hidden, and no listener is attached to it, so this sheet only navigates.
        post_lnzt.setVisibility(View.GONE);
        mAdapter.setmPall(new SheetCall() {
            @Override
            public void finash() {
                // The check keeps the adapter's callback from dismissing a sheet that is already
                // closed.
                if (isShowing())
                    dismiss();
            }
        });
    }

    /**
     * Centres the sheet in the anchor view's window; calls made while it is showing do nothing.
     */
    public void showPopWin(View view) {
        if (!isShowing()) {
            showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

}
