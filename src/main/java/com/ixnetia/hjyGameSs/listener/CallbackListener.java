/*
 * Seven result callbacks; onPay, onLogout and onExit carry only a code, and the others also carry
 * a description typed Object.
 */
package com.ixnetia.hjyGameSs.listener;

/**
 * 渠道SDK的结果回调，200 表示成功。
 */
public interface CallbackListener {
    void onRegister(int code, Object desc);

    void onUploadInformation(int code, Object desc);

    void onPay(int code);

    void onLogout(int code);

    void onLogin(int code, Object desc, String mUid, String mUName);

    void onInitSDK(int code, Object desc);

    void onExit(int code);
}
