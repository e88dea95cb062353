/*
 * Shows two saved-item lists as swipeable tabs under a top bar with a back button and title.
 * onCreate sets the layout and reads the starting tab from the intent. It then runs initView,
 * which builds two RemoveMySaveFragment pages and binds them to the ViewPager and
 * TabPageIndicator, and finally processLogic, which wires up the top bar.
 */
package com.mellazo.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.wb.photoLib.viewpagelib.TabPageIndicator;
import com.mellazo.R;
import com.mellazo.adapter.CourseInfoAdapter;
import com.mellazo.fragment.RemoveMySaveFragment;
import com.bralabex.wheateandtest.bease.BaseActivity;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class RemoveMySaveActivity extends BaseActivity {

    private ViewPager mViewPager;
    private List<Fragment> fragmentList;
    private TabPageIndicator indicator;
    /**
     * Index of the tab to open first, taken from the "tzPage" extra. It is 0, the first tab, when
     * the extra is absent.
     */
    private  int tzPage;
    private TopBarView mTopView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.main_bg), 0);
        setContentView(R.layout.activity_remove_my_save);
        tzPage = getIntent().getIntExtra("tzPage", 0);
        // initView must follow setContentView because it looks up views in that layout.
        // processLogic must follow initView because it uses mTopView, which initView assigns.
        initView(savedInstanceState);
        processLogic(savedInstanceState);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mViewPager = (ViewPager) getViewById(R.id.mysavecourse_vp);
        indicator=(TabPageIndicator)getViewById(R.id.indicator);
        mTopView=(TopBarView)getViewById(R.id.mysave_tb);

        List<String> strings = new ArrayList<>();
        strings.add("课程");
        strings.add("题目");
        fragmentList=new ArrayList<>();
        fragmentList.add(RemoveMySaveFragment.newIntance("1"));
        fragmentList.add(RemoveMySaveFragment.newIntance("2"));
        // The adapter pairs fragments and titles by index, so the fragment built with "1" sits
        // under the first title and the one built with "2" under the second.
        CourseInfoAdapter courseListTabAdapter = new CourseInfoAdapter(getSupportFragmentManager(),fragmentList,strings);
        mViewPager.setAdapter(courseListTabAdapter);
        indicator.setViewPager(mViewPager);
        // Runs after the indicator is bound to the pager, so the indicator follows the jump to
        // tzPage.
        mViewPager.setCurrentItem(tzPage);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mTopView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        },"课程收藏");
    }
}
