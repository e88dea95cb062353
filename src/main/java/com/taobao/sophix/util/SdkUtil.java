/*
 * Device id, status sending and the main-process check of the hot-fix SDK.
 */
package com.taobao.sophix.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import com.taobao.sophix.SophixManager;
import com.taobao.sophix.aidl.IPatchStatusCallback;

import java.nio.charset.Charset;
import java.util.List;
import java.util.UUID;

public class SdkUtil {

    /** The device's ANDROID_ID; where it has none, an id made from the device's build. */
    public static String getDeviceId() {
        Application application = SophixManager.getInstance().internal().application;
        String id = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = UUID.nameUUIDFromBytes((Build.FINGERPRINT + Build.MODEL).getBytes(Charset.forName("UTF-8"))).toString();
        }
        return id;
    }

    public static void sendStatus(IPatchStatusCallback callback, int code, String msg) {
        CallbackHelper.dispatch(callback, code, msg);
    }

    public static void sendStatusWithVersion(IPatchStatusCallback callback, int code, String msg, int patchVersion) {
        CallbackHelper.dispatch(callback, code, msg, patchVersion);
    }

    /** Whether this process is the app's main one (named after the package); true when unknown. */
    public static boolean isMainProcess(Application application) {
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    return application.getPackageName().equals(process.processName);
                }
            }
        }
        return true;
    }
}
