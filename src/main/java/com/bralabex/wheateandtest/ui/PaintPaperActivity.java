/*
 * Opens a scrollable drawing sheet tied to one answer, identified by the "Report_id" intent extra.
 * A path saved earlier for that id in the shared AppConfig.mPath map is drawn back onto the Paper.
 * The buttons clear, redo and undo strokes. Close stores the current path back into the map under
 * the same id and returns RESULT_OK, so the drawing is passed through the map and not through the
 * result intent.
 */
package com.bralabex.wheateandtest.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jaeger.library.StatusBarUtil;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.appconfig.AppConfig;
import com.bralabex.wheateandtest.bean.CustomPath;
import com.bralabex.wheateandtest.mvp.contranct.DraggablePaperTouchListener;
import com.bralabex.wheateandtest.mvp.model.PathCache;
import com.bralabex.wheateandtest.view.FreeScrollView;
import com.bralabex.wheateandtest.view.Paper;
import com.bralabex.wheateandtest.view.PaperContainer;

public class PaintPaperActivity extends Activity implements
        PathCache.StateChangeListener, View.OnClickListener {
    private FreeScrollView mFreeScollView;
    private Paper mPaper;
    private PaperContainer mPaperContainer;
    private ImageView btClose;//关闭按钮
    private ImageView btClear,  pain_go, pain_black;//清屏、前进、后退按钮
    private String Report_id;//答案id
    private CustomPath mPath;//保存的path
    private Button hintFooterButton;
    private View state_v;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paint_paper);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_bg));
        Report_id = getIntent().getStringExtra("Report_id");
        try {
            // If the lookup throws, the drawing starts empty because mPath is set to null.
            if (AppConfig.mPath.containsKey(Report_id)) {
                mPath = AppConfig.mPath.get(Report_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mPath = null;
        }
        initView(savedInstanceState);
    }

    protected void initView(Bundle savedInstanceState) {
        mFreeScollView = (FreeScrollView) findViewById(R.id.freeScrollView);
        // Turns off smooth scrolling and fling on the scroll view that the container's touch
        // listener drives together with the Paper.
        mFreeScollView.setSmoothScrollingEnabled(false);
        mFreeScollView.setFlingEnabled(false);
        mPaperContainer = (PaperContainer) findViewById(R.id.paperContainer);
        mPaperContainer.initSize(this);
        mPaper = (Paper) findViewById(R.id.paper);
        mPaper.setBackgroundColor(Color.TRANSPARENT);
        // The activity receives the Paper's cache-state callbacks, though both handlers are empty.
        mPaper.setCacheStateListener(this);
        mPaperContainer.setOnTouchListener(new DraggablePaperTouchListener(mFreeScollView, mPaper));
        btClose = (ImageView) findViewById(R.id.btClose);
        pain_go = (ImageView) findViewById(R.id.btRedo);//前进
        pain_black = (ImageView) findViewById(R.id.btUndo);//后退
        btClear = (ImageView) findViewById(R.id.btClear);
        pain_go.setOnClickListener(this);
        pain_black.setOnClickListener(this);
        btClear.setOnClickListener(this);
        btClose.setOnClickListener(this);
        // The saved path is restored only after the Paper and the listeners are set up.
        if (mPath != null) {
            mPaper.setPathRe(mPath);
        }


    }

    @Override
    public void onSaveCacheStateChanged(boolean isEmpty) {
    }

    @Override
    public void onDeleteCacheStateChanged(boolean isEmpty) {
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btClear) {
            mPaper.clear();

        } else if (view.getId() == R.id.btRedo) {
            mPaper.redo();
        } else if (view.getId() == R.id.btUndo) {
            mPaper.undo();
        } else if (view.getId() == R.id.btClose) {
            // This local mPath shadows the field; putting it under Report_id replaces any drawing
            // saved earlier for that id.
            CustomPath mPath = mPaper.getSavePath();
            AppConfig.mPath.put(Report_id, mPath);
            Intent intent = new Intent();
            // The result intent carries no extras; the caller reads the drawing from
            // AppConfig.mPath.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

}
