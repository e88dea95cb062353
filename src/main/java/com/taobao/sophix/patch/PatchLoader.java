/*
 * Manages the on-disk patch folders and applies patch jar files. addPatch checks a source jar, may
 * decrypt it with aesKey, clears old patches, copies the jar into patchDir and reads its manifest
 * before calling loadPatch. loadPatch checks the signature unless debug is enabled, requires a
 * matching Sophix-Version, then applies dex, resources and native libraries in that order. It
 * reports the outcome through the callback and reportPatch. initDirs must run first, because
 * patchDir, downloadDir and libsDir stay null until it does. Both loading methods are synchronized
 * on the instance, so only one load runs at a time.
 */
package com.taobao.sophix.patch;

import android.app.Application;
import android.text.TextUtils;

import com.taobao.sophix.SophixManager;
import com.taobao.sophix.aidl.PatchCallback;
import com.taobao.sophix.core.DexPatcher;
import com.taobao.sophix.core.ResPatcher;
import com.taobao.sophix.core.SoPatcher;
import com.taobao.sophix.core.dex.PatchStatus;
import com.taobao.sophix.util.CallbackHelper;
import com.taobao.sophix.util.FileUtils;
import com.taobao.sophix.util.Logger;
import com.taobao.sophix.util.PatchVerifier;
import com.taobao.sophix.util.PrefsUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipFile;

public class PatchLoader {

    /**
     * When non-empty, addPatch decrypts the source file before copying it.
     */
    private String aesKey;

    /**
     * Folders under files/sophix, assigned by initDirs; they are public and read by other classes.
     */
    public File downloadDir;
    public File patchDir;
    public File libsDir;

    /**
     * Reads the main attributes of META-INF/SOPHIX.MF. An IOException is rethrown as-is, any other
     * failure, such as a missing entry, becomes a generic Exception, and both handles are closed
     * either way.
     */
    private Attributes readManifest(File patchFile) throws Exception {
        JarFile jarFile = null;
        InputStream inputStream = null;
        Attributes attributes;
        try {
            jarFile = new JarFile(patchFile);
            JarEntry manifestEntry = jarFile.getJarEntry("META-INF/SOPHIX.MF");
            inputStream = jarFile.getInputStream(manifestEntry);
            attributes = new Manifest(inputStream).getMainAttributes();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new Exception("no exist SOPHIX.MF, perhaps use old patch tool to build patch apply in new sdk");
        } finally {
            FileUtils.closeQuietly(inputStream);
            FileUtils.closeQuietly(jarFile);
        }
        return attributes;
    }

    /**
     * /data/data/pkg/files/sophix/xxxdirs/
     */
    public void initDirs() {
        // Each folder is created only if missing, and the result of mkdirs is not checked.
        File sophixController = new File(SophixManager.getInstance().internal().application
                .getFilesDir(), "sophix");
        if (!sophixController.exists()) {
            sophixController.mkdirs();
        }
        downloadDir = new File(sophixController, "download");
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        patchDir = new File(sophixController, "patch");
        if (!patchDir.exists()) {
            patchDir.mkdirs();
        }
        libsDir = new File(sophixController, "libs");
        if (!libsDir.exists()) {
            libsDir.mkdirs();
        }
    }

