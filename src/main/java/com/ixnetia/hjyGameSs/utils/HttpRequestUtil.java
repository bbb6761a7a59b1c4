/*
 * Sends form POSTs with OkHttp and reports each outcome through a DataCallBack on the main thread.
 * postToServer is the usual entry point: Token fills a fresh query with method, game_id, time and
 * sign, and urlJoint appends that query to the server URL. okPostFormRequest then sends the params
 * as the form body, using the method name as tag. OkHttp calls back on its own threads, so each
 * branch reposts through the main-looper handler.
 */
package com.ixnetia.hjyGameSs.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form POSTs with OkHttp. Every result is delivered on the main thread.
 */
public class HttpRequestUtil {
    private static final String TAG = "HttpRequestUtil";
    /**
     * One shared client serves every request. Connect and read each time out after 10 seconds, and
     * a timeout comes back as requestFailure.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    /**
     * This handler is bound to the main looper, so the class can be loaded from any thread and
     * still deliver on the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface DataCallBack {
        void requestSuccess(String result) throws Exception;

        void requestFailure(String request, IOException e);

        void requestNoConnect(String request, String result);
    }

    /**
     * The tag comes back to the callback as its request argument. postToServer passes the method
     * name, for example "checkAdult".
     */
    public static void okPostFormRequest(String url, final String tag, Map<String, String> params, final DataCallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value is sent as an empty field.
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        final Request request = new Request.Builder().url(url).tag(tag).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 连不上服务器视为没有网络
                        if (e instanceof UnknownHostException || e instanceof ConnectException) {
                            // Only UnknownHostException and ConnectException count as no
                            // connection, and they pass on the exception message, which may be
                            // null. Other IOExceptions, such as a read timeout, go to
                            // requestFailure.
                            callBack.requestNoConnect(tag, e.getMessage());
                        } else {
                            callBack.requestFailure(tag, e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on OkHttp's thread because string() blocks on the network.
                // The HTTP status is not checked, so an error status with a body still reaches
                // requestSuccess.
                final String result = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Anything that requestSuccess throws, such as a JSON parse error, is
                            // caught and logged with the raw reply. It is not passed on to the
                            // caller.
                            callBack.requestSuccess(result);
                        } catch (Exception e) {
                            Log.e(TAG, tag + " reply not handled: " + result, e);
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts the form to a method of the SDK server, with the query that Token signs.
     */
    public static void postToServer(String method, Map<String, String> params, DataCallBack callBack) {
        // A fresh query map per call keeps each request's time and sign separate.
        HashMap<String, String> query = new HashMap<>();
        Token.getNoHeader(ConfigUtils.getServerUrl(), method, query);
        // The signed fields travel in the URL, while the caller's params travel in the form body.
        okPostFormRequest(urlJoint(ConfigUtils.getServerUrl(), query), method, params, callBack);
    }

    /**
     * Appends the params to url as an encoded query.
     */
    public static String urlJoint(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        // For example, url "u" with {a="x y", b=null} gives "u?a=x+y&b=". URLEncoder turns the
        // space into "+", and a null value becomes empty. HashMap order decides the order of the
        // fields.
        String separator = url.contains("?") ? "&" : "?";
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                separator = "&";
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not reached in practice.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
