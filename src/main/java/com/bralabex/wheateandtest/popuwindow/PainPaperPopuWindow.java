/*
 * Shows a full-width drawing overlay on which the user sketches over a report, keeping one drawn
 * path per report id in the shared AppConfig.mPath map. The constructor looks up any earlier path
 * for the id, inflates the layout and styles the window. initView then wires the scroll view,
 * container and paper, and replays that path onto the paper. Undo, redo and clear act directly on
 * the paper. Only the close button writes the paper's current path back under the same id, so
 * dismissing the popup any other way leaves the map unchanged.
 */
package com.bralabex.wheateandtest.popuwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.appconfig.AppConfig;
import com.bralabex.wheateandtest.bean.CustomPath;
import com.bralabex.wheateandtest.mvp.contranct.DraggablePaperTouchListener;
import com.bralabex.wheateandtest.mvp.model.PathCache;
import com.bralabex.wheateandtest.util.PhoneUtils;
import com.bralabex.wheateandtest.view.FreeScrollView;
import com.bralabex.wheateandtest.view.Paper;
import com.bralabex.wheateandtest.view.PaperContainer;

public class PainPaperPopuWindow extends PopupWindow implements PathCache.StateChangeListener,
        View.OnClickListener{
    private Paper mPaper;
    private PaperContainer mPaperContainer;
    private FreeScrollView mFreeScollView;
    private CustomPath mPath;
    private Context mContext;
    /**
     * Key into AppConfig.mPath; it is read once in the constructor and written again when the
     * close button is pressed.
     */
    private String Report_id;
    private View mView;
    private ImageView pain_go,pain_black,btClear,btClose;


    public PainPaperPopuWindow(Context mcontext, String mReport_id) {
        this.mContext=mcontext;
        this.Report_id=mReport_id;
        // Any exception from the lookup, such as a missing map, is swallowed and leaves mPath
        // null, so the paper simply starts empty.
        try{
            if(AppConfig.mPath.containsKey(Report_id)){
                mPath=AppConfig.mPath.get(Report_id);
            }
        }catch (Exception e){
            mPath=null;
        }
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        mView = layoutInflater.inflate(R.layout.activity_paint_paper,
                null);
        setContentView(mView);
        setWidth(PhoneUtils.getPhoneWidth(mContext));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // Semi-transparent black backdrop: alpha 0xB0 is 176 of 255, about 69% opacity.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        setBackgroundDrawable(dw);
        initView();
    }
    private void initView(){
        mFreeScollView = (FreeScrollView)mView.findViewById(R.id.freeScrollView);
        mFreeScollView.setSmoothScrollingEnabled(false);
        mFreeScollView.setFlingEnabled(false);
        mPaperContainer= (PaperContainer)mView.findViewById(R.id.paperContainer);
        // initSize receives the context cast to Activity, so the popup must be built with an
        // Activity context or this throws ClassCastException.
        mPaperContainer.initSize((Activity)mContext);
        mPaper= (Paper)mView.findViewById(R.id.paper);
        mPaper.setBackgroundColor(Color.TRANSPARENT);
        mPaper.setCacheStateListener(this);
        // Touches on the container go through DraggablePaperTouchListener, which is given both the
        // scroll view and the paper; smooth scrolling and fling are switched off above before it
        // is attached.
        mPaperContainer.setOnTouchListener(new DraggablePaperTouchListener(mFreeScollView, mPaper));
        btClose = (ImageView) mView.findViewById(R.id.btClose);
        pain_go = (ImageView) mView.findViewById(R.id.btRedo);
        pain_black = (ImageView) mView.findViewById(R.id.btUndo);
        btClear = (ImageView) mView.findViewById(R.id.btClear);
        pain_go.setOnClickListener(this);
        pain_black.setOnClickListener(this);
        btClear.setOnClickListener(this);
        btClose.setOnClickListener(this);
        // The path is replayed only when one was stored for this report; otherwise the paper keeps
        // its initial state.
        if(mPath!=null){
            mPaper.setPathRe(mPath);
        }
    }
    @Override
    public void onSaveCacheStateChanged(boolean hasContents) {

    }

    @Override
    public void onDeleteCacheStateChanged(boolean hasContents) {

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btClear){
            mPaper.clear();
        }else if(v.getId()==R.id.btRedo){
            mPaper.redo();
        }else if(v.getId()==R.id.btUndo){
            mPaper.undo();
        }else if(v.getId()==R.id.btClose){
            // Stores the current path under the report id, overwriting any earlier one, before
            // dismissing, so a later popup for the same id restores it.
            CustomPath customPath=mPaper.getSavePath();
            AppConfig.mPath.put(Report_id, customPath);
            if(isShowing()){
                this.dismiss();
            }
        }
    }
    public void showPopWin(View v){
        // Guards against showing twice; the popup is centred in the window of the anchor view.
        if(!this.isShowing()){
            showAtLocation(v, Gravity.CENTER, 0, 0);
        }

    }
}
