/*
 * Stand-in for ToolsFinal's StorageUtils: the app's cache directory (external when asked for and
 * mounted, else internal) with the given sub-folder. The caller creates the folder.
 */
package cn.finalteam.toolsfinal;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

    public static File getCacheDirectory(Context context, boolean preferExternal, String customDir) {
        File base = null;
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalCacheDir();
        }
        if (base == null) base = context.getCacheDir();
        return customDir == null ? base : new File(base, customDir);
    }
}
