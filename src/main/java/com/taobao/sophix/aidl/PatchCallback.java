/*
 * Receives the status codes of the hot-fix flow (0 ready ... 20 patch invalid) with a message and
 * the patch version they concern.
 */
package com.taobao.sophix.aidl;

public interface PatchCallback {
    void onPatchStatus(int code, String msg, int patchVersion);
}
