/*
 * Hosts two course pages in a ViewPager and keeps a SwitchButton in step with them in both
 * directions. Page 0 is AllCourseListFragment, built from the "itemNum" argument, and page 1 is
 * MyCourseListFragment. Swiping moves the switch, and tapping the switch moves the pager. The back
 * image is hidden.
 */
package com.mellazo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.mellazo.R;
import com.mellazo.adapter.PFragmentAdapter;
import com.mellazo.view.SwitchButton;
import com.bralabex.wheateandtest.frament.LazyFragment;

import java.util.ArrayList;
import java.util.List;

public class MainCourseListFragment extends LazyFragment {
    private ViewPager mViewPage;
    private SwitchButton mSwitchButton;
    private List<Fragment> mFragments;
    private ImageView mBackImage;

    /**
     * Stores itemNum in the arguments. initView reads it back with getArguments().getInt, so
     * instances need arguments set this way.
     */
    public MainCourseListFragment newInstance(int itemNum) {
        Bundle bundle = new Bundle();
        bundle.putInt("itemNum", itemNum);
        MainCourseListFragment fragment = new MainCourseListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        Log.e("进来了", "MainCourseListFragment");
        initView();
    }

    @Override
    public void initView() {
        mBackImage = (ImageView) findViewById(R.id.backImg);
        mSwitchButton = (SwitchButton) findViewById(R.id.courser_sb);
        mViewPage = (ViewPager) getViewById(R.id.course_vb);
        mFragments = new ArrayList<>();
        // List order fixes the page indexes. Index 0 is all courses and index 1 is my courses, and
        // these are the positions the switch and pager exchange.
        mFragments.add(AllCourseListFragment.newInstance(getArguments().getInt("itemNum")));
        mFragments.add(new MyCourseListFragment());
        mViewPage.setAdapter(new PFragmentAdapter(getChildFragmentManager(), mFragments));
        setListener();
    }

    @Override
    protected void setListener() {
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager reports the selected page, and the switch is moved to match.
                mSwitchButton.setCheckedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mSwitchButton.setOnChangeListener(new SwitchButton.OnChangeListener() {
            @Override
            public void onChange(int position) {
                // The switch reports a position, and the pager turns to that page.
                mViewPage.setCurrentItem(position);
            }
        });
        mBackImage.setVisibility(View.GONE);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
