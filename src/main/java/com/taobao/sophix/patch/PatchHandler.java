/*
 * Fetches patch metadata from an update server, checks it, and drives the download, install and
 * result reporting. doUpdate builds a signed "/u/" request and parseUpdateResponse turns the reply
 * into a PatchInfo. dispatchPatchInfo maps that PatchInfo to a callback code or starts
 * downloadPatch, whose listener installs the file and calls doReport. doReport sends signed "/r/"
 * requests on TaskExecutor. The fields are shared state: appSecret signs each request path and
 * checks each response body, and clientTimestamp defaults to the current GMT date. After a 403
 * reply, clientTimestamp is replaced by the server's date, and both the update and report paths
 * sign and send once more.
 */
package com.taobao.sophix.patch;

import android.text.TextUtils;

import com.taobao.sophix.SophixManager;
import com.taobao.sophix.aidl.PatchCallback;
import com.taobao.sophix.listener.DownloadListener;
import com.taobao.sophix.model.PatchInfo;
import com.taobao.sophix.model.RequestInfo;
import com.taobao.sophix.net.HttpClient;
import com.taobao.sophix.net.HttpRequest;
import com.taobao.sophix.net.HttpResponse;
import com.taobao.sophix.net.HttpUtils;
import com.taobao.sophix.util.CallbackHelper;
import com.taobao.sophix.util.Logger;
import com.taobao.sophix.util.SignUtils;
import com.taobao.sophix.util.StatMonitor;
import com.taobao.sophix.util.TaskExecutor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * 补丁业务类. 包含补丁事件处理和补丁请求通信. 比如拉取补丁事件和补丁请求通信
 */
public class PatchHandler {

    private String appKey;
    /**
     * Key passed to SignUtils.sign for request tokens and response-body checks, and to
     * HttpClient.download for the downloaded file.
     */
    private String appSecret;
    /**
     * Passed, with appKey, only to the PatchInstaller built after a successful download.
     */
    private String userId;
    /**
     * Date string appended to every signed path; while empty, getClientTimestamp fills it in, and
     * a 403 reply may overwrite it with the server's value.
     */
    private String clientTimestamp;

