/*
 * The app's listener for the hot-fix status codes (see PatchCallback).
 */
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
