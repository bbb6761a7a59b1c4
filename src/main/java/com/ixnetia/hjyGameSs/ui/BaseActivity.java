/*
 * Base activity that locks every SDK screen to sensor portrait when
 * ConfigUtils.isHjyRequestedOrientation is true, and to sensor landscape otherwise.
 */
package com.ixnetia.hjyGameSs.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.ixnetia.hjyGameSs.utils.ConfigUtils;

/**
 * Base of the SDK's screens: they follow the game's orientation.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sensor variants still let the screen turn between the two portrait ways, or between
        // the two landscape ways.
        setRequestedOrientation(ConfigUtils.isHjyRequestedOrientation()
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }
}
