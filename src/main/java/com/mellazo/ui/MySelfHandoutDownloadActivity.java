/*
 * Only inflates the activity_my_self_handout_download layout; the screen has no further logic or
 * state of its own.
 */
package com.mellazo.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mellazo.R;

public class MySelfHandoutDownloadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_self_handout_download);
    }
}
