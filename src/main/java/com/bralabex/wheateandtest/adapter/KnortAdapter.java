/*
 * Pages through a list of questions and appends one answer-sheet page after them. Each question
 * page is built from its entry, the total count and its 1-based number. FragmentStatePagerAdapter
 * lets pages away from the current one be destroyed and rebuilt from getItem.
 */
package com.bralabex.wheateandtest.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bralabex.wheateandtest.bean.ModuleQuestion;
import com.bralabex.wheateandtest.frament.AnswerSheetFragment;
import com.bralabex.wheateandtest.frament.KnortHaveTopicFragment;
import com.bralabex.wheateandtest.frament.KnortNoTopicFragment;

import java.util.List;

public class KnortAdapter extends FragmentStatePagerAdapter {
    private List<ModuleQuestion> mLists;
    private int testType;

    public KnortAdapter(FragmentManager fm, List<ModuleQuestion> lists , int TestType) {
        super(fm);
        this.mLists = lists;
        this.testType=TestType;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // With 5 questions, getCount is 6: positions 0–4 become question pages numbered 1–5, and
        // position 5 becomes the answer sheet given testType and the whole list. A null or empty
        // abstract selects the no-topic fragment.
        if (position<mLists.size()){
            if (mLists.get(position).getmAbstract() == null ||mLists.get(position).getmAbstract().equals("")) {
                fragment= KnortNoTopicFragment.newInstance(mLists.get(position),mLists.size(), position + 1);
            }else {
                fragment= KnortHaveTopicFragment.newInstance(mLists.get(position),mLists.size(), position + 1);
            }
        }else {
            // the last page is the answer sheet
            fragment=AnswerSheetFragment.newInstance(testType,mLists);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return mLists.size()+1;
    }
}
