/*
 * Global state of the classroom screens: whether the network was connected when last checked.
 */
package com.mellazo.com.zalrerex.cloudlive.consts;

public class MainConsts {
    private static boolean isConnected = true;

    public static void setIsConnected(boolean connected) {
        isConnected = connected;
    }
}
