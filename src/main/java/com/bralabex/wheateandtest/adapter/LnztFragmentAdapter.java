/*
 * Pages through one past-exam module: page 0 describes the module from bewrite, module_part and
 * module_name, and page n shows question n - 1. A question with a non-empty abstract gets the
 * material-question fragment, which also receives the total question count. Other questions get
 * the plain test fragment.
 */
package com.bralabex.wheateandtest.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.bralabex.wheateandtest.bean.ModuleQuestion;
import com.bralabex.wheateandtest.frament.LazyFragment;
import com.bralabex.wheateandtest.frament.LnztTestFragment;
import com.bralabex.wheateandtest.frament.LnztTestHaveTopicFragment;
import com.bralabex.wheateandtest.frament.ModelDepictFragment;

import java.util.List;

/**
 * 历年真题里面的Fragment适配器
 */

public class LnztFragmentAdapter extends FragmentPagerAdapter {
    private List<ModuleQuestion> moduleQuestions;
    private String bewrite, module_part, module_name;

    public LnztFragmentAdapter(FragmentManager fm, List<ModuleQuestion> T, String bewrite, String module_part, String module_name) {
        super(fm);
        moduleQuestions = T;
        this.bewrite = bewrite;
        this.module_part = module_part;
        this.module_name = module_name;
    }

    @Override
    public Fragment getItem(int position) {
        Log.e("适配器", position + "");
        LazyFragment fragment;
        if (position == 0) {
            new ModelDepictFragment();
            fragment = ModelDepictFragment.newInstance(bewrite, module_part, module_name);
        } else if (moduleQuestions.get(position - 1).getmAbstract() == null || moduleQuestions.get(position - 1).getmAbstract().equals("")) {
            new LnztTestFragment();
            fragment = LnztTestFragment.newInstance(moduleQuestions.get(position - 1), position - 1);
        } else {
            Log.e("材料题", "------>>>>");
            new LnztTestHaveTopicFragment();
            fragment = LnztTestHaveTopicFragment.newInstance(moduleQuestions.get(position - 1), position - 1, moduleQuestions.size());
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // There is one more page than there are questions, for the description page.
        return moduleQuestions.size() + 1;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as unchanged, so notifyDataSetChanged does not replace fragments
        // that already exist.
        return POSITION_UNCHANGED;
    }
}
