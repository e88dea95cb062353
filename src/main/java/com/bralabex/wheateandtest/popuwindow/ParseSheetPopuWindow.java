/*
 * Presents a full-screen grid of parse entries; tapping an entry tells the hosting screen to move
 * its pager to that position and closes the popup. The host context doubles as the
 * KnortViewPageToCall callback. The data list is only held until showPopWin, which builds a fresh
 * ParseSheetAdapter from it each time the popup opens, so setParseData must be called first.
 */
package com.bralabex.wheateandtest.popuwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.ParseSheetAdapter;
import com.bralabex.wheateandtest.bean.ParseBean;
import com.bralabex.wheateandtest.call.KnortViewPageToCall;
import com.bralabex.wheateandtest.util.PhoneUtils;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.List;

public class ParseSheetPopuWindow extends PopupWindow {
    private View mView;
    private Context context;
    private List<ParseBean.ParseData> parseDatas;
    private TopBarView mTopBatView;
    private GridView mGriview;
    private TextView postText;
    private KnortViewPageToCall mCall;

    public ParseSheetPopuWindow(Context context) {
        // The context is cast to the callback interface, so the caller must implement
        // KnortViewPageToCall or construction fails with ClassCastException.
        mCall=(KnortViewPageToCall)context;
        this.context=context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mView = layoutInflater.inflate(R.layout.activity_answer_sheet,
                null);
        setContentView(mView);
        setWidth(PhoneUtils.getPhoneWidth(context));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        setBackgroundDrawable(dw);
        initView();
    }

    private void initView(){
        mTopBatView=(TopBarView)mView.findViewById(R.id.problem_tb);
        // The top bar's back action just dismisses the popup, without notifying the host.
        mTopBatView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        },"解析卡");
        mGriview=(GridView)mView.findViewById(R.id.problem_gv);
        mGriview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is passed unchanged as the page index, so grid items and pager
                // pages must share the same order.
                mCall.ToViewPage(position);
                dismiss();
            }
        });
        postText=(TextView)mView.findViewById(R.id.post_test);
        // The submit text is hidden, so the sheet offers only navigation and the back action.
        postText.setVisibility(View.GONE);
    }

    public void setParseData(List<ParseBean.ParseData> s){
        this.parseDatas=s;
    }
    public List<ParseBean.ParseData> getParseData(){
       return parseDatas;
    }
    public void showPopWin(View v){
        if (!this.isShowing()){
            // A new adapter is created on every opening, so data replaced via setParseData between
            // openings shows up; if no data was ever set, the adapter receives null.
            mGriview.setAdapter(new ParseSheetAdapter(context,getParseData()));
            this.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }
}
