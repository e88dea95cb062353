/*
 * Pages of an untitled pager: the given fragments in order (the course screen switches between
 * them with a SwitchButton).
 */
package com.mellazo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public PFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
