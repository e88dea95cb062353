package com.zalrerex.utils.checkNetUtil;

/**
 * 网速检测（单例），课堂释放时一并释放
 */
public final class CheckNetSpeed {
    private static CheckNetSpeed instance;

    private CheckNetSpeed() {
    }

    public static synchronized CheckNetSpeed getInstance() {
        if (instance == null) {
            instance = new CheckNetSpeed();
        }
        return instance;
    }

    public void release() {
        synchronized (CheckNetSpeed.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
