/*
 * Hosts the game as a web page driven by a channel SDK. initListener registers the activity and a
 * result callback with the SDK, then starts login. When the callback reports code 0, the URL from
 * the login data is loaded by startWebView, through a Sonic session when one is created and
 * directly otherwise. Payment result codes are passed into the page with evaluateJavascript, and
 * each lifecycle callback is forwarded to ChannelSdkContext. The back key either hands exit to the
 * SDK or shows a local confirmation dialog.
 */
package com.talbetia.mfyx.yunyou.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.talbetia.cisha.hehe.R;
import com.talbetia.mfyx.yunyou.engine.AppWebViewClient;
import com.talbetia.mfyx.yunyou.pay.CustomJavaCript;
import com.talbetia.mfyx.yunyou.utils.SplashUtils;
import com.talbetia.mfyx.yunyou.webview.HostSonicRuntime;
import com.talbetia.mfyx.yunyou.webview.SonicSessionClientImpl;
import com.jiuwan.sdk.ChannelSdk;
import com.jiuwan.sdk.ChannelSdkContext;
import com.jiuwan.sdk.SdkFunction;
import com.jiuwan.sdk.callback.ExitListener;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;

public class MainActivity extends ActivitySupport {
    public static final String LOG_TAG = "sdkiiiii";
    private WebView wv_acmain;
    private RelativeLayout rl_acmain_btnbg;
    /**
     * Created on the first back press that needs a local dialog, then reused.
     */
    private AlertDialog.Builder logoutdialogbuilder;


    @Override
    protected void initView() {
        wv_acmain =findView(R.id.wv_acmain);
        rl_acmain_btnbg =findView(R.id.rl_acmain_btnbg);

    }
    /**
     * Inserted verbatim as the second argument of each payStatus call.
     */
    String data = "";


    @Override
    protected void initListener() {
        // The activity is registered with the SDK before ChannelSdkContext.init and the first
        // login.
        ChannelSdk.getInstance().initMainActivity(this);
        // The callback switches on the result code; codes with no case, such as 4, 8 or 9, are
        // ignored.
        ChannelSdkContext.init(MainActivity.this, (code, msg, map)->{
            switch (code) {
                case 0://游戏登陆成功
                    Log.d( LOG_TAG,"login success");

                    String uid = String.valueOf(SdkFunction.getLoginData().get("uid"));
                    String signurl = "https:"+SdkFunction.getLoginData().get("url");

                    Log.d( LOG_TAG,uid);
                    Log.d( LOG_TAG,signurl);

                    startWebView(signurl);
                    break;
                case 1:
                    // Codes 1 and 2 both start login again.
                    SdkFunction.login(MainActivity.this);
                    break;
                case 2:
                    SdkFunction.login(MainActivity.this);
                    break;
                case 3://支付成功
                    // Codes 3, 5 and 6 pass status 1, -1 and 0 to the page's payStatus; the result
                    // value is ignored.
                    wv_acmain.evaluateJavascript("JWJHApi:payStatus(1,"+data+")",new ValueCallback<String>() {

                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });

                    break;
                case 5://支付取消
                    wv_acmain.evaluateJavascript("JWJHApi:payStatus(-1,"+data+")",new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) { }
                    });
                    break;
                case 6:
                    wv_acmain.evaluateJavascript("JWJHApi:payStatus(0,"+data+")",new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) { }
                    });

                    break;
                case 7:
                    // Loads an empty URL through startWebView and then calls login with 0; code 10
                    // does the same with 1.
                    startWebView("");
                    SdkFunction.login(0);
                    break;
                case 10:
                    startWebView("");
                    SdkFunction.login(1);
                    break;
            }
        });
        // Starts the first login, and the callback above handles everything after it.
        SdkFunction.login(this);
    }

    private void startWebView(String url) {
        // Hides the background container shown before the page loads.
        rl_acmain_btnbg.setVisibility(View.GONE);
        SonicSession sonicSession =null;
        // The Sonic engine is a process-wide singleton, created only on the first call and reused
        // by later ones.
        if(!SonicEngine.isGetInstanceAllowed()){
            SonicEngine.createInstance(new HostSonicRuntime(this.getApplication()),new SonicConfig.Builder().build());
        }
        // Each call creates a new session for the given URL; the null check below handles the case
        // where none is returned.
        sonicSession=SonicEngine.getInstance().createSession(url,new SonicSessionConfig.Builder().build());
        SonicSessionClientImpl sonicSessionClient =null;
        if(sonicSession!=null){
            sonicSessionClient=new SonicSessionClientImpl();
            sonicSession.bindClient(sonicSessionClient);
        }
        // AppWebViewClient receives the session, which may be null.
        wv_acmain.setWebViewClient(new AppWebViewClient(this,wv_acmain,sonicSession));
        wv_acmain.setScrollContainer(false);
        wv_acmain.setHorizontalScrollBarEnabled(false);//水平不显示
        wv_acmain.setVerticalScrollBarEnabled(false); //垂直不显示
        wv_acmain.setBackgroundColor(Color.TRANSPARENT);
        wv_acmain.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Registered before any load so the page's scripts can reach this object from the start.
        wv_acmain.addJavascriptInterface(new CustomJavaCript(this), "AndroidJiuWanH5");
        WebSettings webSettings = wv_acmain.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //加载url
        if(sonicSessionClient!=null){
            sonicSessionClient.bindWebView(wv_acmain);
            sonicSessionClient.clientReady();
        }else{
            wv_acmain.loadUrl(url);
        }
    }

    @Override
    protected void initData() {
        // This background stays visible until startWebView hides its container.
        rl_acmain_btnbg.setBackgroundResource(SplashUtils.getmainBg());
    }

    @Override
    public void onClick(View v) {

    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle override calls super and then forwards to the SDK, except onDestroy,
        // which forwards before super.
        ChannelSdkContext.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChannelSdkContext.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChannelSdkContext.onStop(this);
    }

    @Override
    protected void onDestroy() {
        ChannelSdkContext.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ChannelSdkContext.onRestart(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ChannelSdkContext.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChannelSdkContext.onNewIntent(this, intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ChannelSdkContext.onStart(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ChannelSdkContext.onConfigurationChanged(this, newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // When the channel provides its own exit prompt it is used; otherwise the local dialog
            // below is shown.
            if (SdkFunction.isChannelExit()) {
                //表示渠道有退出提示
                SdkFunction.exit(new ExitListener() {
                    @Override
                    public void onConfirm() {

                        finish();
                        // After finishing, the process is terminated right away.
                        System.exit(0);

                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {//表示渠道没有退出提示，需要游戏自定义一个退出框
                // The builder is made once, and each show() creates a new dialog from it.
                if (logoutdialogbuilder == null) {
                    logoutdialogbuilder = new AlertDialog.Builder(this);
                    logoutdialogbuilder.setTitle("退出游戏");
                    logoutdialogbuilder.setMessage("你确定退出游戏吗么？");
                    logoutdialogbuilder.setPositiveButton("确定退出", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MainActivity.this.finish();
                            // Kills the process right after finishing.
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    });
                    logoutdialogbuilder.setNeutralButton("暂不退出", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                }
                logoutdialogbuilder.show();
            }


        }
        // Returns false for every key, including back, so ActivitySupport.onKeyDown never finishes
        // this activity on back, and other keys never reach super.
        return false;
    }
}
