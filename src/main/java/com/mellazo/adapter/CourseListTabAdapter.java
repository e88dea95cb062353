/*
 * Pages and tabs of a course pager driven by IndicatorViewPager: the given fragments in order, and
 * for each a tab view (layout course_tab_item) whose TextView test_tv shows the title at the same
 * position. The host may register a CourselistCall; it is told once, with the page number, which
 * page the pager opened on (the first page whose fragment it asks for).
 */
package com.mellazo.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellazo.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class CourseListTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private List<Fragment> mFragments;
    private Context mContext;
    private List<String> mTitles;
    private CourselistCall mCall;
    private boolean mReported;

    public interface CourselistCall {
        void getPageNum(int num);
    }

    public CourseListTabAdapter(FragmentManager fm, List<Fragment> fragments, Context context, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mContext = context;
        this.mTitles = titles;
    }

    public void setmCall(CourselistCall call) {
        this.mCall = call;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_tab_item, container, false);
        }
        ((TextView) convertView.findViewById(R.id.test_tv)).setText(mTitles.get(position));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        if (mCall != null && !mReported) {
            mReported = true;
            mCall.getPageNum(position);
        }
        return mFragments.get(position);
    }
}
