/*
 * Shows the practice instructions before a test. A checkbox's checked state is saved in
 * SharedPreferences under the "momomo" file and key, and restored on the next visit. The start
 * button passes the incoming "knowId" extra on to LnztTestActivity and closes this screen.
 * onCreate does the setup itself and calls initView for the title bar.
 */
package com.bralabex.wheateandtest.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bease.BaseActivity;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.TopBarView;

public class TestShowActivity extends BaseActivity {
    private TopBarView testshow_tb;
    private CheckBox yhbts_cb;
    private TextView start_test;
    private String KnowId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.main_bg), 0);
        setContentView(R.layout.activity_test_show);
        // initView must come after setContentView because it looks up the title bar in this
        // layout.
        initView(savedInstanceState);
        // Read once and forwarded unchanged; it is null if the launching intent lacked "knowId".
        KnowId=getIntent().getStringExtra("knowId");
        yhbts_cb = (CheckBox) getViewById(R.id.yhbts_cb);
        // Defaults to unchecked when nothing has been stored yet.
        yhbts_cb.setChecked(SharedPrefsUtil.getValue(this,"momomo","momomo",false));
        yhbts_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               // Each toggle is written at once, so the stored value always matches the last state
               // the user chose.
               SharedPrefsUtil.putValue(TestShowActivity.this,"momomo","momomo",isChecked);
            }
        });
        start_test = (TextView) getViewById(R.id.start_test);
        start_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id goes out under the same "knowId" key it arrived with.
                ToActivityUtil.toNextActivity(TestShowActivity.this, LnztTestActivity.class,new String[]{"knowId"},new String[]{KnowId});
                // Finishing here removes the instructions from the back stack, so backing out of
                // the test skips them.
                TestShowActivity.this.finish();
            }
        });
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        testshow_tb = (TopBarView) getViewById(R.id.testshow_tb);
        testshow_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's back arrow simply closes the screen.
                TestShowActivity.this.finish();
            }
        }, "练习说明");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
