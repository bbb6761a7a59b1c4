/*
 * Builds a non-cancelable alert. Its positive button hands off to the OnAgreeListener, if one is
 * set, and its negative button dismisses the dialog and finishes the hosting activity.
 */
package com.ixnetia.hjyGameSs.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 用户协议与隐私政策：同意后继续初始化，不同意则关闭游戏界面。
 */
public class PolicyDialogFragment extends DialogFragment {
    private OnAgreeListener onAgreeListener;

    public interface OnAgreeListener {
        void onAgree();
    }

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back and outside taps cannot close it, so one of the two buttons must be pressed.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意《用户协议》与《隐私政策》后开始游戏。")
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, agreeing only closes the dialog: nothing is saved
                        // and no init result is reported from here.
                        if (onAgreeListener != null) {
                            onAgreeListener.onAgree();
                        }
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                        getActivity().finish();
                    }
                })
                .create();
    }
}
