/*
 * The SDK's network speed check, one per process. The live SDK lets go of it when a classroom is
 * released, so the next classroom starts with a fresh one.
 */
package com.zalrerex.utils.checkNetUtil;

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
