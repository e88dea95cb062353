/*
 * Installs a downloaded patch: hands it to PatchParser (open with the RSASECRET, decrypt, add),
 * after taking the parser's fields from the query's: valid from verified (the file HMAC check),
 * version from patchVersion and the encrypted key from the file token.
 */
package com.taobao.sophix.patch;

import com.taobao.sophix.aidl.IPatchStatusCallback;
import com.taobao.sophix.aidl.PatchCallback;
import com.taobao.sophix.model.PatchInfo;

public class PatchInstaller {
    private final String appKey;
    private final String userId;

    /** appKey: the app's AES key; userId: the RSASECRET. */
    public PatchInstaller(String appKey, String userId) {
        this.appKey = appKey;
        this.userId = userId;
    }

    public void install(PatchCallback callback, String downloadedPath, PatchInfo info) {
        info.valid = info.verified;
        info.version = info.patchVersion;
        info.encryptedKey = info.fileToken;
        new PatchParser(appKey, userId).handleDownloadedPatch((IPatchStatusCallback) callback, downloadedPath, info);
    }
}
