/*
 * Splash screen with no layout: on create it requests the same three permissions and, granted or
 * denied (a denial also shows a toast), starts MainActivity and finishes at once, with no
 * countdown and without ActivitySupport's slide animations.
 */
package com.talbetia.mfyx.yunyou.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talbetia.mfyx.yunyou.APPEngineApplication;
import com.talbetia.mfyx.yunyou.utils.CommonUtils;
import com.yanzhenjie.permission.AndPermission;

public class SplashActivityy extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();

    }

    private void initListener() {
        AndPermission.with(this).permission(Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE
                ,Manifest.permission.READ_EXTERNAL_STORAGE).onGranted(permissions -> startNext()).onDenied(permissions -> {
            CommonUtils.showToast(APPEngineApplication.getAppEngineApplication(),"请授予游戏需要的权限以保证正常使用");
            startNext();
        }).start();
    }
    private void startNext(){
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
