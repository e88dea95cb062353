/*
 * Stand-in for Alibaba cloud utils' AMSDevReporter: instead of sending the SDK-usage report to
 * Alibaba it records it locally, off the calling thread, in the "ams_dev_report" preferences (the
 * time of the last report per SDK type).
 */
package com.alibaba.sdk.android.utils;

import android.content.Context;

public class AMSDevReporter {

    public enum AMSSdkTypeEnum { AMS_HOTFIX }

    public static void asyncReport(Context context, AMSSdkTypeEnum type) {
        context.getApplicationContext().getSharedPreferences("ams_dev_report", Context.MODE_PRIVATE)
                .edit().putLong(type.name(), System.currentTimeMillis()).apply();
    }
}
