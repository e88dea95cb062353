/*
 * Shows an answer report from a serializable `ComPetentBean` and an int "TestLib" passed in the
 * intent. `SmartAdapter` lists the report. Two buttons open `ParseActivity` with the report id, a
 * label for full or wrong-answer analysis, and the test type. This class extends `BaseActivity`,
 * so it calls `initView` and `setListener` itself in `onCreate`, after the layout is set and the
 * intent is read.
 */
package com.bralabex.wheateandtest.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.SmartAdapter;
import com.bralabex.wheateandtest.bean.ComPetentBean;
import com.bralabex.wheateandtest.bease.BaseActivity;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.TopBarView;

/**
 * @Description :答题报告
 */
public class SmartActivity extends BaseActivity {

    private ListView mListView;
    private TopBarView mTopbar;
    private ComPetentBean comPetentBean;
    private TextView fullParse;
    private TextView errorParse;
    /**
     * Test library id kept as text so it can go into the string extras passed to `ParseActivity`.
     */
    private String testType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the status bar to the main background colour; the second argument is 0.
        setStatusBarColor(getResources().getColor(R.color.main_bg), 0);
        setContentView(R.layout.activity_smart);
        // Must be read before `initView`, because the adapter built there takes this bean.
        comPetentBean = (ComPetentBean) getIntent().getSerializableExtra("comPetentBean");
        // The int extra is turned into text: 3 becomes "3", and a missing extra becomes "0".
        testType = getIntent().getIntExtra("TestLib", 0) + "";
        // Runs after `setContentView`, because `initView` looks up views from that layout.
        initView(savedInstanceState);
        setListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mListView = (ListView) getViewById(R.id.smart_lv);
        mTopbar = (TopBarView) getViewById(R.id.smart_tb);
        mTopbar.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "答题报告");
        mListView.setAdapter(new SmartAdapter(this, comPetentBean, testType));
        fullParse = (TextView) getViewById(R.id.full_parse);
        errorParse = (TextView) getViewById(R.id.error_parse);

    }

    @Override
    protected void setListener() {
        fullParse.setOnClickListener(this);
        errorParse.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.full_parse) {
            // Key/value pairs go through a 2D array. The two buttons differ only in the
            // "TestParse" label.
            ToActivityUtil.toNextActivity(this, ParseActivity.class, new String[][]{
                    {"ParseId", comPetentBean.getData().getReport_id()},
                    {"TestParse", "全部解析"},
                    {"TestLib", testType}});
        } else if (v.getId() == R.id.error_parse) {
            ToActivityUtil.toNextActivity(this, ParseActivity.class, new String[][]{
                    {"ParseId", comPetentBean.getData().getReport_id()},
                    {"TestParse", "错题解析"},
                    {"TestLib", testType}});
        }
    }
}
