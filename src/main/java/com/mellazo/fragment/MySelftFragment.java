/*
 * Builds the account page as a lazily created fragment. A header row with the user's avatar,
 * nickname and sign-out button sits above a ListView whose items come from MyPresenter through
 * showItem, and tapping a row opens the matching screen by its list position. Profile data is read
 * from the mApp singleton on creation and again on every lazy resume, so changes made in other
 * screens appear when the user returns. An RxBus subscription on Integer events finishes the host
 * and opens LoginActivity when code 999 arrives, and it is released in onDestroyViewLazy. Sign-out
 * first calls the push SDK's setAlias and clears the stored user only after a zero result code.
 */
package com.mellazo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.mellazo.R;
import com.mellazo.mvp.contract.MyContract;
import com.mellazo.mvp.presenter.MyPresenter;
import com.mellazo.publicui.LoginActivity;
import com.mellazo.publicui.SettingActivity;
import com.mellazo.ui.CourseListActivity;
import com.mellazo.ui.MySelfAllOrderActivity;
import com.mellazo.ui.MySelfCourseFavoriteActivity;
import com.mellazo.ui.NewMessageActivity;
import com.mellazo.ui.SearchActivity;
import com.bralabex.wheateandtest.adapter.MyserfAdapter;
import com.bralabex.wheateandtest.bean.MyserfItem;
import com.bralabex.wheateandtest.bease.BaseActivity;
import com.bralabex.wheateandtest.bease.MvpFragment;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.rx.RxBus;
import com.bralabex.wheateandtest.ui.FavoriteActivity;
import com.bralabex.wheateandtest.ui.KnortSelectAddressActivity;
import com.bralabex.wheateandtest.ui.MultiActivity;
import com.bralabex.wheateandtest.ui.PracticeRecordsActivity;
import com.bralabex.wheateandtest.ui.UserInfoActivity;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.GlideCircleTransform;

import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/*描述：我的*/
public class MySelftFragment extends MvpFragment<MyPresenter> implements MyContract.MyView {

    private RelativeLayout searchRel;
    private ListView mListView;
    private ImageView ivAvatar;
    private TextView tvNick;
    private TextView tvExit;
    private Observable observable;
    /**
     * Created in onCreateViewLazy from the observable above and unsubscribed in onDestroyViewLazy,
     * so it is non-null only once the lazy view has been built.
     */
    private Subscription subscription;
    private ImageView main_message;


    @Override
    protected MyPresenter onCreatePresenter() {
        return new MyPresenter(this);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_my_self);
        searchRel = getViewById(R.id.sarch_rel);
        main_message = getViewById(R.id.main_message);
        mListView = getViewById(R.id.my_listview);
        // Adding this view as a ListView header shifts every adapter row down by one. The header
        // itself is click position 0, and the first presenter item arrives at position 1.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.myserf_top, null, false);
        ivAvatar = (ImageView) view.findViewById(R.id.user_ph);
        tvNick = (TextView) view.findViewById(R.id.nickname_tv);
        tvExit = (TextView) view.findViewById(R.id.myserf_sign_exit_btn);
        mListView.addHeaderView(view);
        //加载头像
        Glide.with(getActivity()).load(mApp.getIntances().getUerInfo().getAvatar()).transform(new GlideCircleTransform(getActivity(),10, getResources().getColor(R.color.red))).placeholder(R.drawable.user_photo_error).error(R.drawable.user_photo_error).into(ivAvatar);
        tvNick.setText(mApp.getIntances().getUerInfo().getUser_nicename());


