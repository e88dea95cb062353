/*
 * Takes a downloaded patch archive through validation, decryption and hand-off to the loader.
 * handleDownloadedPatch first rejects info not marked valid. It then calls decryptPatch, which
 * unwraps a key and IV with the AES key given at construction, unzips the archive beside itself
 * and decrypts the result. Each failure is logged, committed as a failed stat and sent to the
 * callback with the patch version. On success the version is recorded and the file is queued
 * through the shared SophixInternal instance.
 */
package com.taobao.sophix.patch;

import android.text.TextUtils;
import android.util.Pair;

import com.taobao.sophix.SophixManager;
import com.taobao.sophix.model.PatchInfo;
import com.taobao.sophix.util.Logger;
import com.taobao.sophix.util.PatchFileUtil;
import com.taobao.sophix.util.PrefsUtil;
import com.taobao.sophix.util.SdkUtil;
import com.taobao.sophix.util.StatMonitor;

import java.io.File;

public class PatchParser {
    private String appSecret;
    private String aesKey;

    public PatchParser(String appSecret, String aesKey) {
        this.appSecret = appSecret;
        this.aesKey = aesKey;
    }

    /**
     * Returns the decrypted patch's absolute path, or null when the key pair cannot be unwrapped,
     * unzipping fails or decryption fails; the caller treats null and empty alike as code 11.
     */
    private String decryptPatch(final String originPath, PatchInfo request) {

        Pair<String, String> pair = PatchFileUtil.decryptKeyPair(request.encryptedKey, aesKey);
        if (pair != null) {
            String keyStr = pair.first;
            String ivStr = pair.second;

            final File originFile = new File(originPath);
            File out = PatchFileUtil.unzip(originFile.getAbsolutePath(), originFile.getParent());
            if (out == null) {
                return null;
            }
            // decrypt patch with key and iv
            Logger.info("PatchParser", "begin aes pair decrypt", "side", "baichuan server");
            File decryptedFile = PatchFileUtil.decrypt(out, keyStr, ivStr);
            if (decryptedFile != null) {
                // The decrypted output takes the unzipped file's name in its own directory, so the
                // returned path keeps the archive entry's name.
                File newPatch = new File(decryptedFile.getParent(), out.getName());
                decryptedFile.renameTo(newPatch);
                return newPatch.getAbsolutePath();
            }
        }
        return null;
    }

    public void handleDownloadedPatch(final com.taobao.sophix.aidl.IPatchStatusCallback statusListener, final String originPath, PatchInfo request) {

        if (!request.valid) {
            Logger.error("PatchParser", "handleDownloadPatch", "patch file is broken.");
            StatMonitor.getInstance().commitFail("hotfix", "handle_rate", "handle patch fail", String.valueOf(10), "patch file is broken.");
            SdkUtil.sendStatusWithVersion(statusListener, 10, "patch file is broken.", request.version);
            return;
        }

        String path = decryptPatch(originPath, request);
        if (TextUtils.isEmpty(path)) {
            Logger.error("PatchParser", "handleDownloadPatch", "unzip patch file error, please check value of AndroidMenifest.xml RSASECRET or initialize param aesKey.");
            StatMonitor.getInstance().commitFail("hotfix", "handle_rate", "handle patch fail", String.valueOf(11), "unzip patch file error, please check value of AndroidMenifest.xml RSASECRET or initialize param aesKey.");
            SdkUtil.sendStatusWithVersion(statusListener, 11, "unzip patch file error, please check value of AndroidMenifest.xml RSASECRET or initialize param aesKey.", request.version);
            return;
        }
        StatMonitor.getInstance().commitSuccess("hotfix", "handle_rate", "handle patch success");
        // Only the normal query flow updates the in-memory version; scan mode leaves it, while the
        // persisted version below is written in every mode.
        if (SophixManager.getInstance().internal().getPatchType() == SophixInternal.PatchType.PATCH_NORMAL) {
            SophixManager.getInstance().internal().setHotfixVersion(request.version);
        }
        PrefsUtil.putInt(SophixManager.getInstance().internal().application, "hpatch_version", request.version);
        // True marks an encrypted download, unlike local patches, which pass false.
        SophixManager.getInstance().internal().addPatch(path, request.version, statusListener, true);
    }
}
