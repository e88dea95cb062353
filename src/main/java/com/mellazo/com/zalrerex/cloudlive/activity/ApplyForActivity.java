/*
 * The page the playback sign-in screen's underlined "apply for" link opens: how to apply for a
 * classroom account. It only shows its layout.
 */
package com.mellazo.com.zalrerex.cloudlive.activity;

import android.app.Activity;
import android.os.Bundle;

import com.mellazo.R;

public class ApplyForActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for);
    }
}
