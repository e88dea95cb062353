/*
 * Adds the patch's resources (resources.arsc) to the app's asset manager.
 */
package com.taobao.sophix.core;

import android.content.res.AssetManager;

import com.taobao.sophix.setup.ContextInitializer;

import java.io.File;
import java.lang.reflect.Method;

public class ResPatcher {

    public void load(File patch) throws Exception {
        Method addAssetPath = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
        addAssetPath.setAccessible(true);
        Object cookie = addAssetPath.invoke(ContextInitializer.getContext().getAssets(), patch.getAbsolutePath());
        if (cookie == null || (Integer) cookie == 0) {
            throw new Exception("fail to add patch resources " + patch);
        }
    }
}
