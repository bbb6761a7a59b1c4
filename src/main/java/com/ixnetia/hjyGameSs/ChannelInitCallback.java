package com.ixnetia.hjyGameSs;

import android.app.Activity;

/**
 * Hands the channel's init result on to the privacy policy step.
 */
class ChannelInitCallback implements ChannelLoader.ChannelInitListener {
    private final Activity activity;

    ChannelInitCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String message) {
        SDKManager.showPolicyDialog(activity, message);
    }
}
