/*
 * Base of the live and playback classroom screens. The intent carries the access token the
 * backend gave for the room (extra "token"). The screen holds the board (ppt_Layout) and the video
 * (video_container) for the classroom SDK, forwards its life cycle to the SDK, turns to landscape
 * for full screen (the board alone then fills the screen) and runs the tab row over the pager of
 * message lists, with a red dot on a tab whose list got news while another tab was shown.
 */
package com.mellazo.com.zalrerex.cloudlive.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mellazo.R;
import com.zalrerex.sdk.BasicSdk;

import java.util.Locale;

public abstract class BasicHtActivity extends Activity {
    private static final int TAB_TEXT = 0xFF666666, TAB_TEXT_SELECTED = 0xFF1E88E5;

    ViewGroup pptLayout;
    ViewGroup videoViewContainer;
    TextView titleTv;
    protected String token;
    protected boolean fullScreen;
    private ViewPager pager;
    private TextView[] tabTexts;
    private View[] redDots;

    protected abstract int getLayoutId();

    protected abstract BasicSdk sdk();

    /** The screen turned to full screen (landscape) or back. */
    protected void onFullScreen(boolean full) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        token = getIntent().getStringExtra("token");
    }

    /** One list page per tab in pager, in tab order; a tap on a tab shows its page. */
    protected ListView[] setupTabs(ViewPager pager, View[] tabs, TextView[] texts, View[] dots) {
        this.pager = pager;
        tabTexts = texts;
        redDots = dots;
        final ListView[] pages = new ListView[tabs.length];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new ListView(this);
            pages[i].setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1));
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        showTab(0);
        return pages;
    }

    protected void selectTab(int index) {
        pager.setCurrentItem(index);
        showTab(index);
    }

    private void showTab(int index) {
        for (int i = 0; i < tabTexts.length; i++) {
            tabTexts[i].setTextColor(i == index ? TAB_TEXT_SELECTED : TAB_TEXT);
        }
        if (redDots[index] != null) {
            redDots[index].setVisibility(View.GONE);
        }
    }

    /** Adds a line to the list of tab index, marking the tab when another one is shown. */
    @SuppressWarnings("unchecked")
    protected void addLine(ListView[] pages, int index, String line) {
        ((ArrayAdapter<String>) pages[index].getAdapter()).add(line);
        pages[index].setSelection(pages[index].getCount() - 1);
        if (pager.getCurrentItem() != index && redDots[index] != null) {
            redDots[index].setVisibility(View.VISIBLE);
        }
    }

    protected void toggleFullScreen() {
        setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        findViewById(R.id.title_bar).setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        findViewById(R.id.info_layout).setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        View board = findViewById(R.id.board_layout);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) board.getLayoutParams();
        lp.height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : getResources().getDimensionPixelSize(R.dimen.live_board_height);
        board.setLayoutParams(lp);
        onFullScreen(fullScreen);
        sdk().onConfigurationChanged();
    }

    @Override
    public void onBackPressed() {
        if (fullScreen) {
            toggleFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    protected void tip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** ms as m:ss, or h:mm:ss from an hour. */
    protected static String time(int ms) {
        int s = ms / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk().onResume();
    }

    @Override
    protected void onPause() {
        sdk().onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        sdk().onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        sdk().release();
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
