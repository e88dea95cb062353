/*
 * Hosts AllCourseListFragment and MyCourseListFragment as pages of a ViewPager that is kept in
 * step with a SwitchButton. Each side's listener moves the other: a page swipe checks the matching
 * button position, and a button change selects the matching page.
 */
package com.mellazo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.mellazo.R;
import com.mellazo.adapter.PFragmentAdapter;
import com.mellazo.view.SwitchButton;
import com.bralabex.wheateandtest.frament.LazyFragment;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends LazyFragment {

    private ImageView mBackImage;

    private SwitchButton mSwitchButton;
    private ViewPager mViewPage;

    private List<Fragment> mFragments;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.activity_course_list);

        mBackImage = (ImageView) getViewById(R.id.backImg);
        mSwitchButton = (SwitchButton) getViewById(R.id.courser_sb);
        mViewPage = (ViewPager) getViewById(R.id.course_vb);

        mFragments = new ArrayList<>();

        // List order sets the page indexes: 0 is AllCourseListFragment and 1 is
        // MyCourseListFragment. These match the SwitchButton positions passed to setCurrentItem.
        mFragments.add(new AllCourseListFragment());
        mFragments.add(new MyCourseListFragment());

        // Uses the child fragment manager because the pages are nested inside this fragment.
        mViewPage.setAdapter(new PFragmentAdapter(getChildFragmentManager(), mFragments));

        // Starts on position 0, the page the ViewPager shows first; the back image is hidden on
        // this screen.
        mSwitchButton.setCheckedPosition(0);
        mBackImage.setVisibility(View.GONE);

        setListener();

    }

    @Override
    public void setListener() {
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

        mSwitchButton.setOnChangeListener(new SwitchButton.OnChangeListener() {
            @Override
            public void onChange(int position) {
                mViewPage.setCurrentItem(position);
            }
        });

    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
