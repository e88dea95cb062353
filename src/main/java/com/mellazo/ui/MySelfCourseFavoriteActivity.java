/*
 * Shows the user's saved items in two swipeable tabs, saved courses first and saved questions
 * second, under a top bar whose edit button opens RemoveMySaveActivity for the current tab. An
 * Integer event bus subscription lets other screens ask either fragment to reload its data. The
 * subscription is opened only after the views and fragments exist, and it is closed in onDestroy.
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
import com.mellazo.fragment.MySaveCourseFragment;
import com.mellazo.fragment.MySaveTestFragment;
import com.bralabex.wheateandtest.bease.BaseActivity;
import com.bralabex.wheateandtest.rx.RxBus;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MySelfCourseFavoriteActivity extends BaseActivity {
    private ViewPager mViewPager;
    private TabPageIndicator indicator;
    private TopBarView mTopView;
    private MySaveTestFragment mySaveTestFragment;
    private MySaveCourseFragment mySaveCourseFragment;
    private List<Fragment> fragmentList;
    private Observable observable;
    /**
     * Kept so that onDestroy can unsubscribe, which stops bus callbacks from reaching a finished
     * activity and its fragments.
     */
    private Subscription subscription;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.main_bg), 0);
        setContentView(R.layout.activity_my_self_course_favorite);
        // initView must run before processLogic, because processLogic uses mTopView and
        // mViewPager, and initView is where they are looked up.
        initView(savedInstanceState);
        processLogic(savedInstanceState);
        // Registered only after initView has run, so both fragment fields are already set when the
        // first event arrives.
        this.observable = RxBus.getDefault().register(Integer.class);
        subscription=observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer boo) {
                // Event value 2 reloads the questions tab, and every other value, such as 1,
                // reloads the courses tab. Each reload is skipped while that fragment's isCreate()
                // returns false.
                if(boo==2){
                    if(mySaveTestFragment.isCreate()){
                        mySaveTestFragment.ReData();
                    }
                }else{
                    if(mySaveCourseFragment.isCreate()){
                        mySaveCourseFragment.ReData();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if(!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mViewPager=getViewById(R.id.mysavecourse_vp);
        indicator=getViewById(R.id.indicator);
        mTopView=getViewById(R.id.mysave_tb);
        List<String> strings=new ArrayList<>();
        strings.add("课程");
        strings.add("题目");
        fragmentList=new ArrayList<>();
        mySaveTestFragment=new MySaveTestFragment();
        mySaveCourseFragment=new MySaveCourseFragment();
        // The order of adding matches the tab titles: index 0 is the course fragment and index 1
        // is the question fragment, so getCurrentItem() maps onto these.
        fragmentList.add(mySaveCourseFragment);
        fragmentList.add(mySaveTestFragment);
        CourseInfoAdapter courseListTabAdapter=new CourseInfoAdapter(getSupportFragmentManager(),fragmentList,strings);
        mViewPager.setAdapter(courseListTabAdapter);
        indicator.setViewPager(mViewPager);

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mTopView.showRMore("我的收藏", "编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            // Passes the current tab index as tzPage, for example 1 when the question tab is
            // showing.
            @Override
            public void onClick(View v) {
                //编辑
                ToActivityUtil.toNextActivity(MySelfCourseFavoriteActivity.this,RemoveMySaveActivity.class,new String[]{"tzPage"},new int[]{mViewPager.getCurrentItem()});
            }
        });
    }
}
