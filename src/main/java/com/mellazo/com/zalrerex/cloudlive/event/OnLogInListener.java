/*
 * The progress of signing in to a classroom from the sign-in pages: started, cancelled, done.
 */
package com.mellazo.com.zalrerex.cloudlive.event;

public interface OnLogInListener {
    void logInStart();

    void logInCancel();

    void logInCompleted();
}
