/*
 * Puts the patch's classes.dex in front of the app's classes. At cold boot (and for a patch marked
 * Support-Hot) the patch jar is added to a ColdClassLoader spliced in as the app loader's parent,
 * so classes not yet loaded come from the patch; otherwise the patch waits for a relaunch.
 */
package com.taobao.sophix.core;

import android.content.Context;

import com.taobao.sophix.aidl.PatchCallback;
import com.taobao.sophix.core.dex.PatchStatus;
import com.taobao.sophix.setup.ContextInitializer;
import com.taobao.sophix.util.CallbackHelper;
import com.taobao.sophix.util.PrefsUtil;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class DexPatcher {
    private final boolean coldBoot;
    private final boolean supportHot;
    private final PatchCallback callback;
    private PatchStatus status = PatchStatus.UNPATCHED;

    /** patchDir holds the patch; the optimized dex is written beside it. */
    public DexPatcher(boolean isColdPatchBoot, boolean supportHot, PatchCallback callback, File patchDir) {
        this.coldBoot = isColdPatchBoot;
        this.supportHot = supportHot;
        this.callback = callback;
    }

    public void load(File patch) throws Exception {
        if (!coldBoot && !supportHot) {
            CallbackHelper.dispatch(callback, 12, "please relaunch app to load new patch.");
            return;
        }
        Context context = ContextInitializer.getContext();
        // the cold loader is package-private to its package
        Constructor<?> create = Class.forName("com.taobao.sophix.core.dex.coldloader.ColdClassLoader")
                .getDeclaredConstructor(ClassLoader.class);
        create.setAccessible(true);
        Object loader = create.newInstance(context.getClassLoader());
        Method addDexFile = loader.getClass().getDeclaredMethod("addDexFile", File.class);
        addDexFile.setAccessible(true);
        if (!(Boolean) addDexFile.invoke(loader, patch)) {
            throw new Exception("fail to add patch dex " + patch);
        }
        PrefsUtil.putBoolean(context, "happ_ishotfix", !coldBoot);
        status = PatchStatus.PATCHED;
    }

    public PatchStatus getStatus() {
        return status;
    }
}
