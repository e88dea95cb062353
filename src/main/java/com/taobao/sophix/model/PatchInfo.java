/*
 * The patch server's answer to a query, and the state of the offered patch on its way to install.
 * The installer's fields (valid, version, encryptedKey) are taken from the query's (verified,
 * patchVersion, fileToken) before install.
 */
package com.taobao.sophix.model;

public class PatchInfo {
    public int errorCode;
    public boolean hasUpdate;
    public boolean needRetry;
    public long fileSize;
    public String fileToken;
    public String fileUrl;
    public String fileHmac;
    public int patchVersion;
    public boolean verified;

    public boolean valid;
    public int version;
    public String encryptedKey;

    public PatchInfo(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    @Override
    public String toString() {
        return "PatchInfo{errorCode=" + errorCode + ", hasUpdate=" + hasUpdate + ", patchVersion=" + patchVersion
                + ", fileSize=" + fileSize + ", fileUrl=" + fileUrl + ", fileHmac=" + fileHmac + "}";
    }
}
