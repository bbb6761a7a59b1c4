/*
 * Sends two reports to the SDK server, a user login and a game role, both through post and
 * HttpRequestUtil.postToServer. Each reply is reduced to a code and a message, and a network
 * failure becomes code -1. The login result is only written to KLog. The role result goes to
 * SDKManager's callback listener on the main thread.
 */
package com.ixnetia.hjyGameSs.utils;

import android.content.Context;

import com.ixnetia.hjyGameSs.SDKManager;
import com.ixnetia.hjyGameSs.bean.PlayerBean;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reports to the SDK server: the login of a user and the game roles.
 */
public class UploadUtils {
    private static final String TAG = "UploadUtils";

    /**
     * 登录上报
     */
    public static void UpMessage(Context context, String uid, String gameId, String promoteId) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("game_id", gameId);
        map.put("promote_id", promoteId);
        post("uploadLogin", map, new Reply() {
            @Override
            public void onReply(int code, String msg) {
                KLog.e(TAG, "uploadLogin " + code + " " + msg);
            }
        });
    }

    /**
     * 角色上报，结果交给 onUploadInformation
     */
    public static void Upload(PlayerBean playerBean) {
        // GsonToMap turns the bean's non-null fields into form fields named after the fields.
        post("uploadRole", GsonUtils.GsonToMap(playerBean), new Reply() {
            @Override
            public void onReply(int code, String msg) {
                SDKManager.getCallBackListener().onUploadInformation(code, msg);
            }
        });
    }

    interface Reply {
        void onReply(int code, String msg);
    }

    private static void post(final String method, Map<String, String> map, final Reply reply) {
        HttpRequestUtil.postToServer(method, map, new HttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject json = new JSONObject(result);
                // A reply without "code" gives 0, and one without "msg" gives "". A non-JSON reply
                // throws, HttpRequestUtil logs it, and reply is never called.
                reply.onReply(json.optInt("code"), json.optString("msg"));
            }

            @Override
            public void requestFailure(String request, IOException e) {
                // The message is the exception's class name followed by its message.
                reply.onReply(-1, String.valueOf(e));
            }

            @Override
            public void requestNoConnect(String request, String result) {
                // Here the message is the exception message from HttpRequestUtil, which can be
                // null.
                reply.onReply(-1, result);
            }
        });
    }
}
