/*
 * Shows a two-page course screen: a ViewPager holding an all-courses list and a my-courses list,
 * mirrored by a SwitchButton. onCreate sets the status bar colour and layout, then initView builds
 * both pages from intent extras, and setListener wires the back button and the two-way link
 * between switch and pager. The switch and the pager share position numbers, so switch position 0
 * and page 0 must stay the same list.
 */
package com.mellazo.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.mellazo.R;
import com.mellazo.adapter.PFragmentAdapter;
import com.mellazo.fragment.AllCourseListFragment;
import com.mellazo.fragment.MyCourseListFragment;
import com.mellazo.view.SwitchButton;
import com.bralabex.wheateandtest.bease.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CourseListActivity extends BaseActivity {
    private ImageView mBackImage;
    private SwitchButton mSwitchButton;
    private ViewPager mViewPage;
    /**
     * The order of this list fixes the page indices: index 0 is the all-courses page and index 1
     * is the my-courses page.
     */
    private List<Fragment> mFragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.main_bg),0);
        setContentView(R.layout.activity_course_list);
        // initView must run before setListener, because the listeners attach to views that
        // initView looks up.
        initView(savedInstanceState);
        setListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBackImage = (ImageView)findViewById(R.id.backImg);
        mSwitchButton = (SwitchButton)findViewById(R.id.courser_sb);
        mViewPage = (ViewPager) getViewById(R.id.course_vb);
        mFragments = new ArrayList<Fragment>();
        // Each page gets its own extra: "currentPage" for the all-courses fragment and "topItem"
        // for the my-courses fragment, both 0 when absent.
        mFragments.add(AllCourseListFragment.newInstance(getIntent().getIntExtra("currentPage",0)));
        mFragments.add(MyCourseListFragment.newInstance(getIntent().getIntExtra("topItem",0)));
        mViewPage.setAdapter(new PFragmentAdapter(getSupportFragmentManager(),mFragments));
        // The "position" extra picks the starting switch position and defaults to 0.
        mSwitchButton.setCheckedPosition(getIntent().getIntExtra("position",0));
    }

    @Override
    protected void setListener() {
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Switch taps move the pager, and the page listener below moves the switch back when the
        // user swipes, so both always show the same index.
        mSwitchButton.setOnChangeListener(new SwitchButton.OnChangeListener() {
            @Override
            public void onChange(int position) {
                mViewPage.setCurrentItem(position);
            }
        });
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mSwitchButton.setCheckedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
