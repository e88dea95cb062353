/*
 * Builds the "my account" screen, showing the user's nickname, round avatar, chosen exam region
 * and a menu list whose rows the presenter supplies through showItem. onCreateViewLazy asks the
 * presenter for item set 1, then initView creates the list and adapter and subscribes to the RxBus
 * for nickname updates. Clicks on views and list rows open other activities. The exit button
 * clears the stored user and returns to login. The region picker is started for a result with
 * request code 8, and onActivityResult writes its answer into the region label. The bus
 * subscription lives until onDestroyViewLazy.
 */
package com.bralabex.wheateandtest.frament;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.MyserfAdapter;
import com.bralabex.wheateandtest.bean.MyserfItem;
import com.bralabex.wheateandtest.bease.MvpFragment;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.MyserfContranct;
import com.bralabex.wheateandtest.mvp.presenter.MyserfPresenter;
import com.bralabex.wheateandtest.rx.RxBus;
import com.bralabex.wheateandtest.ui.FavoriteActivity;
import com.bralabex.wheateandtest.ui.KnortSelectAddressActivity;
import com.bralabex.wheateandtest.ui.LoginActivity;
import com.bralabex.wheateandtest.ui.MultiActivity;
import com.bralabex.wheateandtest.ui.PracticeRecordsActivity;
import com.bralabex.wheateandtest.ui.SearchActivity;
import com.bralabex.wheateandtest.ui.SettingActivity;
import com.bralabex.wheateandtest.ui.UserInfoActivity;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyserfFragment extends MvpFragment<MyserfPresenter> implements MyserfContranct.MyserfView,
        SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener {
    /**
     * Backing list owned by adapter and refilled in place by showItem, so the adapter keeps the
     * same reference.
     */
    private List<MyserfItem> mItems;
    private MyserfAdapter adapter;
    private MyListView myListView;
    private SwipeRefreshLayoutFinal materialRefreshLayout;
    private RelativeLayout search_rel;
    private RelativeLayout useraccount_rel;
    private TextView tvNickname;
    private ImageView ivAvatar;
    private TextView tvExit;
    private TextView user_select_address;
    private LinearLayout qhAddress_ll;
    private Observable observable;
    /**
     * Kept as a field so onDestroyViewLazy can stop bus delivery when the view goes away.
     */
    private Subscription subscription;

    @Override
    public MyserfPresenter onCreatePresenter() {
        return new MyserfPresenter(this);
    }

    /**
     * setContentView must run before initView, because every view lookup there reads this layout.
     * showItem needs mItems and adapter, which initView creates.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_myserf);
        mPresenter.getItem(1);
        initView();
        setListener();
    }

    @Override
    public void initView() {
        materialRefreshLayout = (SwipeRefreshLayoutFinal) findViewById(R.id.refresh);
        search_rel = getViewById(R.id.sarch_rel);
        useraccount_rel = getViewById(R.id.useraccount_rel);
        qhAddress_ll = getViewById(R.id.qhAddress_ll);
        ivAvatar = getViewById(R.id.user_ph);
        tvNickname = getViewById(R.id.nickname_tv);
        tvExit = getViewById(R.id.myserf_sign_exit_btn);
        user_select_address = getViewById(R.id.user_select_address);
        mItems = new ArrayList<>();
        adapter = new MyserfAdapter(mItems, getActivity());
        myListView = (MyListView) findViewById(R.id.public_lv);
        myListView.setAdapter(adapter);
        myListView.setDivider(null);
        /*优先添加当前用户选择地区显示*/
        String address = mApp.getIntances().getUerInfo().getUser_exam_name() != null
                && !mApp.getIntances().getUerInfo().getUser_exam_name().equals("") ?
                mApp.getIntances().getUerInfo().getUser_exam_name() : "未选择地区";
        // The address above falls back to a fixed label when the stored exam name is null or
        // empty, so the label never shows "null" or a blank. A later result from the region picker
        // replaces it.
        user_select_address.setText(address);
        tvNickname.setText(mApp.getIntances().getUerInfo().getUser_nicename());
        // Each String taken from the bus becomes the new nickname. observeOn moves delivery to the
        // main thread because Android views may only be changed there.
        observable = RxBus.getDefault().register(String.class);
        subscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String map) {
                tvNickname.setText(map);
            }
        });
        // Loads the avatar as a bitmap, center-cropped, using the same drawable while loading and
        // on failure.
        Glide.with(getActivity())
                .load(mApp.getIntances().getUerInfo().getAvatar())
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.user_photo_error)
                .error(R.drawable.user_photo_error)
                .into(new BitmapImageViewTarget(ivAvatar) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Overriding setResource replaces the plain bitmap with a circular
                        // drawable, so the avatar is drawn as a circle.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        ivAvatar.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void setListener() {
        // Every view below sends its clicks to onClick, which tells them apart by id. List rows go
        // to onItemClick.
        materialRefreshLayout.setOnRefreshListener(this);
        search_rel.setOnClickListener(this);
        useraccount_rel.setOnClickListener(this);
        qhAddress_ll.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        tvExit.setOnClickListener(this);
        myListView.setOnItemClickListener(this);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    /**
     * Replaces the whole menu with the presenter's items and redraws. Any exception from clear is
     * ignored, and addAll then appends to whatever the list still holds.
     */
    @Override
    public void showItem(List<MyserfItem> items) {
        try {
            mItems.clear();
        } catch (Exception e) {

        }
        mItems.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Only stops the pull-to-refresh animation. No data is requested again.
        materialRefreshLayout.onRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        // Branches by view id. A tap on the avatar (user_ph) has no action.
        if (v.getId() == R.id.sarch_rel) {
            ToActivityUtil.toNextActivity(getActivity(), SearchActivity.class);
        } else if (v.getId() == R.id.user_ph) {

        } else if (v.getId() == R.id.useraccount_rel) {
            ToActivityUtil.toNextActivity(getActivity(), UserInfoActivity.class);
        } else if (v.getId() == R.id.myserf_sign_exit_btn) {
            // The first button clears the stored user info, opens LoginActivity and finishes the
            // host activity. The second button only closes the dialog.
            showMdDialog("退出登录", "你确定要退出当前账号吗？", "确定", "取消",
                    new MyDialogListener() {
                        @Override
                        public void onFirst() {
                            mApp.getIntances().clearUserInfo();
                            ToActivityUtil.toNextActivityAndFinish(getActivity(), LoginActivity.class);
                        }

                        @Override
                        public void onSecond() {

                        }
                    });
        } else if (v.getId() == R.id.qhAddress_ll) {
            // Request code 8 must match the case in onActivityResult, or the chosen region is
            // never shown.
            Intent intent = new Intent(getActivity(), KnortSelectAddressActivity.class);
            intent.putExtra("isToMain", false);
            startActivityForResult(intent, 8);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow row order in the list from the presenter. Rows 0 and 3 both open
        // FavoriteActivity, with ActivityType "1" and "2". Positions above 4 do nothing.
        switch (position) {
            case 0://我的收藏

                ToActivityUtil.toNextActivity(getActivity(), FavoriteActivity.class, new String[]{"ActivityType"}, new String[]{"1"});
                break;
            case 1:
                ToActivityUtil.toNextActivity(getActivity(), MultiActivity.class);
                break;
            case 2://做题记录
                ToActivityUtil.toNextActivity(getActivity(), PracticeRecordsActivity.class);
                break;
            case 3:
                ToActivityUtil.toNextActivity(getActivity(), FavoriteActivity.class, new String[]{"ActivityType"}, new String[]{"2"});
                break;
            case 4://设置
                ToActivityUtil.toNextActivity(getActivity(), SettingActivity.class);
                break;

        }
    }

    @Override
    protected void onDestroyViewLazy() {
        // Unsubscribes before the parent tears down the view, so a late bus event cannot set text
        // on a destroyed TextView.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyViewLazy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request 8 changes the label, using the picker's "UserAddress"
        // extra. Cancels and other codes leave it as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 8:
                    String arrress = data.getStringExtra("UserAddress");
                    user_select_address.setText(arrress);
                    break;
                default:
                    break;
            }
        }
    }
}
