/*
 * Keeps the latest progress, where -1 means none is pending; update returns true only for the
 * first value since notified() reset it.
 */
package com.github.piasy.biv.view;

abstract class ProgressNotifyRunnable implements Runnable {
    protected int mProgress = -1;

    public boolean update(int progress) {
        boolean firstUpdate = (mProgress == -1);
        mProgress = progress;
        return firstUpdate;
    }

    public void notified() {
        mProgress = -1;
    }
}
