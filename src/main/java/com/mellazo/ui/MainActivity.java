/*
 * Hosts the app's four-tab main screen and routes broadcasts into it. onCreate registers two
 * app-wide receivers that jump to the course tab, builds the pager and tab strip, sets the push
 * alias, starts an update check and registers two local receivers. Push payloads reach
 * setCostomMsg, which flags a new message on the home and profile fragments and stores that flag.
 * Tab-selection broadcasts move the pager. All receivers share the fragment fields and mViewPager,
 * so they only work after initView has run.
 */
package com.mellazo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.desin.jpushlib.ExampleUtil;
import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMessageListCallback;
import com.mellazo.R;
import com.mellazo.fragment.AllCourseListFragment;
import com.mellazo.fragment.CourseFragment;
import com.mellazo.fragment.HomeFragment;
import com.mellazo.fragment.MySelftFragment;
import com.mellazo.fragment.PublishCurseFragment;
import com.mellazo.fragment.TestLibFragment;
import com.bralabex.wheateandtest.adapter.MainTabAdapter;
import com.bralabex.wheateandtest.bease.BaseActivity;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;
import com.bralabex.wheateandtest.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.lzh.framework.updatepluginlib.UpdateBuilder;

public class MainActivity extends BaseActivity {
    private MyViewPager mViewPager;


    private TabLayout mTabLayout;

