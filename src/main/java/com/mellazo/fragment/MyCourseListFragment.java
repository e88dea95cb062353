/*
 * Builds a two-tab pager for the user's own courses. The tabs "直播" and "点播" hold
 * MyCourseLiveFragment instances with course types 1 and 2. A ScrollIndicatorView and the
 * ViewPager are joined by IndicatorViewPager, which gets its titles and pages from
 * CourseListTabAdapter1. Tab text is main_bg when selected and black otherwise, under a colour bar
 * of height 4. The opening tab comes from the "topItem" argument.
 */
package com.mellazo.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.mellazo.R;
import com.mellazo.adapter.CourseListTabAdapter1;
import com.bralabex.wheateandtest.frament.LazyFragment;

import java.util.ArrayList;
import java.util.List;

//我的课程Fragment(TAB页)
public class MyCourseListFragment extends LazyFragment {
    private ScrollIndicatorView scrollIndicatorView;
    private List<Fragment> fragmentList;
    private ViewPager mViewPage;
    private IndicatorViewPager indicatorViewPager;

    /**
     * Puts topItem in the arguments for the opening tab.
     */
    public static MyCourseListFragment newInstance(int topItem) {
        Bundle bundle = new Bundle();
        bundle.putInt("topItem", topItem);
        MyCourseListFragment fragment = new MyCourseListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.allcourse_list);
        mViewPage = getViewById(R.id.public_vp);
        scrollIndicatorView = (ScrollIndicatorView) findViewById(R.id.spring_indicator);
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView) tabItemView.findViewById(R.id.test_tv);
            }
        }.setColor(getResources().getColor(R.color.main_bg), Color.BLACK));
        scrollIndicatorView.setScrollBar(new ColorBar(getActivity(), getResources().getColor(R.color.main_bg), 4));
        fragmentList = new ArrayList<>();
        // The values 1 and 2 become each page's courseType, which picks its data and its detail
        // screen.
        fragmentList.add(MyCourseLiveFragment.newInstance(1));
        fragmentList.add(MyCourseLiveFragment.newInstance(2));
        List<String> titles = new ArrayList<>();
        titles.add("直播");
        titles.add("点播");
        // A limit of 4 is more than the two pages on either side, so both tab fragments stay
        // created once built.
        mViewPage.setOffscreenPageLimit(4);//设置缓存大小
        // The indicator and pager are linked before the adapter is set, because the adapter is
        // given to IndicatorViewPager, not to the ViewPager directly.
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPage);
        CourseListTabAdapter1 adapter = new CourseListTabAdapter1(getChildFragmentManager(), fragmentList, getActivity(), titles);
        indicatorViewPager.setAdapter(adapter);
        adapter.setmCall(new CourseListTabAdapter1.CourselistCall() {
            @Override
            public void getPageNum(int num) {
                // Only num 3 moves the pager. ViewPager clamps an index past the end to the last
                // page, so with two pages this lands on index 1.
                if (num == 3) {
                    mViewPage.setCurrentItem(3);
                }
            }
        });
        // MainCourseListFragment creates this fragment with its no-argument constructor. In that
        // case getArguments() returns null and the call throws, and the catch leaves the pager on
        // page 0.
        try {
            mViewPage.setCurrentItem(getArguments().getInt("topItem", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("----yunsu", "12");
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
