/*
 * Shows one course's detail screen and drives its purchase flow. initView reads the course id,
 * name and type from the intent and asks the presenter for the course; the presenter answers
 * through the view callbacks, either with an empty or retry state in mFrameLayout or with
 * ShowSuccess. ShowSuccess stores courseBean, loads the cover, builds the three-tab pager and sets
 * the buy button, and may raise a dialog about the publicity post. The buy button then routes on
 * is_publicity and user_is_price to an order popup at list or sale price, or to the post-upload
 * popup. Most handlers read courseBean, which is set only in ShowSuccess, while a Boolean RxBus
 * event and the favorite callback update it in place.
 */
package com.mellazo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.wb.photoLib.viewpagelib.TabPageIndicator;
import com.mellazo.R;
import com.mellazo.adapter.CourseInfoAdapter;
import com.mellazo.bean.CommentBean;
import com.mellazo.bean.CourseBean;
import com.mellazo.bean.CourseInfoBean;
import com.mellazo.bean.OrderBean;
import com.mellazo.call.AppBarStateChangeListener;
import com.mellazo.fragment.CommentFragment;
import com.mellazo.fragment.CourseInfoFragment;
import com.mellazo.fragment.CourseOutlineFragment;
import com.mellazo.mvp.contract.CourseInfoContract;
import com.mellazo.mvp.presenter.CourseInfoPresenter;
import com.mellazo.popuwindow.UserCourseOrderPopuWindow;
import com.mellazo.popuwindow.UserPurchasingPopuWindow;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.rx.RxBus;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ShapeUtils;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPickUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements PurchasingCall so that the publicity-post upload popup created in updataImage can
 * report back through SuccessPurchasing.
 */
public class CourseInfoActivity extends MvpActivity<CourseInfoPresenter> implements CourseInfoContract.CourseInfoView, UserPurchasingPopuWindow.PurchasingCall {

        private TextView course_zx;
        private ViewPager mViewPager;
        private TabPageIndicator indicator;
        private CourseInfoAdapter mAdapter;
        private List<Fragment> mFragments;
        private FrameLayout mFrameLayout;
        private TextView ljpay;
        private CollapsingToolbarLayout mCollapsingToolbarLayout;
        private AppBarLayout mAppBarLayout;
        /**
         * data_ll holds the loaded content and is made visible only on success; bt_ll is the
         * bottom buy bar, hidden while the comment tab is selected.
         */
        private LinearLayout data_ll, bt_ll;
        /**
         * Button for posting a comment; shown only while pager index 2 (the comment tab) is
         * selected.
         */
        private RelativeLayout right_rel;
        private ImageView top_img;
        /**
         * Stays null until ShowSuccess runs, so every handler that dereferences it relies on the
         * course having loaded first.
         */
        private CourseBean courseBean;
        private ScrollView srccess_sc;
        /**
         * The three intent extras are kept because every retry button calls getCourseInfo again
         * with the same courId and course_type.
         */
        private String courId;
        private String courseName;
        private String course_type;

        private CourseInfoFragment courseInfoFragment;
        private CourseOutlineFragment courseOutlineFragment;
        /**
         * The comment fragment is kept as a field so onActivityResult can append a newly posted
         * comment to it.
         */
        private CommentFragment commentFragment;

        /**
         * Registration on the RxBus for Boolean events; the subscription is kept so onDestroy can
         * release it.
         */
        private Observable observable;
        private Subscription subscription;
        /**
         * Kept across calls so picked photos from onActivityResult can be handed to the popup
         * currently showing; replaced on each updataImage call.
         */
        private UserPurchasingPopuWindow userPurchasingPopuWindow;


