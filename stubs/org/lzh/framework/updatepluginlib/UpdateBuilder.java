/*
 * Stand-in for UpdatePlugin's UpdateBuilder. check() sends the configured request off the main
 * thread, hands the answer to the app's UpdateParser and, when the Update's versionCode is above
 * the app's own, shows an update dialog on the resumed Activity: a forced update cannot be
 * dismissed and its only other choice exits; an ignorable one may skip that version for good. On
 * "update" the APK is downloaded into the cache dir with a progress dialog and handed to the
 * installer through a FileProvider.
 */
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.HttpMethod;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateBuilder {
    private static final String TAG = "UpdateBuilder";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UpdateConfig config = UpdateConfig.getConfig();

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public void check() {
        final CheckEntity entity = config.checkEntity;
        if (entity == null || config.parser == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Update update;
                try {
                    update = config.parser.parse(fetch(entity));
                    if (update == null || update.getVersionCode() <= installedVersionCode()) return;
                } catch (Exception e) {
                    Log.w(TAG, "update check failed", e);
                    return;
                }
                if (!update.isForced() && prefs().getInt("ignored_version", -1) == update.getVersionCode()) return;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = config.resumedActivity();
                        if (activity != null && !activity.isFinishing()) showDialog(activity, update);
                    }
                });
            }
        }).start();
    }

    private String fetch(CheckEntity entity) throws IOException {
        Map<String, String> params = entity.getParams();
        Request.Builder request = new Request.Builder();
        if (entity.getMethod() == HttpMethod.POST) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
            request.url(entity.getUrl()).post(form.build());
        } else {
            HttpUrl.Builder url = HttpUrl.parse(entity.getUrl()).newBuilder();
            if (params != null) for (Map.Entry<String, String> e : params.entrySet()) url.addQueryParameter(e.getKey(), e.getValue());
            request.url(url.build());
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            return response.body().string();
        }
    }

    private int installedVersionCode() throws Exception {
        return config.app.getPackageManager().getPackageInfo(config.app.getPackageName(), 0).versionCode;
    }

    private SharedPreferences prefs() {
        return config.app.getSharedPreferences("updateplugin", Context.MODE_PRIVATE);
    }

    private void showDialog(final Activity activity, final Update update) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + update.getVersionName())
                .setMessage(update.getUpdateContent())
                .setCancelable(!update.isForced())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        download(activity, update);
                    }
                });
        if (update.isForced()) {
            dialog.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    activity.finishAffinity();
                }
            });
        } else {
            dialog.setNegativeButton("以后再说", null);
            if (update.isIgnore()) {
                dialog.setNeutralButton("忽略此版本", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        prefs().edit().putInt("ignored_version", update.getVersionCode()).apply();
                    }
                });
            }
        }
        dialog.show();
    }

    private void download(final Activity activity, final Update update) {
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setTitle("正在下载新版本");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMax(100);
        progress.setCancelable(false);
        progress.show();
        final File apk = new File(activity.getCacheDir(), "update_" + update.getVersionCode() + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try (Response response = CLIENT.newCall(new Request.Builder().url(update.getUpdateUrl()).build()).execute();
                     OutputStream out = new FileOutputStream(apk)) {
                    if (response.isSuccessful()) {
                        InputStream in = response.body().byteStream();
                        long total = response.body().contentLength(), done = 0;
                        int shown = 0;
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            done += n;
                            final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != shown) {
                                shown = percent;
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        progress.setProgress(percent);
                                    }
                                });
                            }
                        }
                        ok = true;
                    }
                } catch (Exception e) {
                    Log.w(TAG, "apk download failed", e);
                }
                final boolean finished = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        if (finished) {
                            install(activity, apk);
                        } else {
                            Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                            if (update.isForced()) showDialog(activity, update);
                        }
                    }
                });
            }
        }).start();
    }

    private void install(Activity activity, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".updatefileprovider", apk),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
