package com.ixnetia.hjyGameSs.utils;

import java.util.Map;

public class Token {

    /**
     * Puts the method name and the signing fields into params, the query of a request that carries
     * no session header. The sign is the MD5 of the fields in name order with the game key last.
     */
    public static void getNoHeader(String serverUrl, String method, Map<String, String> params) {
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String signData = "game_id=" + ConfigUtils.getGameId() + "&method=" + method + "&time=" + time
                + "&key=" + ConfigUtils.getGameKey();
        params.put("method", method);
        params.put("game_id", ConfigUtils.getGameId());
        params.put("time", time);
        params.put("sign", MD5Util.getMD5(signData));
    }
}
