/*
 * Shows the wrong-answer record screen: the shared public layout with a top bar titled "错题记录",
 * whose back control finishes the activity. The screen is built in onCreate right after the base
 * class setup, so the initView, setListener and processLogic hooks stay empty.
 */
package com.bralabex.wheateandtest.ui;

import android.os.Bundle;
import android.view.View;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bease.BaseActivity;
import com.bralabex.wheateandtest.view.TopBarView;

public class WrongRecordActivity extends BaseActivity {
    TopBarView topBarView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_layout);
        topBarView= (TopBarView) getViewById(R.id.top_bar);
        topBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        },"错题记录");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