    /**
     * 加载补丁
     * @param isColdPatchBoot 是否为冷加载补丁
     */
    public synchronized void loadPatch(File patchFile, boolean isColdPatchBoot, int patchVersion,
                                  PatchCallback callback) {

        ZipFile zipFile = null;
        try {
            if (patchFile != null && patchFile.exists()) {
                /** 验证补丁合法性 */
                if (!SophixManager.getInstance().internal().isDebugEnabled()) {
                    if (PatchVerifier.verify(patchFile)) {
                        Logger.d("PatchLoader", "patch", "patch is legal, continue to load patch");
                    } else {
                        throw new Exception("fail to verify patch file as patch signInfo not equal to apk signInfo");
                    }
                } else {
                    Logger.i("PatchLoader", "patch", "skip verifyPatchLegal as in debug mode");
                }

                boolean dexPatched = false; // 是否修改dex文件标识
                boolean soPatched = false; // 是否修改so文件标识
                boolean noDexFile = false;
                /** 获取补丁文件Manifest */
                Attributes attributes = readManifest(patchFile);
                /** 是否支持热更 */
                boolean supportHot = Boolean.parseBoolean(attributes.getValue("Support-Hot"));
                /** 是否修改so文件标识 */
                String modifiedSo = attributes.getValue("Modified-So");

                zipFile = new ZipFile(patchFile);

                /** 获取sophix版本号 */
                String sophixVersion = attributes.getValue("Sophix-Version");
                /** sophix版本号是否为空并且跟当前sophix版本号是否一致 */
                if (TextUtils.isEmpty(sophixVersion) || !"2.0".equals(sophixVersion)) {
                    throw new Exception("Sophix-Version is not found or not matched!");
                }
                // A patch must carry classes.dex or a Modified-So attribute; a jar with neither is
                // rejected.
                if (zipFile.getEntry("classes.dex") == null && TextUtils.isEmpty(modifiedSo)) {
                    throw new Exception("patch file is not legal as no dex or so file need to patch");
                }
                if (zipFile.getEntry("classes.dex") != null) {
                    Logger.d("PatchLoader", "start patch dex file");
                    /** 创建dex补丁处理类 */
                    DexPatcher dexPatcher = new DexPatcher(isColdPatchBoot, supportHot, callback, patchDir);
                    dexPatcher.load(patchFile);
                    // Only a PATCHED status counts; any other status leaves dexPatched false,
                    // which then blocks the resources and affects the native library step.
                    if (dexPatcher.getStatus() == PatchStatus.PATCHED) {
                        Logger.d("PatchLoader", "loadPatch", "load new patch success.");
                        dexPatched = true;
                        Logger.d("PatchLoader", "finish patch dex file");
                    } else {
                        Logger.d("PatchLoader", "did not patch dex file");
                    }
                } else {
                    noDexFile = true;
                }

                if (zipFile.getEntry("resources.arsc") != null) {
                    Logger.d("PatchLoader", "start patch res file");
                    // Resources are applied only when the dex part was patched in this same call.
                    if (dexPatched) {
                        ResPatcher resPatcher = new ResPatcher();
                        resPatcher.load(patchFile);
                        Logger.d("PatchLoader", "finish patch res file");
                    } else {
                        Logger.i("PatchLoader", "patch", "skip patch res as dex not patched");
                    }
                }

                if (!TextUtils.isEmpty(modifiedSo)) {
                    Logger.d("PatchLoader", "start patch so file");
                    // The native library patcher is told patched=true when there is no dex or the
                    // dex succeeded, so a dex that fails to patch passes false.
                    boolean patched = noDexFile || dexPatched;
                    SoPatcher soPatcher = new SoPatcher(isColdPatchBoot, patched, modifiedSo, zipFile, libsDir);
                    soPatcher.load();
                    if (soPatcher.getStatus() == PatchStatus.PATCHED) {
                        soPatched = true;
                    }
                    Logger.d("PatchLoader", "finish patch so file");
                }

                // Outcomes: if dex or native libraries are patched, code 1 is sent; if there is no
                // dex and nothing patched, code 12; if a dex is present but nothing patched, no
                // callback is sent from this point.
                if (dexPatched || soPatched) {
                    CallbackHelper.dispatch(callback, 1, "load new patch success.", patchVersion);
                } else if (noDexFile) {
                    CallbackHelper.dispatch(callback, 12, "please relaunch app to load new patch.", patchVersion);
                }
                if (dexPatched || soPatched) {
                    // A patchVersion of -1 skips the server report, both here and in the failure
                    // path.
                    if (patchVersion != -1) {
                        SophixManager.getInstance().internal().reportPatch("200", patchVersion);
                    }
                }
            } else {
                Logger.d("PatchLoader", "loadPatch", "not found any patch file to load.");
                CallbackHelper.dispatch(callback, 14, "not found any patch file to load.", patchVersion);
            }
        } catch (Throwable throwable) {
            Logger.w("PatchLoader", "loadPatch", throwable);
            CallbackHelper.dispatch(callback, 13, "load patch fail, please check stack trace of an exception: ", patchVersion);
            if (patchVersion != -1) {
                SophixManager.getInstance().internal().reportPatch("201", patchVersion);
            }
        } finally {
            FileUtils.closeQuietly(zipFile);
        }
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    /**
     * The source must exist, be a file and end in ".jar"; otherwise callback 20 is sent and
     * nothing changes on disk.
     */
    public synchronized void addPatch(String src, int patchVersion,
                                      PatchCallback callback, boolean retry) {
        Logger.d("PatchLoader", "addPatch", "path", src, "patchVersion", patchVersion);
        File patchFileSrc = new File(src);
        // The target name comes from the original source name, so the copy keeps its ".jar" suffix
        // even after decryption renames the source.
        File patchFile = new File(patchDir, patchFileSrc.getName());
        if (!patchFileSrc.exists() || patchFileSrc.isDirectory() || !patchFileSrc.getName().endsWith(".jar")) {
            CallbackHelper.dispatch(callback, 20, "patch invaild, as patch not exist or is dir or not a jar compress file.");
            Logger.e("PatchLoader", "addPatch", "src patch is invaild");
        } else {
            if (!TextUtils.isEmpty(aesKey)) {
                Logger.d("PatchLoader", "addPatch decrypt begin as exist aes key");
                File decryptedFile = FileUtils.decrypt(patchFileSrc, aesKey, retry);
                Logger.d("PatchLoader", "localDecryptFile", String.valueOf(decryptedFile));
                if (decryptedFile != null && decryptedFile.exists()) {
                    // The decrypted output is renamed beside itself: "p.jar" becomes
                    // "p.jardecrypt", which becomes the copy source.
                    patchFileSrc = new File(decryptedFile.getParent(), patchFileSrc.getName() + "decrypt");
                    decryptedFile.renameTo(patchFileSrc);
                }
            }
            // The old patch state is read before cleanPatches wipes the folders below.
            File oldPatchFile = findPatchFile();
            boolean hadOldHotfix = oldPatchFile != null
                    && oldPatchFile.exists();
            boolean isHotfix = PrefsUtil.getBoolean(SophixManager
                    .getInstance().internal().application, "happ_ishotfix", false);
            SophixManager.getInstance().internal().cleanPatches();
            try {
                FileUtils.copyFile(patchFileSrc, patchFile);
            } catch (IOException e) {
                CallbackHelper.dispatch(callback, 20, "patch invaild, as patch not exist or is dir or not a jar compress file.");
                Logger.w("PatchLoader", "addPatch", e);
                return;
            }
            boolean supportHot;
            try {
                Attributes attributes = readManifest(patchFile);
                supportHot = Boolean.parseBoolean(attributes.getValue("Support-Hot"));
            } catch (Throwable e) {
                Logger.w("PatchLoader", "addPatch", e);
                CallbackHelper.dispatch(callback, 20, "patch invaild, as patch not exist or is dir or not a jar compress file.");
                return;
            }
            // A relaunch is required only outside debug mode, when an old patch existed, the new
            // patch supports hot loading and the stored flag says hot; otherwise the patch loads
            // now with isColdPatchBoot false.
            if (!ServerConfig.debugMode && hadOldHotfix && supportHot && isHotfix) {
                Logger.i("PatchLoader", "retry load new hotfix patch, but app exist old hotfix patch, please relaunch app");
                CallbackHelper.dispatch(callback, 12, "please relaunch app to load new patch.", patchVersion);
            } else {
                loadPatch(patchFile, false, patchVersion, callback);
            }
        }
    }

    /**
     * Returns the first ".jar" that listFiles yields, or null if there is none; listFiles gives no
     * fixed order.
     */
    public File findPatchFile() {
        if (patchDir.exists() && patchDir.isDirectory()) {
            File[] patchFiles = patchDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname.getName().endsWith(".jar");
                }
            });
            if (patchFiles.length > 0) {
                return patchFiles[0];
            }
        }
        return null;
    }

    /**
     * Deletes the three subfolders; the sophix root itself is only logged and kept.
     */
    public void cleanPatchDir() {
        Application context = SophixManager.getInstance().internal().application;
        File sophix = new File(context.getFilesDir(), "sophix");
        Logger.d("PatchLoader", "cleanPatchDir", "clean patch dir", sophix.getAbsolutePath());
        FileUtils.deleteDir(patchDir);
        FileUtils.deleteDir(downloadDir);
        FileUtils.deleteDir(libsDir);
    }

}
