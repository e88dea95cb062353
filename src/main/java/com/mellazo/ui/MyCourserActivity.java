/*
 * Shows the user's courses as four swipeable tabs: live, on-demand, face-to-face and essay
 * marking. onCreate runs initView and then processLogic. initView links a ScrollIndicatorView to
 * the ViewPager through IndicatorViewPager and opens on the tab named by the topItem extra.
 * processLogic adds the back button and the title.
 */
package com.mellazo.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.mellazo.R;
import com.mellazo.adapter.CourseListTabAdapter;
import com.mellazo.fragment.MyCourseLiveFragment;
import com.bralabex.wheateandtest.bease.BaseActivity;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class MyCourserActivity extends BaseActivity  {

    private TopBarView mTopView;
    private ViewPager mViewPage;
    private int CurrentItem;
    private ScrollIndicatorView scrollIndicatorView;
    private List<Fragment> fragmentList;
    private IndicatorViewPager indicatorViewPager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.main_bg), 0);
        initView(savedInstanceState);
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_courser);
        // topItem defaults to 0, the live tab. ViewPager clamps an out-of-range index to the
        // nearest valid page.
        CurrentItem=getIntent().getIntExtra("topItem",0);
        mViewPage=(ViewPager)getViewById(R.id.public_vp);
        mTopView=(TopBarView)getViewById(R.id.mycourse_tb);
        scrollIndicatorView = (ScrollIndicatorView) findViewById(R.id.spring_indicator);
        // Tab labels are the test_tv views. The selected label is tinted main_bg and the others
        // black, and a main_bg bar 4 units thick marks the selected tab.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView) tabItemView.findViewById(R.id.test_tv);
            }
        }.setColor(getResources().getColor(R.color.main_bg), Color.BLACK));
        scrollIndicatorView.setScrollBar(new ColorBar(this, getResources().getColor(R.color.main_bg), 4));
        fragmentList=new ArrayList<>();
        // Each fragment gets a type argument from 1 to 4, matching the title at the same position
        // in titles.
        fragmentList.add(MyCourseLiveFragment.newInstance(1));
        fragmentList.add(MyCourseLiveFragment.newInstance(2));
        fragmentList.add(MyCourseLiveFragment.newInstance(3));
        fragmentList.add(MyCourseLiveFragment.newInstance(4));
        List<String> titles=new ArrayList<>();
        titles.add("直播");
        titles.add("点播");
        titles.add("面授");
        titles.add("申论批改");
        // With four pages, this keeps every tab alive once it has loaded.
        mViewPage.setOffscreenPageLimit(4);
        // The adapter is attached through IndicatorViewPager, which drives both the indicator and
        // the pager from it.
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPage);
        CourseListTabAdapter courseListTabAdapter=new CourseListTabAdapter(getSupportFragmentManager(),fragmentList,this,titles);
        indicatorViewPager.setAdapter(courseListTabAdapter);
        courseListTabAdapter.setmCall(new CourseListTabAdapter.CourselistCall() {
            @Override
            public void getPageNum(int num) {
                if(num==mViewPage.getCurrentItem()){
                    Log.e("正确打开","*******");
                }else{
                    mViewPage.setCurrentItem(3);
                }
            }
        });

            // Runs after the adapter is set, so the requested page exists.
            mViewPage.setCurrentItem(CurrentItem);
        Log.e("----yunsu","12");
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
        },"我的课程");
    }

}
