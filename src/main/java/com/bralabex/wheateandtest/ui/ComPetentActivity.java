/*
 * Assessment result screen: it shows the ComPetentBean from the intent in a list and offers two
 * buttons that both open ParseActivity for the same report, differing only in the TestParse label
 * passed along.
 */
package com.bralabex.wheateandtest.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.ComPetentAdapter;
import com.bralabex.wheateandtest.bean.ComPetentBean;
import com.bralabex.wheateandtest.bease.BaseActivity;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.TopBarView;

public class ComPetentActivity extends BaseActivity {
    private ListView myListView;
    private int testType;//试题类型
    private ComPetentBean comPetentBean;
    private TopBarView mTopBarView;
    private TextView fullParse, errorParse;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.main_bg), 0);
        // The layout is inflated here in onCreate, before initView looks up its views.
        setContentView(R.layout.activity_com_petent);
        initView(savedInstanceState);
        setListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to 0 when absent; it is forwarded as a string in TestLib so ParseActivity
        // receives the same test type.
        testType = getIntent().getIntExtra("TestLib", 0);
        // The bean must be present: the list adapter and both buttons read it, and the buttons
        // take the report id from its data.
        comPetentBean = (ComPetentBean) getIntent().getSerializableExtra("comPetentBean");
        mTopBarView = findViewById(R.id.competent_top);
        mTopBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, "能力评估");
        myListView = findViewById(R.id.cmpetent_lv);
        myListView.setAdapter(new ComPetentAdapter(this, comPetentBean));
        fullParse = getViewById(R.id.full_parse);
        errorParse = getViewById(R.id.error_parse);
        setListener();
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
            // Each row is a key/value extra pair; the report id from the assessment data goes as
            // ParseId.
            ToActivityUtil.toNextActivity(ComPetentActivity.this, ParseActivity.class, new String[][]{{"TestLib", testType + ""}, {"TestParse", "单题解析"},{"ParseId",comPetentBean.getData().getReport_id()}});
        } else if (v.getId() == R.id.error_parse) {
            // Same extras as the full parse button except the TestParse label.
            ToActivityUtil.toNextActivity(ComPetentActivity.this, ParseActivity.class, new String[][]{{"TestLib", testType + ""}, {"TestParse", "错题解析"},{"ParseId",comPetentBean.getData().getReport_id()}});
        }
    }
}
