package com.ixnetia.hjyGameSs;

import android.text.TextUtils;

import com.ixnetia.hjyGameSs.utils.SPDataUtils;

/**
 * Sends the session heartbeat while a user is logged in.
 */
class PasswordChecker {

    void check() {
        if (!TextUtils.isEmpty(SPDataUtils.getInstance().getString("uid", ""))) {
            SDKManager.sendHeartbeat();
        }
    }
}
