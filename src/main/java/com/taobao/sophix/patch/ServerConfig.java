/*
 * Holds global static settings: the server scheme and host, plus debug and log flags. If the
 * system property app.server is set, its scheme and authority replace the defaults; otherwise host
 * is the hosts entry at ONLINE's ordinal and the scheme is https.
 */
package com.taobao.sophix.patch;

public class ServerConfig {
    private static final String[] hosts = new String[]
            {"patch-server.example", "203.0.113.10", "10.101.84.136"};
    public static boolean debugMode;
    public static boolean logEnabled;
    public static String host = System.getProperty("app.server") == null ? hosts[Environment.ONLINE.ordinal()] : java.net.URI.create(System.getProperty("app.server")).getAuthority();
    public static String scheme = System.getProperty("app.server") == null ? "https://" : java.net.URI.create(System.getProperty("app.server")).getScheme() + "://";

    public static void setDebugMode(boolean debugMode) {
        ServerConfig.debugMode = debugMode;
    }

    public static void setLogEnabled(boolean logEnabled) {
        ServerConfig.logEnabled = logEnabled;
    }

    /**
     * Ordinals index the hosts array, so the enum order must match the array order.
     */
    public enum Environment {
        ONLINE, PREVIEW, TEST
    }
}
