/*
 * Hosts a two-page ViewPager behind a pair of text tabs, and shows a blocking loading dialog while
 * a login runs. onCreate injects the pager adapter first, then sets the layout, binds the views
 * and styles the tabs, so both the adapter and the views exist before initTab uses them. Tab taps
 * and page changes both call resetTextColor and then highlight the active tab, which keeps the
 * tabs and pages in step. The OnLogInListener callbacks show or hide one shared dialog.
 */
package com.mellazo.com.zalrerex.cloudlive.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellazo.R;
import com.mellazo.com.zalrerex.cloudlive.consts.MainConsts;
import com.mellazo.com.zalrerex.cloudlive.event.OnLogInListener;
import com.mellazo.com.zalrerex.cloudlive.util.AppUtil;
import com.mellazo.com.zalrerex.cloudlive.util.NetMonitor;
import com.mellazo.com.zalrerex.cloudlive.util.QuickInputUtils;

import javax.inject.Inject;

public class PlaybackLogInActivity extends FragmentActivity implements OnLogInListener {

	@Bind(R.id.tv_room)
    TextView tvTabLive;
    @Bind(R.id.tv_course)
    TextView tvTabPlayback;
    @Bind(R.id.package_tv)
    TextView packageTv;
    @Bind(R.id.apply_for)
    TextView applyForTv;
    @Bind(R.id.viewpager)
    ViewPager viewPager;

    @Inject public FragmentPagerAdapter adapter;

    private Resources res;
    private int currentPageIndex = 0;
    public Dialog loadingDialog;
    private QuickInputUtils quickInputUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((com.mellazo.xApp) getApplication()).addModuleToGraph(java.util.Arrays.<Object>asList(new com.mellazo.com.zalrerex.cloudlive.di.PlaybackLogInModule(this))).inject(this);
        setContentView(R.layout.activity_main_log_in);
        ButterKnife.bind(this);
        initTab();
        // Records network availability once, at creation, in the shared MainConsts flag.
        MainConsts.setIsConnected(NetMonitor.isNetworkAvailable(this));
    }

    private void initTab() {
        tvTabLive.setText(getResources().getString(R.string.playback_mode_h5));
        tvTabPlayback.setText(getResources().getString(R.string.playback_mode_native));
        // res is first assigned here, and resetTextColor, onClick and the page listener all read
        // it. initTab must therefore run before any tab is tapped or the pager is swiped.
        res = getResources();
        String versionTip = res.getString(R.string.version_tip);
        // The version name is appended directly to the localized tip text, with no separator added
        // by the code.
        packageTv.setText(versionTip + AppUtil.getVerName(getApplicationContext()));
        // setFlags replaces the paint's whole flag set with only the underline flag, rather than
        // adding underline to the existing flags.
        applyForTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        viewPager.setAdapter(adapter);
        // setOnPageChangeListener holds a single listener, so a later call would replace this one.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    @OnClick({R.id.tv_room, R.id.tv_course, R.id.apply_for})
    public void onClick(View view) {
        // tv_room selects page 0 and tv_course page 1. Each case clears both tabs before
        // highlighting one. When the page actually changes, setCurrentItem also fires
        // onPageSelected, which applies the same styling again.
        switch (view.getId()){
            case R.id.tv_room:
                resetTextColor();
                tvTabLive.setTextColor(res.getColor(R.color.white));
                tvTabLive.setBackgroundResource(R.drawable.tab_left_pressed);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_course:
                resetTextColor();
                tvTabPlayback.setTextColor(res.getColor(R.color.white));
                tvTabPlayback.setBackgroundResource(R.drawable.tab_right_pressed);
                viewPager.setCurrentItem(1);
                break;
            case R.id.apply_for:
                // Opens ApplyForActivity without finishing this one, so this activity stays on the
                // back stack.
                Intent applyForIntent = new Intent(PlaybackLogInActivity.this, ApplyForActivity.class);
                startActivity(applyForIntent);
                break;
        }
    }

    /**
     * Returns both tabs to the unpressed background and the secondary text colour. Callers then
     * restyle the active tab; calling this alone leaves neither tab highlighted.
     */
    private void resetTextColor() {
        tvTabLive.setBackgroundResource(R.drawable.tab_left_not_pressed);
        tvTabPlayback.setBackgroundResource(R.drawable.tab_right_not_pressed);
        tvTabLive.setTextColor(res.getColor(R.color.secondaryTextColor));
        tvTabPlayback.setTextColor(res.getColor(R.color.secondaryTextColor));
    }

    @Override
    public void logInStart() {
        showLoadingDialog();
    }

    @Override
    public void logInCancel() {
        hideLoadingDialog();
    }

    @Override
    public void logInCompleted() {
        hideLoadingDialog();
    }

    /**
     * The dialog is built on first use and reused after that. Because back presses and outside
     * touches cannot cancel it, it stays visible until logInCancel or logInCompleted hides it.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.popupDialog);
            loadingDialog.setContentView(R.layout.loading_dialog);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    private void hideLoadingDialog() {
        // The null check makes a hide before any show, such as a cancel reported before a start,
        // do nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Creates the cached QuickInputUtils reference on the first call and returns the same object
     * on later calls.
     */
    public QuickInputUtils getQucikInputUtils() {
        if (quickInputUtils == null) {
            quickInputUtils = QuickInputUtils.getInstance();
        }

        return quickInputUtils;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
            switch (arg0){
                case 1:
                    break;
                case 2:
                    break;
                case 0:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Runs for swipes and for setCurrentItem calls from tab taps, so the tab styling
            // follows the visible page. A position other than 0 or 1 leaves both tabs unpressed.
            resetTextColor();
            switch (arg0) {
                case 0:
                    tvTabLive.setTextColor(res.getColor(R.color.white));
                    tvTabLive.setBackgroundResource(R.drawable.tab_left_pressed);
                    break;
                case 1:
                    tvTabPlayback.setTextColor(res.getColor(R.color.white));
                    tvTabPlayback.setBackgroundResource(R.drawable.tab_right_pressed);
                    break;
            }
            // currentPageIndex is only written here, so it holds the last position the pager
            // reported as selected.
            currentPageIndex = arg0;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
