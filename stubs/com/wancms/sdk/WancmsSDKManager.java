/*
 * Stand-in for the Wancms sign-in and billing SDK, which no registry serves: a plain sign-in
 * dialog with no server behind it, a logout button, a role log and an exit dialog. As a billing
 * stand-in it never takes money: every pay answers unpaid.
 */
package com.wancms.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.wancms.sdk.domain.LoginErrorMsg;
import com.wancms.sdk.domain.LogincallBack;
import com.wancms.sdk.domain.LogoutcallBack;
import com.wancms.sdk.domain.OnLoginListener;
import com.wancms.sdk.domain.OnLogoutListener;
import com.wancms.sdk.domain.OnPaymentListener;
import com.wancms.sdk.domain.PaymentErrorMsg;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class WancmsSDKManager {
    private static final String TAG = "wancms";
    private static WancmsSDKManager instance;
    private Activity activity;
    private Button floatView;
    public List<String> role;

    public static WancmsSDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new WancmsSDKManager();
        }
        instance.activity = (Activity) context;
        return instance;
    }

    public void showLogin(Context context, boolean firstScreen, OnLoginListener listener) {
        EditText account = new EditText(context);
        account.setHint("账号");
        new AlertDialog.Builder(context).setTitle(firstScreen ? "账号登录" : "切换账号").setView(account)
                .setCancelable(false).setPositiveButton("登录", (dialog, which) -> {
                    String username = account.getText().toString().trim();
                    if (username.isEmpty()) {
                        LoginErrorMsg error = new LoginErrorMsg();
                        error.code = -1;
                        error.msg = "请输入账号";
                        listener.loginError(error);
                        return;
                    }
                    LogincallBack callBack = new LogincallBack();
                    callBack.username = username;
                    callBack.logintime = System.currentTimeMillis() / 1000;
                    callBack.sign = UUID.randomUUID().toString().replace("-", "");
                    callBack.RealNameType = 0;
                    listener.loginSuccess(callBack);
                }).show();
    }

    public void showFloatView(OnLogoutListener listener) {
        recycle();
        floatView = new Button(activity);
        floatView.setText("注销");
        floatView.setOnClickListener(v -> {
            recycle();
            listener.logoutSuccess(new LogoutcallBack());
        });
        activity.addContentView(floatView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void showPay(Activity activity, String roleId, String amount, String serverId, String productName,
                        String productDesc, String extend, OnPaymentListener listener) {
        Log.d(TAG, "pay " + amount + " for " + productName + ": unpaid, this billing stand-in takes no money");
        PaymentErrorMsg error = new PaymentErrorMsg();
        error.code = -1;
        error.money = amount;
        listener.paymentError(error);
    }

    public void setRoleDate(Activity activity, String roleId, String roleName, String level, String serverId,
                            String serverName, String extra) {
        role = Arrays.asList(roleId, roleName, level, serverId, serverName, extra);
        Log.d(TAG, "role " + role);
    }

    public void recycle() {
        if (floatView != null && floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        floatView = null;
    }

    public void showdialog() {
        new AlertDialog.Builder(activity).setTitle("退出游戏").setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> activity.finish())
                .setNegativeButton("取消", null).show();
    }
}
