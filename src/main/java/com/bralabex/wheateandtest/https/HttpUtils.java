/*
 * Turns a caller's Data into a request JSON string by putting it in a Body, pairing that with a
 * freshly built Header inside a JsonData, and serializing the result with GsonTools. Token, uid
 * and device id are read from the mApp instance at call time, so each call reflects whatever user
 * state is current.
 */
package com.bralabex.wheateandtest.https;

import android.util.Log;

import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.util.GsonTools;
import com.bralabex.wheateandtest.util.PhoneUtils;
import com.bralabex.wheateandtest.util.TimeUtils;

public class HttpUtils {

    private static HttpUtils Intance;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static HttpUtils getIntance() {
        if (Intance == null) Intance = new HttpUtils();
        return Intance;
    }

    public String getJsonData(Data data) {
        Body body = new Body();
        body.setData(data);
        JsonData jsonData = new JsonData();
        jsonData.setHeard(getHeader(false));
        jsonData.setBody(body);
        String jsonString = GsonTools.GsonToString(jsonData);
        Log.e("请求",jsonString);
        return jsonString;
    }

    public String getJsonData(Data data, boolean isToken) {
        Body body = new Body();
        body.setData(data);
        JsonData jsonData = new JsonData();
        jsonData.setHeard(getHeader(isToken));
        jsonData.setBody(body);
        String jsonString = GsonTools.GsonToString(jsonData);
        // requests carrying the api token are not logged
        if (!isToken) {
            Log.e("请求",jsonString);
        }
        return jsonString;
    }

    /**
     * With isToken false the header carries only device id, device type and timestamp; with true
     * it also carries the current user's api token and uid.
     */
    private Header getHeader(boolean isToken) {
        Header header = new Header();
        if (isToken) {
            header.setApiToken(mApp.getIntances().getUerInfo().getApitoken());
            header.setUid(mApp.getIntances().getUid());
        }
        header.setDeviceId(PhoneUtils.getImieStatus(mApp.getmContext()));
        header.setDeviceType("Android");
        header.setRequestDate(TimeUtils.getNewTime());
        return header;
    }

    /**
     * Unlike getHeader, builds a header with no device id, token or uid, only the device type and
     * request time.
     */
    public String getJsonNoData(Data data) {
        Body body = new Body();
        body.setData(data);
        JsonData jsonData = new JsonData();
        Header header = new Header();
        header.setDeviceType("Android");
        header.setRequestDate(TimeUtils.getNewTime());
        jsonData.setHeard(header);
        jsonData.setBody(body);
        String jsonString = GsonTools.GsonToString(jsonData);
        Log.e("请求",jsonString);
        return jsonString;
    }

}
