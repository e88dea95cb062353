/*
 * The live classroom: the board and the teacher's video of the room the access token opens (extras
 * "token", and "openid"/"openTitle" for a public class), with chat, questions and notices in tabs.
 * The title is the public class's, or the room's once the board reports it. A message typed in the
 * input bar goes to the board as a chat message, or as a question while the question tab shows; it
 * appears in the list when the room passes it back. The first visit shows a guide over the screen.
 */
package com.mellazo.com.zalrerex.cloudlive.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellazo.R;
import com.mellazo.com.zalrerex.cloudlive.view.FullScreenInputBarView;
import com.mellazo.com.zalrerex.cloudlive.view.InputBarView;
import com.zalrerex.sdk.BasicSdk;
import com.zalrerex.sdk.LiveInSdk;
import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.event.LiveInListener;
import com.zalrerex.sdk.event.OnGetNetworkChoicesListener;
import com.zalrerex.sdk.event.OnSwitchLiveNetListener;
import com.zalrerex.sdk.event.VideoConnectListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchChatMessageListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchNoticeListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchQuestionListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchRollAnnounceListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchRoomMemberNumListener;
import com.zalrerex.sdk.module.NetWorkEntity;
import com.zalrerex.sdk.module.NoticeEntity;
import com.zalrerex.sdk.module.RollEntity;
import com.zalrerex.sdk.module.RoomInfo;
import com.zalrerex.sdk.module.livein.ChatEntity;
import com.zalrerex.sdk.module.livein.QuestionEntity;
import com.zalrerex.sdk.module.system.CDNItem;

import master.flame.danmaku.ui.widget.DanmakuView;

