/*
 * Holds the hotfix SDK's runtime state and drives its three entry flows: querying the server,
 * scanning a QR code and loading a local file. initialize must succeed before any of them. It
 * reads manifest secrets, prepares patch directories, reconciles stored state with the app version
 * and loads any patch found on disk. The query and load entry points run on TaskExecutor and
 * report progress through status codes to a callback. Preferences persist the app version, patch
 * version, patch type and a launch crash counter across runs. Patch work is split between a
 * PatchHandler for network requests and a PatchLoader for files.
 */
package com.taobao.sophix.patch;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.utils.AMSDevReporter;
import com.ta.utdid2.device.UTDevice;
import com.taobao.sophix.core.dex.registry.DexClassRegistry;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.taobao.sophix.setup.ContextInitializer;
import com.taobao.sophix.util.DeviceCompat;
import com.taobao.sophix.util.Logger;
import com.taobao.sophix.util.PrefsUtil;
import com.taobao.sophix.util.SdkUtil;
import com.taobao.sophix.util.StatMonitor;
import com.taobao.sophix.util.TaskExecutor;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SophixInternal {
    public Application application;
    public com.taobao.sophix.aidl.IPatchStatusCallback statusListener;
    /**
     * Time of the last accepted server query; starting at 0 lets the first query pass the 3-second
     * throttle.
     */
    private long lastQueryTime;
    /**
     * Set only at the very end of a fully successful initialize, so an early return leaves it
     * false and a later call retries.
     */
    private boolean initialized;
    private String idSecret;
    private PatchHandler patchHandler = new PatchHandler();
    private PatchLoader patchLoader = new PatchLoader();
    private String appVersion;
    private boolean debugEnabled = false;
    private int hotfixVersion = 0;
    /**
     * Replaced on a worker thread after initialize with whether the current process is the main
     * one; until then it stays true.
     */
    private boolean queryAllowed = true;
    private String utdid;
    private String deviceId;

    private PatchType patchType = PatchType.PATCH_NORMAL;

    public enum PatchType {
        /**
         * Declaration order matters: ordinals are persisted under "hpatch_type" and read back
         * through fromValue.
         */
        PATCH_NORMAL, PATCH_SCAN, PATCH_LOCAL;

        /**
         * Maps 0 to PATCH_NORMAL and 1 to PATCH_SCAN; every other value, including unexpected
         * ones, becomes PATCH_LOCAL.
         */
        public static PatchType fromValue(int value) {
            switch (value) {
                case 0:
                    return PATCH_NORMAL;
                case 1:
                    return PATCH_SCAN;
                default:
                    return PATCH_LOCAL;
            }
        }
    }

    /**
     * Unlike setPatchType, also persists the ordinal so the mode survives a restart and is
     * restored by initialize.
     */
    private void savePatchType(PatchType type) {
        setPatchType(type);
        PrefsUtil.putInt(application, "hpatch_type", type.ordinal());
    }

    private void setPatchType(PatchType type) {
        this.patchType = type;
    }

    private void setQueryAllowed(boolean queryAllowed) {
        this.queryAllowed = queryAllowed;
    }

    /**
     * Does nothing when no application is set; otherwise a missing package or any empty secret
     * throws, and initialize catches this and aborts.
     */
    private void loadMetaSecrets() throws PackageManager.NameNotFoundException {

        if (null != this.application) {
            ApplicationInfo appinfo = application.getPackageManager().getApplicationInfo(application.getPackageName(),
                    PackageManager.GET_META_DATA);
            String idSecret = appinfo.metaData.getString("com.taobao.android.hotfix.IDSECRET");

            String appSecret = appinfo.metaData.getString("com.taobao.android.hotfix.APPSECRET");
            String rsaSecret = appinfo.metaData.getString("com.taobao.android.hotfix.RSASECRET");

            if (TextUtils.isEmpty(idSecret) || TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(rsaSecret)) {
                throw new RuntimeException("Meta of manifest has empty value!");
            }

            this.idSecret = idSecret;
            // The RSA secret is handed to the handler as its user id, and the app secret as its
            // app secret.
            patchHandler.setUserId(rsaSecret);
            patchHandler.setAppSecret(appSecret);
        }
    }

    /**
     * When the stored app version differs from the current one, including on first run with an
     * empty stored value, patches and records are wiped. Because cleanPatches runs before the
     * stored version is read, it writes the in-memory hotfixVersion, 0 at first initialize, so the
     * version read back on the last line is 0 after an upgrade.
     */
    private void checkVersion() {
        if (!PrefsUtil.getString(application, "happ_version", "").equals(getAppVersion())) {
            //清理过期的patch文件和记录
            cleanPatches();
            //记录此时版本
            PrefsUtil.putString(application, "happ_version", getAppVersion());
        }
        setHotfixVersion(PrefsUtil.getInt(application, "hpatch_version", 0));
    }


    private String getAppVersion() {
        return appVersion;
    }

    /**
     * The parameter shadows the field, so callers choose the version sent; the utdid goes in
     * extraInfo and may still be null if the background task in initialize has not finished.
     */
    public com.taobao.sophix.model.RequestInfo createRequest(int hotfixVersion) {
        com.taobao.sophix.model.RequestInfo request = new com.taobao.sophix.model.RequestInfo();
        request.appId = idSecret;
        request.extraInfo = utdid;
        request.deviceId = deviceId;
        request.appVersion = appVersion;
        request.patchVersion = hotfixVersion;
        return request;
    }

    public void enableLogging() {
        Logger.setEnabled(true);
        Logger.setLevel(Logger.Level.V);
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * Wraps the plain listener in the callback type that the rest of the flow expects.
     */
    public void setStatusListener(final PatchLoadStatusListener statusListener) {
        this.statusListener = new com.taobao.sophix.aidl.PatchStatusCallback(statusListener);
    }

    public void registerDexClass(Class<?> clazz) {
        DexClassRegistry.register(clazz);
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void reportPatch(String pathVersion, int code) {
        patchHandler.doReport(pathVersion, code);
    }

    public void addPatch(String path, int hotfixVersion, com.taobao.sophix.aidl.IPatchStatusCallback statusListener, boolean isEncrypt) {
        patchLoader.addPatch(path, hotfixVersion, statusListener, isEncrypt);
    }

    /**
     * Runs asynchronously; on success the scan mode is persisted before code 0 is sent and the QR
     * code is handed to the handler.
     */
    public void queryPatchByQr(final String code, final com.taobao.sophix.aidl.IPatchStatusCallback statusListener) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    Logger.error("SophixManager", "queryPatchByQR", "didn't initialize hotfix sdk or initialize fail.");
                    SdkUtil.sendStatus(statusListener, 2, "didn't initialize hotfix sdk or initialize fail.");
                } else if (!DeviceCompat.isSupported()) {
                    Logger.warn("SophixManager", "queryPatchByQR", "current device does't support hotfix.");
                    SdkUtil.sendStatus(statusListener, 4, "current device does't support hotfix.");
                } else {
                    savePatchType(PatchType.PATCH_SCAN);
                    SdkUtil.sendStatus(statusListener, 0, "ready to start.");
                    patchHandler.doTest(code, statusListener);
                }
            }
        });
    }

    public void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
        if (debugEnabled) {
            Logger.setLevel(Logger.Level.V);
        } else {
            Logger.setLevel(Logger.Level.W);
        }
    }

    /**
     * Synchronized together with the initialized flag, so concurrent or repeated calls do the
     * setup once; failures before the end return without setting the flag.
     */
    synchronized public void initialize() {
        if (!initialized) {
            Logger.info("SophixManager", "initialize start");
            String appVersion = getAppVersion();
            if (null == this.application || TextUtils.isEmpty(appVersion)) {
                Logger.error("SophixManager", "initialize error, illegal arguments", "app", application,
                        "appVersion", appVersion);
            } else {
                long timer = System.currentTimeMillis();
                try {
                    loadMetaSecrets();
                } catch (Throwable e) {
                    Logger.exception("SophixManager", "initialize error", e);
                    return;
                }
                try {
                    patchLoader.initDirs();
                } catch (Exception e) {
                    Logger.exception("SophixManager", "initialize make patch file dir failed ", e);
                    return;
                }
                //sdk 版本 和 android 程度
                Logger.info("SophixManager", "initialize", "appVersion", appVersion, "hotfixSdkVersion",
                        "2.0", "android sdk", Build.VERSION.SDK_INT);

                if (Looper.myLooper() != Looper.getMainLooper()) {
                    Logger.warn("SophixManager", "SophixManagerImpl initialize not in main thread but recommend to best call in main thread");
                }
                ServerConfig.setDebugMode(false);
                ServerConfig.setLogEnabled(false);

                deviceId = SdkUtil.getDeviceId();
                // Runs before the patch type is restored, so a wipe triggered by a version change
                // also drops the stored type and the default PATCH_NORMAL is used.
                checkVersion();
                ContextInitializer.init(application.getApplicationContext());
                setPatchType(PatchType.fromValue(PrefsUtil.getInt(application, "hpatch_type", PatchType.PATCH_NORMAL.ordinal())));

                try {
                    AMSDevReporter.asyncReport(application, AMSDevReporter.AMSSdkTypeEnum.AMS_HOTFIX);
                } catch (Exception e) {
                    Logger.error("SophixManager", "AMSDevReporter", "asyncReport error...");
                }

                //避免死循环 判断进入程序的次数
                int continuousCrashNum = PrefsUtil.getInt(application, "happ_crash_num", 0);
                if (2 == continuousCrashNum) {
                    Logger.warn("SophixManager", "initialize", "judge continuous launch crash more than twice, just force clean patch");
                    cleanPatches();
                }
                // The wipe clears all preferences, so the counter is written back after it; after
                // a wipe 3 is stored until the load completes.
                PrefsUtil.putInt(application, "happ_crash_num", ++continuousCrashNum);

                //查找补丁文件 并加载
                File originPath = patchLoader.findPatchFile();
                // The version passed here was read back from preferences by checkVersion.
                patchLoader.loadPatch(originPath, true, getHotfixVersion(), statusListener);
                //报告自己没有问题了
                PrefsUtil.remove(application, "happ_crash_num");
                Logger.info("SophixManager", "initialize", "time consumed(ms)",
                        System.currentTimeMillis() - timer);

                // Device id encoding, main-process detection and stats setup run off the calling
                // thread; the flag below is set without waiting for them.
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            utdid = URLEncoder.encode(UTDevice.getUtdid(application.getApplicationContext()), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            Logger.warn("SophixManager", "initialize getUtdid");
                        }
                        setQueryAllowed(SdkUtil.isMainProcess(application));
                        StatMonitor.getInstance().init(null, null, application);
                    }
                });
                initialized = true;
            }
        }
    }

    public void setHotfixVersion(int hotfixVersion) {
        this.hotfixVersion = hotfixVersion;
    }

    /**
     * One secret serves both as the handler's app key and as the loader's AES key for decrypting
     * patches.
     */
    public void setSecret(String secret) {
        patchHandler.setAppKey(secret);
        //补丁解密的密钥
        patchLoader.setAesKey(secret);
    }

    /**
     * An empty path is ignored with no callback. Otherwise the patch is queued unencrypted and the
     * version is set to -1 in memory and in preferences, marking a local patch.
     */
    public void loadLocalPatch(final String path, final com.taobao.sophix.aidl.IPatchStatusCallback statusListener) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(path)) {
                    if (!initialized) {
                        SdkUtil.sendStatus(statusListener, 2, "didn't initialize hotfix sdk or initialize fail.");
                    } else {
                        savePatchType(PatchType.PATCH_LOCAL);
                        SdkUtil.sendStatus(statusListener, 0, "ready to start.");
                        addPatch(path, -1, statusListener, false);
                        setHotfixVersion(-1);
                        PrefsUtil.putInt(application, "hpatch_version", -1);
                    }
                }
            }
        });
    }

    /**
     * The checks run in order and each sends its own code: not initialized 2, unsupported device
     * 4, not main process 3, then within 3000 ms of the last accepted query 19. For example, a
     * call 2500 ms after the previous accepted one gets 19 and leaves lastQueryTime unchanged.
     */
    public void queryNewHotPatch() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    Logger.error("SophixManager", "queryNewHotPatch", "didn't initialize hotfix sdk or initialize fail.");
                    SdkUtil.sendStatus(statusListener, 2, "didn't initialize hotfix sdk or initialize fail.");
                } else if (!DeviceCompat.isSupported()) {
                    Logger.warn("SophixManager", "queryNewHotPatch", "current device does't support hotfix.");
                    SdkUtil.sendStatus(statusListener, 4, "current device does't support hotfix.");
                } else if (!isQueryAllowed()) {
                    Logger.error("SophixManager", "queryNewHotPatch", "only allow query in main process.");
                    SdkUtil.sendStatus(statusListener, 3, "only allow query in main process.");
                } else if (System.currentTimeMillis() - lastQueryTime < 3000) {
                    SdkUtil.sendStatus(statusListener, 19, "two consecutive request should not short then 3s.");
                } else {
                    lastQueryTime = System.currentTimeMillis();
                    savePatchType(PatchType.PATCH_NORMAL);
                    SdkUtil.sendStatus(statusListener, 0, "ready to start.");
                    patchHandler.doUpdate(statusListener);
                }
            }
        });
    }

    /**
     * Clears every preference but then restores the patch version, app version and hotfix switch
     * flag before emptying the patch directory; everything else, such as the patch type and crash
     * counter, is lost.
     */
    public void cleanPatches() {
        if (application != null) {
            Logger.warn("SophixManager", "cleanPatches");
            final boolean hotfixSwitch = PrefsUtil.getBoolean(application, "happ_ishotfix", false);
            PrefsUtil.clear(application);
            PrefsUtil.putInt(application, "hpatch_version", getHotfixVersion());
            PrefsUtil.putString(application, "happ_version", getAppVersion());
            PrefsUtil.putBoolean(application, "happ_ishotfix", hotfixSwitch);
            patchLoader.cleanPatchDir();
        }
    }

    public File getPatchDir() {
        return patchLoader.downloadDir;
    }

    public File getLibsDir() {
        return patchLoader.libsDir;
    }

    public int getHotfixVersion() {
        return hotfixVersion;
    }

    public boolean isQueryAllowed() {
        return queryAllowed;
    }

    public PatchType getPatchType() {
        return patchType;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }
}
