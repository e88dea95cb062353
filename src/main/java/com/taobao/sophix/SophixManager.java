/*
 * Entry point of the hot-fix SDK: a singleton facade over one SophixInternal. The setters chain
 * so the app can configure and initialize in one statement; queries and cleaning are handed on.
 */
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.taobao.sophix.patch.SophixInternal;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();
    private final SophixInternal internal = new SophixInternal();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixInternal internal() {
        return internal;
    }

    public SophixManager setContext(Application application) {
        internal.setApplication(application);
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        internal.setAppVersion(appVersion);
        return this;
    }

    /** AES key of the app's patches (null when they carry no app-level encryption). */
    public SophixManager setAesKey(String aesKey) {
        internal.setSecret(aesKey);
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        internal.setDebugEnabled(enableDebug);
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        internal.setStatusListener(listener);
        return this;
    }

    public void initialize() {
        internal.initialize();
    }

    public void queryAndLoadNewPatch() {
        internal.queryNewHotPatch();
    }

    public void cleanPatches() {
        internal.cleanPatches();
    }
}
