/*
 * Stand-in for the BGASwipeBackLayout library's BGASwipeBackManager: the app initialises it once
 * with its Application, which the stand-in keeps.
 */
package cn.bingoogolapple.swipebacklayout;

import android.app.Application;

public class BGASwipeBackManager {

    private static final BGASwipeBackManager INSTANCE = new BGASwipeBackManager();
    private Application application;

    public static BGASwipeBackManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }
}
