/*
 * Application subclass that runs the base class's onCreate first, then stores itself in a static
 * field for global access and initializes the channel SDK with itself.
 */
package com.talbetia.mfyx.yunyou;

import com.jiuwan.sdk.ChannelSdk;
import com.jw.sdk.hehe.JiuWanApplication;

public class APPEngineApplication extends JiuWanApplication {
    private static APPEngineApplication appEngineApplication;
    @Override
    public void onCreate() {
        super.onCreate();
        appEngineApplication=this;
        ChannelSdk.getInstance().init(this);

    }

    public static APPEngineApplication getAppEngineApplication() {
        return appEngineApplication;
    }
}
