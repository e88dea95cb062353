/*
 * Supplies one tab page per title in the list, each a new HavePayItemFragment whatever the
 * position, with the tab title read from the same list.
 */
package com.bralabex.wheateandtest.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bralabex.wheateandtest.frament.HavePayItemFragment;

import java.util.List;

public class TabPageIndicatorAdapter extends FragmentPagerAdapter {
    private List<String> lists;
    public TabPageIndicatorAdapter(FragmentManager fm,List<String> lists) {
        super(fm);
        this.lists=lists;

    }

    @Override
    public Fragment getItem(int position) {
        HavePayItemFragment havePayItemFragment=new HavePayItemFragment();

                return havePayItemFragment;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For positions below the list size the modulo leaves the index unchanged, so position 2
        // of five titles shows title 2.
        return lists.get(position % lists.size());// 动态显示 标题
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as gone after a data change, so
        // it creates the pages again.
        return POSITION_NONE;
    }
}
