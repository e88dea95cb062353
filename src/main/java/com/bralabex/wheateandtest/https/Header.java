/*
 * The "heard" part of the jsonData request envelope: who sends the request (token and uid when logged in),
 * from which device, and when.
 */
package com.bralabex.wheateandtest.https;

public class Header {

    private String apiToken;
    private String uid;
    private String deviceId;
    private String deviceType;
    private String requestDate;

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }
}
