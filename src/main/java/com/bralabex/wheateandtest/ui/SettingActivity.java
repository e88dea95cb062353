/*
 * Shows the settings screen as a list whose items come from the presenter, plus a logout button.
 * `showItem` replaces the list contents with what the presenter supplies. Logout asks for
 * confirmation, then clears user info, opens the login screen and calls `AppAllExit`. Item clicks
 * act by position: 0 toggles a switch icon, 2 shows a clear-cache confirmation with empty
 * callbacks, 3 opens feedback and 4 opens about. Any other position does nothing.
 */
package com.bralabex.wheateandtest.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.hss01248.dialog.interfaces.MyDialogListener;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.MyserfAdapter;
import com.bralabex.wheateandtest.bean.MyserfItem;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.MyserfContranct;
import com.bralabex.wheateandtest.mvp.presenter.MyserfPresenter;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.MyListView;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends MvpActivity<MyserfPresenter> implements MyserfContranct.MyserfView,
        AdapterView.OnItemClickListener {
    private TopBarView topBarView;
    private MyListView listView;
    private MyserfAdapter adapter;
    private List<MyserfItem> itemList;
    /**
     * In-memory switch state for item 0. It starts false, and the first tap sets it true and shows
     * the `switch_off` icon. It is not stored, so it resets when the screen is recreated.
     */
    private boolean off = false;
    private TextView btExit;

    @Override
    protected MyserfPresenter onCreatePresenter() {
        return new MyserfPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_layout);
        // Asks the presenter for item set 2, whose items reach the screen through `showItem`.
        mPresenter.getItem(2);
        topBarView = getViewById(R.id.top_bar);
        topBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "系统设置");
        itemList = new ArrayList();
        listView = getViewById(R.id.public_lv);
        adapter = new MyserfAdapter(itemList, this);
        listView.setAdapter(adapter);
        // Removes dividers between the setting rows.
        listView.setDivider(null);
        btExit = getViewById(R.id.setting_logout_btn);
        // The shared `public_layout` contains the logout button, and this screen makes it visible.
        btExit.setVisibility(View.VISIBLE);

    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(this);
        // `onClick` only reacts to the logout button's id.
        btExit.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void showItem(List<MyserfItem> items) {
        try {
            itemList.clear();
        } catch (Exception e) {
        }

        // Copies the presenter's items into the list the adapter already holds, then redraws.
        itemList.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.setting_logout_btn) {
            showMdDiaLog("退出登录", "你确定要退出当前账号吗？", new MyDialogListener() {
                @Override
                public void onFirst() {
                    // Order matters here: user info is cleared before the login screen opens. The
                    // login call finishes this screen, and `AppAllExit` follows.
                    mApp.getIntances().clearUserInfo();
                    ToActivityUtil.toNextActivityAndFinish(SettingActivity.this, LoginActivity.class);
                    AppAllExit();
                }

                @Override
                public void onSecond() {

                }
            }, new String[]{"确定", "取消"});
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        switch (position) {
            //开关切换
            case 0:
                // Finds the row's "more" text view and swaps its right-hand drawable to show the
                // toggled state.
                TextView tv = (TextView) view.findViewById(R.id.more);
                if (off == false) {
                    off = true;
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.switch_off, 0);
                } else {
                    off = false;
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.switch_on, 0);
                }
                break;
            //清除缓存
            case 2:
                // Both callbacks are empty, so confirming clears nothing yet.
                showMdDiaLog("清除缓存", "你确定要清除缓存？", new MyDialogListener() {
                    @Override
                    public void onFirst() {
                    }

                    @Override
                    public void onSecond() {
                    }
                }, new String[]{"确定", "取消"});

                break;
            //意见反馈
            case 3:
                ToActivityUtil.toNextActivity(this, FeedbackActivity.class);
                break;
            //关于我们
            case 4:
                ToActivityUtil.toNextActivity(this, AboutActivity.class);
                break;
        }
    }
}