    /**
     * Starts from a PatchInfo with no update; a null response, or a status other than 200 or 403,
     * returns it unchanged.
     */
    private PatchInfo parseUpdateResponse(HttpResponse response) {
        PatchInfo patchInfo = new PatchInfo(false);
        if (response != null) {
            if (200 == response.code) {
                Map<String, List<String>> headers = response.headers;
                int code = 0;
                try {
                    // A missing or non-numeric retcode header leaves code at 0, so parsing moves
                    // on to the body as if the server reported success.
                    code = Integer.parseInt(HttpUtils.getHeader(headers, "x-hotfix-retcode"));
                } catch (Exception e) {
                    Logger.i("PatchHandler", "parsePatchUpdateResponse parseInt x-hotfix-retcode has exception");
                }
                patchInfo.errorCode = code;
                if (code != 0) {
                    Logger.e("PatchHandler", "parsePatchUpdateResponse x-hotfix-retcode!=0", "code", code);
                } else if (response.body != null) {
                    try {
                        String body = new String(response.body, "utf-8");
                        // The body must be signed locally with appSecret and match the
                        // x-hotfix-hmac header; an empty local signature or a mismatch gives
                        // errorCode -102 and no fields are read.
                        String string = SignUtils.sign(body, appSecret);
                        String remoteHmac = HttpUtils.getHeader(headers, "x-hotfix-hmac");
                        if (!TextUtils.isEmpty(string) && string.equals(remoteHmac)) {
                            JSONObject jsonObject = new JSONObject(body);
                            // file_size and patch_version use getLong/getInt, so if either is
                            // missing an exception lands in the catch below, which replaces
                            // patchInfo and discards every field already set.
                            patchInfo.fileSize = jsonObject.getLong("file_size");
                            patchInfo.fileToken = jsonObject.optString("file_token");
                            patchInfo.fileUrl = jsonObject.optString("file_url");
                            patchInfo.patchVersion = jsonObject.getInt("patch_version");
                            patchInfo.fileHmac = jsonObject.optString("file_hmac");
                            // hasUpdate is set only when both token and URL are non-empty; for
                            // example, a body with patch_version but an empty file_url still reads
                            // as "no update".
                            if (!TextUtils.isEmpty(patchInfo.fileToken) && !TextUtils.isEmpty(patchInfo.fileUrl)) {
                                patchInfo.hasUpdate = true;
                            }
                            Logger.d("PatchHandler", "parsePatchUpdateResponse", "api response detail", patchInfo);
                        } else {
                            Logger.e("PatchHandler", "parsePatchUpdateResponse api response sign verify error, " +
                                    "please check APPSECRET.", "remoteHmac", remoteHmac, "localHmac",
                                    string);
                            patchInfo.errorCode = -102;
                        }
                    } catch (Exception e) {
                        Logger.w("PatchHandler", "parsePatchUpdateResponse parse api response body error", e);
                        patchInfo = new PatchInfo(false);
                    }
                }
            } else if (403 == response.code) {
                // the server rejected the signed date; take over the server's date and ask for a retry
                try {
                    // A missing header makes this lookup throw, and the throw is only logged, so
                    // patchInfo stays at its defaults with no retry.
                    String timestamp = response.headers.get("x-hotfix-cur-time").get(0);
                    // A retry helps only if the server's date differs from the one just signed; an
                    // equal or empty date means the signature itself is wrong, hence -102.
                    if (!TextUtils.isEmpty(timestamp) && !timestamp.equals(clientTimestamp)) {
                        this.clientTimestamp = timestamp;
                        Logger.w("PatchHandler", "parsePatchUpdateResponse", "update clientTimestamp", timestamp);
                        patchInfo.needRetry = true;
                    } else {
                        patchInfo.errorCode = -102;
                    }
                } catch (Throwable e) {
                    Logger.w("PatchHandler", "parsePatchUpdateResponse 403 handle exception", e);
                }
            }
        }
        return patchInfo;
    }

    /**
     * Returns null when buildRequest could not produce a token, so no request is sent.
     */
    private HttpResponse sendReportRequest(RequestInfo requestInfo, String reportCode) {
        Logger.d("PatchHandler", "start doReport");
        HttpResponse response = null;
        HttpRequest request = buildRequest(requestInfo, reportCode);
        if (request != null) {
            response = HttpClient.execute(request, "doReport");
        }
        return response;
    }

    /**
     * The token covers the path followed by the timestamp: path "/u/A/V/P/D/" with timestamp T
     * signs "/u/A/V/P/D/T", while an empty timestamp signs the path alone.
     */
    private String signPath(String path, String clientTimestamp, String appSecret) {
        String signPath = path;
        if (!TextUtils.isEmpty(clientTimestamp)) {
            signPath = path + clientTimestamp;
        }
        return SignUtils.sign(signPath, appSecret);
    }

