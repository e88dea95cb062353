/*
 * Stand-in for the Alipay SDK's PayTask (billing). No payment is ever made: payV2 always answers
 * that the user cancelled (resultStatus 6001, with its memo), so the app never treats an order as
 * paid. The answer comes from the package-private field resultStatus, which main code never sets;
 * only a test in this package may assign it (e.g. "9000") to play a paid answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "6001".equals(resultStatus) ? "用户中途取消" : "");
        return result;
    }
}
