/*
 * Shows a study-material screen whose tabs and banner are built from a single classification
 * request. onCreate sets the layout and calls initView, which looks up the views, starts the
 * request in SuccessData and wires up the top bar through processLogic. When the response arrives,
 * one TestDataFragment is created per term, the pager and indicator are bound, and the scroll view
 * is hidden. If articles are present, their images fill an auto-playing banner whose clicks open
 * the matching article.
 */
package com.mellazo.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import com.wb.photoLib.viewpagelib.TabPageIndicator;
import com.mellazo.R;
import com.mellazo.adapter.TestDataClassifyAdapter;
import com.mellazo.api.XmApiEngine;
import com.mellazo.bean.TestDataClassifyBean;
import com.mellazo.fragment.TestDataFragment;
import com.mellazo.https.XmData;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.bralabex.wheateandtest.bease.BaseActivity;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.rx.RxSchedulers;
import com.bralabex.wheateandtest.util.GlideImageLoader;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.CusteLineLayout;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 备考资料页面
 */
public class TestDataActivity extends BaseActivity {

    private ViewPager mViewPage;
    private TabPageIndicator indicator;
    /**
     * Filled only by the response handler, in term order. Its indexes line up with the term list
     * passed to the adapter.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private TestDataClassifyAdapter mAdapter;
    private TopBarView order_tb;//头布局
    private Banner testdata_banner;
    private ScrollView main_ss;
    private CusteLineLayout csl;
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.main_bg), 0);
        setContentView(R.layout.activity_test_data);
        initView(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        indicator = (TabPageIndicator) getViewById(R.id.indicator1);
        testdata_banner = (Banner) getViewById(R.id.testdata_banner);
        mViewPage = (ViewPager) findViewById(R.id.order_page);
        main_ss = (ScrollView) getViewById(R.id.main_ss);
        order_tb = (TopBarView) getViewById(R.id.order_tb);
        csl = (CusteLineLayout) getViewById(R.id.csl);
        csl.setRatio(1.59f);
        // The request is asynchronous, so the pager is still empty when processLogic runs. Tabs
        // appear only when onNext arrives.
        SuccessData();
        processLogic(savedInstanceState);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        order_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, "备考资料");
    }

    @Override
    protected void onDestroy() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    /**
     * 成功数据展示
     */
    private void SuccessData() {
        XmData xmData = new XmData();
        // The request body is built from an XmData instance by HttpUtils.getJsonData, and the call
        // is composed with RxSchedulers.switchThread before subscribing.
        mSubscription = XmApiEngine.getInstance().getApiService().getTestDataClassify(HttpUtils.getIntance().getJsonData(xmData, true))
                .compose(RxSchedulers.<TestDataClassifyBean>switchThread()).subscribe(new Subscriber<TestDataClassifyBean>() {
            @Override
            public void onCompleted() {

            }

            // Failures are ignored here, so on error no tabs, banner or message are shown.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(final TestDataClassifyBean testDataClassifyBean) {
                Log.e("dddd", testDataClassifyBean.getMsg());
                // One page per term, keyed by its term_id. With four terms, four fragments are
                // created.
                for (int i = 0; i < testDataClassifyBean.getData().getTerms().size(); i++) {
                    mFragments.add(TestDataFragment.newInstance(testDataClassifyBean.getData().getTerms().get(i).getTerm_id()));
                }
                Log.e("mFragments", mFragments.size() + "---");
                mAdapter = new TestDataClassifyAdapter(getSupportFragmentManager(), mFragments, testDataClassifyBean.getData().getTerms());
                mViewPage.setAdapter(mAdapter);
                indicator.setViewPager(mViewPage);
                indicator.setVisibility(View.VISIBLE);
                main_ss.setVisibility(View.GONE);
                // The limit equals the number of pages, so every fragment is kept alive. With four
                // terms the limit is 4.
                mViewPage.setOffscreenPageLimit(mFragments.size());
                // The banner and its container csl are only shown when the article list is
                // non-null and non-empty.
                if (testDataClassifyBean.getData().getArticle() != null && testDataClassifyBean.getData().getArticle().size() != 0) {
                    csl.setVisibility(View.VISIBLE);
                    List<String> images = new ArrayList<>();
                    // Image order follows article order, which the click handler relies on to find
                    // the article.
                    for (TestDataClassifyBean.ArticleBean article : testDataClassifyBean.getData().getArticle()) {
                        images.add(article.getImage());
                    }
                    // 轮播图
                    testdata_banner.setImages(images);
                    testdata_banner.setImageLoader(new GlideImageLoader());
                    testdata_banner.setIndicatorGravity(6);
                    // Each slide stays for 5000 ms before auto-play advances.
                    testdata_banner.setDelayTime(5000);
                    testdata_banner.isAutoPlay(true);
                    testdata_banner.start();
                    testdata_banner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Indexes the article list at position minus one, so a click reported
                            // as position 1 opens the first article's b_id in TestInfoActivity.
                            ToActivityUtil.toNextActivity(TestDataActivity.this, TestInfoActivity.class, new String[][]{{"b_id", testDataClassifyBean.getData().getArticle().get(position - 1).getB_id()}});
                        }
                    });

                }


            }
        });
    }
}
