/*
 * Sends a status code to a patch callback (logging it first). Without a version, the current
 * hot-fix version is sent.
 */
package com.taobao.sophix.util;

import com.taobao.sophix.SophixManager;
import com.taobao.sophix.aidl.PatchCallback;

public class CallbackHelper {

    public static void dispatch(PatchCallback callback, int code, String msg) {
        dispatch(callback, code, msg, SophixManager.getInstance().internal().getHotfixVersion());
    }

    public static void dispatch(PatchCallback callback, int code, String msg, int patchVersion) {
        Logger.i("SophixManager", "status", "code", code, "msg", msg, "patchVersion", patchVersion);
        if (callback != null) {
            callback.onPatchStatus(code, msg, patchVersion);
        }
    }
}
