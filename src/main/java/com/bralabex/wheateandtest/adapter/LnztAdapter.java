/*
 * Pages through past-exam content. Every LnztTopBean except the last becomes an LnztFragment for
 * one question part, and the last becomes the LnztSheetFragment answer sheet. setPrimaryItem
 * records the visible question fragment so that callers can reach it through getCurrentFragment.
 */
package com.bralabex.wheateandtest.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.bralabex.wheateandtest.bean.LnztTopBean;
import com.bralabex.wheateandtest.bean.ModuleQuestion;
import com.bralabex.wheateandtest.frament.LazyFragment;
import com.bralabex.wheateandtest.frament.LnztFragment;
import com.bralabex.wheateandtest.frament.LnztSheetFragment;

import java.util.List;

/**
 * 历年真题
 */
public class LnztAdapter extends FragmentPagerAdapter {
    private int countNum;
    private List<Integer> counPage;
    private List<LnztTopBean> str;
    private List<ModuleQuestion> moduleQuestions;

    public LnztAdapter(FragmentManager fm, List<LnztTopBean> t, List<ModuleQuestion> s, int mcountNum, List<Integer> modelNum) {
        super(fm);
        str = t;
        moduleQuestions = s;
        this.countNum = mcountNum;
        this.counPage = modelNum;
    }

    @Override
    public Fragment getItem(int position) {
        LazyFragment fragment;
        // The test str.size() > position + 1 is true for every position except the last: with 4
        // entries, pages 0 to 2 are question parts and page 3 is the sheet.
        if (str.size() > position + 1) {
            new LnztFragment();
            // countNum is passed as text, and every part receives the same counPage list.
            fragment = LnztFragment.newInstance(countNum + "", str.get(position).getModule_part(), str.get(position).getBewrite(), str.get(position).getTopName(), str.get(position).getModuleQuestions(), counPage);
        } else {
            new LnztSheetFragment();
            fragment = LnztSheetFragment.newInstance(str.get(position).getzData(), countNum + "");
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return str.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return str.get(position).getTopName();
    }

    private LnztFragment mCurrentFragment;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast follows the same last-page rule as getItem, so it matches the fragment type
        // that getItem created for that position.
        return str.size() > position + 1 ? (LnztFragment) super.instantiateItem(container, position) : (LnztSheetFragment) super.instantiateItem(container, position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Only question pages are recorded. While the sheet is showing, getCurrentFragment still
        // returns the last question page that was primary, or null if there was none.
        if (str.size() > position + 1) {
            mCurrentFragment = (LnztFragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    public LnztFragment getCurrentFragment() {
        return mCurrentFragment;
    }
}
