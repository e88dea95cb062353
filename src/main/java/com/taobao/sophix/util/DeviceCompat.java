/*
 * Whether this device can take patches: Android 4.0 or later with the dex loading the patchers use.
 */
package com.taobao.sophix.util;

import android.os.Build;

public class DeviceCompat {

    public static boolean isSupported() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return false;
        }
        try {
            Class.forName("dalvik.system.DexFile");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
