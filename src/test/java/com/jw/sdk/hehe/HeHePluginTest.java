/*
 * Exercises the channel plug-in that app start registered with ChannelSdk, after handing it a
 * plain Robolectric activity. The tests cover empty login data before sign-in, the version entry
 * in both ext maps, how the real-name type maps to a callback code, the splash jump, and how role
 * reports reach the SDK manager's role field.
 */
package com.jw.sdk.hehe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.jiuwan.sdk.ChannelSdk;
import com.talbetia.mfyx.yunyou.activity.SplashActivity;
import com.wancms.sdk.WancmsSDKManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HeHePluginTest {
    private HeHePlugin plugin;
    private Activity activity;

    @Before
    public void start() {
        // The app start created the plug-in named in the channel config.
        plugin = (HeHePlugin) ChannelSdk.getInstance().getPlugin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.initActivity(activity);
    }

    @Test
    public void loginDataIsEmptyBeforeLogin() {
        assertEquals(0, plugin.getLoginData().length());
    }

    @Test
    public void extsCarryChannelSdkVersion() {
        assertEquals("1.0.0", plugin.getLoginExt().get("channel_sdk_version"));
        assertEquals("1.0.0", plugin.getPayExt().get("channel_sdk_version"));
    }

    @Test
    public void verifyRealNameMapsType() throws Exception {
        // realnameType is set through reflection, with access checks turned off, so each value can
        // be tried in turn.
        Field type = HeHePlugin.class.getDeclaredField("realnameType");
        type.setAccessible(true);
        List<Integer> codes = new ArrayList<>();
        for (int realnameType = 0; realnameType < 4; realnameType++) {
            type.setInt(plugin, realnameType);
            plugin.verifyRealName((code, reason) -> codes.add(code));
        }
        // Four types are tried but only three codes are expected, so one type must not call back;
        // the others answer 1, 3 and 2 in type order.
        assertEquals(Arrays.asList(1, 3, 2), codes);
    }

    @Test
    public void splashActionOpensSplash() {
        plugin.splashAction(activity);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uploadRoleFillsDefaults() {
        WancmsSDKManager sdk = WancmsSDKManager.getInstance(activity);
        // The role field is cleared first so the null report can be seen to leave it untouched.
        sdk.role = null;
        plugin.uploadRole(null);
        assertNull(sdk.role);
        Map<String, Object> role = new HashMap<>();
        role.put("type", "start");
        role.put("role_name", "");
        plugin.uploadRole(role);
        // Empty or missing entries become 无; MainActivityTest shows the slots as role id, name,
        // level, server id and server name, then a null.
        assertEquals(Arrays.asList("无", "无", "无", "无", "无", null), sdk.role);
    }
}
