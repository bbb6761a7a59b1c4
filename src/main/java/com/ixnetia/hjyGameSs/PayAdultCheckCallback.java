/*
 * Decides a payment once the adult check answers. No real name, an age under 18 or a check error
 * shows a toast and reports 403 to onPay. Otherwise the order is signed and posted to createOrder,
 * and the server's code, 200 or any other, reaches onPay unchanged. A network failure or a missing
 * connection takes the same refusal path.
 */
package com.ixnetia.hjyGameSs;

import android.content.Context;

import com.ixnetia.hjyGameSs.bean.PayBean;
import com.ixnetia.hjyGameSs.utils.AdultUtils;
import com.ixnetia.hjyGameSs.utils.ConfigUtils;
import com.ixnetia.hjyGameSs.utils.GsonUtils;
import com.ixnetia.hjyGameSs.utils.HttpRequestUtil;
import com.ixnetia.hjyGameSs.utils.SPDataUtils;
import com.ixnetia.hjyGameSs.utils.ToastUtils;

import net.sourceforge.simcpux.SignUtil;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Sends the order once the user is a verified adult; the server's reply code goes to onPay.
 */
class PayAdultCheckCallback implements AdultUtils.AdultCheckCallback {
    /** onPay code for an order that is refused before it is sent. */
    static final int REFUSED = 403;
    /**
     * The order whose fields become the request form in sendOrder.
     */
    private final PayBean pay;

    PayAdultCheckCallback(Context context, PayBean pay) {
        this.pay = pay;
    }

    @Override
    public void onResult(boolean realName, int age) {
        // Real name is checked before age, so an unverified user aged 20 gets the real-name
        // message. A verified 17-year-old is refused, and a verified 18-year-old passes.
        if (!realName) {
            refuse("您还未实名认证，无法充值");
        } else if (age < 18) {
            refuse("未满18周岁的用户无法充值");
        } else {
            sendOrder();
        }
    }

    @Override
    public void onError(String msg) {
        refuse(msg);
    }

    private void refuse(String msg) {
        ToastUtils.showShort(msg);
        SDKManager.getCallBackListener().onPay(REFUSED);
    }

    private void sendOrder() {
        // 签名串：参数按名称排序拼接，末尾附加支付密钥后取MD5
        TreeMap<String, String> map = new TreeMap<>(GsonUtils.GsonToMap(pay));
        map.put("uid", SPDataUtils.getInstance().getString("uid", ""));
        // For example, with only gameId=1 and uid=7, the text signed is "gameId=1&uid=7&key="
        // followed by the pay key. uid is put in before this loop, so it is signed too.
        StringBuilder signData = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            signData.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // sign is added after the text is built, so it is not part of what it signs.
        map.put("sign", SignUtil.sign(signData + "key=" + ConfigUtils.getPayKey()));
        HttpRequestUtil.postToServer("createOrder", map, new HttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject json = new JSONObject(result);
                // optInt gives 0 for a missing code, which counts as a failure and is passed on as
                // 0.
                if (json.optInt("code") != 200) {
                    ToastUtils.showShort(json.optString("msg"));
                }
                SDKManager.getCallBackListener().onPay(json.optInt("code"));
            }

            @Override
            public void requestFailure(String request, IOException e) {
                refuse("网络请求失败");
            }

            @Override
            public void requestNoConnect(String request, String result) {
                refuse("网络连接失败，请检查网络");
            }
        });
    }
}
