/*
 * Pages of the study-material screen: one fragment per term, titled by the term's name (the
 * TabPageIndicator bound to the pager reads the titles).
 */
package com.mellazo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mellazo.bean.TestDataClassifyBean;

import java.util.List;

public class TestDataClassifyAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private List<TestDataClassifyBean.TermsBean> mTerms;

    public TestDataClassifyAdapter(FragmentManager fm, List<Fragment> fragments, List<TestDataClassifyBean.TermsBean> terms) {
        super(fm);
        this.mFragments = fragments;
        this.mTerms = terms;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTerms.get(position).getName();
    }
}
