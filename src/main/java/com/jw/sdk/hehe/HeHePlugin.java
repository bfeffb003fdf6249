/*
 * Adapts a channel SDK to the PluginProtocol interface. Protocol calls are forwarded to the SDK
 * manager, and SDK callbacks are turned into numeric results for ChannelSdkManager or
 * ChannelListenerContainer. initActivity must run first, since login, pay, uploadRole, onDestory
 * and onExit all use the activity or manager it stores. A successful login saves the username,
 * sign, time and real-name type, which getLoginData and verifyRealName later read. Many protocol
 * methods are empty or return fixed values.
 */
package com.jw.sdk.hehe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jiuwan.sdk.callback.ExitListener;
import com.jiuwan.sdk.callback.OnSplashFinishListener;
import com.jiuwan.sdk.callback.RealNameCallBack;
import com.jiuwan.sdk.config.Configurationer;
import com.jiuwan.sdk.manager.ChannelSdkManager;
import com.jiuwan.sdk.plugin.PluginProtocol;
import com.jiuwan.sdk.wrapper.ChannelListenerContainer;
import com.talbetia.mfyx.yunyou.activity.SplashActivity;
import com.wancms.sdk.WancmsSDKManager;
import com.wancms.sdk.domain.LoginErrorMsg;
import com.wancms.sdk.domain.LogincallBack;
import com.wancms.sdk.domain.LogoutErrorMsg;
import com.wancms.sdk.domain.LogoutcallBack;
import com.wancms.sdk.domain.OnLoginListener;
import com.wancms.sdk.domain.OnLogoutListener;
import com.wancms.sdk.domain.OnPaymentListener;
import com.wancms.sdk.domain.PaymentCallbackInfo;
import com.wancms.sdk.domain.PaymentErrorMsg;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HeHePlugin implements PluginProtocol {

	private Activity activity;
	private WancmsSDKManager wancmsSDKManager;
	/**
	 * Set by the login listener; null until a login succeeds.
	 */
	private String username;
	private String sign;
	private String time;
	/**
	 * Stays 0 until a login succeeds.
	 */
	private int realnameType;


	/**
	 * Static and shared: reports logout success as 7 and failure as 8. After login it is passed to
	 * the floating view.
	 */
	public static OnLogoutListener logoutListener = new OnLogoutListener() {

		@Override
		public void logoutSuccess(LogoutcallBack callback) {
			ChannelListenerContainer.getInstance().onResult(7, null, null);
		}

		@Override
		public void logoutError(LogoutErrorMsg errorMsg) {
			ChannelListenerContainer.getInstance().onResult(8, null, null);
		}
	};

	/**
	 * On success, stores the login fields before showing the floating view and reporting code 1.
	 * On failure, logs the SDK's code and message and reports 2.
	 */
	private OnLoginListener loginListener = new OnLoginListener() {

		@Override
		public void loginSuccess(LogincallBack callback) {
			username = callback.username;
            sign = callback.sign;
            time =String.valueOf(callback.logintime);
			realnameType = (int) callback.RealNameType;
			wancmsSDKManager.showFloatView(logoutListener);
			ChannelSdkManager.getInstance().onChannelLogined(1, "login success", null);

		}

		@Override
		public void loginError(LoginErrorMsg errorMsg) {
			Log.d("sdkiiiii", errorMsg.code + " ,"+errorMsg.msg);
			ChannelSdkManager.getInstance().onChannelLogined(2, "login failed", null);


		}
	};
	@Override
	public void splashAction(Context context) {
		// The cast requires an Activity context; this starts SplashActivity.
		Intent intent = new Intent();
		intent.setClass((Activity)context,SplashActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void splashAction(Context context, OnSplashFinishListener finishListener) {

	}

	@Override
	public void accountSwitch(Context context) {

	}

	@Override
	public void initActivity(Context context) {
		activity = (Activity) context;
		wancmsSDKManager = WancmsSDKManager.getInstance(context);

	}

	@Override
	public void initApplication(Context context) {

	}

	@Override
	public void loginDataCallback(JSONObject jsonObject) {

	}

	@Override
	public void ownLogined(JSONObject jsonObject) {

	}

	@Override
	public void login(Context context) {
		// Delegates with loginscreen 0.
		login(context,0 );
	}

	@Override
	public void login(Context context, int loginscreen) {
		// 0 passes true to showLogin; any other value passes false.
		if (loginscreen == 0) {
			wancmsSDKManager.showLogin(context,true,loginListener);
		} else {
			wancmsSDKManager.showLogin(context,false,loginListener);
		}

	}

	@Override
	public void logout() {

	}

	@Override
	public void pay(JSONObject jsonObject) throws JSONException {
		// Each key is read with get, which throws JSONException when the key is missing, and is
		// converted with String.valueOf. The payment listener reports 1 on success and 2 on
		// failure.
		wancmsSDKManager.showPay(activity,String.valueOf(jsonObject.get("role_id")),
				String.valueOf(jsonObject.get("amount")),
				String.valueOf(jsonObject.get("server_id")),
				String.valueOf(jsonObject.get("product_name")),
				String.valueOf(jsonObject.get("product_desc")),
				String.valueOf(jsonObject.get("extend")),new OnPaymentListener(){

					@Override
					public void paymentSuccess(PaymentCallbackInfo callbackInfo) {
						ChannelSdkManager.getInstance().onChannelPay(1, "pay success", null);

					}

					@Override
					public void paymentError(PaymentErrorMsg errorMsg) {
						Log.d("sdkiiiii", errorMsg.code +" , "+errorMsg.money);
						ChannelSdkManager.getInstance().onChannelPay(2, "pay failed", null);

					}


				} );

	}

	@Override
	public void uploadRole(Map data) {

		// A missing or empty type becomes "upgrade", so only an explicit "start" sends role data;
		// every other type is ignored.
		String type = safelyGet(data,"type","upgrade");

		if (type.equals("start")){
			// Each missing or empty role field becomes the placeholder default.
			wancmsSDKManager.setRoleDate(activity,
					safelyGet(data,"role_id","无"), //角色ID
					safelyGet(data,"role_name","无"),     //角色名称
					safelyGet(data,"level","无"),        //角色等级
					safelyGet(data,"server_id","无"),      //服务器ID
					safelyGet(data,"server_name","无"),    //服务器名称
					null);
		}

	}

	@Override
	public void passPayInfo(Map data) {

	}

	@Override
	public HashMap<String, Object> geyPayResult() {
		return null;
	}

	@Override
	public Map<String, Object> getIdentityInfo() {
		return null;
	}

	@Override
	public HashMap<String, Object> getLoginResult() {
		return null;
	}

	@Override
	public void onDestory(Context context) {
		wancmsSDKManager.recycle();


	}

	@Override
	public void onExit(ExitListener exitListener) {
		// Shows the SDK's exit dialog; the given ExitListener is not used here.
		wancmsSDKManager.showdialog();
	}

	@Override
	public boolean isLogined() {
		return false;
	}

	@Override
	public boolean isSupportLogout() {
		return false;
	}

	@Override
	public boolean isSupportLogoutCallback() {
		return false;
	}

	@Override
	public HashMap<String, Object> getLoginExt() {
		HashMap<String, Object> response = new HashMap<>();
		try {
			// A JSONException leaves the map empty.
			response.put("channel_sdk_version", Configurationer.getChannelConf().getValue("channel_sdk_version").toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	public JSONObject getLoginData() {
		// Before a login these fields are null, and org.json's put with a null value stores
		// nothing for that key.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("sign",this.sign);
			jsonObject.put("username",this.username);
			jsonObject.put("time",this.time);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  jsonObject;
	}

	@Override
	public HashMap<String, Object> getPayExt() {
		HashMap<String, Object> extra = new HashMap<>();
		try {
			extra.put("channel_sdk_version", Configurationer.getChannelConf().getValue("channel_sdk_version").toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return extra;
	}

	@Override
	public JSONObject getPayData() {
		return null;
	}

	@Override
	public void verifyRealName(RealNameCallBack callback) {
		String reason = "ss";
		// Maps the stored type 0 to 1, 1 to 3 and 2 to 2; any other value makes no callback.
		// Because the field starts at 0, a call made before login reports 1.
		switch (realnameType) {
			case 0:
				callback.onResult(1, reason);
				break;
			case 1:
				callback.onResult(3, reason);
				break;
			case 2:
				callback.onResult(2, reason);
				break;
			default:
				break;
		}
	}
	/**
	 * The default replaces missing values and values whose string form is empty; an exception
	 * such as a null map returns the default.
	 */
	private String safelyGet(Map data, String key, String defaulValue) {
		try {
			String v = String.valueOf(data.get(key));
			// The separate null check is needed because String.valueOf of a null value gives the
			// text "null", which would not equal "".
			if (data.get(key) == null || v.equals("")) {
				v = defaulValue;
			}
			return v;
		} catch (Exception ex) {}
		return defaulValue;
	}
}
