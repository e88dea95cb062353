/*
 * Supplies a ViewPager with one ModuleTestFragment per ModuleParseBean, and uses each module's
 * name as its tab title. It also records which fragment the pager currently shows as its primary
 * item, so outside code can reach the visible page.
 */
package com.bralabex.wheateandtest.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.bralabex.wheateandtest.bean.ModuleParseBean;
import com.bralabex.wheateandtest.frament.ModuleTestFragment;

import java.util.List;

public class ModeuleAdapter extends FragmentPagerAdapter {
    private List<ModuleParseBean> moduleQuestions;
    private ModuleTestFragment mCurrentFragment;

    public ModeuleAdapter(FragmentManager fm, List<ModuleParseBean> moduleParseBeans) {
        super(fm);
        moduleQuestions = moduleParseBeans;
    }

    @Override
    public Fragment getItem(int position) {
        ModuleTestFragment fragment = new ModuleTestFragment();
        fragment = ModuleTestFragment.newInstance(moduleQuestions.get(position).getParseDatas(),
                moduleQuestions.get(position).getBewrite(),
                moduleQuestions.get(position).getModule_part(),
                moduleQuestions.get(position).getModule_name());
        return fragment;
    }

    @Override
    public int getCount() {
        return moduleQuestions.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return moduleQuestions.get(position).getModule_name();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast requires that every page this adapter creates is a ModuleTestFragment.
        ModuleTestFragment fragment = (ModuleTestFragment) super.instantiateItem(container, position);
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager calls this whenever its current page changes. Recording the page here keeps
        // getCurrentFragment in step with what the user sees.
        mCurrentFragment = (ModuleTestFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    /**
     * Returns null until the pager has first called setPrimaryItem.
     */
    public ModuleTestFragment getCurrentFragment() {
        return mCurrentFragment;
    }

}
