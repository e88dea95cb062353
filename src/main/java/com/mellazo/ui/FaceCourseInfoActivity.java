/*
 * Shows the details of one face-to-face course and lets the user sign up, share it or open a chat.
 * initView binds the views, sets up the WebView and toolbar, requests the course by FaceId and
 * subscribes to Boolean sign-up events from RxBus. The presenter answers through the
 * CourseInfoView callbacks: ShowSuccess fills the screen and stores courseBean, while NoNetWork,
 * NoData and ErrorData draw a retry state in the empty-view frame. The pay button, the collapsed
 * toolbar title and the share menu all read courseBean, so they depend on ShowSuccess having run
 * first (before that, the share item does nothing).
 */
package com.mellazo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.mellazo.R;
import com.mellazo.bean.FaceCourseBean;
import com.mellazo.bean.OrderBean;
import com.mellazo.call.AppBarStateChangeListener;
import com.mellazo.mvp.contract.CourseInfoContract;
import com.mellazo.mvp.presenter.CourseInfoPresenter;
import com.mellazo.popuwindow.UserCourseOrderPopuWindow;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.rx.RxBus;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ShapeUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FaceCourseInfoActivity extends MvpActivity<CourseInfoPresenter> implements CourseInfoContract.CourseInfoView{
    private FrameLayout mFrameLayout;
    private LinearLayout data_ll;
    private ScrollView srccess_sc;
    private ImageView top_img;
    private TextView course_ms;
    private TextView course_name;
    private TextView ljpay;
    private TextView course_sktime;
    private TextView course_kktime;
    private TextView course_price;
    private TextView course_address;
    private WebView course_wb;
    /**
     * Course id taken from the launching intent's "FaceId" extra; every retry reuses it unchanged.
     */
    private String FaceId;
    /**
     * Assigned only in ShowSuccess, so it stays null until the first successful load.
     */
    private FaceCourseBean courseBean;
    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private Observable observable;
    /**
     * Kept so that onDestroy can cancel the RxBus subscription.
     */
    private Subscription subscription;
    private TextView course_zx;

    @Override
    protected CourseInfoPresenter onCreatePresenter() {
        return new CourseInfoPresenter(this);
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_face_course_info);
        course_zx = (TextView)getViewById(R.id.course_zx);
        FaceId = getIntent().getStringExtra("FaceId");
        Toolbar mToolbar = (Toolbar)findViewById(R.id.toolbar);
        mFrameLayout = (FrameLayout) getViewById(R.id.fl_empty_view);
        data_ll = (LinearLayout) getViewById(R.id.data_ll);
        srccess_sc = (ScrollView) getViewById(R.id.srccess_sc);
        top_img = (ImageView) getViewById(R.id.top_img);
        course_name = (TextView) getViewById(R.id.course_name);
        ljpay = (TextView) getViewById(R.id.ljpay);
        course_sktime = (TextView)getViewById(R.id.course_sktime);
        course_ms = (TextView) getViewById(R.id.course_ms);
        course_kktime = (TextView)getViewById(R.id.course_kktime);
        course_price = (TextView)getViewById(R.id.course_price);
        course_address = (TextView)getViewById(R.id.course_address);
        course_wb = (WebView) getViewById(R.id.course_wb);
        // The page is set to fit the screen width through wide viewport plus overview mode, with
        // pinch zoom enabled but the on-screen zoom buttons hidden, and UTF-8 as the default text
        // encoding.
        WebSettings webSettings = course_wb.getSettings();
        //支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true); //缩放按钮
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        //设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        setSupportActionBar(mToolbar);
        // The default up arrow and title are turned off; the toolbar gets its own back icon, and
        // the title is driven by the collapsing layout instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationIcon(R.drawable.left_back);
        mAppBarLayout = (AppBarLayout) getViewById(R.id.mAppBarLayout);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        // The title starts empty because the app bar starts expanded.
        mCollapsingToolbarLayout.setTitle("");
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        // The result comes back through ShowSuccess or one of the NoNetWork, NoData and ErrorData
        // callbacks.
        mPresenter.getFaceCourse(FaceId,"3");
        //接收报名成功的状态
        observable = RxBus.getDefault().register(Boolean.class);
        subscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean boo) {
                        if(boo){
                            ljpay.setText("已报名");
                            ljpay.setEnabled(false);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        //解绑的操作
        if (!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose share item is handled in onOptionsItemSelected; returning true
        // makes it visible.
        getMenuInflater().inflate(R.menu.menu_courseinfo_nosave, menu);
        return true;
    }

    @Override
    protected void setListener() {
        course_zx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new MQIntentBuilder(FaceCourseInfoActivity.this).build();
                startActivity(intent);
            }
        });
        course_wb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load tapped links itself instead of passing
                // them to another app.
                return false;
            }
        });
        ljpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the order from the loaded course: pay type "2", course name as remarks,
                // the address, facemanage_id as pay id, the price and sold_number_front. It is
                // then shown in the order popup anchored to the tapped button.
                OrderBean orderBean = new OrderBean();
                orderBean.setPayBusstype("2");
                orderBean.setRemarks(courseBean.getData().getCourse_name());
                orderBean.setIsAddress(courseBean.getData().getAddress());
                orderBean.setPayID(courseBean.getData().getFacemanage_id());
                orderBean.setPrice(courseBean.getData().getPrice());
                orderBean.setUser_is_price(courseBean.getData().getSold_number_front());
                UserCourseOrderPopuWindow popuWindow = new UserCourseOrderPopuWindow(FaceCourseInfoActivity.this,orderBean);
                popuWindow.showPopWin(view);
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the fully collapsed state shows the course name; expanded and in-between
                // states clear the title.
                if (state == State.EXPANDED) {
                    mCollapsingToolbarLayout.setTitle("");
                } else if (state == State.COLLAPSED) {
                    mCollapsingToolbarLayout.setTitle(courseBean.getData().getCourse_name());
                } else {
                    mCollapsingToolbarLayout.setTitle("");
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void UpdataImage() {

    }

    @Override
    public void SaveTypeSuccess(boolean digg) {

    }

    @Override
    public void ShowLoadView() {
        EmptyViewUtils.showLoading(mFrameLayout);
    }

    @Override
    public void ShowLoadView(String msg) {

    }

    @Override
    public void NoNetWork() {
        EmptyViewUtils.showNetErrorEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each retry shows the loading state first, then repeats the same request with the
                // same FaceId and "3", so the frame shows loading until the presenter answers
                // again.
                ShowLoadView();
                mPresenter.getFaceCourse(FaceId,"3");
            }
        });
    }

    @Override
    public void NoData() {
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                mPresenter.getFaceCourse(FaceId,"3");
            }
        });
    }

    @Override
    public void ErrorData() {
        EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                mPresenter.getFaceCourse(FaceId,"3");
            }
        });
    }

    @Override
    public void closeLoadView() {

    }

    @Override
    public void ShowSuccess(Object obj) {
        courseBean = (FaceCourseBean) obj;
        // A successful load shows the data container and hides srccess_sc.
        data_ll.setVisibility(View.VISIBLE);
        srccess_sc.setVisibility(View.GONE);
        // The error drawable also serves as the placeholder, so the header shows the same image
        // while loading and on failure.
        Glide.with(this).load(courseBean.getData().getCourse_image()).error(R.drawable.course_error).placeholder(R.drawable.course_error).into(top_img);
        course_name.setText(courseBean.getData().getCourse_name());
        course_ms.setText(courseBean.getData().getCourse_des());
        course_sktime.setText("上课时间："+courseBean.getData().getFace_time());
        course_kktime.setText("开课时间："+courseBean.getData().getCourse_time());
        course_address.setText("上课地址："+courseBean.getData().getAddress());
        course_price.setText(courseBean.getData().getPrice());
        // The WebView loads the page at the course's face_url.
        course_wb.loadUrl(courseBean.getData().getFace_url());
        // An Is_buy of 1 disables the button and shows 已报名; any other value, for example 0,
        // re-enables it with 立即抢购, so a reload always resets the button state.
        if(courseBean.getData().getIs_buy()==1){
            //已报名
            ljpay.setText("已报名");
            ljpay.setEnabled(false);
        }else{
            //未报名
            ljpay.setText("立即抢购");
            ljpay.setEnabled(true);
        }
    }

    @Override
    public void ShowErrorToast(String msg) {
        showToast(msg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Sharing passes the course's facemanage_id and name, so it also needs a successful
            // load; any other item falls through to the superclass.
            case R.id.shape:
                /**
                 * 分享的网页、图片、标题等
                 */
                if (courseBean == null) return true;
                ShapeUtils.getInstance().showShape(5, courseBean.getData().getFacemanage_id(), courseBean.getData().getCourse_name());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