public class LiveNativeActivity extends BasicHtActivity implements LiveInListener, VideoConnectListener,
        HtDispatchChatMessageListener, HtDispatchQuestionListener, HtDispatchNoticeListener,
        HtDispatchRollAnnounceListener, HtDispatchRoomMemberNumListener, InputBarView.OnSendListener {
    private static final String PREFS = "cloudlive", GUIDE_DONE = "live_guide_done";
    private static final int CHAT = 0, QUESTION = 1, NOTICE = 2;

    TextView chatTab;
    TextView questionTab;
    TextView noticeTab;
    ViewPager viewPager;
    RelativeLayout chatTabLayout;
    RelativeLayout questionTabLayout;
    RelativeLayout noticeTabLayout;
    ImageView chatRedDot;
    ImageView questionRedDot;
    ImageView noticeRedDot;
    TextView changeTip;
    ViewGroup operationContainer;
    LinearLayout fullOperationContainer;
    ImageView videoVisibleIv;
    RelativeLayout titlebarContainer;
    DanmakuView danmakuView;
    ImageView ivDanmuSwitch;
    ImageView ivChat;
    ImageView ivAsk;
    ImageView ivBroadcast;
    ImageView ivNetWorkChoice;
    InputBarView inputEdtLayout;
    FullScreenInputBarView fullScreenInputBarViewClose;
    LinearLayout llBottomMenu;
    RelativeLayout guideLayout;
    CheckBox cbGuideTip;
    FullScreenInputBarView fullScreenInputBarViewOpen;
    FrameLayout mongoliaLayer;
    View mShareButton;

    private LiveInSdk sdk;
    private ListView[] pages;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_native;
    }

    @Override
    protected BasicSdk sdk() {
        return sdk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("openTitle");
        titleTv.setText(TextUtils.isEmpty(title) ? "直播课堂" : title);
        pages = setupTabs(viewPager, new View[]{chatTabLayout, questionTabLayout, noticeTabLayout},
                new TextView[]{chatTab, questionTab, noticeTab}, new View[]{chatRedDot, questionRedDot, noticeRedDot});
        sdk = new LiveInSdk(pptLayout, videoViewContainer, 2, token);
        sdk.setHtSdkListener(this);
        sdk.setVideoConnectListener(this);
        sdk.setHtDispatchChatMessageListener(this);
        sdk.setHtDispatchQuestionListener(this);
        sdk.setHtDispatchNoticeListener(this);
        sdk.setHtDispatchRollAnnounceListener(this);
        sdk.setHtDispatchRoomMemberNumListener(this);
        inputEdtLayout.setOnSendListener(this);
        fullScreenInputBarViewOpen.setOnSendListener(this);
        fullScreenInputBarViewClose.setOnSendListener(this);
        boolean guide = !getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(GUIDE_DONE, false);
        guideLayout.setVisibility(guide ? View.VISIBLE : View.GONE);
        mongoliaLayer.setVisibility(guide ? View.VISIBLE : View.GONE);
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_tab_layout:
                selectTab(CHAT);
                break;
            case R.id.question_tab_layout:
                selectTab(QUESTION);
                break;
            case R.id.notice_tab_layout:
                selectTab(NOTICE);
                break;
            case R.id.video_visibility_iv:
                if (sdk.isVideoShow()) {
                    sdk.hideVideo();
                } else {
                    sdk.showVideo();
                }
                videoVisibleIv.setAlpha(sdk.isVideoShow() ? 1f : 0.4f);
                break;
            case R.id.iv_danmu_switch:
                boolean shown = danmakuView.getVisibility() == View.VISIBLE;
                danmakuView.setVisibility(shown ? View.GONE : View.VISIBLE);
                ivDanmuSwitch.setAlpha(shown ? 0.4f : 1f);
                break;
            case R.id.network_choice_iv:
                chooseNetwork();
                break;
            case R.id.iv_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "我正在听直播课：" + titleTv.getText());
                startActivity(Intent.createChooser(share, "分享到"));
                break;
            case R.id.fullScreen_iv:
                toggleFullScreen();
                break;
            case R.id.iv_go_back:
                onBackPressed();
                break;
            case R.id.exchange:
                sdk.exchangeVideoAndPpt();
                break;
            case R.id.ppt_Layout:
                boolean controls = operationContainer.getVisibility() == View.VISIBLE;
                operationContainer.setVisibility(controls ? View.GONE : View.VISIBLE);
                fullScreenInputBarViewClose.setVisibility(fullScreen && controls ? View.VISIBLE : View.GONE);
                break;
            case R.id.iv_refresh:
                sdk.reload();
                break;
            case R.id.btn_guide_start:
                guideLayout.setVisibility(View.GONE);
                mongoliaLayer.setVisibility(View.GONE);
                if (cbGuideTip.isChecked()) {
                    getSharedPreferences(PREFS, MODE_PRIVATE).edit().putBoolean(GUIDE_DONE, true).apply();
                }
                break;
            default:
                break;
        }
    }

    private void chooseNetwork() {
        sdk.getLiveNetworkChoiceItems(new OnGetNetworkChoicesListener() {
            @Override
            public void onGetChoicesSuccess(NetWorkEntity entity) {
                final CDNItem[] items = entity.getCdnItems().toArray(new CDNItem[0]);
                String[] names = new String[items.length];
                for (int i = 0; i < items.length; i++) {
                    names[i] = items[i].getName();
                }
                new AlertDialog.Builder(LiveNativeActivity.this).setTitle("选择线路")
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, final int which) {
                                sdk.switchLiveNetItem(which, items[which], new OnSwitchLiveNetListener() {
                                    @Override
                                    public void onSwitchSuccess() {
                                        showTip("已切换到" + items[which].getName());
                                    }

                                    @Override
                                    public void onSwitchError() {
                                        showTip("线路切换失败");
                                    }
                                });
                            }
                        }).show();
            }

            @Override
            public void onGetChoicesError() {
                tip("暂无可选线路");
            }
        });
    }

    @Override
    public void onSend(String text) {
        Callback callback = new Callback() {
            @Override
            public void success(String data) {
                inputEdtLayout.clear();
                fullScreenInputBarViewOpen.clear();
                fullScreenInputBarViewClose.clear();
            }

            @Override
            public void failed(String msg) {
                tip(msg);
            }
        };
        sdk.emit(viewPager.getCurrentItem() == QUESTION ? "question:ask" : "chat:send", text, callback);
    }

    @Override
    protected void onFullScreen(boolean full) {
        fullOperationContainer.setVisibility(full ? View.VISIBLE : View.GONE);
        fullScreenInputBarViewClose.setVisibility(View.GONE);
        operationContainer.setVisibility(View.VISIBLE);
    }

    /** The video failed (e.g. the media portal refused its address): its reason stays shown. */
    private boolean videoFailed;

    private void showTip(String text) {
        changeTip.setText(text);
        changeTip.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLaunch() {
        RoomInfo room = sdk.getRoomInfo();
        if (room == null) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            title = room.getTitle();
            titleTv.setText(title);
        }
        showTip(room.getState() == RoomInfo.STATE_WAITING ? "还没上课，请稍候"
                : room.getState() == RoomInfo.STATE_OVER ? "本节直播已结束" : "");
    }

    @Override
    public void onInitFail(String msg) {
        showTip(msg);
    }

    @Override
    public void onVideoStart() {
        if (!videoFailed) showTip("");
        videoVisibleIv.setAlpha(sdk.isVideoShow() ? 1f : 0.4f);
    }

    @Override
    public void onVideoStop() {
        videoVisibleIv.setAlpha(0.4f);
    }

    @Override
    public void onConnectNetFail() {
        showTip("网络连接已断开");
    }

    @Override
    public void onConnectFail(String msg) {
        videoFailed = true;
        showTip(msg);
    }

    @Override
    public void receiveChatMessage(ChatEntity msg) {
        addLine(pages, CHAT, msg.getNickname() + "：" + msg.getMsg());
        msg.release();
    }

    @Override
    public void receiveQuestion(QuestionEntity question) {
        addLine(pages, QUESTION, question.getNickname() + "：" + question.getContent());
        question.release();
    }

    @Override
    public void receiveNotice(NoticeEntity notice) {
        addLine(pages, NOTICE, notice.getContent());
    }

    @Override
    public void receiveRollAnnounce(RollEntity roll) {
        showTip(roll.getContent());
    }

    @Override
    public void updateMemberTotal(int total) {
        titleTv.setText((TextUtils.isEmpty(title) ? "直播课堂" : title) + "（" + total + "人）");
    }
}
