package com.ixnetia.hjyGameSs;

import android.content.Context;

/**
 * Shows the login screen again after a logout.
 */
class LogoutRunnable implements Runnable {
    private final Context context;

    LogoutRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        SDKManager.showLoginUI(context);
    }
}
