/*
 * Holds the SDK configuration as process-wide static fields that the rest of the SDK reads without
 * passing it around. HttpRequestUtil takes the server URL from here. Token takes the game id and
 * game key to build and sign every server query. KLog checks the debug flag before each write.
 * Values must be set before the first request, because nothing here validates or waits for them.
 */
package com.ixnetia.hjyGameSs.utils;

/**
 * SDK 配置，由 SDKManager.init 写入。
 */
public class ConfigUtils {
    /**
     * This is both the URL that each postToServer call posts to and the base that its signed query
     * is appended to. If it already contains "?", the query is joined with "&".
     */
    private static String serverUrl = "https://api.sdkhost.example/";
    /**
     * Token puts this into both the query and the signed string of every server request.
     */
    private static String gameId;
    /**
     * This is only ever appended to the signed string as its final "key=" field. Token does not
     * put it into the query itself.
     */
    private static String gameKey;
    private static String payKey;
    private static String wxAppId;
    private static String wxSecret;
    private static String qqAppId;
    private static String qqSecret;
    private static String sinaAppId;
    private static String sinaSecret;
    private static String orientation;
    // "0" 表示没有渠道
    private static String promoteId = "0";
    private static boolean hjySDK;
    private static boolean hjyLogin = true;
    /**
     * Defaults to false, so KLog stays silent until this is switched on.
     */
    private static boolean debugMode;
    // true 竖屏，false 横屏
    private static boolean hjyRequestedOrientation = true;

    public static String getServerUrl() {
        return serverUrl;
    }

    public static void setServerUrl(String serverUrl) {
        ConfigUtils.serverUrl = serverUrl;
    }

    public static String getGameId() {
        return gameId;
    }

    public static void setGameId(String gameId) {
        ConfigUtils.gameId = gameId;
    }

    public static String getGameKey() {
        return gameKey;
    }

    public static void setGameKey(String gameKey) {
        ConfigUtils.gameKey = gameKey;
    }

    public static String getPayKey() {
        return payKey;
    }

    public static void setPayKey(String payKey) {
        ConfigUtils.payKey = payKey;
    }

    public static void setWxAppId(String wxAppId) {
        ConfigUtils.wxAppId = wxAppId;
    }

    public static void setWxSecret(String wxSecret) {
        ConfigUtils.wxSecret = wxSecret;
    }

    public static void setQqAppId(String qqAppId) {
        ConfigUtils.qqAppId = qqAppId;
    }

    public static void setQqSecret(String qqSecret) {
        ConfigUtils.qqSecret = qqSecret;
    }

    public static void setSinaAppId(String sinaAppId) {
        ConfigUtils.sinaAppId = sinaAppId;
    }

    public static void setSinaSecret(String sinaSecret) {
        ConfigUtils.sinaSecret = sinaSecret;
    }

    public static void setOrientation(String orientation) {
        ConfigUtils.orientation = orientation;
    }

    public static String getPromoteId() {
        return promoteId;
    }

    public static void setPromoteId(String promoteId) {
        ConfigUtils.promoteId = promoteId;
    }

    public static void setHjySDK(boolean hjySDK) {
        ConfigUtils.hjySDK = hjySDK;
    }

    public static boolean isHjyLogin() {
        return hjyLogin;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debugMode) {
        ConfigUtils.debugMode = debugMode;
    }

    public static boolean isHjyRequestedOrientation() {
        return hjyRequestedOrientation;
    }

    public static void setHjyRequestedOrientation(boolean hjyRequestedOrientation) {
        ConfigUtils.hjyRequestedOrientation = hjyRequestedOrientation;
    }
}
