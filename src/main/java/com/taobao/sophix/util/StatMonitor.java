/*
 * Success/failure records of the hot-fix steps (download_rate, handle_rate). No stats backend is
 * named in the app, so each record goes to the SDK log, tagged with the app it was made for.
 */
package com.taobao.sophix.util;

import android.app.Application;

public class StatMonitor {
    private static final StatMonitor INSTANCE = new StatMonitor();
    private String app;

    public static StatMonitor getInstance() {
        return INSTANCE;
    }

    public void init(String appKey, String appSecret, Application application) {
        app = application.getPackageName();
    }

    public void commitSuccess(String module, String point, String arg) {
        Logger.i("StatMonitor", "success", "app", app, "point", module + "/" + point, "arg", arg);
    }

    public void commitFail(String module, String point, String arg, String errCode, String errMsg) {
        Logger.w("StatMonitor", "fail", "app", app, "point", module + "/" + point, "arg", arg,
                "errCode", errCode, "errMsg", errMsg);
    }
}
