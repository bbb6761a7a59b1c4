/*
 * Holds the init settings that SDKManager.init copies. Only gameId, gameKey and payKey have
 * setters, so an instance built with new has every other field null.
 */
package com.ixnetia.hjyGameSs;

/**
 * 初始化信息。Fields left null keep the earlier ConfigUtils value when SDKManager.init copies them.
 */
public class SDKInitInfo {
    private String serverUrl;
    private String gameId;
    private String gameKey;
    /**
     * Ends up as the key= suffix that PayAdultCheckCallback appends before signing an order,
     * through ConfigUtils.getPayKey.
     */
    private String payKey;
    /**
     * App id and secret pairs, one per login platform, readable only through getters.
     */
    private String wxAppId;
    private String wxSecret;
    private String qqAppId;
    private String qqSecret;
    private String sinaAppId;
    private String sinaSecret;
    private String orientation;

    public String getServerUrl() {
        return serverUrl;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameKey() {
        return gameKey;
    }

    public void setGameKey(String gameKey) {
        this.gameKey = gameKey;
    }

    public String getPayKey() {
        return payKey;
    }

    public void setPayKey(String payKey) {
        this.payKey = payKey;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWxSecret() {
        return wxSecret;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public String getQqSecret() {
        return qqSecret;
    }

    public String getSinaAppId() {
        return sinaAppId;
    }

    public String getSinaSecret() {
        return sinaSecret;
    }

    public String getOrientation() {
        return orientation;
    }
}
