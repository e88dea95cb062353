/*
 * Pages through a list of questions, building one NoTopicFragment per position from that question,
 * the list size and a one-based number, so position 0 becomes question 1 of the total.
 */
package com.bralabex.wheateandtest.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bralabex.wheateandtest.bean.ProblemBean;
import com.bralabex.wheateandtest.frament.NoTopicFragment;

import java.util.List;

public class ProblemAdapter extends FragmentStatePagerAdapter {

    private List<ProblemBean.ProblemData>  mLists;

    private int[] selectOption;

    public ProblemAdapter(FragmentManager fm, List<ProblemBean.ProblemData> datas) {
        super(fm);
        this.mLists=datas;

    }

    @Override
    public Fragment getItem(int position) {
        // A state pager can call getItem again for a page whose fragment was destroyed, so this
        // always builds a new fragment from the list.
        Fragment fragment=NoTopicFragment.newInstance(mLists.get(position),mLists.size(),position+1);
        return fragment;
    }

    @Override
    public int getCount() {
        return mLists.size();
    }
}
