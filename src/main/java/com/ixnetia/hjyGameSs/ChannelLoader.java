package com.ixnetia.hjyGameSs;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ixnetia.hjyGameSs.utils.ConfigUtils;

/**
 * Keeps the channel that the package carries, which is the promote id, and its extra, and reports
 * on the main thread, once the calls of this init have run, that the channel is ready.
 */
public class ChannelLoader {
    private static String channel;
    private static String extra;

    public interface ChannelInitListener {
        void onResult(String message);
    }

    public static void load(Activity activity, final String channel, final ChannelInitListener listener) {
        ChannelLoader.channel = channel;
        ChannelLoader.extra = null;
        ConfigUtils.setPromoteId(channel);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult("渠道" + channel + "初始化成功");
            }
        });
    }

    public static void loadExtra(String extra) {
        ChannelLoader.extra = extra;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getExtra() {
        return extra;
    }
}
