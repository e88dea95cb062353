/*
 * Receiver of the push SDK's broadcasts. A custom message goes on to the main screen as a local
 * MESSAGE_RECEIVED_ACTION broadcast (title, message, extras), which marks a new message there. A
 * tapped notification carries a JupshBean in its extras and opens what it names, the way a home
 * banner does (processPush): a course by course_type (1/2 course, 3 face-to-face, 4 essay marking),
 * else the public-class tab for openUrl, else the web page url. Without a target the main screen opens.
 */
package com.mellazo.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.bralabex.wheateandtest.util.GsonTools;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.mellazo.R;
import com.mellazo.bean.JupshBean;
import com.mellazo.ui.CourseInfoActivity;
import com.mellazo.ui.EssayMarkingActivity;
import com.mellazo.ui.FaceCourseInfoActivity;
import com.mellazo.ui.MainActivity;
import com.thefinestartist.finestwebview.FinestWebView;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    // Intent actions and extras of the push SDK
    private static final String ACTION_REGISTRATION = "cn.jpush.android.intent.REGISTRATION";
    private static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    private static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    private static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    private static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    private static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    private static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        String action = intent.getAction();
        if (ACTION_REGISTRATION.equals(action)) {
            Log.d(TAG, "registration id: " + bundle.getString(EXTRA_REGISTRATION_ID));
        } else if (ACTION_MESSAGE_RECEIVED.equals(action)) {
            Intent msgIntent = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION);
            msgIntent.putExtra(MainActivity.KEY_TITLE, bundle.getString(EXTRA_TITLE));
            msgIntent.putExtra(MainActivity.KEY_MESSAGE, bundle.getString(EXTRA_MESSAGE));
            msgIntent.putExtra(MainActivity.KEY_EXTRAS, bundle.getString(EXTRA_EXTRA));
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        } else if (ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            Log.d(TAG, "notification: " + bundle.getString(EXTRA_NOTIFICATION_TITLE));
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            JupshBean.JupshData data = null;
            String extras = bundle.getString(EXTRA_EXTRA);
            try {
                JupshBean bean = TextUtils.isEmpty(extras) ? null : GsonTools.getBean(extras, JupshBean.class);
                data = bean == null ? null : bean.getData();
            } catch (RuntimeException e) {
                Log.e(TAG, "bad push extras: " + extras);
            }
            if (data == null) {
                openMain(context, 0);
            } else {
                processPush(context, data.getCourse_type(), data.getCourse_id(), data.getOpenUrl(), data.getUrl(), data.getTitle());
            }
        }
    }

    /**
     * Opens what a push or a banner names; title names the course or the page.
     */
    public static void processPush(Context context, int courseType, int courseId, String openUrl, String url, String title) {
        String id = String.valueOf(courseId);
        if (courseType == 1 || courseType == 2) {
            ToActivityUtil.toNextActivity(context, CourseInfoActivity.class, new String[][]{
                    {"courseId", id}, {"courseName", title}, {"course_type", String.valueOf(courseType)}});
        } else if (courseType == 3) {
            ToActivityUtil.toNextActivity(context, FaceCourseInfoActivity.class, new String[][]{{"FaceId", id}});
        } else if (courseType == 4) {
            ToActivityUtil.toNextActivity(context, EssayMarkingActivity.class, new String[][]{{"EssayId", id}});
        } else if (!TextUtils.isEmpty(openUrl)) {
            // the public classes are the main screen's tab 1; a main screen that starts now picks it
            // from its intent, a running one from the broadcast
            if (!(context instanceof Activity)) {
                openMain(context, 1);
            }
            Intent tab = new Intent(MainActivity.SELECT_TAB_ACTION).putExtra(MainActivity.KEY_INDEX, 1);
            LocalBroadcastManager.getInstance(context).sendBroadcast(tab);
        } else if (!TextUtils.isEmpty(url)) {
            new FinestWebView.Builder(context)
                    .titleDefault(TextUtils.isEmpty(title) ? "正在加载..." : title)
                    .updateTitleFromHtml(true)
                    .webViewJavaScriptEnabled(true)
                    .titleColorRes(R.color.white)
                    .toolbarColorRes(R.color.main_bg)
                    .statusBarColorRes(R.color.main_bg)
                    .showUrl(false)
                    .show(url);
        }
    }

    /** Brings the main screen to the front, starting it on the given tab if it is not running. */
    private static void openMain(Context context, int tab) {
        Intent main = new Intent(context, MainActivity.class).putExtra(MainActivity.KEY_INDEX, tab);
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(main);
    }
}
