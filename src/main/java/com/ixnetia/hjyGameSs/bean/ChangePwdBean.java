package com.ixnetia.hjyGameSs.bean;

/**
 * Reply of the password reset request.
 */
public class ChangePwdBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
