/*
 * Opens the channel SDK's pay screen with the order and role details, and relays the outcome to
 * the framework's pay notifier. pay stores the order and channel order id in fields that
 * getOrderId, getGoodsDes and the result methods read later. Those methods, except
 * payFailed(String), dereference orderInfo, so they need a successful pay first. atPay marks a
 * payment in progress: pay sets it, a failure inside pay clears it, and ActivityAdapter.onResume
 * clears it when the screen returns.
 */
package com.quicksdk.apiadapter.huanjuyou;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;
import com.ixnetia.hjyGameSs.SDKManager;
import com.ixnetia.hjyGameSs.bean.PayBean;
import com.ixnetia.hjyGameSs.utils.ConfigUtils;

/**
 *   atPay 标记是否正处于支付流程中
 */
public class PayAdapter implements IPayAdapter {

    private String logTag = ActivityAdapter.logTag;
    OrderInfo orderInfo;
    String channelOrderId;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the singleton. Posts
     * reach the main thread only if getInstance is first called there.
     */
    Handler handler = new Handler();
    private boolean atPay;

    @Override
    public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {

    }

    @Override
    public String getPayParams() {
        return null;
    }

    /**
     * Joins the fixed base with the channel type and product code, separated by "/".
     */
    public String getCallbackURL() {
        return ("http://callback.sdk.quicksdk.net/callback/")
                + AppConfig.getInstance().getChannelType() + "/"
                + AppConfig.getInstance().getProductCode();
    }


    private static class AdapterHolder {
        static PayAdapter instance = new PayAdapter();
    }

    public static PayAdapter getInstance() {
        return AdapterHolder.instance;
    }

    @Override
    public void pay(final Activity activity, final String orderID,
                    final String userID, final OrderInfo orderInfo,
                    final GameRoleInfo gameRoleInfo) {
        Log.d(logTag, "pay");
        // 接入层参数检查
        if (orderInfo == null) {
            Log.e(logTag, "pay orderInfo is null error, return");
            payFailed("没有订单信息");
            return;
        }

        // Stored before the try block so that getOrderId below and any later result callback refer
        // to this order.
        this.channelOrderId = orderID;
        this.orderInfo = orderInfo;


        try {
            CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
            // Set before the pay screen opens; the catch block resets it if opening fails.
            atPay = true;

            Log.d(logTag, "channelOrderID=============" + userID);
            Log.d(logTag, "getOrderId()=============" + getOrderId());

            String serverId = gameRoleInfo.getServerName();
            String roleName = gameRoleInfo.getGameRoleName();
            String goodsId = orderInfo.getGoodsID();
            String goodsName = orderInfo.getGoodsName();
            String payMoney = orderInfo.getAmount() + "";
            String orderId = getOrderId();

            // An empty server name, role name or goods id becomes "1". An empty goods name is
            // passed on unchanged.
            if (TextUtils.isEmpty(serverId)){
                serverId = "1";
            }

            if (TextUtils.isEmpty(roleName)){
                roleName = "1";
            }
            if (TextUtils.isEmpty(goodsId)){
                goodsId = "1";
            }


            // The same order id fills both of the last two PayBean slots.
            SDKManager.showPayUI(activity, new PayBean(ConfigUtils.getGameId(), serverId, roleName, goodsId, goodsName, payMoney, orderId, orderId));
        } catch (Exception e) {
            atPay = false;
            ExCollector.reportError(e, ExNode.PAY);
            payFailed(e);
        }

    }

    /**
     * Prefixes the count unless it is 1: count 3 with goods "Gem" gives "3Gem", and count 1 gives
     * "Gem".
     */
    public String getGoodsDes() {

        return (orderInfo.getCount() == 1 ? "" : orderInfo.getCount())
                + orderInfo.getGoodsName();
    }

    /**
     * Prefers the channel order id from pay and falls back to the CP order id when it is null or
     * empty.
     */
    public String getOrderId() {

        return TextUtils.isEmpty(channelOrderId) ? orderInfo.getCpOrderID()
                : channelOrderId;
    }

    public void payCanceled() {
        Log.d(logTag, "pay canceled");
        // The notifier is always invoked on the handler's thread. Calls from other threads are
        // posted there, and calls already on the main thread run at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (QuickSDK.getInstance().getPayNotifier() != null) {
                        QuickSDK.getInstance().getPayNotifier()
                                .onCancel(orderInfo.getCpOrderID());
                    }
                }
            });

        } else {
            if (QuickSDK.getInstance().getPayNotifier() != null) {
                QuickSDK.getInstance().getPayNotifier()
                        .onCancel(orderInfo.getCpOrderID());
            }
        }
    }

    public void payFailed(final String errMsg) {
        Log.e(logTag, "pay failed: " + errMsg);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (QuickSDK.getInstance().getPayNotifier() != null) {
                        // Null-safe here: a missing order or message becomes "" instead of
                        // throwing.
                        QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(), errMsg == null ? "" : errMsg, "");

                    }
                }
            });

        } else {
            if (QuickSDK.getInstance().getPayNotifier() != null) {
                QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(), errMsg == null ? "" : errMsg, "");
            }
        }
    }

    public void payFailed(Throwable e) {
        Log.e(logTag, "pay failed");
        SdkAdapter.printThrowableInfo(e);
        // The message may be null and is passed on as is, unlike in the String overload.
        final String errMsg = e.getMessage();
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (QuickSDK.getInstance().getPayNotifier() != null) {
                        QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), errMsg, "");
                    }
                }
            });

        } else {
            if (QuickSDK.getInstance().getPayNotifier() != null) {
                QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), errMsg, "");
            }
        }
    }

    public void paySuccessed() {
        Log.d(logTag, "pay success");
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (QuickSDK.getInstance().getPayNotifier() != null) {
                        // Reports channelOrderId exactly as pay stored it, without getOrderId's
                        // fallback.
                        QuickSDK.getInstance().getPayNotifier().onSuccess(
                                channelOrderId, orderInfo.getCpOrderID(),
                                orderInfo.getExtrasParams());
                    }
                }
            });

        } else {
            if (QuickSDK.getInstance().getPayNotifier() != null) {
                QuickSDK.getInstance().getPayNotifier().onSuccess(channelOrderId, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
            }
        }
    }

    /**
     * Read by ActivityAdapter.onResume, which clears the flag when the activity comes back.
     */
    public boolean isAtPay() {
        return atPay;
    }

    public void setAtPay(boolean atPay) {
        this.atPay = atPay;
    }

}
