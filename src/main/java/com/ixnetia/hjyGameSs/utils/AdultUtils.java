/*
 * Fetches the current user's real-name flag and age from the SDK server's checkAdult method and
 * hands them to a caller's callback. The uid and token come from the same preferences file:
 * SPDataUtils reads the uid and StoreUtils reads the token. HttpRequestUtil does the request and
 * reposts every outcome to the main looper, which is why the callback runs there.
 */
package com.ixnetia.hjyGameSs.utils;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks the SDK server for the logged-in user's real-name state and age.
 */
public class AdultUtils {
    private final Context context;

    public interface AdultCheckCallback {
        void onResult(boolean realName, int age);

        void onError(String msg);
    }

    public AdultUtils(Context context) {
        this.context = context;
    }

    /**
     * The callback runs on the main thread.
     */
    public void isAdult(final AdultCheckCallback callback) {
        Map<String, String> map = new HashMap<>();
        // SPDataUtils.init must have run first. An unset uid is sent as "".
        map.put("uid", SPDataUtils.getInstance().getString("uid", ""));
        map.put("token", StoreUtils.getAccessToken(context));
        HttpRequestUtil.postToServer("checkAdult", map, new HttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject json = new JSONObject(result);
                // A reply without a "code" field reads as 0, so it goes to onError. A missing
                // "msg" gives "".
                if (json.optInt("code") != 200) {
                    callback.onError(json.optString("msg"));
                    return;
                }
                // A missing "data" object or a non-JSON reply throws here. HttpRequestUtil catches
                // and logs it, and the callback then gets neither onResult nor onError. Missing
                // realName or age fields read as false and 0.
                JSONObject data = json.getJSONObject("data");
                callback.onResult(data.optBoolean("realName"), data.optInt("age"));
            }

            @Override
            public void requestFailure(String request, IOException e) {
                callback.onError("网络请求失败");
            }

            @Override
            public void requestNoConnect(String request, String result) {
                callback.onError("网络连接失败，请检查网络");
            }
        });
    }
}
