/*
 * Supplies a ViewPager with one EssayKnortHaveTopicFragment per entry of the given list, built
 * from the entry at the same position. The list is kept by reference, so its current size decides
 * the page count.
 */
package com.bralabex.wheateandtest.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bralabex.wheateandtest.bean.EssayKnortBean;
import com.bralabex.wheateandtest.frament.EssayKnortHaveTopicFragment;

import java.util.List;

public class EssayKnortAdapter extends FragmentPagerAdapter {
    private List<EssayKnortBean.EssayKnortData> mLists;

    public EssayKnortAdapter(FragmentManager fm, List<EssayKnortBean.EssayKnortData> lists) {
        super(fm);
        this.mLists = lists;
    }

    @Override
    public Fragment getItem(int position) {
        return EssayKnortHaveTopicFragment.newInstance(mLists.get(position));
    }
    @Override
    public int getCount() {
        return mLists.size();
    }
}
