/*
 * Pages of a titled pager: the given fragments in order, each titled by the text at the same
 * position (the TabPageIndicator bound to the pager reads the titles). The same pager as the main
 * tabs' MainTabAdapter.
 */
package com.mellazo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bralabex.wheateandtest.adapter.MainTabAdapter;

import java.util.List;

public class CourseInfoAdapter extends MainTabAdapter {

    public CourseInfoAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