        @Override
        protected CourseInfoPresenter onCreatePresenter() {
                // The presenter is given this activity as its view, so its results come back
                // through the CourseInfoView callbacks below.
                return new CourseInfoPresenter(this);
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
                setContentView(R.layout.activity_course_info);
                course_zx = getViewById(R.id.course_zx);
                mViewPager = getViewById(R.id.viewpager);
                indicator = getViewById(R.id.indicator);
                // Any of these extras is null when the caller did not set it, and that null is
                // passed straight to the presenter at the fetch below.
                courId = getIntent().getStringExtra("courseId");
                courseName = getIntent().getStringExtra("courseName");
                course_type = getIntent().getStringExtra("course_type");
                mAppBarLayout = getViewById(R.id.mAppBarLayout);
                ljpay = getViewById(R.id.ljpay);
                Toolbar mToolbar = getViewById(R.id.toolbar);
                data_ll = getViewById(R.id.data_ll);
                right_rel = getViewById(R.id.right_rel);
                // Hidden at start because the pager opens on tab 0, matching the else branch of
                // onPageSelected.
                right_rel.setVisibility(View.GONE);
                bt_ll = getViewById(R.id.bt_ll);
                top_img = getViewById(R.id.top_img);
                srccess_sc = getViewById(R.id.srccess_sc);
                mFrameLayout = getViewById(R.id.fl_empty_view);
                setSupportActionBar(mToolbar);
                // Both the up arrow and the action bar title are turned off; the back icon is set
                // on the toolbar directly, and the course name appears only through the collapsing
                // layout.
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                mToolbar.setNavigationIcon(R.drawable.left_back);

                // An empty title keeps the expanded header free of text until the app bar listener
                // sets courseName on collapse.
                mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
                mCollapsingToolbarLayout.setTitle("");
                mCollapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));


                // The fetch starts here; the screen stays in whatever state the layout declares
                // until the presenter calls a view callback.
                mPresenter.getCourseInfo(courId, course_type);
                /**
                 * 注册
                 */
                observable = RxBus.getDefault().register(Boolean.class);
                // Results are observed on the main thread because the handler changes view state;
                // every Boolean posted to the default RxBus reaches this handler.
                subscription = observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                                @Override
                                public void call(Object msg) {
                                        // The cast relies on the Boolean registration; a false
                                        // value is ignored.
                                        boolean boo = (boolean) msg;
                                        if (boo) {
                                                // Updating the local bean lets isCoursePay and the
                                                // comment button treat the course as bought without
                                                // reloading it.
                                                courseBean.setIs_buy(1);
                                                ljpay.setText("已报名");
                                                ljpay.setEnabled(false);
                                                /**
                                                 * 加载目录
                                                 */
                                                courseOutlineFragment.setIspay();
                                        }
                                }
                        });
        }

        @Override
        protected void onDestroy() {
                // Releasing the subscription stops RxBus from delivering events to a destroyed
                // activity.
                if (!subscription.isUnsubscribed()) {
                        subscription.unsubscribe();
                }
                super.onDestroy();
        }

        @Override
        protected void setListener() {
                //在线咨询
                course_zx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // Builds the chat screen intent for online consultation and opens
                                // it as a new activity.
                                Intent intent = new MQIntentBuilder(CourseInfoActivity.this).build();
                                startActivity(intent);
                        }
                });

                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                                // Index 2 is the third fragment added in setupViewPager, the
                                // comment tab; there the comment button replaces the buy bar, and
                                // on any other tab the buy bar returns.
                                if (position == 2) {
                                        right_rel.setVisibility(View.VISIBLE);
                                        bt_ll.setVisibility(View.GONE);
                                } else {
                                        right_rel.setVisibility(View.GONE);
                                        bt_ll.setVisibility(View.VISIBLE);
                                }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                });

                // Clicks on the comment button go to this activity's own onClick override further
                // down.
                right_rel.setOnClickListener(this);
                ljpay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                              // Declared final so the dialog callbacks inside this handler can
                              // still set its price before showing the order popup.
                              final   OrderBean orderBean = new OrderBean();
                                // Pay business type "1" is used by every order built in this
                                // class.
                                orderBean.setPayBusstype("1");
                                orderBean.setRemarks(courseBean.getCourse_name());
                                orderBean.setIsAddress(courseBean.getIs_address());
                                orderBean.setPayID(courseBean.getCourse_id());
                                // When is_publicity is "0" the order goes straight to the popup at
                                // the list price; any other value goes through the user_is_price
                                // checks below.
                                if (courseBean.getIs_publicity().equals("0")) {
                                        orderBean.setPrice(courseBean.getPrice());
                                        UserCourseOrderPopuWindow popuWindow = new UserCourseOrderPopuWindow(CourseInfoActivity.this, orderBean);
                                        popuWindow.showPopWin(v);
                                } else {
                                        // user_is_price "0" means the uploaded post is awaiting
                                        // review: the first button only closes the dialog, and the
                                        // second orders at the list price.
                                        if (courseBean.getUser_is_price().equals("0")) {
                                                showMdDiaLog("温馨提示", "您上传的宣传贴正在等待客服人员审核中", new MyDialogListener() {
                                                        @Override
                                                        public void onFirst() {
                                                        }

                                                        @Override
                                                        public void onSecond() {
                                                               /*
                                                                原价购买
                                                                 */
                                                                NoPuchasingBuy(v);
                                                        }
                                                }, new String[]{"继续等待", "原价购买"});
                                        } else {
                                                // user_is_price "1" means the post was approved: the
                                                // first button orders at the sale price through
                                                // purchasingBuy, and the second does nothing.
                                                if (courseBean.getUser_is_price().equals("1")) {
                                                        showMdDiaLog("温馨提示", "您上传的宣传贴已通过！", new MyDialogListener() {
                                                                @Override
                                                                public void onFirst() {
                                                                        /*
                                                                        宣传价购买
                                                                         */
                                                                       purchasingBuy(v);
                                                                }

                                                                @Override
                                                                public void onSecond() {
                                                                }
                                                        }, new String[]{"宣传价购买", "取消"});
                                                } else {
                                                        // user_is_price "2" shows the server's review text
                                                        // from getUser_check_price_content; the first button
                                                        // reopens the upload popup and the second orders at
                                                        // the list price.
                                                        if (courseBean.getUser_is_price().equals("2")) {
                                                                showMdDiaLog("温馨提示", courseBean.getUser_check_price_content(), new MyDialogListener() {
                                                                        @Override
                                                                        public void onFirst() {
                                                                                //重新上传
                                                                                updataImage(v);
                                                                        }

                                                                        @Override
                                                                        public void onSecond() {
                                                                                /*
                                                                                原价购买
                                                                                 */
                                                                             NoPuchasingBuy(v);
                                                                        }
                                                                }, new String[]{"重新上传", "原价购买"});
                                                        } else {
                                                                // Any other user_is_price value, for example none
                                                                // uploaded yet, offers the list price as the first
                                                                // button and the upload popup as the second.
                                                                orderBean.setPrice(courseBean.getPrice());
                                                                showMdDiaLog("温馨提示", "该课程有宣传价格", new MyDialogListener() {
                                                                        @Override
                                                                        public void onFirst() {
                                                                                orderBean.setPrice(courseBean.getPrice());

                                                                                UserCourseOrderPopuWindow popuWindow = new UserCourseOrderPopuWindow(CourseInfoActivity.this, orderBean);
                                                                                popuWindow.showPopWin(v);
                                                                        }

                                                                        @Override
                                                                        public void onSecond() {
                                                                                //去上传
                                                                                updataImage(v);
                                                                        }
                                                                }, new String[]{"原价购买", "宣传价购买"});
                                                        }
                                                }
                                        }
                                }
                        }
                });

                // The course name is shown only when the bar is fully collapsed; the expanded and
                // intermediate states both clear it.
                mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                        @Override
                        public void onStateChanged(AppBarLayout appBarLayout, State state) {
                                if (state == State.EXPANDED) {
                                        mCollapsingToolbarLayout.setTitle("");
                                } else if (state == State.COLLAPSED) {
                                        mCollapsingToolbarLayout.setTitle(courseName);
                                } else {
                                        mCollapsingToolbarLayout.setTitle("");
                                }
                        }
                });
        }

        @Override
        protected void processLogic(Bundle savedInstanceState) {

        }


        /**
         * Fragment order must match the titles list, and the comment fragment must stay at index 2
         * because onPageSelected checks that index.
         */
        private void setupViewPager(CourseInfoBean bean) {
                List<String> titles = new ArrayList<>();
                titles.add("简介");
                titles.add("课表");
                titles.add("评论");
                mFragments = new ArrayList<>();
                courseInfoFragment = new CourseInfoFragment();
                courseInfoFragment = CourseInfoFragment.newInstance(bean.getData().getCourse_data(), course_type);
                mFragments.add(courseInfoFragment);
                courseOutlineFragment = new CourseOutlineFragment();
                // isCoursePay reads courseBean, which is why ShowSuccess assigns courseBean before
                // calling this method.
                courseOutlineFragment = CourseOutlineFragment.newInstance(bean.getData().getChapter_data(), isCoursePay(), bean.getData().getHandout_data());
                mFragments.add(courseOutlineFragment);
                commentFragment = new CommentFragment();
                commentFragment = CommentFragment.newInstance(bean.getData().getComment_data(), bean.getData().getCourse_data().getCourse_id());
                mFragments.add(commentFragment);
                // The indicator is attached only after the adapter is set so it can read the page
                // titles from it.
                mAdapter = new CourseInfoAdapter(getSupportFragmentManager(), mFragments, titles);
                mViewPager.setAdapter(mAdapter);
                indicator.setViewPager(mViewPager);
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
                // The inflated menu provides the save and shape items handled in
                // onOptionsItemSelected and refreshed in onPrepareOptionsMenu.
                getMenuInflater().inflate(R.menu.menu_courseinfo, menu);
                return true;
        }

        @Override
        public void ShowLoadView() {
                // The loading state is drawn inside the empty-view frame, which the retry handlers
                // below reuse.
                EmptyViewUtils.showLoading(mFrameLayout);
        }

        @Override
        public void NoNetWork() {
                // The retry handler here, and those in NoData and ErrorData, show the loading
                // state again and repeat the same fetch with the stored courId and course_type.
                EmptyViewUtils.showNetErrorEmpty(mFrameLayout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                ShowLoadView();
                                mPresenter.getCourseInfo(courId, course_type);
                        }
                });
        }

        @Override
        public void NoData() {
                EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                ShowLoadView();
                                mPresenter.getCourseInfo(courId, course_type);
                        }
                });
        }

        @Override
        public void ErrorData() {
                EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                ShowLoadView();
                                mPresenter.getCourseInfo(courId, course_type);
                        }
                });
        }

        @Override
        public void ShowSuccess(Object obj) {
                // The cast expects the presenter to pass a CourseInfoBean on success.
                CourseInfoBean bean = (CourseInfoBean) obj;
                // Switching from the placeholder scroll view to the content layout happens before
                // anything else, so the content shows even while the cover image loads.
                data_ll.setVisibility(View.VISIBLE);
                srccess_sc.setVisibility(View.GONE);
                // A limit of 4 is more than the three pages need, so all fragments stay in memory
                // as the user switches tabs.
                mViewPager.setOffscreenPageLimit(4);
                // Must come before setupViewPager because isCoursePay reads this field while the
                // pager is built.
                courseBean = bean.getData().getCourse_data();
                // The cover is loaded asynchronously; course_error is shown both while loading and
                // when the load fails.
                Glide.with(this)
                        .load(bean.getData().getCourse_data().getCourse_cover())
                        .error(R.drawable.course_error)
                        .placeholder(R.drawable.course_error)
                        .into(top_img);
                setupViewPager(bean);

                // is_free "0" marks a paid course whose label depends on is_buy; any other value
                // labels the button as free and disables it.
                if (bean.getData().getCourse_data().getIs_free().equals("0")) {
                        if (bean.getData().getCourse_data().getIs_buy() == 1) {
                                ljpay.setText("已购买");
                                ljpay.setEnabled(false);
                        } else {
                                ljpay.setText("立即购买");
                                ljpay.setEnabled(true);
                        }
                } else {
                        ljpay.setText("免费");
                        ljpay.setEnabled(false);
                }
                // This second check can overwrite the label set above: with is_free "1" and is_buy
                // 1 the button ends as bought, not free. For an unbought course with publicity
                // "1", the matching review dialog pops up as soon as the page loads.
                if (courseBean.getIs_buy() == 0) {
                        if (courseBean.getIs_publicity().equals("1")) {  //打开了宣传贴
                                if (courseBean.getUser_is_price().equals("0")) { //用户待审核
                                        showMdDiaLog("温馨提示", "您上传的宣传贴正在等待客服人员审核中", new MyDialogListener() {
                                                @Override
                                                public void onFirst() {
                                                }

                                                @Override
                                                public void onSecond() {
                                               /*
                                                原价购买
                                                 */
                                                        NoPuchasingBuy(ljpay);
                                                }
                                        }, new String[]{"继续等待", "原价购买"});
                                } else {
                                        // Like the click handler, an approved post offers the sale
                                        // price, but here the order popup is anchored to the buy
                                        // button itself.
                                        if (courseBean.getUser_is_price().equals("1")) { //用户审核通过
                                                showMdDiaLog("温馨提示", "您上传的宣传贴已通过！", new MyDialogListener() {
                                                        @Override
                                                        public void onFirst() {
                                                        /*
                                                        宣传价购买
                                                         */
                                                                purchasingBuy(ljpay);
                                                        }

                                                        @Override
                                                        public void onSecond() {
                                                        }
                                                }, new String[]{"宣传价购买", "取消"});
                                        } else {
                                                // Unlike the click handler there is no branch for
                                                // other user_is_price values, so a course with no
                                                // upload yet shows no dialog on load.
                                                if (courseBean.getUser_is_price().equals("2")) {  //用户未通过
                                                        showMdDiaLog("温馨提示", courseBean.getUser_check_price_content(), new MyDialogListener() {
                                                                @Override
                                                                public void onFirst() {
                                                                        //重新上传
                                                                        updataImage(ljpay);
                                                                }

                                                                @Override
                                                                public void onSecond() {
                                                                   /*
                                                                   原价购买
                                                                    */
                                                                        NoPuchasingBuy(ljpay);
                                                                }
                                                        }, new String[]{"重新上传", "原价购买"});
                                                }
                                        }
                                }
                        }
                } else {
                        ljpay.setText("已购买");
                        ljpay.setEnabled(false);
                }
                // Asks for the menu to be rebuilt so onPrepareOptionsMenu can show the favorite
                // icon now that courseBean exists.
                invalidateOptionsMenu();
        }

        @Override
        public void ShowLoadView(String msg) {

        }

        @Override
        public void ShowErrorToast(String msg) {
                showToast(msg);
        }

        @Override
        public void UpdataImage() {

        }

        @Override
        public void closeLoadView() {

        }

        @Override
        public void SaveTypeSuccess(boolean save) {
                // The flag from the presenter tells whether the course is now a favorite; the
                // local bean is updated first so the menu refresh below reads the new state.
                if (save) {
                        courseBean.setIs_favorites(1);
                        showToast("收藏成功！");
                } else {
                        courseBean.setIs_favorites(0);
                        showToast("取消收藏成功！");
                }
                Log.e("菜单需要更新", "------");
                invalidateOptionsMenu();
        }


        /**
         * Returns true when the outline should be unlocked: free courses (is_free other than "0")
         * or paid ones already bought. Example: is_free "0" with is_buy 0 gives false.
         */
        private boolean isCoursePay() {
                if (!courseBean.getIs_free().equals("0")) {
                        return true;
                } else {
                        if (courseBean.getIs_buy() == 1) {
                                return true;
                        } else {
                                return false;
                        }
                }
        }

        @Override
        public void onClick(View view) {
                // The base class handles the click first; only the comment button is handled here.
                super.onClick(view);
                switch (view.getId()) {
                        case R.id.right_rel:
                                // Bought courses and free courses may open the comment screen; a
                                // paid, unbought course only gets a toast. Request code 1 is
                                // matched in onActivityResult.
                                if (courseBean.getIs_buy() == 1) {
                                        Intent intent = new Intent();
                                        intent.setClass(CourseInfoActivity.this, PostCommentActivity.class);
                                        intent.putExtra("course_id", courId);
                                        startActivityForResult(intent, 1);
                                } else {
                                        if (courseBean.getIs_free().equals("0")) {
                                                showToast("您未购买！");
                                        } else {
                                                Intent intent = new Intent();
                                                intent.setClass(CourseInfoActivity.this, PostCommentActivity.class);
                                                intent.putExtra("course_id", courId);
                                                startActivityForResult(intent, 1);
                                        }
                                }
                                break;
                }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                Log.e("进来了", "------777");
                // Only a successful result with request code 1 reads the "comment" extra and
                // appends it to the comment fragment.
                if (resultCode == RESULT_OK) {
                        switch (requestCode) {
                                case 1:
                                        CommentBean commentBean = (CommentBean) data.getSerializableExtra("comment");
                                        commentFragment.addCommentData(commentBean);

                                        break;
                        }
                }
                // 获取用户选择的图片。
                PhotoPickUtils.onActivityResult(requestCode, resultCode, data, new PhotoPickUtils.PickHandler() {
                        @Override
                        public void onPickSuccess(ArrayList<String> photos, int requestCode) {
                                Log.e("用户选择", "-----" + photos.toString() + "---" + requestCode);
                                userPurchasingPopuWindow.setUserPurchasingPhotos(photos);
                        }

                        @Override
                        public void onPreviewBack(ArrayList<String> photos, int requestCode) {
                                Log.e("用户选择", "-----" + photos.toString() + "---" + requestCode);
                        }

                        @Override
                        public void onPickFail(String error, int requestCode) {
                                Log.e("用户选择失败", "-----" + error + "---" + requestCode);
                        }

                        @Override
                        public void onPickCancle(int requestCode) {
                                Log.e("用户取消", "-----");
                        }
                });

        }


        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
                // Handled items return true; anything else, such as the toolbar navigation, is
                // left to the base class.
                boolean result = true;
                Log.e("调用了", "onOptionsItemSelected");
                switch (item.getItemId()) {
                        case R.id.save:
                                if (courseBean == null) {
                                        break;
                                }
                                if (courseBean.getIs_favorites() == 0) {
                                        // The second argument is true when the course is not yet a
                                        // favorite, so each click asks the presenter to flip the
                                        // current state; SaveTypeSuccess reports the result.
                                        mPresenter.userSaveCourse(courseBean.getCourse_id(), courseBean.getIs_favorites() == 0 ? true : false, "1");
                                } else {
                                        mPresenter.userSaveCourse(courseBean.getCourse_id(), courseBean.getIs_favorites() == 0 ? true : false, "1");
                                }
                                break;
                        case R.id.shape:
                                if (courseBean == null) {
                                        break;
                                }
                                // The share type passed is 3 when course_type is "1" and 4
                                // otherwise, together with the course id and name.
                                ShapeUtils.getInstance().showShape(course_type.equals("1") ? 3 : 4, courId,
                                        courseBean.getCourse_name());
                                break;
                        default:
                                result = super.onOptionsItemSelected(item);
                                break;
                }
                return result;
        }

        @Override
        public boolean onPrepareOptionsMenu(Menu menu) {
                Log.e("更新了", "菜单");
                MenuItem item = menu.findItem(R.id.save);
                // Before ShowSuccess courseBean is null and the call throws, so the catch falls
                // back to the not-saved icon.
                try {
                        if (courseBean.getIs_favorites() == 0) {
                                item.setIcon(R.drawable.icon_save);
                        } else {
                                item.setIcon(R.drawable.favorite);
                        }
                } catch (Exception e) {
                        item.setIcon(R.drawable.icon_save);
                }

                return super.onPrepareOptionsMenu(menu);
        }

        @Override
        public void SuccessPurchasing(boolean purchasing) {
                showMdDiaLog("温馨提示", "您上传的宣传贴正在等待客服人员审核中", new MyDialogListener() {
                        @Override
                        public void onFirst() {
                        }

                        @Override
                        public void onSecond() {

                        }
                }, new String[]{"", "确定"});
                courseBean.setUser_is_price("0");
        }

        /**
         * Builds an order at the sale price with user_is_price "1", the approved-post case.
         */
        private void purchasingBuy(View v) {
               OrderBean orderBean = new OrderBean();
                orderBean.setPayBusstype("1");
                orderBean.setUser_is_price("1");
                orderBean.setRemarks(courseBean.getCourse_name());
                orderBean.setIsAddress(courseBean.getIs_address());
                orderBean.setPayID(courseBean.getCourse_id());
                orderBean.setPrice(courseBean.getSale_price());
                UserCourseOrderPopuWindow popuWindow = new UserCourseOrderPopuWindow(CourseInfoActivity.this, orderBean);
                popuWindow.showPopWin(v);
        }

        /**
         * Builds an order at the list price with user_is_price "0", used whenever the user
         * declines the publicity price.
         */
        private void NoPuchasingBuy(View v) {
                OrderBean orderBean = new OrderBean();
                orderBean.setPayBusstype("1");
                orderBean.setUser_is_price("0");
                orderBean.setRemarks(courseBean.getCourse_name());
                orderBean.setIsAddress(courseBean.getIs_address());
                orderBean.setPayID(courseBean.getCourse_id());
                orderBean.setPrice(courseBean.getPrice());
                UserCourseOrderPopuWindow popuWindow = new UserCourseOrderPopuWindow(CourseInfoActivity.this, orderBean);
                popuWindow.showPopWin(v);
        }

        /**
         * Each call creates a fresh upload popup for the current course, first dismissing one that
         * is still showing, and stores it so picked photos from onActivityResult reach the newest
         * popup.
         */
        private void updataImage(View v) {
                if (userPurchasingPopuWindow == null) {
                        userPurchasingPopuWindow = new UserPurchasingPopuWindow(this, courseBean.getCourse_id());
                        userPurchasingPopuWindow.showPopWin(v);
                } else {
                        if (userPurchasingPopuWindow.isShowing()) {
                                userPurchasingPopuWindow.dismiss();
                        }
                        userPurchasingPopuWindow = new UserPurchasingPopuWindow(this, courseBean.getCourse_id());
                        userPurchasingPopuWindow.showPopWin(v);
                }
        }


}
