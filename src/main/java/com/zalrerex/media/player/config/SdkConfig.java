/*
 * Settings of the media player SDK that its statistics and URL checks sign their requests with:
 * the partner's app id and signing key, this installation's device id (the player fills it from
 * InstallationId) and whether the viewer counts as a visitor (vtype 1) or a member (vtype 2).
 * Empty until set, since the portal requests encode every value.
 */
package com.zalrerex.media.player.config;

public class SdkConfig {
    public static boolean visitorTypeFlag = true;
    public static String appId = "";
    public static String deviceId = "";
    public static String signKey = "";
}
