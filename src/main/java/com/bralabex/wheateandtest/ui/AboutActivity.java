/*
 * Static about screen: onCreate tints the status bar and builds the view directly, with a top bar
 * whose back button closes the screen.
 */
package com.bralabex.wheateandtest.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bease.BaseActivity;
import com.bralabex.wheateandtest.view.TopBarView;

public class AboutActivity extends BaseActivity {

	private TopBarView mTopView;
	private TextView tvAbout;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarColor(getResources().getColor(R.color.main_bg), 0);
		initView(savedInstanceState);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_about);
		mTopView = getViewById(R.id.about_tb);
		mTopView.showLBackATitle(new View.OnClickListener() {
			@Override
			public void onClick(View view)
			{
				finish();
			}
		},"关于我们");

		tvAbout = getViewById(R.id.about);
		// Lets links inside the about text respond to taps; without a movement method they would
		// display but do nothing when touched.
		tvAbout.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {

	}
}
