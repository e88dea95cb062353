/*
 * Adapts the SDK's status callback to the app's PatchLoadStatusListener. The mode passed on is the
 * current patch type (0 normal query, 1 QR scan, 2 local file). The listener hears on the main
 * thread, as it may show UI.
 */
package com.taobao.sophix.aidl;

import android.os.Handler;
import android.os.Looper;

import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public class PatchStatusCallback implements IPatchStatusCallback {
    private final PatchLoadStatusListener listener;

    public PatchStatusCallback(PatchLoadStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPatchStatus(final int code, final String msg, final int patchVersion) {
        if (listener == null) {
            return;
        }
        final int mode = SophixManager.getInstance().internal().getPatchType().ordinal();
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                listener.onLoad(mode, code, msg, patchVersion);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            new Handler(Looper.getMainLooper()).post(deliver);
        }
    }
}
