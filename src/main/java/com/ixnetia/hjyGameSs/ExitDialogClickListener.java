package com.ixnetia.hjyGameSs;

import android.content.DialogInterface;

/**
 * OK of the "登录异常" dialog: logs the user out, so the login screen comes back.
 */
class ExitDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SDKManager.logout(SDKManager.activity);
    }
}
