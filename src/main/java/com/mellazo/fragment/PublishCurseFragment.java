/*
 * Builds a two-tab pager, with live courses first and playbacks second, each tab being a
 * PublishLiveFragment for type 0 or 1, under a scroll indicator with a blue underline bar. After
 * the adapter is attached it selects the starting page from the "currentPage" argument. It then
 * registers a local broadcast receiver, so other code can switch tabs by sending the select-tab
 * action with a "SubIndex" extra. The receiver is registered in onCreateViewLazy and removed in
 * onDestroy.
 */
package com.mellazo.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.mellazo.R;
import com.mellazo.adapter.CourseListTabAdapter;
import com.bralabex.wheateandtest.frament.LazyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 讲课
 */
public class PublishCurseFragment extends LazyFragment {
    private String tabTitleOne = "";
    private String tabTitleTwo = "";
    private int defaultPageIndex = 1;
    private ScrollIndicatorView scrollIndicatorView;
    private IndicatorViewPager indicatorViewPager;
    private int reservedCounterD = 0;
    private int reservedCounterE = 0;
    private int unSelectColor;
    private List<Fragment> fragmentList;
    private ViewPager mViewPage;


    /**
     * Builds the whole tab UI, so the pager and the receiver exist only once this lazy view
     * creation has run.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_publish_curse);
        mViewPage = getViewById(R.id.public_vp);
        scrollIndicatorView = (ScrollIndicatorView) findViewById(R.id.spring_indicator);

        //设置滚动监听
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                // Each tab item layout must contain test_tv, because the transition listener
                // colours that text. Both colours are black, so selected and unselected titles
                // look the same.
                TextView textView = (TextView) tabItemView.findViewById(R.id.test_tv);
                return textView;
            }
        }.setColor(Color.BLACK, Color.BLACK));

        //设置滚动滚动ToolBar
        ColorBar colorBar = new ColorBar(getActivity(), getResources().getColor(R.color.text_blue1), 4);
        colorBar.setWidth(100);
        scrollIndicatorView.setScrollBar(colorBar);

        // The order of this list fixes the page index: page 0 is type 0 (live) and page 1 is type
        // 1 (playback). The titles below must follow the same order.
        fragmentList = new ArrayList<>();
        fragmentList.add(PublishLiveFragment.newInstance(0));
        fragmentList.add(PublishLiveFragment.newInstance(1));

        List<String> titles = new ArrayList<>();
        titles.add("直播");
        titles.add("回放");
        //设置ViewPage预加载的存储距离
        mViewPage.setOffscreenPageLimit(2);
        // Links the indicator and the pager, so swiping a page and tapping a tab keep each other
        // in step.
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPage);
        CourseListTabAdapter courseListTabAdapter = new CourseListTabAdapter(getChildFragmentManager(), fragmentList, getActivity(), titles);
        // The adapter is set before setCurrentItem, so the pager knows its page count when the
        // index is applied.
        indicatorViewPager.setAdapter(courseListTabAdapter);
        //设置当前选中的fragment
        try {
            // If the fragment was created without an arguments bundle, getArguments() returns
            // null. The exception is then caught and the pager stays on page 0.
            mViewPage.setCurrentItem(getArguments().getInt("currentPage", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //注册监听
        IntentFilter filter = new IntentFilter();
        //为IntentFilter设置优先级
        filter.setPriority(1000);
        filter.addAction("com.mellazo.SELECT_TAB_ACTION");
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app
        // process arrive.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, filter);
    }

    //监听事件
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A missing "SubIndex" extra defaults to 0, which selects the live tab. ViewPager
                // clamps an out-of-range index, so SubIndex 5 with two pages lands on page 1.
                if ("com.mellazo.SELECT_TAB_ACTION".equals(intent.getAction())) {
                    //上层切换按钮
                    int tab = intent.getIntExtra("SubIndex", 0);
                    //ViewPage设置当前fragment
                    mViewPage.setCurrentItem(tab);

                }
            } catch (Exception e) {

            }
        }
    };

    @Override
    public boolean isLazyFragment() {
        return true;
    }


    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no later broadcast reaches mViewPage after the
        // fragment is gone.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
