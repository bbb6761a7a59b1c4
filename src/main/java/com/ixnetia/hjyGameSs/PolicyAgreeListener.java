package com.ixnetia.hjyGameSs;

import com.ixnetia.hjyGameSs.ui.PolicyDialogFragment;
import com.ixnetia.hjyGameSs.utils.SPDataUtils;

/**
 * Remembers the agreement, so later inits skip the dialog, and reports the init result.
 */
class PolicyAgreeListener implements PolicyDialogFragment.OnAgreeListener {
    private final String initMessage;

    PolicyAgreeListener(String initMessage) {
        this.initMessage = initMessage;
    }

    @Override
    public void onAgree() {
        SPDataUtils.getInstance().saveBoolean("is_policy_agreed", true);
        SDKManager.getCallBackListener().onInitSDK(200, initMessage);
    }
}