    private HomeFragment homeFragment;
    private MySelftFragment mySelftFragment;
    private TestLibFragment testLibFragment;
    private MessageReceiver mMessageReceiver;
    private mqReceiver mMqReceiver;
    /**
     * Tab icons, kept in step with txts and with the fragment list built in initView. All three
     * need the same length and order, because the tab loop reads imgs[i] for every i below
     * txts.length.
     */
    private int[] imgs=new int[]{
            R.drawable.tk_bg,R.drawable.gkk_bg,R.drawable.kc_bg,R.drawable.grzx_bg
    };
    /**
     * Tab labels. Their count drives both the title list and the custom-tab loop, so a label with
     * no matching icon would make imgs[i] throw ArrayIndexOutOfBoundsException.
     */
    private String[] txts=new String[]{
            "题库","公开课","课程","我的"
    };
    /**
     * Action that mqReceiver listens for on the local broadcast bus.
     */
    private String ACTION_NEW_MESSAGE_RECEIVED="new_msg_received_action";

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.main_bg), 0);
        setContentView(R.layout.activity_main);
        // These two receivers are registered on the context, so they hear app-wide broadcasts,
        // unlike the local receivers registered later. The receiver objects already exist here
        // because field initializers run before onCreate.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.scott.sayhi");
        registerReceiver(mBroadcastReceiver,intentFilter);
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("dianboke");
        registerReceiver(mBroadcastReceiver1,intentFilter1);
        // initView must run before the message receivers are registered, because setCostomMsg and
        // the tab switch use the fragments and pager it creates.
        initView(savedInstanceState);
        mViewPager.setCurrentItem(getIntent().getIntExtra(KEY_INDEX, 0));
        setJuspTag();
        registerMessageReceiver();
        UpdateBuilder.create().check();
        registerMQReceiver();
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        mViewPager=(MyViewPager)getViewById(R.id.main_viewpager);
        mTabLayout=(TabLayout)getViewById(R.id.main_tablayout);

        // The page order here fixes the tab indices: 0 home, 1 public class, 2 course, 3 profile.
        // The receivers that call setCurrentItem(2) rely on the course page staying at index 2.
        List<Fragment> fragments=new ArrayList<>();
        homeFragment=new HomeFragment();
        mySelftFragment=new MySelftFragment();
        testLibFragment=new TestLibFragment();
        fragments.add(homeFragment);
        fragments.add(new PublishCurseFragment());
        fragments.add(new CourseFragment());
        fragments.add(mySelftFragment);

        List<String> titles=new ArrayList<>();
        for(int i=0;i<txts.length;i++){
            titles.add(txts[i]);
        }

        mViewPager.setAdapter(new MainTabAdapter(getSupportFragmentManager(),fragments,titles));
        // With four pages, a limit of 4 keeps every other page attached. Fragments are then not
        // recreated on tab switches, and the home and profile fragments stay live for haveMessage
        // calls.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPager);
        // A zero indicator height hides the underline, so the selection shows only through the
        // custom view's selected state.
        mTabLayout.setSelectedTabIndicatorHeight(0);

        for(int i=0;i<txts.length;i++){
            TabLayout.Tab itemTab=mTabLayout.getTabAt(i);
            // getTabAt returns null for an index past the tabs created by setupWithViewPager, so a
            // label with no page is skipped.
            if(itemTab!=null){
                itemTab.setCustomView(R.layout.item_tab);
                TextView txt=(TextView)itemTab.getCustomView().findViewById(R.id.tv_name);
                ImageView img=(ImageView)itemTab.getCustomView().findViewById(R.id.iv_img);
                txt.setText(txts[i]);
                img.setImageResource(imgs[i]);
            }
        }
        // 设置第一个Tab为选中状态
        mTabLayout.getTabAt(0).getCustomView().setSelected(true);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
    /**
     * Time of the last back press that showed the exit prompt; 0 means there has been none yet.
     */
    long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat events from a held key. Example: with exitTime
        // 0, a press at 10000 ms shows the prompt and stores 10000. A second press at 11500 ms is
        // only 1500 ms later, not over 2000, so the process is killed; a press at 12500 ms would
        // show the prompt again instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                // Ends the whole process rather than only finishing this activity.
                android.os.Process.killProcess(android.os.Process.myPid()); //获取PID
            }
            // Returning true consumes every first-stroke back press, so the default finish never
            // runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * 设置极光推送别名
     */
    private void setJuspTag() {
        Log.e("设置了成功别名", mApp.getIntances(MainActivity.this).getUid());
        // The alias is the current user's uid. gotResult reports 0 for success; any other code is
        // only logged.
        JPushInterface.setAlias(MainActivity.this, mApp.getIntances(MainActivity.this).getUid(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                if(i==0){
                    Log.e("设置了成功别名", mApp.getIntances(MainActivity.this).getUid());
                }else{
                    Log.e("设置了失败别名", mApp.getIntances(MainActivity.this).getUid());
                }
            }
        });

    }
    /**
     * True between onResume and onPause, so other code can tell whether this screen is visible.
     */
    public static boolean isForeground = false;

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    /**
     * Action and extra keys shared with the code that sends local broadcasts to MessageReceiver;
     * senders must use the same strings.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.mellazo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String SELECT_TAB_ACTION = "com.mellazo.SELECT_TAB_ACTION";
    public static final String KEY_SUB_INDEX = "SubIndex";
    public static final String KEY_INDEX = "Index";
    public class mqReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_NEW_MESSAGE_RECEIVED.equals(action)) {
                // Asks the customer-service SDK for unread messages. On success it shows their
                // count, e.g. three messages give 您有3条新消息; a failure is only logged.
                MQManager.getInstance(context).getUnreadMessages(new OnGetMessageListCallback() {
                    @Override
                    public void onFailure(int code, String message) {
                        Log.e("获取消息失败","----->>>"+message);
                    }
                    @Override
                    public void onSuccess(List<MQMessage> mqMessageList) {
                        showMqMessage("您有"+mqMessageList.size()+"条新消息");
                    }
                });
            }
        }
    }
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception thrown while handling an intent is caught and dropped, so a bad
            // payload leaves the screen unchanged.
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    // Builds text such as "message : hello\n" and adds an "extras : ..." line only
                    // when extras is non-empty. The text is only logged, not shown.
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                    setCostomMsg(showMsg.toString());
                }else if(SELECT_TAB_ACTION.equals(intent.getAction())){
                    // A missing Index extra falls back to 0, the home tab.
                    int tab=intent.getIntExtra(KEY_INDEX,0);
                    mViewPager.setCurrentItem(tab);
                }
            } catch (Exception e){
            }
        }
    }
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        filter.addAction(SELECT_TAB_ACTION);
        // Registered on the in-process LocalBroadcastManager, so only broadcasts sent through it
        // in this app reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }
    public void registerMQReceiver() {
        mMqReceiver = new mqReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NEW_MESSAGE_RECEIVED);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMqReceiver, filter);
    }

    /**
     * Marks both fragments as having a new message and stores message_new as true.
     * MessageInfoActivity later rewrites that flag from the server's unread count.
     */
    private void setCostomMsg(String msg){
        Log.e("获取的推送消息",msg);
        homeFragment.haveMessage();
        mySelftFragment.haveMessage();
        SharedPrefsUtil.putValue(this,"message_new", "message_new",true);
    }
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMqReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        unregisterReceiver(mBroadcastReceiver);
        unregisterReceiver(mBroadcastReceiver1);
        super.onDestroy();
    }
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("scott", "on receive action=" + intent.getAction());
            // Switches to the course page (index 2) and selects its first list with chooseDB(0).
            // The "dianboke" receiver below does the same with chooseDB(1).
            if (intent.getAction().equals("com.scott.sayhi")){
                mViewPager.setCurrentItem(2);
                AllCourseListFragment.chooseDB(0);
            }
        }
    };
    private BroadcastReceiver mBroadcastReceiver1 = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("scott", "on receive action=" + intent.getAction());
            if (intent.getAction().equals("dianboke")){
                mViewPager.setCurrentItem(2);
                AllCourseListFragment.chooseDB(1);
            }
        }
    };
}
