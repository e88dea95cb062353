/*
 * The tab pager adapter of the my-courses page: the same pages, tabs and CourselistCall report as
 * CourseListTabAdapter (CourseListTabAdapter1.CourselistCall is that interface).
 */
package com.mellazo.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class CourseListTabAdapter1 extends CourseListTabAdapter {

    public CourseListTabAdapter1(FragmentManager fm, List<Fragment> fragments, Context context, List<String> titles) {
        super(fm, fragments, context, titles);
    }
}