    /**
     * Checks run in a fixed order: server error codes first, then the no-update case, then the
     * version check, and only then the download.
     */
    private void dispatchPatchInfo(final PatchInfo patchInfo,
                                 final PatchCallback callback) {
        if (patchInfo.errorCode != 0) {
            Logger.d("PatchHandler", "dealPatchInfo", "detail", patchInfo, "errorCode", patchInfo.errorCode);
            // Known codes map to callback codes: -101 to 15, -102 to 16, 11 to 17 and 12 to 18;
            // any other non-zero code gives 5.
            if (patchInfo.errorCode == -101) {
                CallbackHelper.dispatch(callback, 15,
                        "appid is not found.");
            } else if (patchInfo.errorCode == -102) {
                CallbackHelper.dispatch(callback,
                        16,
                        "token is invaild, please check APPSECRET.");
            } else if (patchInfo.errorCode == 11) {
                CallbackHelper.dispatch(callback, 17,
                        "req is unavailable as has already been in arrearage.");
            } else if (patchInfo.errorCode == 12) {
                CallbackHelper.dispatch(callback, 18,
                        "clean client patch as server publish clear cmd.");
                // Code 12 also removes local patches, after the callback has been dispatched.
                SophixManager.getInstance().internal().cleanPatches();
            } else {
                CallbackHelper.dispatch(callback, 5,
                        "pull patch info detail fail, please check log.");
            }
        } else if (!patchInfo.hasUpdate) {
            Logger.d("PatchHandler", "dealPatchInfo", "there is not update.");
            CallbackHelper.dispatch(callback, 6, "there is not update.");
        } else if (SophixManager.getInstance().internal().getPatchType()
                == SophixInternal.PatchType.PATCH_NORMAL && patchInfo.patchVersion <=
                SophixManager.getInstance().internal().getHotfixVersion()) {
            // Reached only for the PATCH_NORMAL type; for example, a server version of 3 against a
            // local hotfix version of 3 stops here. Other patch types skip this check and go
            // straight to download.
            Logger.i("PatchHandler", "dealPatchInfo", "the query patchversion equals or less than " +
                    "current patchversion, stop download.");
            CallbackHelper.dispatch(callback, 7,
                    "the query patchversion equals or less than current patchversion, " +
                            "stop download.", patchInfo.patchVersion);
        } else {
            Logger.d("PatchHandler", "dealPatchInfo start download patch file");
            try {
                // An IOException while resolving the directory is only printed, so the caller
                // receives no callback in that case.
                File patchFile = SophixManager.getInstance().internal().getPatchDir();
                String downloadDir = patchFile.getCanonicalPath();
                downloadPatch(patchInfo, callback, downloadDir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the target file name and a listener, then hands the download to HttpClient with
     * appSecret; the listener compares the key it receives with fileHmac.
     */
    private void downloadPatch(final PatchInfo patchInfo,
                               final PatchCallback callback,
                               String downloadDir) {
        if (patchInfo == null) {
            Logger.e("PatchHandler", "downloadPatch patchInfo is null.");
            return;
        }
        final DownloadListener listener = new DownloadListener() {
            @Override
            public void onSuccess(String listenerUrl, String key) {
                Logger.d("PatchHandler", "patch download success", "patchVersion",
                        Integer.valueOf(patchInfo.patchVersion));
                // An empty fileHmac counts as verified, and a mismatch only clears the flag; in
                // both cases the code below still runs, and PatchInstaller receives patchInfo
                // carrying the flag.
                if (TextUtils.isEmpty(patchInfo.fileHmac)) {
                    patchInfo.verified = true;
                } else if (patchInfo.fileHmac.equals(key)) {
                    patchInfo.verified = true;
                } else {
                    Logger.e("PatchHandler", "patch file verify hmac error as", "localmac", key,
                            "remotemac", patchInfo.fileHmac);
                    patchInfo.verified = false;
                }
                StatMonitor.getInstance().commitSuccess("hotfix", "download_rate",
                        "download patch success");
                // On success, callback 9 is sent first, then the install runs, then report "100";
                // on failure, callback 8 is sent and then report "101".
                CallbackHelper.dispatch(callback, 9,
                        "patch download success.", patchInfo.patchVersion);
                new PatchInstaller(appKey, userId).install(callback, listenerUrl, patchInfo);
                doReport("100", patchInfo.patchVersion);
            }

            @Override
            public void onFail(String listenerUrl, int errorCode, String errorMsg) {
                StatMonitor.getInstance().commitFail("hotfix", "download_rate",
                        "download patch fail", String.valueOf(errorCode), errorMsg);
                StringBuilder sb = new StringBuilder();
                sb.append("patch download failed, url:").append(listenerUrl)
                        .append(" errorCode:")
                        .append(errorCode).append(" msg:").append(errorMsg);
                Logger.d("PatchHandler", sb.toString());
                CallbackHelper.dispatch(callback, 8, sb.toString(),
                        patchInfo.patchVersion);
                doReport("101", patchInfo.patchVersion);
            }
        };
        // A null or empty fileUrl gives a null file name, which is passed to the builder as it is.
        String patchName = buildPatchFileName(patchInfo.fileUrl, patchInfo.patchVersion);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.url(patchInfo.fileUrl);
        builder.downloadDir(downloadDir);
        builder.fileName(patchName);
        HttpRequest request = builder.build();
        HttpClient.download(request, listener, appSecret);
    }

    /**
     * A non-empty errorCode selects the report path
     * "/r/appId/appVersion/code/patchVersion/deviceId/"; otherwise the update path
     * "/u/appId/appVersion/patchVersion/deviceId/" is used.
     */
    private HttpRequest buildRequest(RequestInfo requestInfo, String errorCode) {
        HttpRequest request;
        StringBuilder rawPath = new StringBuilder();
        if (!TextUtils.isEmpty(errorCode)) {
            rawPath.append("/r/").append(requestInfo.appId).append("/")
                    .append(requestInfo.appVersion).append("/").append(errorCode).append("/")
                    .append(requestInfo.patchVersion).append("/").append(requestInfo.deviceId)
                    .append("/");
        } else {
            rawPath.append("/u/").append(requestInfo.appId).append("/")
                    .append(requestInfo.appVersion).append("/").append(requestInfo.patchVersion).append("/")
                    .append(requestInfo.deviceId).append("/");
        }
        Logger.d("PatchHandler", "getRequestObj", "sign path", rawPath);
        // The timestamp is read once so that the signed value and the cdate header below carry the
        // same date.
        String timestamp = getClientTimestamp();
        String token = signPath(rawPath.toString(), timestamp, appSecret);
        // With no token, null is returned; doUpdate then reports a default PatchInfo and
        // sendReportRequest sends nothing.
        if (TextUtils.isEmpty(token)) {
            Logger.i("PatchHandler", "getRequestObj", "token is null");
            request = null;
        } else {
            String usePath = rawPath.toString();
            // The URL holds only the unsigned path; the signature travels in the x-hotfix-token
            // header.
            String url = new StringBuilder().append(ServerConfig.scheme).append(ServerConfig.host)
                    .append(usePath).toString();
            Logger.d("PatchHandler", "getRequestObj", "req url", url);
            request = new HttpRequest.Builder().url(url).build();
            request.addHeader("x-hotfix-token", token);
            request.addHeader("x-hotfix-sdk-version", "2.0");
            request.addHeader("x-hotfix-os", "android");
            // Only update requests carry the extra info and the cdate header; report requests omit
            // them.
            if (TextUtils.isEmpty(errorCode)) {
                request.addHeader("x-hotfix-info", requestInfo.extraInfo);
                request.addHeader("x-hotfix-ext", "cdate=" + timestamp);
            }
        }
        return request;
    }

    private String buildPatchFileName(String patchVersionUrl, int patchVersion) {
        String fileName = null;
        try {
            if (!TextUtils.isEmpty(patchVersionUrl)) {
                int slashIndex = patchVersionUrl.lastIndexOf("/");
                fileName = patchVersionUrl.substring(slashIndex + 1);
                String[] str = fileName.split("\\.");
                if (str != null && str.length >= 2) {
                    fileName = str[0] + "_" + patchVersion + "." + str[1];
                } else {
                    fileName = fileName + "_" + patchVersion + ".patch";
                }
            }
        } catch (Exception igonre) {
        }
        return fileName;
    }

    /**
     * Formats the current date as yyyyMMdd in GMT only while no value is stored; once set, the
     * value is kept for this instance, even after the date changes.
     */
    public String getClientTimestamp() {
        if (TextUtils.isEmpty(clientTimestamp)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            TimeZone timeZone = TimeZone.getTimeZone("GMT");
            dateFormat.setTimeZone(timeZone);
            String timestamp = dateFormat.format(new Date());
            this.clientTimestamp = timestamp;
        }
        return clientTimestamp;
    }

    /**
     * Runs the request on the caller's thread and retries at most once; a second needRetry from
     * the retry is ignored and dispatched as-is.
     */
    public void doUpdate(final PatchCallback callback) {
        Logger.d("PatchHandler", "start doUpdate");
        RequestInfo requestInfo = SophixManager.getInstance().internal()
                .createRequest(SophixManager.getInstance().internal().getHotfixVersion());
        HttpRequest request = buildRequest(requestInfo, null);
        PatchInfo patchInfo;
        if (request == null) {
            patchInfo = new PatchInfo(false);
        } else {
            HttpResponse response = HttpClient.execute(request, "doUpdate");
            patchInfo = parseUpdateResponse(response);
            if (patchInfo != null && patchInfo.needRetry) {
                Logger.w("PatchHandler", "doUpdate", "403 exception as serverTimestamp not equals " +
                        "clinetTimestamp, retry doUpate");
                // sign again with the server's date and send the request once more
                request = buildRequest(requestInfo, null);
                patchInfo = request == null ? new PatchInfo(false)
                        : parseUpdateResponse(HttpClient.execute(request, "doUpdate"));
            }
        }
        dispatchPatchInfo(patchInfo, callback);
    }

    /**
     * Read only when a PatchInstaller is built after a successful download.
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Sends nothing unless isQueryAllowed is true; otherwise the request runs on TaskExecutor, so
     * this returns before any network call.
     */
    public void doReport(final String resultCode, final int patchVersion) {
        if (!SophixManager.getInstance().internal().isQueryAllowed()) {
            Logger.i("PatchHandler", "skip doReport as not in main process");
        } else {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    RequestInfo requestInfo = SophixManager.getInstance().internal()
                            .createRequest(patchVersion);
                    HttpResponse response = sendReportRequest(requestInfo, resultCode);
                    if (response != null && 403 == response.code) {
                        try {
                            String timestamp = response.headers.get("x-hotfix-cur-time").get(0);
                            // Mirrors the update path: it resends once only when the server's date
                            // differs, and it stores that date for later update requests too.
                            if (!TextUtils.isEmpty(timestamp) && !timestamp.equals(getClientTimestamp())) {
                                setClientTimestamp(timestamp);
                                Logger.w("PatchHandler", "doReport", "update clientTimestamp", timestamp);
                                sendReportRequest(requestInfo, resultCode);
                            }
                        } catch (Throwable e) {
                            Logger.w("PatchHandler", "doReport 403 handle exception", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Uses fullPath as given, with no token header; the response still goes through
     * parseUpdateResponse, so the body must match the signature made with appSecret.
     */
    public void doTest(final String fullPath, final PatchCallback callback) {
        Logger.d("PatchHandler", "doTest", "full url", fullPath);
        PatchInfo patchInfo;
        if (TextUtils.isEmpty(fullPath)) {
            patchInfo = new PatchInfo(false);
        } else {
            HttpRequest request = new HttpRequest.Builder().url(fullPath).build();
            request.addHeader("x-hotfix-sdk-version", "2.0");
            request.addHeader("x-hotfix-os", "android");
            HttpResponse response = HttpClient.execute(request, "doTest");
            patchInfo = parseUpdateResponse(response);
        }
        dispatchPatchInfo(patchInfo, callback);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    /**
     * Setting an empty value makes the next getClientTimestamp compute the current GMT date again.
     */
    public void setClientTimestamp(String clientTimestamp) {
        this.clientTimestamp = clientTimestamp;
    }


}
