/*
 * Splash screen: initData sets the background and requests three permissions. Granted or denied,
 * it starts a countdown that shows the remaining seconds in the skip label and then jumps to
 * MainActivity, finishing itself. Tapping the skip label cancels the countdown and jumps at once,
 * and onDestroy cancels any running timer.
 */
package com.talbetia.mfyx.yunyou.activity;

import android.Manifest;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetia.cisha.hehe.R;
import com.talbetia.mfyx.yunyou.APPEngineApplication;
import com.talbetia.mfyx.yunyou.utils.CommonUtils;
import com.talbetia.mfyx.yunyou.utils.SplashUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class SplashActivity extends ActivitySupport{
    private RelativeLayout rl_ac_splash;
    private TextView tv_acshplash_Skip;
    private CountDownTimer timer;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }
    @Override
    protected void initView() {
        rl_ac_splash =findView(R.id.rl_ac_splash);
        tv_acshplash_Skip =findView(R.id.tv_acshplash_Skip);
    }
    @Override
    protected void initListener() {
        tv_acshplash_Skip.setOnClickListener(this);
    }
    @Override
    protected void initData() {
        rl_ac_splash.setBackgroundResource(SplashUtils.getSplashBg());
        // Both outcomes call startNext, so a denial only adds a toast and never blocks the flow.
        AndPermission.with(this).permission(Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE
                ,Manifest.permission.READ_EXTERNAL_STORAGE).onGranted(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                startNext();
            }
        }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                CommonUtils.showToast(APPEngineApplication.getAppEngineApplication(),"请授予游戏需要的权限以保证正常使用");
                startNext();
            }
        }).start();
    }
    private void startNext(){
        // Shows 3 before the timer's first tick.
        tv_acshplash_Skip.setText(String.format(getResources().getString(R.string.skip),3));
        startTimer();
    }
    private void startTimer() {
        // 3500 ms instead of 3000 makes the first tick read 3500/1000 = 3, rather than 2 from a
        // value just under 3000; ticks come each second after that.
        timer=new CountDownTimer(3500,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_acshplash_Skip.setText(String.format(getResources().getString(R.string.skip),(int)(millisUntilFinished/1000)));
            }

            @Override
            public void onFinish() {
                tv_acshplash_Skip.setText(String.format(getResources().getString(R.string.skip),0));
                // Passing true finishes the splash, so back from MainActivity does not return
                // here.
                jump(MainActivity.class,true);
            }
        };
        timer.start();
    }

    @Override
    public void onClick(View v) {
        if(timer!=null){
            // The timer is cancelled before jumping so that onFinish cannot start a second jump.
            timer.cancel();
        }
        jump(MainActivity.class,true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so a pending onFinish cannot jump from an activity that is already destroyed.
        if(timer!=null){
            timer.cancel();
        }
    }

}
