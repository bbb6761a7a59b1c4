package com.ixnetia.hjyGameSs;

import android.util.Log;

import com.ixnetia.hjyGameSs.utils.HttpRequestUtil;

import org.json.JSONObject;

import java.io.IOException;

/**
 * Keeps the heartbeat's reply code in SDKManager.heartbeatCode; a session the server no longer
 * accepts (any code but 200) asks the user to log in again. Replies arrive on the main thread.
 */
class HeartbeatCallback implements HttpRequestUtil.DataCallBack {

    @Override
    public void requestSuccess(String result) throws Exception {
        SDKManager.heartbeatCode = new JSONObject(result).optInt("code");
        if (SDKManager.heartbeatCode != 200) {
            SDKManager.showDialog(SDKManager.activity);
        }
    }

    @Override
    public void requestFailure(String request, IOException e) {
        Log.e(SDKManager.TAG, "heartbeat failed: " + e);
    }

    @Override
    public void requestNoConnect(String request, String result) {
        Log.e(SDKManager.TAG, "heartbeat no connection: " + result);
    }
}
