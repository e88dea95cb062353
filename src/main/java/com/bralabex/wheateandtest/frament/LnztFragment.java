/*
 * Pages through the questions of one section in a ViewPager and keeps an "n/total" counter and
 * progress bar in step with the page shown. newInstance stores the section texts, the total
 * question count as a string, the questions and the per-section question counts, and
 * onCreateViewLazy builds a LnztFragmentAdapter from them. The host activity, which must implement
 * ViewpageToPageCall, moves through pages with setP, setL and setB, and is called back when paging
 * runs past either end. setPageNo sets questionOffset, the number of questions in earlier
 * sections, which onPageSelected adds to the page index.
 */
package com.bralabex.wheateandtest.frament;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.LnztFragmentAdapter;
import com.bralabex.wheateandtest.bean.ModuleQuestion;
import com.bralabex.wheateandtest.call.ViewpageToPageCall;
import com.bralabex.wheateandtest.view.MySeekBar;

import java.io.Serializable;
import java.util.List;

public class LnztFragment extends LazyFragment{
    private ViewPager mViewPager;
    /**
     * Question count of each section, indexed by section; setPageNo sums its leading entries.
     */
    private List<Integer> counPage;
    private List<ModuleQuestion> moduleQuestions;
    private TextView problem_count;
    private RelativeLayout zsq_rel;
    private MySeekBar knort_progress;

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    public static LnztFragment newInstance(String countNum, String module_part, String bewrite,String module_name, List<ModuleQuestion> data1, List<Integer> count) {
        Bundle bundle = new Bundle();
        bundle.putString("bewrite",bewrite);
        bundle.putString("countNum",countNum);
        bundle.putString("module_part",module_part);
        bundle.putString("module_name",module_name);
        bundle.putSerializable("count",(Serializable) count);
        bundle.putSerializable("moduleQuestions",(Serializable) data1);
        LnztFragment contentFragment = new LnztFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    private ViewpageToPageCall mCall;
    private int questionOffset;
    private String viewpageNum;

    @Override
    public void onAttach(Context context) {
        // The host must implement ViewpageToPageCall or this cast throws.
        mCall = (ViewpageToPageCall) context;
        super.onAttach(context);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.lnzt_viewpage);
        mViewPager = (ViewPager) getViewById(R.id.lnzt_vp);
        zsq_rel = (RelativeLayout) getViewById(R.id.zsq_rel);
        moduleQuestions = (List<ModuleQuestion>) getArguments().getSerializable("moduleQuestions");
        counPage = (List<Integer>) getArguments().getSerializable("count");
        viewpageNum = getArguments().getString("countNum");
        problem_count = (TextView) getViewById(R.id.problem_count);
        knort_progress = (MySeekBar) getViewById(R.id.knort_progress);
        mViewPager.setAdapter(new LnztFragmentAdapter(getChildFragmentManager(), moduleQuestions,getArguments().getString("bewrite"),getArguments().getString("module_part"),getArguments().getString("module_name")));
        // Setting the limit to the number of questions keeps every question page alive while
        // swiping, so all of them are created up front.
        mViewPager.setOffscreenPageLimit(moduleQuestions.size());
        mViewPager.setCurrentItem(0);
        // Page 0 hides the counter bar, and it stays hidden until a later page is selected.
        zsq_rel.setVisibility(View.INVISIBLE);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: with questionOffset 10, position 3 and viewpageNum "40", the bar shows
                // "13/40" with progress 13 of max 40. viewpageNum must parse as an int or parseInt
                // throws.
                if (position == 0) {
                    zsq_rel.setVisibility(View.INVISIBLE);
                } else {
                    zsq_rel.setVisibility(View.VISIBLE);
                    problem_count.setText((questionOffset+position)+"/"+viewpageNum);
                    knort_progress.setMax(Integer.parseInt(viewpageNum));
                    knort_progress.setProgress(Integer.parseInt((questionOffset+position)+""));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Despite the name, this returns the current page index, not the total count.
     */
    public int getViewpageNum() {
        return mViewPager.getCurrentItem();
    }

    /**
     * When the current index is at or beyond the question count, the host's ToPageModel is called
     * instead of moving; otherwise it moves forward one page.
     */
    public void setP() {
        if (moduleQuestions.size() - mViewPager.getCurrentItem() <= 0) {
            if (mCall!=null)
                    mCall.ToPageModel();
        } else {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        }
    }

    /**
     * On the first page the host's ToPageLeft is called; otherwise it moves back one page.
     */
    public void setL() {
        if (mViewPager.getCurrentItem() <= 0) {
            if (mCall!=null)
                mCall.ToPageLeft();
        } else {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
        }
    }

    public void setB(int num) {
        mViewPager.setCurrentItem(num);
    }

    /**
     * Example: counPage [5, 8, 4] and yes 2 give questionOffset 5 + 8 = 13, so the bar reads
     * "13/total". yes must not exceed counPage.size(), and the views must already exist from
     * onCreateViewLazy.
     */
    public void setPageNo(int yes) {
        questionOffset = 0;
        for (int i = 0; i < yes; i++) {
            if (i<yes){
                questionOffset += counPage.get(i);
            }
        }
        problem_count.setText((questionOffset)+"/"+viewpageNum);
        knort_progress.setMax(Integer.parseInt(viewpageNum));
        knort_progress.setProgress(Integer.parseInt((questionOffset+0)+""));
    }
}
