/*
 * Builds the settings screen: a switch for non-Wi-Fi use, rows for cache clearing, feedback,
 * version and about, and a logout button, each wired to its action. onCreate sets the layout, then
 * initView looks up the views and fills them, then setListener attaches handlers. Logout is
 * confirmed in a dialog and then goes through setJuspTag, which sets the JPush alias and only
 * clears the user data and opens LoginActivity once the callback reports code 0. The inner
 * GetDiskCacheSizeTask totals the bytes of the image_manager_disk_cache directory under the app
 * cache dir on a background thread and shows them on the cache row; confirming 清除缓存 clears
 * Glide's disk cache off the main thread and counts again.
 */
package com.mellazo.publicui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.mellazo.R;
import com.bralabex.wheateandtest.bease.BaseActivity;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.ui.AboutActivity;
import com.bralabex.wheateandtest.ui.FeedbackActivity;
import com.bralabex.wheateandtest.util.GlideCatchUtil;
import com.bralabex.wheateandtest.util.PhoneUtils;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.LineControllerView;

import java.io.File;
import java.util.Arrays;
import java.util.Set;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity {
    /**
     * Custom LineControllerView rows; ll_wifi is used as a switch, the others as clickable rows.
     */
    private LineControllerView ll_wifi, ll_clear, ll_feed, ll_version, ll_about;
    private TextView bt_logout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.main_bg),0);
        setContentView(R.layout.activity_setting);
        // Order matters: getViewById can only find views after setContentView has inflated the
        // layout, and setListener would hit null fields if it ran before initView.
        initView(savedInstanceState);
        setListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ll_wifi = (LineControllerView) getViewById(R.id.setting_wifi);
        ll_clear = (LineControllerView) getViewById(R.id.setting_clear);
        ll_feed = (LineControllerView) getViewById(R.id.setting_feed);
        ll_version = (LineControllerView) getViewById(R.id.setting_version);
        ll_about = (LineControllerView) getViewById(R.id.setting_about);
        bt_logout = (TextView) getViewById(R.id.setting_logout);
        ll_wifi.setChecked(SharedPrefsUtil.getValue(this, "system_setting", "non_wifi_allow", false));
        ll_clear.setContent("0KB");
        // The version row shows the version string PhoneUtils reads for the application context.
        ll_version.setContent(PhoneUtils.getVersion(mApp.getmContext()));

        // The directory walk runs off the main thread so a large cache cannot stall the UI.
        new GetDiskCacheSizeTask().execute(new File(getCacheDir(), "image_manager_disk_cache"));
        Log.e("GlideCacheUtil",""+GlideCatchUtil.getInstance().getCacheSize()
        );
    }

    @Override
    protected void setListener() {
        ll_wifi.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the new state under key non_wifi_allow in the system_setting preferences
                // on every flip, so the stored value always mirrors the last toggle.
                SharedPrefsUtil.putValue(SettingActivity.this,"system_setting","non_wifi_allow",isChecked);
            }
        });
        ll_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMdDiaLog("清除缓存", "你确定要清除缓存吗？", new MyDialogListener() {
                    @Override
                    public void onFirst() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.get(SettingActivity.this).clearDiskCache();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new GetDiskCacheSizeTask().execute(new File(getCacheDir(), "image_manager_disk_cache"));
                                    }
                                });
                            }
                        }).start();
                    }

                    @Override
                    public void onSecond() {

                    }
                }, "确定", "取消");
            }
        });
        ll_feed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.toNextActivity(SettingActivity.this, FeedbackActivity.class);
            }
        });
        ll_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ll_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.toNextActivity(SettingActivity.this, AboutActivity.class);
            }
        });
        bt_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onFirst starts the logout; onSecond takes no action.
                showMdDiaLog("退出登录", "你确定要退出当前账号吗？", new MyDialogListener() {
                    @Override
                    public void onFirst() {
                        setJuspTag();
                    }

                    @Override
                    public void onSecond() {

                    }
                }, "确定", "取消");
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
    /**
     * Shows a loading view, then asks JPush to set the alias. On code 0 the loading view is
     * hidden, the stored user info is cleared, LoginActivity is opened with this screen finished,
     * and AppAllExit is called. Any other code hides the loading view, leaves the user logged in
     * and shows a toast.
     */
    private void setJuspTag(){
        showLoadView("退出中...");
        JPushInterface.setAlias(this, "", new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                if (code == 0) {
                    hidLoadView();
                    mApp.getIntances().clearUserInfo();
                    ToActivityUtil.toNextActivityAndFinish(SettingActivity.this,LoginActivity.class);
                    AppAllExit();
                    Log.e("设置了成功别名", mApp.getIntances(SettingActivity.this).getUid());
                }else{
                    hidLoadView();
                    showToast("退出失败");
                    Log.e("设置了失败别名", mApp.getIntances(SettingActivity.this).getUid());
                }
            }
        });
    }




    /**
     * Takes one or more files or directories; progress values are running byte totals, and the
     * result is the grand total in bytes.
     */
    class GetDiskCacheSizeTask extends AsyncTask<File, Long, Long> {
        @Override
        protected void onPreExecute() {
        }
        @Override protected void onProgressUpdate(Long... values) {
        }
        @Override
        protected Long doInBackground(File... params) {
            try {
                long size = 0;

                for (File f : params) {
                    // Progress is published before each entry is added, so it reports the total of
                    // the entries already finished, starting at 0.
                    publishProgress(size);
                    size += calculateSize(f);
                }

                return size;
            } catch (final RuntimeException ex) {
                // Catches runtime failures such as a SecurityException from the file checks.
                // Because doInBackground runs off the main thread, the toast is posted through a
                // Handler on the main looper, and 0 is returned as the size.
                final String message = String.format("Cannot get size of %s: %s",Arrays.toString(params), ex);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override public void run() {
                        Toast.makeText(SettingActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                });

                return 0l;
            }
        }
        @Override
        protected void onPostExecute(Long result) {
            ll_clear.setContent(GlideCatchUtil.formatSize(result));
        }

        /**
         * Recursive sum: a null file gives 0, a plain file gives its length, and a directory gives
         * the sum of its children. For example, a folder holding files of 100 and 200 bytes plus a
         * subfolder with one 50-byte file gives 350.
         */
        private long calculateSize(File file) {
            if (file == null) return 0;
            if (!file.isDirectory()) return file.length();
            long size = 0;
            File[] children = file.listFiles();
            // listFiles returns null when a directory cannot be read, so that directory then
            // counts as 0 bytes.
            if (children != null) for (File child : children) size += calculateSize(child);
            return size;
        }
    }
}
