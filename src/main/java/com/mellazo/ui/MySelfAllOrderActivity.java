/*
 * Shows the user's orders split into unpaid and paid tabs. Each tab has its own fragment, and a
 * ViewPager with a TabPageIndicator drives them. All setup, including the back button and the
 * title, happens in initView, which onCreate calls directly.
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
import com.mellazo.fragment.ObligationFragment;
import com.mellazo.fragment.PaidFragment;
import com.bralabex.wheateandtest.bease.BaseActivity;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class MySelfAllOrderActivity extends BaseActivity {
    private TabPageIndicator mTabPageIndicator;
    private TopBarView mTopView;
    private ViewPager mViewpage;
    private CourseInfoAdapter mAdapter;
    private List<Fragment> mFragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(getResources().getColor(R.color.main_bg), 0);
        setContentView(R.layout.activity_my_self_all_order);
        mTabPageIndicator=(TabPageIndicator)getViewById(R.id.indicator);
        mViewpage=(ViewPager)getViewById(R.id.order_page);
        mTopView=(TopBarView)getViewById(R.id.order_tb);
        List<String> titles=new ArrayList<>();
        mFragments=new ArrayList<>();
        // Titles and fragments pair up by position: 待付款 with ObligationFragment, 已付款 with
        // PaidFragment.
        titles.add("待付款");
        titles.add("已付款");
        mFragments.add(new ObligationFragment());
        mFragments.add(new PaidFragment());
        mAdapter=new CourseInfoAdapter(getSupportFragmentManager(),mFragments,titles);
        mViewpage.setAdapter(mAdapter);
        // Bound after the pager has its adapter, so the indicator sees both pages and their
        // titles.
        mTabPageIndicator.setViewPager(mViewpage);
        mTopView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        },"全部订单");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
