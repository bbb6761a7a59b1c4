package com.ixnetia.hjyGameSs;

import android.app.Application;

import com.ixnetia.hjyGameSs.utils.SPDataUtils;
import com.ixnetia.hjyGameSs.utils.ToastUtils;

/**
 * Application base of the channel: prepares the stored session and the toasts with the app context.
 */
public class SDKApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SPDataUtils.init(this);
        ToastUtils.init(this);
    }
}