        // Asks the presenter for the menu items with argument 1. The list stays empty until
        // showItem receives them and sets an adapter.
        mPresenter.getItem(1);
        // Must run after the header fields are assigned above, because setListener dereferences
        // searchRel, ivAvatar, tvExit and mListView directly.
        setListener();
        //当用户被踢下线
        observable = RxBus.getDefault().register(Integer.class);
        subscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer code) {
                        // Only code 999 acts: the host activity is finished before LoginActivity
                        // is started. Any other integer is ignored.
                        if (code == 999) {
                            getActivity().finish();
                            ToActivityUtil.toNextActivity(getActivity(), LoginActivity.class);
                        }
                    }
                });


        main_message.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ToActivityUtil.toNextActivity(getActivity(), NewMessageActivity.class);
            }
        }
        );


    }

    /**
     * Runs on each lazy resume. The null checks cover a resume that arrives before
     * onCreateViewLazy has assigned the views.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();




        if (main_message!=null) {
            // The "message_new" preference flag picks the icon: true shows message_yes, while
            // false or an absent value (default false) shows the plain message icon.
            if  (SharedPrefsUtil.getValue(getActivity(), "message_new", "message_new", false)==true) {
                main_message.setImageResource(R.drawable.message_yes);
            } else {
                main_message.setImageResource(R.drawable.message);
            }
        }






        if (tvNick != null) {
            tvNick.setText(mApp.getIntances().getUerInfo().getUser_nicename());
        }
        // Reloads the avatar with the one-argument GlideCircleTransform, not the constructor with
        // a width and red colour used when the view is first built.
        if (ivAvatar != null) {
            //加载头像
            Glide.with(getActivity()).load(mApp.getIntances().getUerInfo().getAvatar()).transform(new GlideCircleTransform(getActivity())).placeholder(R.drawable.user_photo_error).error(R.drawable.user_photo_error).into(ivAvatar);
        }



    }

    @Override
    protected void setListener() {
        searchRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.toNextActivity(getActivity(), SearchActivity.class);
            }
        });
        // Avatar clicks are consumed by an empty handler, so tapping the header image does
        // nothing.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-out asks for confirmation first. Only the first button proceeds to
                // setJuspTag; the second button's callback is empty.
                showMdDialog("退出登录", "你确定要退出当前账号吗？", "确定", "取消", new MyDialogListener() {
                    @Override
                    public void onFirst() {
                        setJuspTag();
                    }

                    @Override
                    public void onSecond() {

                    }
                });
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count the header as 0, so case n handles adapter item n-1, and any
                // position without a case, including the header, passes through with no action.
                // For example, position 5 is the fifth menu item and opens FavoriteActivity with
                // ActivityType "2".
                switch (position) {
                    case 1: {
                        //个人信息
                        ToActivityUtil.toNextActivity(getActivity(), UserInfoActivity.class);
                    }
                    break;
                    case 2: {
                        //我的收货地址
                        ToActivityUtil.toNextActivity(getActivity(), KnortSelectAddressActivity.class);
                    }
                    break;
                    case 3: {
                        //我的多选
                        ToActivityUtil.toNextActivity(getActivity(), MultiActivity.class);
                    }
                    break;
                    case 4: {
                        //我的练习记录
                        ToActivityUtil.toNextActivity(getActivity(), PracticeRecordsActivity.class);

                    }
                    break;
                    case 5: {
                        //我的收藏
                        ToActivityUtil.toNextActivity(getActivity(), FavoriteActivity.class, new String[]{"ActivityType"}, new String[]{"2"});
                    }
                    break;

                    case 6: {
                        //我的课程订单
                        ToActivityUtil.toNextActivity(getActivity(), MySelfAllOrderActivity.class);
                    }
                    break;


                    case 7: {
                        //公开课选择课程列表
                        ToActivityUtil.toNextActivity(getActivity(), CourseListActivity.class, new String[]{"position", "topItem"}, new int[]{1,0});
                    }
                    break;

                    case 8: {
                        //直播课选择课程列表
                        ToActivityUtil.toNextActivity(getActivity(), CourseListActivity.class, new String[]{"position", "topItem"}, new int[]{1,1});
                    }
                    break;

                    case 9: {
                        Toast.makeText(getActivity(), "暂无此功能", Toast.LENGTH_SHORT).show();
                    }
                    break;
                    case 10: {
                        //我的课程收藏
                        ToActivityUtil.toNextActivity(getActivity(), MySelfCourseFavoriteActivity.class);
                    }
                    break;
                    case 11: {
                        //离线习题
                        showToast("正在开发中，预计7月20日可下载");
                    }
                    break;
                    case 12: {
                        //离线课程
                       showToast("正在开发中，预计7月20日可下载");
                    }
                    break;
                    case 13: {//在线咨询
                        // Builds the customer-service chat Intent with the SDK builder's default
                        // options and starts it from this fragment.
                        Intent intent = new MQIntentBuilder(getActivity()).build();
                        startActivity(intent);
                    }
                    break;
                    case 14: {
                        //设置
                        ToActivityUtil.toNextActivity(getActivity(), SettingActivity.class);
                    }
                    break;
                }
            }
        });

    }

    /*极光推送设置别名*/
    private void setJuspTag() {
        // Sign-out waits on this asynchronous setAlias call with an empty alias string. The
        // callback's result code decides whether the local session is ended.
        JPushInterface.setAlias(getActivity(), "", new TagAliasCallback() {
            @Override
            public void gotResult(int code, String s, Set<String> set) {
                Log.e("gotResult", code + "");
                // Code 0 clears the stored user info, starts LoginActivity while finishing the
                // current activity, then calls AppAllExit on the host. The host must be a
                // BaseActivity, or the cast throws ClassCastException.
                if (code == 0) {

                    mApp.getIntances().clearUserInfo();
                    ToActivityUtil.toNextActivityAndFinish(getActivity(), LoginActivity.class);
                    ((BaseActivity) getActivity()).AppAllExit();
                    Log.e("设置了成功别名", mApp.getIntances(getActivity()).getUid());
                } else {
                    // Any non-zero code keeps the user signed in and only shows a failure toast.
                    // The code itself is logged at the top of the callback.
                    showToast("退出失败");
                    Log.e("设置了失败别名", mApp.getIntances(getActivity()).getUid());
                }
            }
        });
    }

    /*设置有新的消息*/
    public void haveMessage(){
        // Public hook that switches to the new-message icon. It does nothing until the presenter
        // has been created.
        if (mPresenter!=null) {
            main_message.setImageResource(R.drawable.message_yes);
        }

    }

    @Override
    public void showItem(List<MyserfItem> items) {
        // Each call installs a fresh MyserfAdapter over the given list, replacing the previous
        // adapter rather than updating it.
        mListView.setAdapter(new MyserfAdapter(items, getActivity()));
    }

    @Override
    protected void onDestroyViewLazy() {
        // Unsubscribing here stops later bus events from running the login redirect after this
        // view has been destroyed.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyViewLazy();
    }
}
