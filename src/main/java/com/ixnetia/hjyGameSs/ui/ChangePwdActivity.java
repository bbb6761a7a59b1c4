/*
 * Resets an account password by phone verification in two rounds. The get-code button validates
 * only the phone number, posts it to getPhoneCode and, on success, sets codeSent and starts a
 * 60-second countdown on the button. After that, the reset button makes Verification also check
 * both passwords and copy the inputs into the phone, code, pwd and cpwd fields, which
 * resetPassword then posts to userLostPwd. A 200 reply shows a confirm dialog that leaves the
 * screen. Views and the layout are found by resource name at run time, and the timer is cancelled
 * in onDestroy.
 */
package com.ixnetia.hjyGameSs.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetia.hjyGameSs.bean.ChangePwdBean;
import com.ixnetia.hjyGameSs.utils.ConfigUtils;
import com.ixnetia.hjyGameSs.utils.GsonUtils;
import com.ixnetia.hjyGameSs.utils.HttpRequestUtil;
import com.ixnetia.hjyGameSs.utils.KLog;
import com.ixnetia.hjyGameSs.utils.RegexUtils;
import com.ixnetia.hjyGameSs.utils.ResourceUtil;
import com.ixnetia.hjyGameSs.utils.ToastUtils;
import com.ixnetia.hjyGameSs.utils.Token;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {

    EditText change_phone;
    EditText change_code;
    EditText change_password;
    EditText second_password;
    TextView tv_getCode;
    ImageView goback;
    TextView reset_password;

    /**
     * Set only by a successful code request; it turns on the password checks in Verification and
     * unlocks the reset button.
     */
    private boolean codeSent = false;

    /**
     * Held so onDestroy can cancel a running countdown.
     */
    private CountDownTimer timer;

    /**
     * Filled by Verification and read by getCode and resetPassword, so Verification must succeed
     * before either request is sent.
     */
    private String phone;
    private String code;
    private String pwd;
    private String cpwd;

    /**
     * Ids are resolved from names via ResourceUtil, so the layout must define views with these
     * exact names. This activity handles all three clicks.
     */
    private void BindView() {
        change_phone = findViewById(ResourceUtil.getIdResIDByName(this, "change_phone"));
        change_code = findViewById(ResourceUtil.getIdResIDByName(this, "change_code"));
        change_password = findViewById(ResourceUtil.getIdResIDByName(this, "change_password"));
        second_password = findViewById(ResourceUtil.getIdResIDByName(this, "second_password"));
        tv_getCode = findViewById(ResourceUtil.getIdResIDByName(this, "tv_getCode"));
        goback = findViewById(ResourceUtil.getIdResIDByName(this, "goback"));
        reset_password = findViewById(ResourceUtil.getIdResIDByName(this, "reset_password"));
        goback.setOnClickListener(this);
        tv_getCode.setOnClickListener(this);
        reset_password.setOnClickListener(this);

    }

    /**
     * 验证码倒计时
     */
    private void DownTimer() {
        ToastUtils.showShort("发送验证码成功");
        // Counts down 60 s in 1 s ticks. Each tick shows the whole seconds left (for example,
        // 42300 ms left shows 42) and keeps the button disabled, so no second code can be
        // requested until onFinish re-enables it.
        timer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tv_getCode.setEnabled(false);
                tv_getCode.setText(millisUntilFinished / 1000 + "秒");

            }

            @Override
            public void onFinish() {
                tv_getCode.setEnabled(true);
                tv_getCode.setText("重新获取验证码");


            }

        }.start();
    }

    /**
     * 校验输入信息是否完整
     *
     * @return true 完整，false 不完整
     */
    private boolean Verification() {
        if (!change_phone.getText().toString().isEmpty() && RegexUtils.isMobileExact(change_phone.getText().toString())) {
            phone = change_phone.getText().toString();
        } else {
            ToastUtils.showShort("手机号码不正确");
            return false;
        }
        // Before a code has been sent, only the phone is checked, which is all getCode needs.
        if (codeSent) {
            if (!change_code.getText().toString().isEmpty()) {
                // An empty code leaves the field unchanged; the reset button checks for an empty
                // code itself before calling this.
                code = change_code.getText().toString();
            }

            // A length above 5 means at least six characters: 12345 is refused and 123456
            // accepted.
            if (!change_password.getText().toString().isEmpty() && change_password.getText().toString().length() > 5) {
                pwd = change_password.getText().toString();
            } else {
                ToastUtils.showShort("密码长度不正确");
                return false;
            }

            if (!second_password.getText().toString().isEmpty() && second_password.getText().toString().length() > 5) {
                cpwd = second_password.getText().toString();
            } else {
                ToastUtils.showShort("密码长度不正确");
                return false;
            }

            // Compared only after both length checks pass, so pwd and cpwd are both set here.
            if (!pwd.equals(cpwd)) {
                ToastUtils.showShort("两次密码不一致");
                return false;
            }
        }


        return true;
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        HashMap<String, String> param = new HashMap<>();
        // Token.getNoHeader is given the server URL, the method name and the still-empty param
        // map. urlJoint then builds the request URL from the server URL and whatever param holds.
        Token.getNoHeader(ConfigUtils.getServerUrl(), "getPhoneCode", param);
        String url = HttpRequestUtil.urlJoint(ConfigUtils.getServerUrl(), param);
        Map<String, String> map = new HashMap<>();
        map.put("username", phone);
        map.put("type", "lostPasswd");
        // Posted as a form with the phone from Verification and the lostPasswd type. Any
        // successful reply counts as sent, because its body is not read.
        HttpRequestUtil.okPostFormRequest(url, "getPhoneCode", map, new HttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                codeSent = true;
                DownTimer();
            }

            @Override
            public void requestFailure(String request, IOException e) {
                ToastUtils.showShort("网络请求失败");
            }

            @Override
            public void requestNoConnect(String request, String result) {
                ToastUtils.showShort("网络连接失败，请检查网络");
            }
        });
    }

    private void goBackMainUI() {
        ChangePwdActivity.this.onBackPressed();
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        HashMap<String, String> param = new HashMap<>();
        Token.getNoHeader(ConfigUtils.getServerUrl(), "userLostPwd", param);
        String url = HttpRequestUtil.urlJoint(ConfigUtils.getServerUrl(), param);
        Map<String, String> map = new HashMap<>();
        map.put("username", phone);
        map.put("password", pwd);
        map.put("repassword", cpwd);
        map.put("phoneCode", code);
        map.put("type", "lostPasswd");
        HttpRequestUtil.okPostFormRequest(url, "userLostPwd", map, new HttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // Only code 200 counts as success; any other code is just logged, and the user
                // sees nothing.
                ChangePwdBean changePwdBean = GsonUtils.GsonToBean(result, ChangePwdBean.class);
                if (changePwdBean.getCode() != 200) {
                    KLog.e("change", result);
                } else {
                    ToastUtils.showShort(changePwdBean.getMsg());
                    // The screen is left only from the dialog's button, after the user has read
                    // the re-login notice.
                    new AlertDialog.Builder(ChangePwdActivity.this).
                            setTitle("温馨提示").
                            setMessage("亲爱的用户您好，您的密码修改成功后，请务必重新登录进入游戏，新密码方可生效！").
                            setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    goBackMainUI();
                                }
                            }).show();
                }
            }

            @Override
            public void requestFailure(String request, IOException e) {
                ToastUtils.showShort("网络请求失败");
            }

            @Override
            public void requestNoConnect(String request, String result) {
                ToastUtils.showShort("网络连接失败，请检查网络");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids are looked up by name on each click and compared to the clicked view's id.
        if (v.getId() == ResourceUtil.getIdResIDByName(this, "goback")) {
            goBackMainUI();
        } else if (v.getId() == ResourceUtil.getIdResIDByName(this, "tv_getCode")) {
            if (Verification()) {
                getCode();
            }
        } else if (v.getId() == ResourceUtil.getIdResIDByName(this, "reset_password")) {
            // The reset needs a sent code, so that Verification checks the passwords, and a typed one.
            if (!codeSent || change_code.getText().toString().isEmpty()) {
                ToastUtils.showShort("请先获取并输入验证码");
            } else if (Verification()) {
                resetPassword();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutResIDByName(this, "changepwd"));
        BindView();

    }

    @Override
    protected void onDestroy() {
        // Stops a countdown that is still running, so its ticks no longer touch this screen's
        // views.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


}
