package com.ixnetia.sdkserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the channel's SDK server (sign-in and billing), which is not rebuilt: a small HTTP
 * server on 127.0.0.1 with in-memory accounts. The method is the "method" of the query, the values
 * are the posted form. Replies are {"code":200,"msg":"...","data":...}; 200 is success.
 * Billing is not rebuilt: every order is answered unpaid unless payNextOrder() was called.
 */
public class SdkServer {

    static class Account {
        String uid;
        String username;
        String password;
        String token;
        boolean realName;
        int age;
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> phoneCodes = new HashMap<>();
    private final Map<String, Map<String, String>> roles = new HashMap<>();
    private final List<Map<String, String>> orders = new ArrayList<>();
    private final List<String> methods = new ArrayList<>();
    private final Random random = new Random();
    private boolean payNext;
    private HttpServer server;

    public SdkServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Sets an account's real-name state and age, as the channel's identity check would. */
    public synchronized void setIdentity(String username, boolean realName, int age) {
        Account account = accounts.get(username);
        account.realName = realName;
        account.age = age;
    }

    /** Marks the next order paid: only a test's or the example's own call does this. */
    public synchronized void payNextOrder() {
        payNext = true;
    }

    /** The last code sent to a phone, the SMS that the stand-in cannot send. */
    public synchronized String phoneCode(String phone) {
        return phoneCodes.get(phone);
    }

    public synchronized Map<String, String> lastRole(String uid) {
        return roles.get(uid);
    }

    public synchronized List<Map<String, String>> orders() {
        return new ArrayList<>(orders);
    }

    /** The methods received, in order. */
    public synchronized List<String> methods() {
        return new ArrayList<>(methods);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        Map<String, String> form = parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        byte[] reply = new Gson().toJson(answer(query.get("method"), form)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private synchronized Map<String, Object> answer(String method, Map<String, String> form) {
        methods.add(method);
        if ("userLogin".equals(method)) {
            return login(form.get("username"), form.get("password"));
        } else if ("uploadLogin".equals(method)) {
            return byUid(form.get("uid")) == null ? reply(404, "用户不存在", null) : reply(200, "上报成功", null);
        } else if ("getPhoneCode".equals(method)) {
            String code = String.format("%06d", random.nextInt(1000000));
            phoneCodes.put(form.get("username"), code);
            System.out.println("SMS to " + form.get("username") + ": " + code);
            return reply(200, "验证码已发送", null);
        } else if ("userLostPwd".equals(method)) {
            return resetPassword(form);
        } else if ("uploadRole".equals(method)) {
            roles.put(form.get("uid"), form);
            return reply(200, "上报成功", null);
        } else if ("checkAdult".equals(method)) {
            Account account = byUid(form.get("uid"));
            if (account == null || !account.token.equals(form.get("token"))) {
                return reply(401, "登录已失效，请重新登录", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("realName", account.realName);
            data.put("age", account.age);
            return reply(200, "ok", data);
        } else if ("createOrder".equals(method)) {
            orders.add(form);
            boolean paid = payNext;
            payNext = false;
            return paid ? reply(200, "支付成功", form.get("orderId")) : reply(402, "订单未支付", form.get("orderId"));
        }
        return reply(404, "未知方法: " + method, null);
    }

    private Map<String, Object> login(String username, String password) {
        Account account = accounts.get(username);
        if (account == null) {
            // 首次登录即注册
            account = new Account();
            account.uid = String.valueOf(10001 + accounts.size());
            account.username = username;
            account.password = password;
            accounts.put(username, account);
        } else if (!account.password.equals(password)) {
            return reply(401, "账号或密码错误", null);
        }
        account.token = UUID.randomUUID().toString();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", account.uid);
        data.put("username", account.username);
        data.put("uToken", UUID.randomUUID().toString());
        data.put("token", account.token);
        data.put("realName", account.realName);
        data.put("age", account.age);
        return reply(200, "登录成功", data);
    }

    private Map<String, Object> resetPassword(Map<String, String> form) {
        String phone = form.get("username");
        Account account = accounts.get(phone);
        if (account == null) {
            return reply(404, "账号不存在", null);
        }
        String code = phoneCodes.get(phone);
        if (code == null || !code.equals(form.get("phoneCode"))) {
            return reply(400, "验证码错误", null);
        }
        if (form.get("password").isEmpty() || !form.get("password").equals(form.get("repassword"))) {
            return reply(400, "两次密码不一致", null);
        }
        account.password = form.get("password");
        phoneCodes.remove(phone);
        return reply(200, "密码修改成功", null);
    }

    private Account byUid(String uid) {
        for (Account account : accounts.values()) {
            if (account.uid.equals(uid)) {
                return account;
            }
        }
        return null;
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    private static Map<String, String> parse(String encoded) throws UnsupportedEncodingException {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
