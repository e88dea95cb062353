/*
 * Shows the activity_paper_test layout; it sets no listeners and runs no logic of its own.
 */
package com.bralabex.wheateandtest.ui;

import android.os.Bundle;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bease.BaseActivity;

public class PaperTestActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_paper_test);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
