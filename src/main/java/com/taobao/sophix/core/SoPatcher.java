/*
 * Extracts the native libraries a patch changes (its Modified-So attribute: comma-separated entry
 * names) into the SDK's libs directory, once the dex part is in effect or the patch has none.
 */
package com.taobao.sophix.core;

import com.taobao.sophix.core.dex.PatchStatus;
import com.taobao.sophix.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SoPatcher {
    private final boolean patched;
    private final String modifiedSo;
    private final ZipFile zipFile;
    private final File libsDir;
    private PatchStatus status = PatchStatus.UNPATCHED;

    public SoPatcher(boolean isColdPatchBoot, boolean patched, String modifiedSo, ZipFile zipFile, File libsDir) {
        this.patched = patched;
        this.modifiedSo = modifiedSo;
        this.zipFile = zipFile;
        this.libsDir = libsDir;
    }

    public void load() throws IOException {
        if (!patched) {
            return;
        }
        for (String name : modifiedSo.split(",")) {
            ZipEntry entry = zipFile.getEntry(name.trim());
            if (entry == null) {
                throw new IOException("so file not in patch: " + name);
            }
            FileUtils.copy(zipFile.getInputStream(entry), new File(libsDir, new File(entry.getName()).getName()));
        }
        status = PatchStatus.PATCHED;
    }

    public PatchStatus getStatus() {
        return status;
    }
}
