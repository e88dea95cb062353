/*
 * What a patch query or report names: the app id (IDSECRET), the app and patch versions, the
 * device, and extra client info (the utdid) sent as header x-hotfix-info.
 */
package com.taobao.sophix.model;

public class RequestInfo {
    public String appId;
    public String appVersion;
    public int patchVersion;
    public String deviceId;
    public String extraInfo;
}
