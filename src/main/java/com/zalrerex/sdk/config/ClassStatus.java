/*
 * The state of the current class: isInClass while the teacher holds the class (messages can be
 * sent), isLive while the live stream runs.
 */
package com.zalrerex.sdk.config;

public class ClassStatus {
    public static boolean isInClass = false;
    public static boolean isLive = false;
}
