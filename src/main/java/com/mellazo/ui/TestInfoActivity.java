/*
 * Shows the detail page for one item whose id comes from the "b_id" intent extra. initView sets up
 * the collapsing header and the WebView and then asks the presenter for the data. The presenter
 * answers through the view callbacks. Loading, no network, no data and error each fill the
 * empty-view container, and every retry shows loading and repeats the same request. Success fills
 * the texts, header image and web page and swaps which panel is visible. The stored title is
 * shared by the collapsing-toolbar listener and the share menu item.
 */
package com.mellazo.ui;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellazo.R;
import com.mellazo.bean.TestInfoBean;
import com.mellazo.call.AppBarStateChangeListener;
import com.mellazo.mvp.contract.TestInfoContract;
import com.mellazo.mvp.presenter.TestInfoPresenter;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ShapeUtils;

public class TestInfoActivity extends MvpActivity<TestInfoPresenter> implements TestInfoContract.TestInfoView{

    /**
     * Item id read once from the intent and reused by every retry and by the share action;
     * getStringExtra gives null if the extra is absent, and that null is passed on unchanged.
     */
    private String b_id;
    private Toolbar mToolbar;
    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private ImageView mImageView;
    private FrameLayout mFrameLayout;
    /**
     * Remains null until TestInfoSuccess runs, so collapsing the bar or sharing before the data
     * arrives uses a null title.
     */
    private String CourseTiltle;

    private TextView testTitle,testDate,testDescrip;
    private WebView testWeb;

    private ScrollView bottom_scl;
    private LinearLayout top_ll;
    private String msg;



    @Override
    protected TestInfoPresenter onCreatePresenter() {

        return new TestInfoPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_test_info);

        b_id = getIntent().getStringExtra("b_id");

        bottom_scl = (ScrollView) getViewById(R.id.bottom_scl);
        top_ll = (LinearLayout) getViewById(R.id.top_ll);

        mAppBarLayout = (AppBarLayout) getViewById(R.id.appBarLayout);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) getViewById(R.id.collapsingToolbarLayout);
        mToolbar = (Toolbar) getViewById(R.id.toolbar);
        mImageView = (ImageView) getViewById(R.id.imageView);
        mFrameLayout = (FrameLayout) getViewById(R.id.fl_empty_view);

        testTitle = (TextView) getViewById(R.id.test_info_title);
        testDate = (TextView) getViewById(R.id.test_info_date);
        testDescrip = (TextView) getViewById(R.id.test_info_descrip);

        testWeb = (WebView) getViewById(R.id.test_info_web);

        // Wide viewport plus overview mode make the loaded page fit the screen width; zoom is
        // allowed by gesture while the on-screen zoom buttons stay hidden.
        WebSettings webSettings = testWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        /**
         * 返回键
         * */
        mToolbar.setNavigationIcon(R.drawable.left_back);
        setSupportActionBar(mToolbar);
        setSupportActionBar(mToolbar);
        // The default action-bar title is turned off because the collapsing toolbar's title is
        // driven by the offset listener instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationIcon(R.drawable.left_back);
        mCollapsingToolbarLayout.setTitle("");
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));


        //请求数据
        mPresenter.getTestInfo(b_id);
    }

    @Override
    protected void setListener() {

        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the fully collapsed state shows the title; the expanded and in-between
                // states clear it, so the text never sits over the header image.
                if(state == State.EXPANDED) {
                    //展开状态
                    mCollapsingToolbarLayout.setTitle("");
                }else if(state == State.COLLAPSED){
                    //折叠状态
                    mCollapsingToolbarLayout.setTitle(CourseTiltle);
                }else {
                    //中间状态
                    mCollapsingToolbarLayout.setTitle("");
                }
            }
        });


    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /*显示加载loading */
    @Override
    public void ShowLoadView() {
        EmptyViewUtils.showLoading(mFrameLayout);
    }

    /*点击无网络显示,重新加载*/
    @Override
    public void NoNetWork() {
        // Each empty-state variant installs the same retry: show the loading view, then request
        // the same b_id again.
        EmptyViewUtils.showNetErrorEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getTestInfo(b_id);
            }
        });
    }

    /*点击无数据显示,重新加载*/
    @Override
    public void NoData() {
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getTestInfo(b_id);
            }
        });
    }

    /*点击异常显示,重新加载*/
    @Override
    public void ErrorData() {
        EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getTestInfo(b_id);
            }
        });
    }



    /*获取资讯详情*/
    @Override
    public void TestInfoSuccess(TestInfoBean bean) {
        msg  = bean.getData().getPost_excerpt();
        // Saved for later use by the collapse listener and the share action, not just shown once.
        CourseTiltle = bean.getData().getPost_title();
        testTitle.setText(bean.getData().getPost_title());
        testDate.setText(bean.getData().getPost_date());
        testDescrip.setText(bean.getData().getPost_excerpt());
        // The body is not built locally; the page at the returned article URL is loaded into the
        // WebView configured in initView.
        testWeb.loadUrl(bean.getData().getArticle_url());
        Log.e("eee","url----------"+bean.getData().getArticle_url());
        // On success the bottom scroll panel is hidden and the top layout is shown, replacing
        // whichever state view was visible before.
        bottom_scl.setVisibility(View.GONE);
        // The same drawable serves as placeholder while loading and as fallback if the image load
        // fails.
        Glide.with(this).load(bean.getData().getImage()).error(R.drawable.course_error)
                .placeholder(R.drawable.course_error).into(mImageView);
        top_ll.setVisibility(View.VISIBLE);
    }


    /*分享功能*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_courseinfo_nosave, menu);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handle;
        // Only the share item is handled here: it passes the fixed type 7, the item id and the
        // stored title to ShapeUtils. Any other item goes to the superclass.
        switch (item.getItemId()){
            case R.id.shape:

                ShapeUtils.getInstance().showShape(7,b_id,CourseTiltle);

                handle = true;
                break;

            default:
                handle = super.onOptionsItemSelected(item);

        }
        return handle;
    }
}
