/*
 * Collects account and password, posts them to userLogin and, on code 200, stores the session and
 * reports onLogin with the reply's data object before closing. Any other code shows the server's
 * message in a toast and leaves the screen open. Empty input is rejected before any request is
 * made. The static loginActivity points at the live instance from onCreate until its own
 * onDestroy.
 */
package com.ixnetia.hjyGameSs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixnetia.hjyGameSs.SDKManager;
import com.ixnetia.hjyGameSs.utils.HttpRequestUtil;
import com.ixnetia.hjyGameSs.utils.KLog;
import com.ixnetia.hjyGameSs.utils.ResourceUtil;
import com.ixnetia.hjyGameSs.utils.SPDataUtils;
import com.ixnetia.hjyGameSs.utils.ToastUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Account login. loginActivity is this screen while it lives, so only one is opened at a time.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    public static LoginActivity loginActivity;

    EditText login_account;
    EditText login_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginActivity = this;
        // Layout and view ids are looked up by resource name at runtime, so these names must exist
        // in the app's resources.
        setContentView(ResourceUtil.getLayoutResIDByName(this, "login"));
        login_account = findViewById(ResourceUtil.getIdResIDByName(this, "login_account"));
        login_password = findViewById(ResourceUtil.getIdResIDByName(this, "login_password"));
        findViewById(ResourceUtil.getIdResIDByName(this, "login_button")).setOnClickListener(this);
        findViewById(ResourceUtil.getIdResIDByName(this, "forget_password")).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Only the instance that is referenced clears it, so an older screen's onDestroy cannot
        // clear a newer screen's reference.
        if (loginActivity == this) {
            loginActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view, here the login button, leads to a login.
        if (v.getId() == ResourceUtil.getIdResIDByName(this, "forget_password")) {
            startActivity(new Intent(this, ChangePwdActivity.class));
        } else {
            // The account is trimmed but the password is not: "  a  " logs in as "a", while spaces
            // in a password are kept.
            String account = login_account.getText().toString().trim();
            String password = login_password.getText().toString();
            if (account.isEmpty() || password.isEmpty()) {
                ToastUtils.showShort("请输入账号和密码");
                return;
            }
            login(account, password);
        }
    }

    private void login(String account, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("username", account);
        map.put("password", password);
        HttpRequestUtil.postToServer("userLogin", map, new HttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject reply = new JSONObject(result);
                // optInt gives 0 for a missing code, so a reply without a code counts as a
                // failure.
                if (reply.optInt("code") != 200) {
                    ToastUtils.showShort(reply.optString("msg"));
                    return;
                }
                // getString throws on a missing key, so onLogin is reached only when uid,
                // username, uToken and token are all present.
                JSONObject data = reply.getJSONObject("data");
                String uid = data.getString("uid");
                String username = data.getString("username");
                String uToken = data.getString("uToken");
                // Saved before onLogin, so the listener and PasswordChecker's uid check already
                // see the new session.
                SPDataUtils.getInstance().savaString("uid", uid);
                SPDataUtils.getInstance().savaString("username", username);
                SPDataUtils.getInstance().savaString("uToken", uToken);
                SPDataUtils.getInstance().savaString("token", data.getString("token"));
                SDKManager.getCallBackListener().onLogin(200, data, uid, username);
                // Closing the screen leads to onDestroy, which clears loginActivity.
                finish();
            }

            @Override
            public void requestFailure(String request, IOException e) {
                KLog.e(request, String.valueOf(e));
                ToastUtils.showShort("网络请求失败");
            }

            @Override
            public void requestNoConnect(String request, String result) {
                ToastUtils.showShort("网络连接失败，请检查网络");
            }
        });
    }
}
