/*
 * Fallback CallbackListener: each callback writes one debug line under SDKManager.TAG, made of the
 * callback's name and its arguments joined by spaces, and does nothing else.
 */
package com.ixnetia.hjyGameSs;

import android.util.Log;

import com.ixnetia.hjyGameSs.listener.CallbackListener;

/**
 * Used while no listener is set: it only logs what it receives.
 */
class DefaultCallbackListener implements CallbackListener {

    @Override
    public void onRegister(int code, Object desc) {
        Log.d(SDKManager.TAG, "onRegister " + code + " " + desc);
    }

    @Override
    public void onUploadInformation(int code, Object desc) {
        // ChannelExample searches the log for lines starting with "onUploadInformation" after it
        // uploads a role.
        Log.d(SDKManager.TAG, "onUploadInformation " + code + " " + desc);
    }

    @Override
    public void onPay(int code) {
        Log.d(SDKManager.TAG, "onPay " + code);
    }

    @Override
    public void onLogout(int code) {
        Log.d(SDKManager.TAG, "onLogout " + code);
    }

    @Override
    public void onLogin(int code, Object desc, String mUid, String mUName) {
        // A null desc, uid or name is written as "null" by string concatenation.
        Log.d(SDKManager.TAG, "onLogin " + code + " " + desc + " " + mUid + " " + mUName);
    }

    @Override
    public void onInitSDK(int code, Object desc) {
        Log.d(SDKManager.TAG, "onInitSDK " + code + " " + desc);
    }

    @Override
    public void onExit(int code) {
        Log.d(SDKManager.TAG, "onExit " + code);
    }
}
